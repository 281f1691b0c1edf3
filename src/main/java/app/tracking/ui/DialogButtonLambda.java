/*
 * Composable button content selected by a kind fixed at construction. Kinds 0, 1 and 3 draw an
 * AppButtons.button, and kind 2 draws a ButtonColumnLayout.columnButton; any value outside 0 to 2
 * is handled as kind 3. Each variant remembers an ActionLambda wrapping the same Callback with its
 * own code (3, 4, 5 and 6 for kinds 0 to 3) as the click handler. That handler is recreated only
 * when the Callback instance changes, and it is paired with a fixed content lambda.
 */
package app.tracking.ui;

import app.calnolin.ui.ActionLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import callbacks.Callback;
import app.ui5.AppButtons;
import app.forms.LocationComposableCache;
import app.dialog.DialogSingletons;
import buttons.ButtonColumnLayout;
import recomposer.internal.Composer;
import recomposer.internal.ComposerEmpty;

public final class DialogButtonLambda implements Function2 {

    public final int kind;
    public final Callback handler;

    public DialogButtonLambda(Callback handler, int kind) {
        this.kind = kind;
        this.handler = handler;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // The switch does not check the range, so kind 3 and any unknown kind both reach invoke_3.
        switch (kind) {
            case 0:
                return invoke_0((Composer) p1, ((Number) p2).intValue());
            case 1:
                return invoke_1((Composer) p1, ((Number) p2).intValue());
            case 2:
                return invoke_2((Composer) p1, ((Number) p2).intValue());
            default:
                return invoke_3((Composer) p1, ((Number) p2).intValue());
        }
    }

    /**
     * Uses the same skip rule as the other variants in inverted form: the body runs unless the low
     * two bits of changed equal 2 and the composer can skip.
     */
    private Object invoke_0(Composer composer, int changed) {
        int mask = changed & 3;

        if (mask != 2 || !composer.getSkipping()) {
            // Each variant uses its own group key, so the remembered ActionLambda of one kind is
            // stored apart from those of the others.
            composer.startReplaceGroup(1340459047);
            boolean handlerChanged = composer.changedInstance(handler);
            Object cached = composer.rememberedValue();
            // changedInstance compares the handler by identity, so a new Callback object yields a
            // new ActionLambda even if it behaves the same.
            if (handlerChanged || cached == ComposerEmpty.EMPTY) {
                cached = new ActionLambda(handler, 3);
                composer.updateRememberedValue(cached);
            }
            Function0 onConfirm = (Function0) cached;
            composer.end(false);

            AppButtons.button(
                    onConfirm,
                    null,
                    false,
                    null,
                    Consumer.confirmContent,
                    composer,
                    805306368,
                    510
            );

            return Unit.INSTANCE;
        }

        composer.skipToGroupEnd();
        return Unit.INSTANCE;
    }

    private Object invoke_1(Composer composer, int changed) {
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }

        composer.startReplaceGroup(4772447);
        boolean handlerChanged = composer.changedInstance(handler);
        Object cached = composer.rememberedValue();
        if (handlerChanged || cached == ComposerEmpty.EMPTY) {
            cached = new ActionLambda(handler, 4);
            composer.updateRememberedValue(cached);
        }
        Function0 onConfirm = (Function0) cached;
        composer.end(false);

        AppButtons.button(
                onConfirm,
                null,
                false,
                null,
                ComposableSingletons.lambda2,
                composer,
                805306368,
                510
        );

        return Unit.INSTANCE;
    }

    private Object invoke_2(Composer composer, int changed) {
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }

        composer.startReplaceGroup(444630194);
        boolean handlerChanged = composer.changedInstance(handler);
        Object cached = composer.rememberedValue();
        if (handlerChanged || cached == ComposerEmpty.EMPTY) {
            cached = new ActionLambda(handler, 5);
            composer.updateRememberedValue(cached);
        }
        Function0 onConfirm = (Function0) cached;
        composer.end(false);

        // columnButton takes more optional slots than button; apart from the click handler and the
        // content lambda, all of them are passed as null.
        ButtonColumnLayout.columnButton(
                onConfirm,
                null,
                false,
                null,
                null,
                null,
                null,
                null,
                null,
                LocationComposableCache.LocationHintLambda,
                composer,
                805306368,
                510
        );

        return Unit.INSTANCE;
    }

    private Object invoke_3(Composer composer, int changed) {
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }

        composer.startReplaceGroup(-1776286693);
        boolean handlerChanged = composer.changedInstance(handler);
        Object cached = composer.rememberedValue();
        if (handlerChanged || cached == ComposerEmpty.EMPTY) {
            cached = new ActionLambda(handler, 6);
            composer.updateRememberedValue(cached);
        }
        Function0 onConfirm = (Function0) cached;
        composer.end(false);

        // Uses DialogSingletons.INSTANCE itself as the content lambda, where the other variants
        // pass a lambda field.
        AppButtons.button(
                onConfirm,
                null,
                false,
                null,
                DialogSingletons.INSTANCE,
                composer,
                805306368,
                510
        );

        return Unit.INSTANCE;
    }
}
