/*
 * Immutable snapshot of siren volume, mode and enable flags, carried together with the perform
 * callback for SirenSettingsEvent values.
 */
package app.settings

public data class SirenState(
    public val volume: Float,
    public val mode: Int,
    public val enabled: Boolean,
    public val alertsEnabled: Boolean,
    public val warningsEnabled: Boolean,
    public val perform: (SirenSettingsEvent) -> Unit,
) {
    /**
     * The printed name is State, not SirenState; perform appears through the lambda's own
     * toString.
     */
    override fun toString(): String =
        "State(volume=$volume, mode=$mode, enabled=$enabled, alertsEnabled=$alertsEnabled, " +
            "warningsEnabled=$warningsEnabled, perform=$perform)"
}
