/*
 * ListenableFuture that forwards waiting, listeners, completion checks and text to an
 * InternalFuture it creates around itself, holding its EventHandler completer only weakly. On
 * successful cancellation it also clears the completer's result, error and state if the completer
 * is still reachable.
 */
package app.future;

import com.google.common.util.concurrent.ListenableFuture;
import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class WeakCompleterFuture implements ListenableFuture {
  public final InternalFuture future;
  /**
   * Weak, so this future does not keep the completer alive; it may read back as null once
   * collected.
   */
  public final WeakReference completerRef;

  @Override
  public final Object get() throws InterruptedException, ExecutionException {
    return future.get();
  }

  @Override
  public final Object get(long timeout, TimeUnit unit)
      throws InterruptedException, ExecutionException, TimeoutException {
    return future.get(timeout, unit);
  }

  public WeakCompleterFuture(EventHandler completer) {
    future = new InternalFuture(this);
    completerRef = new WeakReference(completer);
  }

  @Override
  public final void addListener(Runnable listener, Executor executor) {
    future.addListener(listener, executor);
  }

  @Override
  public final boolean cancel(boolean mayInterruptIfRunning) {
    // A local strong reference keeps the completer reachable for the rest of this call, so the
    // null check and the clearing see the same object.
    EventHandler completer = (EventHandler) completerRef.get();
    boolean cancelled = future.cancel(mayInterruptIfRunning);
    if (cancelled && completer != null) {
      completer.result = null;
      completer.error = null;
      completer.state.set(null);
    }
    return cancelled;
  }

  @Override
  public final boolean isCancelled() {
    // Cancellation is detected from the type of the inner future's state object rather than by
    // asking the inner future.
    if (future.state instanceof ButtonCacheHolder) return true;
    return false;
  }

  @Override
  public final boolean isDone() {
    boolean done = future.isDone();
    return done;
  }

  @Override
  public final String toString() {
    return future.toString();
  }
}
