/*
 * Setup event carrying an optional destination as a coordinate pair and an address.
 */
package app.setup

data class OnSetDestination(
    val coordinates: Pair<Double, Double>?,
    val address: String?,
) : SetupEvent
