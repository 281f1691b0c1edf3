/*
 * Holds a set of closeables and offers closeAll, which may only run on the main thread and throws
 * IllegalStateException when called elsewhere. It also throws if the set holds any element.
 */
package app.viewmodel;

import android.os.Looper;

import app.helpers.StringHelper;
import app.threading.MainThreadHolder;

import java.util.HashSet;
import java.util.Iterator;

public final class CloseableRegistry {
    public final HashSet closeables = new HashSet<>();

    public final void closeAll() {
        // The main thread is looked up once and cached.
        if (MainThreadHolder.mainThread == null) {
            MainThreadHolder.mainThread = Looper.getMainLooper().getThread();
        }
        // The check compares thread identity with the cached main thread, so a call from any other
        // thread fails.
        if (Thread.currentThread() != MainThreadHolder.mainThread) {
            throw new IllegalStateException("Must be called on the Main thread.");
        }
        Iterator iterator = this.closeables.iterator();
        // An empty set returns normally, while a first element makes StringHelper build the
        // exception that is thrown.
        if (iterator.hasNext()) {
            throw StringHelper.unexpectedElement(iterator);
        }
    }
}
