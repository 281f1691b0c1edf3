/*
 * A NavigationEvent carrying one destination string.
 */
package app.setup

data class OnNavigate(
    val destination: String,
) : NavigationEvent
