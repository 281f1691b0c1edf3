/*
 * Wraps an ExecutorService in an ExecutorDispatcher and builds a LauncherScope from that
 * dispatcher. post hands work to the dispatcher, not to the main-looper handler; this code only
 * creates that handler.
 */
package app.executor;

import dispatch.ExecutorDispatcher;

import events.FlightEvent;

import android.os.Handler;
import android.os.Looper;

import coroutine.CoroutineLauncher;
import coroutine.LauncherScope;

import java.util.concurrent.ExecutorService;

/**
 * Runs work on a wrapped executor service and keeps a handler bound to the main looper.
 */
public final class MainThreadExecutor {

    public final ExecutorDispatcher executor;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public final LauncherScope scope;

    public MainThreadExecutor(ExecutorService executorService) {
        this.executor = new ExecutorDispatcher(executorService);

        this.scope = CoroutineLauncher.scopeOf(executor);
    }

    public final void post(Runnable r) {
        executor.execute(r);
    }

    /**
     * Field initializers run before the constructor body, so FlightEvent receives this while
     * executor and scope are still null.
     */
    public final FlightEvent postCallback = new FlightEvent(this, 1);
}
