/*
 * Event that carries a code string entered by the user.
 */
package app.ui.entry

data class EnterAction(val code: String) : FlightEvent {
    override fun toString(): String = "Enter(code=$code)"
}
