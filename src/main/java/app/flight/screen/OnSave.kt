package app.flight.screen

/**
 * The user pressed save with a flight number.
 *
 * @property flightNumber the entered flight number.
 */
internal data class OnSave(val flightNumber: String) : FlightEffect
