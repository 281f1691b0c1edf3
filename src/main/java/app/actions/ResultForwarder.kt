/*
 * Sends ActivityModeMapping to the callback each time run is called.
 */
package app.actions

internal class ResultForwarder(private val callback: (EditModeResult) -> Unit) {

    fun run(): Unit {
        callback(ActivityModeMapping)
    }
}
