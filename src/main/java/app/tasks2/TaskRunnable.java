/*
 * A Runnable whose kind picks one deferred action. Kind 0 delivers a billing response to a
 * listener, 1 resumes a service on a dispatcher, 2 feeds a value to a consumer, and 3 drains a
 * task queue. Kind 4 completes a service from a future, 5 starts a worker once a prerequisite
 * future has finished, and any other kind schedules work through a delegate scheduler. The
 * receiver and argument fields hold the two objects the chosen action needs.
 */
package app.tasks2;

import app.runtime.Constraints;

import com.google.android.gms.internal.play_billing.p_2;

import billing.BillingResponse;

import callbacks.ValueConsumer;

import coroutines.AsyncLauncher;
import coroutines.CoroutineExceptions;
import coroutines.SiteDeviceService;

import dispatch.Dispatcher;

import futures.CancelledState;
import futures.ValueFuture;

import java.util.concurrent.CancellationException;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;

import logging.Logger2;

import queue.TaskQueue;

import schedulers.Scheduler;

import work.WorkerWrapper;

public final class TaskRunnable implements Runnable {
    public final int kind;
    /**
     * Not final, because the queue-draining case replaces it with each next task before running
     * it.
     */
    public Object receiver;
    public final Object argument;

    public TaskRunnable(int i, Object obj, Object obj2) {
        this.kind = i;
        this.receiver = obj;
        this.argument = obj2;
    }

    /**
     * Stores its arguments in the opposite order: the first object becomes the argument and the
     * second the receiver.
     */
    public TaskRunnable(Object obj, Object obj2, boolean z, int i) {
        this.kind = i;
        this.argument = obj;
        this.receiver = obj2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0: {
                BillingClientImpl billingClientImpl = (BillingClientImpl) this.receiver;
                BillingResponse billingResponse = (BillingResponse) this.argument;
                // With no listener set, the response is only logged and never delivered.
                if ((com.microsoft.identity.common.internal.broker.b_2) billingClientImpl.broadcastManager.listener != null) {
                    ((com.microsoft.identity.common.internal.broker.b_2) billingClientImpl.broadcastManager.listener).c(billingResponse, null);
                    return;
                } else {
                    p_2.e("BillingClient", "No valid listener is set in BroadcastManager");
                    return;
                }
            }
            case 1:
                ((SiteDeviceService) this.receiver).resumeOn((Dispatcher) this.argument, Unit.INSTANCE);
                return;
            case 2:
                ((ValueConsumer) this.receiver).accept(this.argument);
                return;
            case 3: {
                // Counts the tasks taken from the queue since this run began.
                int i = 0;
                TaskQueue taskQueue;
                AsyncLauncher launcher;
                // Runs queued tasks in a row; after 16 of them, hands back to the dispatcher if it wants to dispatch.
                while (true) {
                    try {
                        ((Runnable) this.receiver).run();
                    } catch (Throwable th) {
                        // A throwing task is reported with an empty context and the loop goes on,
                        // so one failure does not stop the rest of the queue.
                        CoroutineExceptions.handle(EmptyCoroutineContext.INSTANCE, th);
                    }
                    taskQueue = (TaskQueue) this.argument;
                    Runnable next = taskQueue.nextTask();
                    if (next == null) {
                        return;
                    }
                    this.receiver = next;
                    i++;
                    // For example, after the 16th next task is taken, i reaches 16 and the
                    // dispatcher is asked whether to dispatch. If it declines, i stays at 16 or
                    // more, so the question is asked again after every later task.
                    if (i < 16) {
                        continue;
                    }
                    launcher = taskQueue.dispatcher;
                    if (launcher.isDispatchNeeded(taskQueue)) {
                        break;
                    }
                }
                // Hands itself back to the dispatcher with the receiver already set to the next
                // task, so draining resumes from that task.
                launcher.dispatch(taskQueue, this);
                return;
            }
            case 4: {
                SiteDeviceService siteDeviceService = (SiteDeviceService) this.receiver;
                try {
                    Result.Companion companion = Result.Companion;
                    siteDeviceService.resumeWith(((ValueFuture) this.argument).get());
                    return;
                } catch (Throwable th2) {
                    // A throwable from get is unwrapped to its cause when it has one; otherwise
                    // the throwable itself is used.
                    Throwable cause = th2.getCause();
                    if (cause == null) {
                        cause = th2;
                    }
                    // The check is on the thrown exception, not its cause. A cancellation cancels
                    // the service, while any other failure resumes it with a failure result.
                    if (th2 instanceof CancellationException) {
                        siteDeviceService.cancel(cause);
                        return;
                    } else {
                        Result.Companion companion2 = Result.Companion;
                        siteDeviceService.resumeWith(ResultKt.createFailure(cause));
                        return;
                    }
                }
            }
            case 5:
                // If the result future is already cancelled, the worker is never started.
                if (!(((WorkerWrapper) this.argument).resultFuture.state instanceof CancelledState)) {
                    try {
                        ((ValueFuture) this.receiver).get();
                        Logger2.get().debug(WorkerWrapper.TAG, "Starting work for " + ((WorkerWrapper) this.argument).workSpec.workerClassName);
                        WorkerWrapper workerWrapper = (WorkerWrapper) this.argument;
                        // Links the result future to the future returned by the worker, so it
                        // completes when the work does.
                        workerWrapper.resultFuture.setFuture(workerWrapper.worker.startWork());
                    } catch (Throwable th3) {
                        ((WorkerWrapper) this.argument).resultFuture.setException(th3);
                    }
                }
                return;
            // Reached for every kind other than 0 to 5.
            default: {
                Logger2 logger = Logger2.get();
                String tag = Scheduler.TAG;
                Constraints constraints = (Constraints) this.receiver;
                logger.debug(tag, "Scheduling work " + constraints.id);
                ((Scheduler) this.argument).delegate.schedule(constraints);
                return;
            }
        }
    }
}
