/*
 * Completion hook for a BackgroundTask's work. When the wrapped WorkerCallable finishes or is
 * cancelled, done reads the outcome and forwards it to the owner's deliverResult, unless the
 * owner's cancelled flag is set.
 */
package util.async;

import app.helpers.WorkerCallable;

import app.codec2.Locale2;

import android.util.Log;

import io.sentry.SentryLevel;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

public final class BackgroundFuture extends FutureTask
{
	public final BackgroundTask owner;

	public BackgroundFuture(BackgroundTask aThis, WorkerCallable task)
	{
		super(task);
		owner = aThis;
	}

	@Override
	public final void done()
	{
		BackgroundTask task = this.owner;
		try
		{
			// done runs only after completion, so get returns at once or throws.
			final Object result = get();
			if (!task.cancelled.get()) task.deliverResult(result);
		}
		catch (InterruptedException e)
		{
			Locale2.log("AsyncTask", SentryLevel.WARNING, null, e);
			Log.w("AsyncTask", e);
		}
		catch (ExecutionException e)
		{
			throw new RuntimeException("An error occurred while executing doInBackground()", e.getCause());
		}
		catch (CancellationException e)
		{
			// A cancelled future still reports null to the owner when the owner's own cancelled
			// flag is clear.
			if (!task.cancelled.get()) task.deliverResult(null);
		}
		catch (Throwable t)
		{
			throw new RuntimeException("An error occurred while executing doInBackground()", t);
		}
	}
}
