/*
 * Receives Firebase push messages and keeps those aimed at the current user, or marked public,
 * that match the current domain and organisation. ACTIVITY_UPDATED payloads are decoded into
 * Activity2 values and routed to the task repositories. The service is its own LifecycleOwner:
 * onCreate moves the registry to CREATED and onDestroy to DESTROYED, so coroutines launched for an
 * update are cancelled with the service. Repositories are lateinit fields filled by
 * initDependencies from the component reached through a(), so onCreate must run before any message
 * is handled.
 */
package com.belvitra

import Ga.i_2
import Ia.b_2
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import app.di.ServiceComponent
import kotlinx.coroutines.launch
import app.data.models.Activity2
import app.ui5.TokenRegistrar
import app.CurrentTaskRepository as ActionSource
import app.activity.FilterStore as ActivityUpdater
import app.LatestTaskRepository as ItemSource
import app.EnvironmentRepository as RefreshingStore
import app.UserRepository as ResumeSource
import app.activity.SessionStore
import app.activity2.setActivityBackground
import app.di.ApiModule
import timber.log.Timber
import ui.ContentHost

class GHSFirebaseMessagingService : FirebaseMessagingService(), LifecycleOwner, b_2 {

    @Volatile
    var componentManager: i_2? = null
    val lock = Any()

    override fun a(): Any {
        // The volatile field plus the second null check under the lock mean only one instance is
        // created even with concurrent callers, and later calls skip the lock.
        if (componentManager == null) {

            synchronized(lock) {
                if (componentManager == null) {
                    componentManager = i_2(this)
                }
            }
        }
        return componentManager!!.a()
    }

    lateinit var environmentRepository: RefreshingStore
    lateinit var userPreferencesRepository: SessionStore
    lateinit var userRepository: ResumeSource
    lateinit var currentTaskRepository: ActionSource
    lateinit var latestTaskRepository: ItemSource
    lateinit var plannedTasksRepository: ActivityUpdater
    var injected = false

    val lifecycleRegistry = LifecycleRegistry(this)
    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    val composeHost by lazy {
        ContentHost(this)
    }

    override fun onCreate() {
        // ON_CREATE is sent before the repositories are loaded; initDependencies then calls the
        // superclass onCreate.
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
        initDependencies()
    }

    fun initDependencies() {
        // injected stops the repositories being fetched twice; super.onCreate() still runs on
        // every call.
        if (!injected) {

            injected = true
            val appComponent = (a() as ServiceComponent).appComponent

            this.environmentRepository = appComponent.environmentRepository.get()
            this.userPreferencesRepository = appComponent.userPreferencesRepository.get()
            this.userRepository = appComponent.userRepository.get()
            this.currentTaskRepository = appComponent.currentTaskRepository.get()
            this.latestTaskRepository = appComponent.taskRepository.get()
            this.plannedTasksRepository = appComponent.statusSource.get()
        }
        super.onCreate()
    }

    override fun onDestroy() {
        // Only ON_CREATE was ever sent, so ON_STOP leaves the registry at CREATED, and ON_DESTROY
        // moves it to DESTROYED, which cancels lifecycleScope.
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        super.onDestroy()
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Timber.d(remoteMessage.data.toString())

        // Elvis binds tighter than &&, so three tests are ANDed. A present event_user_id must
        // equal the current user id text, and only when it is absent does event_visibility decide,
        // a missing value not being "public". A missing domain or organisation code passes.
        // Example: no user id, visibility "public", no domain and a matching org code is accepted.
        if (remoteMessage.data.get("event_user_id")?.let {
                it.equals(
                    userRepository.state.value?.id?.value.toString()
                )
            } ?: remoteMessage.data.get("event_visibility").equals("public")
            && remoteMessage.data.get("event_domain")?.let {
                it.equals(
                    environmentRepository.state.value.domain
                )
            } ?: true
            && remoteMessage.data.get("event_organisation_code")?.let {
                it.equals(
                    userPreferencesRepository.state.value.orgCode
                )
            } ?: true
        ) {

            val eventType = remoteMessage.data.get("event_type")
            if (eventType == "ACTIVITY_UPDATED") {

                // A missing event_data, or one that fails to decode, is dropped silently because
                // runCatching turns the error into null.
                remoteMessage.data.get("event_data")?.let { eventData ->

                    runCatching {
                        ApiModule.json.decodeFromString(Activity2.serializer(), eventData)
                    }.getOrNull()?.let {

                        lifecycleScope.launch {
                            handleTaskUpdate(it)
                        }
                    }

                }
            }
        }
    }

    /**
     * Cases are tried in order and the first match returns: same id as the current task, then an
     * active update while no active task is current, then a planned update. Example: current id 5
     * updated at T2; an update for id 5 at an earlier T1 is dropped, one at a later T3 replaces
     * it.
     */
    suspend fun handleTaskUpdate(h: Activity2) {
        currentTaskRepository.state.value?.let {
            val currentId = it.id
            val newId = h.id
            if (currentId != null && newId != null && currentId.value == newId.value) {
                currentTaskRepository.state.value?.let { currentTask ->
                    if (isNewerThan(currentTask, h)) {
                        return
                    }
                }
                currentTaskRepository.runWith { h }
                return
            }
        }

        // Reached only when there is no current task or its id differs; an active update while
        // another active task is current falls through to the planned check.
        if (h.isActive) {
            val currentTask = currentTaskRepository.state.value
            if (currentTask == null || !currentTask.isActive) {
                latestTaskRepository.runWith { h }

                composeHost.showNotification(1582073336) { this }
                return
            }
        }

        if (h.isPlanned) {
            // Null schedule state counts as empty; the first entry with an equal id is taken.
            val activityFromSchedule = (plannedTasksRepository.state.value as List<*>?).orEmpty().map { it as Activity2 }.firstOrNull {
                it.id == h.id
            }
            // A found entry that is not strictly older stays unchanged, including when either
            // timestamp is null; an unknown id is appended to the end of the list.
            activityFromSchedule?.let {
                if (isNewerThan(h, it)) {
                    plannedTasksRepository.setActivityBackground(h)
                }
            } ?: run {
                plannedTasksRepository.runWith { plannedTasks -> (plannedTasks as List<*>?).orEmpty() + h }
            }
        }
    }

    /**
     * Uses a strict >, so equal timestamps or a null on either side give false.
     */
    fun isNewerThan(first: Activity2, sec: Activity2) =
        first.updatedAt?.let { updateDate ->
            sec.updatedAt?.let { secondUpdateDate ->
                updateDate > secondUpdateDate
            }
        } ?: false

    override fun onNewToken(token: String) {
        TokenRegistrar.register(this, token)
    }
}
