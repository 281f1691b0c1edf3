/*
 * Orders Message objects by ascending getWhen time. Both arguments must be Message instances, or
 * the cast throws ClassCastException.
 */
package app.session;

import android.os.Message;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

/** Orders messages by their scheduled time. */
public final class MessageWhenComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        int t;
        t = ComparisonsKt.compareValues(((Message) obj).getWhen(), ((Message) obj2).getWhen());
        return t;
    }
}
