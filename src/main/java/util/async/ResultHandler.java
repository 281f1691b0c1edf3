/*
 * Main-thread receiver for background results. In mode 0 each message carries a TaskMessage. For
 * what 1 the result goes to the task's RequestJob: it is delivered when the task is still the
 * job's current one, or else the job's cancelling slot is cleared and its pending work started.
 * The task is then marked done. Other modes fall back to plain Handler behaviour.
 */
package util.async;

import loader.RequestJob;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import java.util.List;
import java.util.concurrent.CountDownLatch;

public class ResultHandler extends Handler
{
	public final int mode;

	public ResultHandler(Looper looper, int flag, boolean ignored)
	{
		super(looper);
		mode = flag;
	}

	public ResultHandler(Looper looper, Callback callback, int flag)
	{
		super(looper, callback);
		mode = flag;
	}

	public ResultHandler(Looper looper, int flag)
	{
		super(looper);
		mode = flag;
		Looper.getMainLooper();
	}

	@Override
	public void handleMessage(Message msg)
	{
		switch (mode)
		{
			case 0:
				// In mode 0 every message's obj must be a TaskMessage, since it is cast before
				// what is checked.
				TaskMessage message = (TaskMessage)msg.obj;
				switch (msg.what)
				{
					// the background work has finished with a result
					case 1:
						BackgroundTask task = message.task;
						Object result = message.args[0];
						// An aborted task never delivers its result; it can only release the job's
						// cancelling slot.
						if (task.aborted.get())
						{
							CountDownLatch latch;
							latch = task.doneLatch;
							try
							{
								RequestJob job = task.job;
								if (job.cancellingTask == task)
								{
									SystemClock.uptimeMillis();
									job.cancellingTask = null;
									job.executePendingTask();
								}
							}
							finally
							{
								latch.countDown();
							}
						}
						else
						{
							try
							{
								RequestJob job = task.job;
								if (job.currentTask == task)
								{
									// A result for an abandoned job is dropped, though the task
									// still counts down its latch.
									if (!job.abandoned)
									{
										SystemClock.uptimeMillis();
										job.currentTask = null;
										switch (job.kind)
										{
											case 0:
												// Kind 0 jobs also keep the result as a List in
												// cachedResult.
												job.deliverResult(job.cachedResult = (List)result);
												break;

											default:
												job.deliverResult(result);
												break;
										}
									}
								}
								else if (job.cancellingTask == task)
								{
									SystemClock.uptimeMillis();
									job.cancellingTask = null;
									job.executePendingTask();
								}
							}
							finally
							{
								task.doneLatch.countDown();
							}
						}
						task.state = 3;
						break;

					case 2:
						task = message.task;
						task.getClass();
						break;
				}
				break;

			default:
				super.handleMessage(msg);
				break;
		}
	}
}
