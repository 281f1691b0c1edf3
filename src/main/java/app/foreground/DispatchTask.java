/*
 * Runs one of six jobs chosen by mode: posting a notification, recording one input of a list
 * future, sending the next queued GATT packet, settling a bottom sheet, setting a typeface or
 * handing an intent on. Each branch casts target and argument to the types it needs, and index is
 * an id, list slot, status code, state or style. In the list-future branch, each finished input
 * writes its result into its slot and decrements a shared counter, and the run that brings the
 * counter to zero completes the aggregate with a copy of the values. The GATT branch advances two
 * queues on a successful write: the callback's packet queue and the session's outgoing queue.
 */
package app.foreground;

import app.ble2.GattCallback;
import app.ble2.PendingPacket;
import app.ble2.ProtocolSession;

import app.concurrent.ResultFuture;

import app.future.FutureUtils;
import app.future.ListFutureNode;

import app.intent.IntentHandler;

import android.app.Notification;
import android.bluetooth.BluetoothGatt;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.work.impl.foreground.SystemForegroundService;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicInteger;

import app.util.PreconditionChecker;

/**
 * Runnable whose work depends on {@link #mode}: it posts a notification, completes a list
 * future, sends the next queued GATT packet, settles a bottom sheet, sets a typeface or
 * hands an intent on.
 */
public final class DispatchTask implements Runnable {
    /**
     * Only 0 to 4 have their own branch; any other number hands the intent to an IntentHandler.
     */
    public final int mode;
    public final Object target;
    public final int index;
    public final Object argument;

    public DispatchTask(Object target, int index, Object argument, int mode) {
        this.mode = mode;
        this.target = target;
        this.index = index;
        this.argument = argument;
    }

    /**
     * Differs from the first constructor only in parameter order; both just store the fields, so a
     * mismatch between mode and types shows up as a ClassCastException in run.
     */
    public DispatchTask(Object argument, Object target, int index, int mode) {
        this.mode = mode;
        this.argument = argument;
        this.target = target;
        this.index = index;
    }

    /**
     * index carries the last stable state, which is passed to E along with the child view and
     * false.
     */
    public DispatchTask(BottomSheetBehavior behavior, View updatedCurrentChild, int lastStableState) {
        this.mode = 3;
        this.target = behavior;
        this.argument = updatedCurrentChild;
        this.index = lastStableState;
    }

    @Override
    public final void run() {
        switch (mode) {
            // index is the notification id and argument the notification.
            case 0:
                ((SystemForegroundService) target).p.notify(index, (Notification) argument);
                break;
            case 1: {
                // index is this input's slot in values.
                final int mType = index;
                final Future<?> _future = (ResultFuture) argument;
                ListFutureNode fut = (ListFutureNode) target;

                AtomicInteger mRemaining = fut.remaining;
                ArrayList values = fut.values;
                Future<?> mFuture = fut.resultFuture;
                boolean mAllMustSucceed = fut.allMustSucceed;
                // If the aggregate is already done or values was cleared, this input's result is
                // ignored; that is allowed only when allMustSucceed is true, otherwise checkState
                // fails.
                if (!mFuture.isDone() && values != null) {
                    try {
                        // The input must already be done, so getResult is not waiting on
                        // unfinished work.
                        PreconditionChecker.checkState("Tried to set value from future which is not done", _future.isDone());
                        values.set(mType, FutureUtils.getResult(_future));
                    } catch (CancellationException e) {
                        // When allMustSucceed is false, a cancelled or failed input leaves its
                        // slot unset and still counts down.
                        if (mAllMustSucceed) {
                            // Set ourselves as cancelled.
                            fut.cancel(false);
                        }
                    } catch (ExecutionException e) {
                        if (mAllMustSucceed) {
                            fut.completer.setException(e.getCause());
                        }
                    } catch (RuntimeException e) {
                        if (mAllMustSucceed) {
                            fut.completer.setException(e);
                        }
                    } catch (Error e) {
                        // An Error fails the aggregate even when not every input must succeed.
                        fut.completer.setException(e);
                    } finally {
                        // Runs in finally, so each run counts down once whatever happened; with
                        // three inputs, the third completion sees 0 and completes the aggregate.
                        int newRemaining = mRemaining.decrementAndGet();
                        PreconditionChecker.checkState("Less than 0 remaining futures", newRemaining >= 0);
                        if (newRemaining == 0) {
                            ArrayList v = fut.values;
                            if (v != null) {
                                // Completes with a copy, so later writes to values don't change
                                // the delivered list.
                                fut.completer.set(new ArrayList<Object>(v));
                            } else {
                                // If values was cleared, the aggregate must already be done.
                                PreconditionChecker.checkState(null, mFuture.isDone());
                            }
                        }
                    }
                } else {
                    PreconditionChecker.checkState("Future was done before all dependencies completed", mAllMustSucceed);
                }
                break;
            }
            case 2: {
                // index is the GATT status; any status other than success leaves both queues
                // untouched, so the head packet stays queued.
                GattCallback client = (GattCallback) target;
                // only act for the currently active callback and on success
                if (client.owner.activeCallback == client && index == BluetoothGatt.GATT_SUCCESS) {
                    LinkedList queue = client.packetQueue;
                    // drop the packet that was just written
                    final PendingPacket packet = (PendingPacket) queue.poll();
                    if (packet != null) {
                        // Writes the next queued packet at once, so each completed write sets off
                        // the next one.
                        if (!queue.isEmpty()) {
                            byte[] nextPacket = (byte[]) ((PendingPacket) queue.peek()).data;
                            client.characteristic.setValue(nextPacket);
                            BluetoothGatt gatt = (BluetoothGatt) argument;
                            gatt.writeCharacteristic(client.characteristic);
                        }

                        // pass on the session's next outgoing packet, or mark it idle
                        ProtocolSession session = (ProtocolSession) packet.session;
                        // The completed packet's session sends its next queued bytes through its
                        // transport, or busy is cleared when nothing is waiting.
                        LinkedList outgoing = session.outgoing;
                        if (outgoing.isEmpty()) {
                            session.busy = false;
                        } else {
                            byte[] next = (byte[]) outgoing.remove();
                            session.transport.write(next);
                        }
                    }
                }
                break;
            }
            case 3:
                ((BottomSheetBehavior) target).E((View) argument, index, false);
                break;
            // target is the typeface and index the style.
            case 4:
                ((TextView) argument).setTypeface((Typeface) target, index);
                break;
            // index is passed to the handler along with the intent.
            default:
                ((IntentHandler) argument).handleIntent((Intent) target, index);
                break;
        }
    }
}
