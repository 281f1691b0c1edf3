/*
 * Provides one shared list whose only element is Unit.INSTANCE, built once when the class is
 * loaded.
 */
package app.defaults;

import java.util.List;

import kotlin.Unit;

import collections.ListBuilders;

public abstract class DefaultValues {

    public static final List defaultUnits;

    static {
        defaultUnits = ListBuilders.listOfSingle(Unit.INSTANCE);
    }
}
