package app.flight.screen

/** What the flight screen asks of its activity: [OnSave] returns the flight, [FlightClose] closes it. */
sealed interface FlightEffect

/** The user cancelled: the screen closes without a flight. */
object FlightClose : FlightEffect
