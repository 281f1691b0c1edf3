package app.di

import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import app.activity.CachedRepository
import app.activity.ActionSource
import app.activity.SessionStore
import app.activity2.ActivityDispatcher
import app.activity2.ActivityLoader
import app.alert.TrackingChannel
import app.alert.WarningNotifier
import app.bridge.MemoryDataSource
import app.data.models.Location2
import app.reminder.ReminderRepositories
import app.sync.ActivitySyncQueue
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ServiceComponent
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import kotlinx.coroutines.CoroutineScope
import javax.inject.Singleton

/**
 * Bindings of the tracking service (TrackingService): the intent its notification opens (the
 * tracking screen), its notification channels and warnings, the latest location fixes, and the
 * stores and use cases it is given.
 */
@Module
@InstallIn(ServiceComponent::class)
object TrackingServiceModule {
    @Provides
    fun trackingIntent(service: Service): PendingIntent = PendingIntent.getActivity(
        service, 0, Intent().setClassName(service, "com.belvitra.features.tracking.TrackingActivity"), PendingIntent.FLAG_IMMUTABLE,
    )

    @Provides
    fun trackingChannel(service: Service) = TrackingChannel(service)
}

@Module
@InstallIn(SingletonComponent::class)
object TrackingStoresModule {
    @Provides
    fun warningNotifier(@ApplicationContext context: Context) = WarningNotifier(context)

    /** The location fixes not yet checked in, newest first. */
    @Provides
    @Singleton
    fun locationRepository(scope: CoroutineScope): CachedRepository<List<Location2>> =
        CachedRepository(MemoryDataSource(emptyList()), scope, emptyList())

    @Provides
    fun reminderRepositories(currentTask: ActionSource, preferences: SessionStore) = ReminderRepositories(currentTask, preferences)

    @Provides
    fun activityLoader(syncQueue: ActivitySyncQueue, dispatcher: ActivityDispatcher) = ActivityLoader(syncQueue, dispatcher)
}
