/*
 * Shows a text for an error, picking the string by the error's runtime type. NetworkError and
 * UnknownError each map to a fixed string resource. ApiError uses the message from its details and
 * falls back to another resource when that message is null. The chosen string goes to k4_2.b for
 * variant 0 and to x3_2.b for any other variant, and any other Error type ends in a throw.
 */
package app.forms;

import com.google.android.gms.internal.play_billing.a0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.network.ApiError;
import app.network.NetworkError;
import app.network.UnknownError;
import ui.StringResources;

import s0.x3_2;

import y0.k4_2;

public final class ErrorMessageText implements Function2 {
    // Selects which text composable shows the message.
    public final int variant;
    public final com.belvitra.core.data.endpoints.Error error;

    public ErrorMessageText(com.belvitra.core.data.endpoints.Error error, int variant) {
        this.variant = variant;
        this.error = error;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        String stringResource;
        C0.q_2 composer = (C0.q_2) obj;
        // If the low two bits of the int argument are 2 and composer.G() is true, only
        // composer.T() runs and no text is composed; a value of 3 always composes.
        if ((((Number) obj2).intValue() & 3) == 2 && composer.G()) {
            composer.T();
        } else {
            com.belvitra.core.data.endpoints.Error error = this.error;
            switch (variant) {
                case 0:
                    // Each matching branch sets stringResource before the text call, and the last
                    // else throws instead, so the text call never sees an unset value.
                    if (error instanceof NetworkError) {
                        stringResource = a0_2.e(-570105984, 2131821200, composer, composer, false);
                    } else if (error instanceof ApiError) {
                        composer.Z(-493326697);
                        ApiError apiError = (ApiError) error;
                        // details is dereferenced without a check, so an ApiError must carry
                        // non-null details; only its message may be null.
                        stringResource = apiError.details.message;
                        // Only a null message falls back to the resource read through
                        // StringResources.getString; an empty message is kept and shown as it is.
                        if (stringResource == null) {
                            stringResource = StringResources.getString(2131821402, composer);
                        }
                        composer.q(false);
                    } else if (error instanceof UnknownError) {
                        stringResource = a0_2.e(-570098848, 2131821550, composer, composer, false);
                    } else {
                        // Reached for any Error that is none of the three handled types, and also
                        // for a null error because instanceof is false for null. The exception
                        // returned by a0_2.j is thrown, so no text is shown.
                        throw a0_2.j(-570107448, composer, false);
                    }
                    // Only the string and the composer are given; every other argument is left
                    // null or zero.
                    k4_2.b(stringResource, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                    break;
                // Makes the same type lookup as case 0 with its own constants; only the composable
                // that receives the string differs.
                default:
                    if (error instanceof NetworkError) {
                        stringResource = a0_2.e(-235636649, 2131821200, composer, composer, false);
                    } else if (error instanceof ApiError) {
                        composer.Z(1285288096);
                        ApiError apiError = (ApiError) error;
                        stringResource = apiError.details.message;
                        if (stringResource == null) {
                            stringResource = StringResources.getString(2131821402, composer);
                        }
                        composer.q(false);
                    } else if (error instanceof UnknownError) {
                        stringResource = a0_2.e(-235629513, 2131821550, composer, composer, false);
                    } else {
                        throw a0_2.j(-235638113, composer, false);
                    }
                    x3_2.b(stringResource, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                    break;
            }
        }
        return Unit.INSTANCE;
    }
}
