/*
 * Pairs a BackgroundTask with varargs values, sent as a Message's obj.
 */
package util.async;

public final class TaskMessage
{
	public final BackgroundTask task;
	public final Object[] args;

	public TaskMessage(BackgroundTask task, Object... args)
	{
		this.task = task;
		this.args = args;
	}
}
