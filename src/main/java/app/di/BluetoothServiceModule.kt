package app.di

import android.app.Service
import app.activity.ActionSource
import app.activity.SessionStore
import app.activity2.ActivityStarter
import app.alert2.BluetoothAlertController
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ServiceComponent

/**
 * The V.BTTN's Bluetooth LE service's device manager (BluetoothLeService.panicButtonDeviceManager):
 * the service, the user's preferences, the current activity and its check-in.
 */
@Module
@InstallIn(ServiceComponent::class)
object BluetoothServiceModule {
    @Provides
    fun panicButtonDeviceManager(service: Service, preferences: SessionStore, currentTask: ActionSource, checkIn: ActivityStarter) =
        BluetoothAlertController(service, preferences, currentTask, checkIn)
}
