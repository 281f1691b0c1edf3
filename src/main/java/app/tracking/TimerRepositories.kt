package app.tracking

import app.CurrentTaskRepository as ActionSource
import app.activity.MergeState
import app.activity.SessionStore
import app.activity2.ActivityLoader
import app.activity2.ActivityPanicHandler
import app.activity2.ActivityDispatcher
import app.activity2.LoadLatestTaskUseCase
import javax.inject.Inject

/**
 * Groups the collaborators the timer use cases share, so each use case takes one constructor
 * argument and reaches only the member it calls.
 */
class TimerRepositories @Inject constructor(
    internal val currentTaskRepository: ActionSource,
    internal val currentTypeRepository: MergeState,
    /** Use case to sync the activity.  */
    internal val syncActivity: ActivityPanicHandler,
    /** Use case to finish the activity.  */
    internal val finishUseCase: LoadLatestTaskUseCase,
    /** Use case to extend the local timer.  */
    internal val extendLocalTimerUseCase: ActivityLoader,
    /** User preferences repository.  */
    internal val userPreferencesRepository: SessionStore,
    /** Use case to save the activity status.  */
    internal val saveStatusUseCase: ActivityDispatcher
)
