/*
 * Maps a global item index to the interval holding it via getIntervals().intervalAt, then asks
 * that interval's item for a type or a key, using the index relative to the interval's start.
 */
package app.codec2;

import app.collection.MapBuilder2;
import app.lazylayout.DefaultItemKey;
import app.lazylayout.KeyedItem;

import kotlin.jvm.functions.Function1;

public abstract class LazyItemProvider {
    public Object getItemType(int index) {
        KeyedItem interval = getIntervals().intervalAt(index);
        // Example: for an interval starting at 10, index 13 passes local index 3.
        return interval.item.getType().invoke(Integer.valueOf(index - interval.startIndex));
    }

    public abstract MapBuilder2 getIntervals();

    public Object getItemKey(int index) {
        KeyedItem interval = getIntervals().intervalAt(index);
        int localIndex = index - interval.startIndex;
        Function1 key = interval.item.getKey();
        Object invoke = key != null ? key.invoke(Integer.valueOf(localIndex)) : null;
        // When the key function is missing or returns null, the fallback is a DefaultItemKey built
        // from the global index, not the local one.
        return invoke == null ? new DefaultItemKey(index) : invoke;
    }
}
