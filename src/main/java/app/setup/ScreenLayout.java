/*
 * Read-only contract giving lists of bounds, items and labels, a Pair range and a Function1
 * formatter.
 */
package app.setup;

import java.util.List;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;

public interface ScreenLayout {
    List getBounds();

    Function1 getFormatter();

    List getItems();

    List getLabels();

    Pair getRange();
}
