/*
 * Starts the app's long-running watchers when the lifecycle owner is created, and sets up remote
 * config and a startup analytics event. AppStartObserver receives its repositories by injection.
 * In onCreate it launches one coroutine per collector in the owner's lifecycleScope, so all of
 * them stop when that scope is cancelled. One of these coroutines watches the auth token and, when
 * the token is gone, restarts the task at the entry screen. The rest of onCreate runs without
 * waiting for any of the coroutines.
 */
package app.startup2

import android.content.Intent
import app.account.AccountType
import com.belvitra.activities.MainActivity
import com.belvitra.features.login.PersonalAppEntryActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import timber.log.Timber
import javax.inject.Inject

/**
 * The repositories declared as public vals can be read through the observer instance that onCreate
 * hands to the collectors.
 */
class AppStartObserver @Inject constructor(
    private val activityTypesRepository: app.ActivityTypesRepository,
    private val activityTypeCategoriesRepository: app.ActivityTypeCategoriesRepository,
    val addressRepository: app.AddressRepository,
    private val callCentreRepository: app.CallCentreRepository,
    private val gpsRepository: app.GpsRepository,
    private val currentTaskRepository: app.CurrentTaskRepository,
    val favouriteTasksRepository: app.FavouriteTasksRepository,
    private val environmentRepository: app.EnvironmentRepository,
    val ghsOnlineStatusRepository: app.GhsOnlineStatusRepository,
    private val ghsPreferences: app.auth.GhsPreferences,
    private val gpsDevicesRepository: app.GpsDevicesRepository,
    val latestTaskRepository: app.LatestTaskRepository,
    private val launchLoginListener: app.di.LaunchLoginListener,
    val analytics: app.analytics.Analytics,
    private val syncRepository: app.SyncRepository,
    private val plannedTasksRepository: app.PlannedTasksRepository,
    val recentSitesRepository: app.RecentSitesRepository,
    private val sharedMobileDevicesRepository: app.SharedMobileDevicesRepository,
    private val shouldTrackEventsRepository: app.ShouldTrackEventsRepository,
    private val teamLeadersRepository: app.TeamLeadersRepository,
    private val userPreferencesRepository: app.UserPreferencesRepository,
    val userRepository: app.UserRepository,
    private val vehiclesRepository: app.VehiclesRepository,
) : DefaultLifecycleObserver {

    // Because this is fixed to PERSONAL, the auth handler below always chooses
    // PersonalAppEntryActivity as the target.
    private val account = AccountType.PERSONAL

    // Runs once for each owner this observer is registered with, so registering it with a second
    // owner starts a second set of collectors.
    override fun onCreate(owner: LifecycleOwner) {
        Timber.d("App Created")

        // Each collector runs in its own launch, so a collect that never completes does not block
        // the ones after it.
        owner.lifecycleScope.launch { CollectSitesRepositoryValues(this@AppStartObserver) }
        owner.lifecycleScope.launch { CollectLatestTaskAttributes(this@AppStartObserver) }
        owner.lifecycleScope.launch { CollectUser(this@AppStartObserver) }
        owner.lifecycleScope.launch { CollectFavouriteTasks(this@AppStartObserver) }
        owner.lifecycleScope.launch {
            // The collectors created here are passed to collect on a specific flow; the four above
            // receive the observer itself.
            shouldTrackEventsRepository.flow.collect(CollectShouldTrackEvents(this@AppStartObserver))
        }
        owner.lifecycleScope.launch {
            syncRepository.syncFlow.collect(CollectSyncRepositoryValues(this@AppStartObserver))
        }
        owner.lifecycleScope.launch {
            currentTaskRepository.scopedItemId.collect(CollectCurrentTask(this@AppStartObserver))
        }
        owner.lifecycleScope.launch {
            // Once there is no auth token, send the user back to the app's entry screen
            ghsPreferences.currentAuthTokenFlow
                .map { it?.accessToken }
                .collectLatest { authToken ->
                    if (authToken == null) {
                        // When no activity is returned, the missing token is ignored until the
                        // flow emits again.
                        val activity = launchLoginListener.activity?.get()
                        if (activity != null) {
                            val intent = when (account) {

                                AccountType.PERSONAL -> {
                                    // If the entry screen is already showing, no intent is built,
                                    // which avoids launching it on top of itself.
                                    if (activity is PersonalAppEntryActivity)
                                        null
                                    else
                                        Intent(activity, PersonalAppEntryActivity::class.java)
                                }

                                else -> {
                                    if (activity is MainActivity)
                                        null
                                    else
                                        Intent(activity, MainActivity::class.java)
                                }
                            }

                            // A null intent means the user is already on the target screen.
                            if (intent != null) {
                                // CLEAR_TASK together with NEW_TASK removes the existing back
                                // stack, so Back cannot return to screens that were opened while
                                // signed in.
                                activity.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
                            }
                        }
                    }
                }
        }

        val remoteConfig = FirebaseRemoteConfig.getInstance()
        remoteConfig
            .setConfigSettingsAsync(
                FirebaseRemoteConfigSettings.Builder()
                    .setMinimumFetchIntervalInSeconds(3600L)
                    .build()
            )
        // With a minimum interval of 3600 seconds, a fetch within an hour of the last successful
        // one is served from the cached values.
        val activate = remoteConfig.fetchAndActivate()
        // The outcome is only logged here; a failed fetch does not stop startup.
        activate.addOnCompleteListener { task ->

            Timber.d("X_RemoteConfigTask - Is DetailsUpdated ? - ${task.isSuccessful}")
        }

        if (!analytics.isCrashlyticsCollectionEnabled) {
            // The event is sent with no parameters, and only when analytics reports that
            // Crashlytics collection is off.
            analytics.logEvent("App Started", null)
        }

    }
}
