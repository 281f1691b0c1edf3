/*
 * Screen event carrying a coordinate pair as two Doubles.
 */
package app.setup

data class SetCoordinates(val coordinates: Pair<Double, Double>) : ScreenEvent
