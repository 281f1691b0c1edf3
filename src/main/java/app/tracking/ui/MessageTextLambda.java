/*
 * Composable text for a third-party app warning, chosen by a kind fixed at construction. Kind 0
 * shows the not-synced warning, and any other kind shows the timer warning. Both branches format
 * their string resource with the app's title as the only argument. They render it through
 * TextButtonKt.text, with every other argument passed as null, zero or false.
 */
package app.tracking.ui;

import app.data.models.ThirdPartyApp;

import com.belvitra.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.ui5.StringResources;
import material.TextButtonKt;
import recomposer.internal.Composer;

public final class MessageTextLambda implements Function2 {

    public final int kind;
    public final ThirdPartyApp message;

    public MessageTextLambda(ThirdPartyApp message, int kind) {
        this.kind = kind;
        this.message = message;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer;
        int startFlags;

        // The non-zero case is tested first and returns early, so the code after this block
        // handles only kind 0.
        if (kind != 0) {
            Composer composer2 = (Composer) p1;
            int flags = ((Number) p2).intValue();
            // When the low two bits equal 2 and the composer can skip, nothing is drawn on this
            // pass.
            if ((flags & 3) == 2 && composer2.getSkipping()) {
                composer2.skipToGroupEnd();
                return Unit.INSTANCE;
            }

            // The title is read on every composition, so a null message throws
            // NullPointerException here rather than at construction.
            TextButtonKt.text(
                    StringResources.stringResource(
                            R.string.incoming_emergency_app_timer_warning,
                            new Object[]{ message.title },
                            composer2
                    ),
                    null,
                    0L,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    composer2,
                    0,
                    0,
                    131070
            );
            return Unit.INSTANCE;
        }

        composer = (Composer) p1;
        startFlags = ((Number) p2).intValue();

        // Applies the same skip rule as the other branch before any text is produced.
        if ((startFlags & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }

        // The same call shape as the timer branch; only the string resource differs.
        TextButtonKt.text(
                StringResources.stringResource(
                        R.string.incoming_emergency_app_not_synced_warning,
                        new Object[]{ message.title },
                        composer
                ),
                null,
                0L,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                null,
                composer,
                0,
                0,
                131070
        );

        return Unit.INSTANCE;
    }
}
