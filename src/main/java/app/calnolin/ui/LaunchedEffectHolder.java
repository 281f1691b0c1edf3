/*
 * Adds nothing to SelectorStateFactory; the constructor forwards repository, key and function
 * unchanged.
 */
package app.calnolin.ui;

import app.activity.BaseRepository;

import kotlin.jvm.functions.Function2;

public final class LaunchedEffectHolder extends SelectorStateFactory {

    public LaunchedEffectHolder(BaseRepository repository, Object key, Function2 function) {
        super(repository, key, function);
    }
}
