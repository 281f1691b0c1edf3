/*
 * Orders Activity2 objects by scheduled start time, earliest first. A missing start time counts as
 * Long.MAX_VALUE, so undated activities sort after dated ones and compare equal to each other.
 */
package app.ui3;

import app.data.models.Activity2;

import java.util.Comparator;
import java.util.Date;

import kotlin.comparisons.ComparisonsKt;

public final class ActivityDateComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        Date date = ((Activity2) obj).getScheduledStartTime();
        // Both sides are boxed Longs so compareValues can compare them in one call.
        Long firstTime = date != null ? Long.valueOf(date.getTime()) : Long.MAX_VALUE;
        Date date2 = ((Activity2) obj2).getScheduledStartTime();
        return ComparisonsKt.compareValues(firstTime, date2 != null ? Long.valueOf(date2.getTime()) : Long.MAX_VALUE);
    }
}
