/*
 * Wraps one AsyncTask so it can be stored or passed as a single value.
 */
package app.request;

import app.jobs.AsyncTask;

public final class ValueHolder {
    public final AsyncTask value;

    public ValueHolder(AsyncTask value) {
        this.value = value;
    }
}
