package app.data.models

import java.util.Date

/**
 * A tracked activity: its id, when it started and whether it is running.
 */
data class Activity(
    val id: Id? = null,
    val startTime: Date? = null,
    val isActive: Boolean = false,
)
