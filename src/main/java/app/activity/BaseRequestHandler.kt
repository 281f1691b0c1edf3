package app.activity

import app.bridge.DataSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

/**
 * A store: holds the latest value of [source] as [state], starting at [defaultValue] until the
 * source emits, and changes it through the source.
 */
abstract class BaseRequestHandler<T>(
    bridge: DataSource<T>,
    coroutineScope: CoroutineScope,
    associatedTask: T,
) {
    val source: DataSource<T> = bridge

    val defaultValue: T = associatedTask

    /**
     * Shared eagerly in [coroutineScope] from first use on.
     */
    val state: StateFlow<T> by lazy {
        source.updates().stateIn(coroutineScope, SharingStarted.Eagerly, defaultValue)
    }

    /**
     * The same flow as [state], for callers that name its getter (Kotlin sees [state] only as a
     * property).
     */
    @JvmName("stateFlow")
    fun getState(): StateFlow<T> = state

    /**
     * Replaces the value with [transform] applied to it.
     */
    suspend fun runWith(transform: (T) -> T) {
        source.update(transform)
    }

    suspend fun updateState(transform: (T) -> T) = runWith(transform)

    suspend fun update(transform: (T) -> T) = runWith(transform)

    suspend fun transform(transform: (T) -> T) = runWith(transform)
}
