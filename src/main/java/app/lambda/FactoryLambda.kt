/*
 * Builds a new CardPadding from the fixed id on every call.
 */
package app.lambda

class FactoryLambda(private val id: Int) : () -> CardPadding {
    override operator fun invoke(): CardPadding {
        return CardPadding(id)
    }
}
