/*
 * Pairs an action with a production flag; its hash combines both fields using a factor of 31.
 */
package app.ui.entry

data class ButtonState(val perform: Function1<*, *>, val isProduction: Boolean) {
    override fun hashCode(): Int = isProduction.hashCode() * 31 + perform.hashCode()

    override fun toString(): String = "State(isProduction=$isProduction, perform=$perform)"
}
