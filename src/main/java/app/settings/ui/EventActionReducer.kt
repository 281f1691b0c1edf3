/*
 * Turns screen actions into connection states and stores them in a shared cache. The value of kind
 * chooses which action type is expected and which state holder's first delegated property is
 * passed as the key to cache.setValue. In each branch except refresh, one action variant yields
 * ConnectionLoading with a payload and the other yields ConnectionDisconnected; refresh actions
 * only ever yield loading. Unknown variants throw NoWhenBranchMatchedException before anything is
 * written.
 */
package app.settings.ui

import app.confirm.Confirm
import app.confirm.ConfirmAction
import app.confirm.ConfirmState
import app.confirm.Dismiss
import app.details.CloseDetail
import app.details.DetailAction
import app.details.DetailState
import app.details.OpenDetail
import app.flow.ConnectionDisconnected
import app.flow.ConnectionLoading
import app.navigation.DetailTarget
import app.refresh.RefreshAction
import app.refresh.RefreshState
import app.state.FirebaseMessagingCache
import app.sync.SyncAction
import app.sync.SyncCancelled
import app.sync.SyncRequested
import app.sync.SyncState
import kotlin.reflect.KProperty

/**
 * Maps a screen action to the value stored in [cache]; [kind] selects the screen.
 */
class EventActionReducer(val cache: FirebaseMessagingCache, val kind: Int) : Function1<Any?, Unit> {

    /**
     * A value of the wrong class for kind fails at the first cast with ClassCastException, before
     * the cache is touched.
     */
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val event = value as UserAction
                val newValue: Any
                if (event is ProfileSyncTask) {
                    newValue = ConnectionLoading(event.value)
                } else {
                    // FlightEvent is compared by equality, so any UserAction that is neither a
                    // ProfileSyncTask nor equal to FlightEvent throws here, and setValue is never
                    // reached.
                    if (event != FlightEvent) {
                        throw NoWhenBranchMatchedException()
                    }
                    newValue = ConnectionDisconnected
                }
                // The arguments follow the ReadWriteProperty setValue shape: a null receiver, the
                // new value, and the KProperty taken as the first entry of
                // EventActionSettingState.delegatedProperties.
                val property: KProperty<*> = EventActionSettingState.delegatedProperties[0]
                cache.setValue(null, newValue, property)
            }

            1 -> {
                val event = value as PanelEvent
                val newValue: Any
                if (event is PanelEventShow) {
                    newValue = ConnectionLoading(event.value)
                } else {
                    if (event != PanelEventHide) {
                        throw NoWhenBranchMatchedException()
                    }
                    newValue = ConnectionDisconnected
                }
                val property: KProperty<*> = PanelState.delegatedProperties[0]
                cache.setValue(null, newValue, property)
            }

            2 -> {
                val action = value as DetailAction
                val newValue: Any
                if (action is OpenDetail) {
                    // The arguments are reordered. DetailTarget gets first, third, second, so an
                    // OpenDetail holding (a, b, c) in those fields becomes DetailTarget(a, c, b).
                    newValue = ConnectionLoading(DetailTarget(action.first, action.third, action.second))
                } else {
                    if (action != CloseDetail) {
                        throw NoWhenBranchMatchedException()
                    }
                    newValue = ConnectionDisconnected
                }
                val property: KProperty<*> = DetailState.delegatedProperties[0]
                cache.setValue(null, newValue, property)
            }

            3 -> {
                val action = value as ConfirmAction
                val newValue: Any
                // Confirm carries no payload, so the loading state is stored with Unit.
                if (action == Confirm) {
                    newValue = ConnectionLoading(Unit)
                } else {
                    if (action != Dismiss) {
                        throw NoWhenBranchMatchedException()
                    }
                    newValue = ConnectionDisconnected
                }
                val property: KProperty<*> = ConfirmState.delegatedProperties[0]
                cache.setValue(null, newValue, property)
            }

            4 -> {
                val action = value as RefreshAction
                if (action !is RefreshAction) {
                    throw NoWhenBranchMatchedException()
                }
                // Every refresh action stores loading with Unit; no refresh variant leads to the
                // disconnected state.
                val loading = ConnectionLoading(Unit)
                val property: KProperty<*> = RefreshState.delegatedProperties[0]
                cache.setValue(null, loading, property)
            }

            else -> {
                // Default branch for any kind other than 0 to 4. Unlike the other branches, the
                // disconnecting variant is tested first. Any SyncRequested instance maps to
                // loading with Unit, whatever it contains.
                val action = value as SyncAction
                val newValue: Any
                if (action == SyncCancelled) {
                    newValue = ConnectionDisconnected
                } else {
                    if (action !is SyncRequested) {
                        throw NoWhenBranchMatchedException()
                    }
                    newValue = ConnectionLoading(Unit)
                }
                val property: KProperty<*> = SyncState.delegatedProperties[0]
                cache.setValue(null, newValue, property)
            }
        }
    }
}
