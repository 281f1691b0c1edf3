/*
 * A Runnable that packs nine jobs into one class, chosen by kind, so one type can be posted to any
 * executor. Kinds 0 to 7 each select a branch, and any other value takes the else branch. Each
 * branch casts first and second to the types it expects, so a mismatched pairing throws
 * ClassCastException when run() executes rather than when the task is built. No branch returns a
 * value; results reach callers through side effects or an EventHandler.
 */
package app.tasks3

import app.helpers.ActivityDispatcher
import android.graphics.SurfaceTexture
import android.hardware.camera2.TotalCaptureResult
import android.util.ArrayMap
import android.view.Surface
import java.util.HashSet
import java.util.LinkedHashMap
import app.state.SilentSafeUiState
import app.state.SetupState2
import app.state.UseCaseState
import app.tasks.ContactDetailBlock
import app.tasks.SettingsTask
import app.tasks.CaptureResultListener
import app.tasks.TimeTable
import app.flight.FlightEvent
import app.futures.FutureUtils
import app.payload.PayloadBlock
import app.future.EventHandler
import app.config.FirebaseDispatcher
import app.runtime.LocationViewModelHolder
import app.ui5.SingletonHolders
import app.ui5.StatusContentKt
import app.token.AccessToken

class DispatchTask(val kind: Int, val first: Any, val second: Any) : Runnable {
    override fun run() {
        when (kind) {
            // Forwards the token to the dispatcher's view-model holder, passing the fixed argument
            // 3.
            0 -> {
                val activityDispatcher: ActivityDispatcher = first as ActivityDispatcher
                val accessToken: AccessToken = second as AccessToken
                val cb: LocationViewModelHolder = activityDispatcher.viewModelHolder as LocationViewModelHolder
                cb.handleToken(accessToken, 3)
                return
            }
            // Unregisters the holder from both the registry's callback set and its callback map,
            // so it is left in neither collection.
            1 -> {
                val block = first as ContactDetailBlock
                val registry = block.callbackRegistry
                val callbacks = registry.callbacks as HashSet<SilentSafeUiState>
                val holder = second as SilentSafeUiState
                callbacks.remove(holder)
                (registry.callbackMap as ArrayMap<SilentSafeUiState, Any?>).remove(holder)
                return
            }
            // Pairs the entry event with its own timestamp in a FlightEvent and turns that into a
            // future. The future goes to FutureUtils.propagate with the handler, the shared
            // executor and the flag true.
            2 -> {
                val entryEvent = first as ContactDetailBlock
                val entryInteraction = second as EventHandler
                FutureUtils.propagate(
                    true,
                    StatusContentKt.toFuture(FlightEvent(entryEvent, entryEvent.timestamp())),
                    entryInteraction,
                    SingletonHolders.executor()
                )
                return
            }
            // Applies the setup state to the holder.
            3 -> {
                val holder = first as SilentSafeUiState
                val setupState2 = second as SetupState2
                holder.applySetupState(setupState2)
                return
            }
            // Applies the payload to the holder.
            4 -> {
                val holder = first as SilentSafeUiState
                val payload = second as PayloadBlock
                holder.applyPayload(payload)
                return
            }
            // Offers the capture result to each listener; a listener that returns true is removed
            // once the loop ends.
            5 -> {
                val settingsTask = first as SettingsTask
                val tCR = second as TotalCaptureResult

                // Matches are gathered here and removed after iterating, because changing a
                // HashSet during iteration, except through the iterator, makes its fail-fast
                // iterator throw ConcurrentModificationException.
                val arrayList = HashSet<CaptureResultListener>()
                val hashSet = settingsTask.listeners as HashSet<CaptureResultListener>
                val it = hashSet.iterator()
                while (it.hasNext()) {
                    val next = it.next()
                    if (next.onCaptureResult(tCR)) {
                        arrayList.add(next)
                    }
                }
                if (!arrayList.isEmpty()) {
                    hashSet.removeAll(arrayList)
                }
                return
            }
            // Resolves the handler with FALSE when there is no dispatcher. Otherwise it resolves
            // with whether the registry is attached for the id derived from that dispatcher.
            6 -> {
                val evSummaryBlock = first as TimeTable
                val fd: FirebaseDispatcher? = evSummaryBlock.dispatcher
                val localBooleanCallBack = second as EventHandler
                if (fd == null) {
                    localBooleanCallBack.resolve(java.lang.Boolean.FALSE); return
                } else {
                    val deviceModel: String = TimeTable.idOf(fd)
                    val have = evSummaryBlock.registry.isAttached(deviceModel)
                    localBooleanCallBack.resolve(have);
                    return
                }
            }
            // Releases the Surface first, then the SurfaceTexture.
            7 -> {
                val festivalProfile = first as Surface; festivalProfile.release()
                val canonicalGroups = second as SurfaceTexture; canonicalGroups.release()
                return
            }
            else -> {
                val streamConstraints = first as TimeTable
                val id = second as String

                streamConstraints.log("Use case $id INACTIVE", null)
                val hashMap = streamConstraints.registry.entries as LinkedHashMap<String, UseCaseState>
                if (hashMap.containsKey(id)) {
                    val it = hashMap.get(id)!!
                    it.active = false
                    if (!it.attached) {
                        hashMap.remove(id)
                    }
                }
                // Runs even when the id was not in the map, so every inactive report triggers a
                // state update.
                streamConstraints.updateState()
                return
            }
        }
    }
}
