/*
 * Creates one LazyValue when the class loads, by passing a ConfigurableLambda with variant 27 to
 * ThemeUtils.buildJson.
 */
package app.ui2;

import app.settings.ui.ConfigurableLambda;

import app.ui5.ThemeUtils;

import support.LazyValue;

public final class SingletonHolder {
    public static final LazyValue lazyValue;

    static {
        lazyValue = ThemeUtils.buildJson(new ConfigurableLambda(27));
    }
}
