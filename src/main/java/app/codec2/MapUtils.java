/*
 * Calls the callback once per entry of the multi-value map, passing the key cast to String and its
 * value cast to List.
 */
package app.codec2;

import app.values.MultiValueMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.functions.Function2;

public abstract class MapUtils {
    public static void forEachEntry(MultiValueMap values, Function2 function2) {
        for (Map.Entry entry : (Set<Map.Entry>) values.entries()) {
            function2.invoke((String) entry.getKey(), (List) entry.getValue());
        }
    }
}
