package app.ui3

import app.data.models.Activity2

/**
 * The task lists the tab home shows: [planned] is null until planned tasks are known (the planned
 * tabs show only then), [favourites] the user's favourite tasks.
 */
data class ViewState(
    val planned: List<Activity2>?,
    val favourites: List<Activity2>,
)
