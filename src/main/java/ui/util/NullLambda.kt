/*
 * Singleton function with no arguments that always returns null.
 */
package ui.util

object NullLambda : () -> Any? {
    override fun invoke(): Any? = null
}
