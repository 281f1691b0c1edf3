/*
 * Runs one RequestJob's background work and posts its outcome to the main thread. The constructor
 * wires a WorkerCallable to this task and wraps it in a BackgroundFuture, whose done callback
 * calls deliverResult. ResultHandler then consumes the TaskMessage, finishes the job's bookkeeping
 * and counts down doneLatch.
 */
package util.async;

import app.helpers.WorkerCallable;

import loader.RequestJob;

import concurrency.RejectHandler;

import android.os.Looper;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public final class BackgroundTask implements Runnable
{
	public static ResultHandler mainHandler;
	/**
	 * Shared pool with 5 core threads and up to 128, idle threads dropped after one second, a
	 * queue of 10 waiting jobs, and RejectHandler(2) for work that does not fit.
	 */
	public static final ThreadPoolExecutor sharedExecutor = new ThreadPoolExecutor(5, 128, 1L, TimeUnit.SECONDS, new LinkedBlockingQueue<>(10), new RejectHandler(2));
	public static volatile ThreadPoolExecutor executor = sharedExecutor;
	public final AtomicBoolean aborted;
	public final AtomicBoolean cancelled;
	public final CountDownLatch doneLatch;
	public final BackgroundFuture future;
	public final RequestJob job;
	// 1 until the result has been handled on the main thread, then 3
	public volatile int state;
	public final WorkerCallable task;

	public BackgroundTask(RequestJob request)
	{
		job = request;
		state = 1;
		aborted = new AtomicBoolean();
		cancelled = new AtomicBoolean();
		task = new WorkerCallable(this, 4);
		future = new BackgroundFuture(this, task);
		doneLatch = new CountDownLatch(1);
	}

	public final void deliverResult(Object result)
	{
		ResultHandler handler;
		// The main-thread handler is created once, lazily, under the class lock, so concurrent
		// tasks share one instance.
		synchronized (BackgroundTask.class)
		{
			if (mainHandler == null) mainHandler = new ResultHandler(Looper.getMainLooper(), 0, false);
			handler = mainHandler;
		}
		handler.obtainMessage(1, new TaskMessage(this, result)).sendToTarget();
	}

	@Override
	public final void run()
	{
		job.executePendingTask();
	}
}
