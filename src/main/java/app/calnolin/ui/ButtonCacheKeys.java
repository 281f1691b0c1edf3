/*
 * Wraps HomeLayoutContent.INSTANCE, a fixed int and false in one static c_2 field.
 */
package app.calnolin.ui;

import K0.c_2;

public abstract class ButtonCacheKeys {
    public static final c_2 cache;

    static {
        HomeLayoutContent instance = HomeLayoutContent.INSTANCE;
        cache = new c_2(instance, 1802100845, false);
    }
}
