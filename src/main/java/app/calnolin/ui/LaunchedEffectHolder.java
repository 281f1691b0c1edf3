package app.calnolin.ui;

import app.activity.RateLimitedFetcher;

import kotlin.jvm.functions.Function2;

/**
 * Adds nothing of its own. The repository, key and function go unchanged to ComposeStateHolder.
 */
public final class LaunchedEffectHolder extends ComposeStateHolder {

    public LaunchedEffectHolder(RateLimitedFetcher repository, Object key, Function2 function) {
        super(repository, key, function);
    }
}
