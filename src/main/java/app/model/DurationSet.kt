package app.model

import androidx.compose.ui.graphics.Color

/** The theme's colours of a tracked activity's states: home safe, alerted, panic, awaiting approval, silent PIN. */
data class DurationSet(
    val homeSafe: Color,
    val alerted: Color,
    val panic: Color,
    val awaitingApproval: Color,
    val silentPin: Color,
)
