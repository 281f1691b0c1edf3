/*
 * Renders one text line from a string resource filled with the activity term's singular form, read
 * from the terms composition local; INSTANCE is the shared renderer that SyncComposables wraps as
 * its footer lambda.
 */
package alert.countdown;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import material.TextButtonKt;

import recomposer.internal.Composer;

import app.model.LocalConfig;
import terms.Terminology;

import ui.StringResources;

public final class EmptyStateContent implements Function2 {
    public static final EmptyStateContent INSTANCE = new EmptyStateContent();

    public EmptyStateContent() {
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // Skips the whole group only when the changed mask's low two bits equal 2 and the composer
        // reports it may skip; any other case redraws.
        if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            composer.startReplaceGroup(-922214273);
            Terminology config = (Terminology) composer.consume(LocalConfig.terms);
            composer.end(false);
            Object singular = config.activity.singular;
            TextButtonKt.text(StringResources.stringResource(2131820753, new Object[]{singular}, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
        }
        return Unit.INSTANCE;
    }
}
