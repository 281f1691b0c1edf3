/*
 * Swaps the activity whose id matches for a replacement in a list. Which constructor built it
 * decides whether the filter store's current list or the passed list is used, and which one is
 * returned.
 */
package app.activity

import app.data.models.Activity2
import app.data.models.Id
import app.util.StateValues

class ActivityListMapper : (List<Activity2>) -> Any {

    /**
     * Set only by the constructors: 0 with a filter store, 1 with a planned tasks repository;
     * invoke casts source according to it.
     */
    val mode: Int

    val source: BaseRepository

    val activityId: Id

    val replacement: Activity2

    constructor(filterStore: FilterStore, activityId: Id, replacement: Activity2) {
        this.mode = 0
        this.source = filterStore
        this.activityId = activityId
        this.replacement = replacement
    }

    constructor(plannedTasksRepository: PlannedTasksRepository, replacement: Activity2, activityId: Id) {
        this.mode = 1
        this.source = plannedTasksRepository
        this.replacement = replacement
        this.activityId = activityId
    }

    override fun invoke(activities: List<Activity2>): Any {
        when (mode) {
            0 -> {
                // Works on the filter store's current list, not on the passed one
                val current = StateValues.current(source as FilterStore) as Iterable<Activity2>
                return current.map { activity ->
                    if (activity.id == activityId) replacement else activity
                }
            }
            else -> {
                // A match becomes null and the elvis supplies the replacement, so ids [1, 2] with
                // activityId 2 give [first, replacement], which the repository then prepares.
                val updated = activities.map { activity ->
                    (if (activity.id == activityId) null else activity) ?: replacement
                }
                return (source as PlannedTasksRepository).prepareActivities(updated)
            }
        }
    }
}
