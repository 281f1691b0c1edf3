/*
 * Holds a reminder snapshot: the mute flag, two optional durations, and callbacks for expiry and
 * actions.
 */
package app.reminder

import kotlin.time.Duration

/**
 * Equality compares the two function fields by reference, so copies built with new lambdas never
 * match.
 */
data class ReminderState(
    val muted: Boolean,
    val latestReminderTime: Duration?,
    val reminder: Duration?,
    val expired: () -> Unit,
    val perform: (Any?) -> Any?,
) {
    // Printed under the short name "State".
    override fun toString() =
        "State(muted=$muted, latestReminderTime=$latestReminderTime, reminder=$reminder, expired=$expired, perform=$perform)"
}
