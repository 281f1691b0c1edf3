/*
 * Suspendable function returning true only when both inputs are true.
 */
package payment.flow

class BooleanAndLambda : suspend (Boolean, Boolean) -> Boolean {
    override suspend operator fun invoke(left: Boolean, right: Boolean): Boolean {
        return left && right
    }
}
