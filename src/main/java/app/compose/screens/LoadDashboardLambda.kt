package app.compose.screens

import app.activity.ActionMode
import app.data.models.Activity2
import app.state.GhsStatusError
import app.state.GhsStatusLoaded
import app.state.SaveAction
import arrow.core.Either
import arrow.core.getOrElse
import arrow.core.raise.either
import com.belvitra.core.data.endpoints.Error

private val HomeDependencies.loadDashboard: suspend (activity: Activity2) -> SaveAction
    get() = { activity ->
        val result: Either<Error, Activity2> = either {
            val activityId = activity.details?.id
            if (activityId != null) {
                apiService.o(activityId)?.let { response ->
                    val contacts = response.bind()
                    selectedContactsRepository.update { contacts }
                }
            }
            activity
        }
        result
            .map { loadedActivity ->
                val mode = when {
                    loadedActivity.isFavourite -> ActionMode.FAVOURITE
                    loadedActivity.isPlanned -> ActionMode.PLANNED
                    else -> null
                }
                currentTaskRepository.setCurrent(mode) { loadedActivity }
                GhsStatusLoaded(loadedActivity)
            }
            .getOrElse { GhsStatusError(it) }
    }
