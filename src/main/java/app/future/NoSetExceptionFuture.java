package app.future;

/** A future whose {@link #setException} always throws. */
public final class NoSetExceptionFuture extends FutureBase {
  @Override
  public final boolean setException(Throwable throwable) {
    // Throws NullPointerException on every call, so no exception is ever recorded.
    throw null;
  }
}
