package app.startup2

import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.map

// The app-wide collectors AppStartObserver starts when the process is created. Each one runs for
// the life of the process.

/** Keeps the crash reporter's user id on the signed-in user ("" while nobody is). */
suspend fun CollectUser(observer: AppStartObserver) {
    observer.userRepository.state.collect { user ->
        FirebaseCrashlytics.getInstance().setUserId(user?.id?.value?.toString() ?: "")
    }
}

/** Keeps the latest task's id on crash reports. */
suspend fun CollectLatestTaskAttributes(observer: AppStartObserver) {
    observer.latestTaskRepository.latestTaskId.collect { taskId ->
        FirebaseCrashlytics.getInstance().setCustomKey("LATEST_TASK_ID", taskId?.toString() ?: "")
    }
}

/** Favourites belong to a user: they are dropped when another user (or nobody) signs in. */
suspend fun CollectFavouriteTasks(observer: AppStartObserver) {
    observer.userRepository.state
        .map { it?.id?.value }
        .distinctUntilChanged()
        .drop(1)
        .collect { observer.favouriteTasksRepository.favourites.value = emptySet() }
}

/** Recent sites and the last address belong to a user: they are dropped when the user changes. */
suspend fun CollectSitesRepositoryValues(observer: AppStartObserver) {
    observer.userRepository.state
        .map { it?.id?.value }
        .distinctUntilChanged()
        .drop(1)
        .collect {
            observer.recentSitesRepository.sites.value = emptyList()
            observer.addressRepository.address.value = null
        }
}

/** The user's tracking consent switches analytics and crash-report collection. */
fun CollectShouldTrackEvents(observer: AppStartObserver) = FlowCollector<Boolean> { shouldTrack ->
    observer.analytics.setTrackingEnabled(shouldTrack)
}

/** Each sync outcome tells whether the GHS server is reachable. */
fun CollectSyncRepositoryValues(observer: AppStartObserver) = FlowCollector<Boolean?> { reachedServer ->
    if (reachedServer != null) observer.ghsOnlineStatusRepository.online.value = reachedServer
}

/** The task being tracked becomes the latest task, which stays after it ends. */
fun CollectCurrentTask(observer: AppStartObserver) = FlowCollector<Long?> { taskId ->
    if (taskId != null) observer.latestTaskRepository.latestTaskId.value = taskId
}
