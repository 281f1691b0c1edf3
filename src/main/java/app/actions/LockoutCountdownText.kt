/*
 * Shows a single line of PIN status text. While the lockout deadline is in the future, it shows
 * the remaining time formatted in seconds with no decimals. Otherwise it shows the remaining
 * attempt count.
 */
package app.actions

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.res.stringResource
import app.R
import kotlin.time.DurationUnit
import kotlin.time.toDuration

@Composable
fun LockoutCountdownText(lockState: PinState, attempts: MutableIntState) {
    Text(
        if (lockState.time > System.currentTimeMillis())
            stringResource(
                R.string.inputPin_lockedOut,
                (lockState.time - System.currentTimeMillis()).toDuration(DurationUnit.MILLISECONDS)
                    .toString(DurationUnit.SECONDS)
            )
        else
            stringResource(R.string.inputPin_attemptsRemaining, attempts.intValue)
    )
}
