package app.compose.screens

import app.activity.ActionSource
import app.activity.CacheStore
import app.activity.ExpiringStore
import app.activity.ServerStatusState
import com.google.android.gms.internal.measurement.K1_2

class HomeDependencies(
    val apiService: K1_2,
    val beamerRepository: CacheStore,
    val currentTaskRepository: ActionSource,
    val dashboardURLRepository: ServerStatusState,
    val selectedContactsRepository: ExpiringStore,
)
