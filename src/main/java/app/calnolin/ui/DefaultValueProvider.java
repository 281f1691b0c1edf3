/*
 * Returns an initial value picked by kind, with no stored state besides the kind. Kinds 0, 3, 4,
 * 6, 8, 14, 15, 16 and 19 return e_2.C(Boolean.FALSE, j0_2.e), kind 5 the same with TRUE, and
 * kinds 9 and 11 the same with an empty string. Kinds 1, 2, 7, 17, 20, 22, 23 and 24 just return
 * Unit.INSTANCE.
 */
package app.calnolin.ui;

import android.os.Handler;
import android.os.Looper;

import app.selrera.ButtonEvent;
import app.forms.PageTitle;

import hc.i0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import C0.e_2;
import C0.j0_2;

import timber.log.Timber;

public final class DefaultValueProvider implements Function0 {
    public final int kind;

    public DefaultValueProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return e_2.C(Boolean.FALSE, j0_2.e);
            case 1:
                return Unit.INSTANCE;
            case 2:
                return Unit.INSTANCE;
            case 3:
                return e_2.C(Boolean.FALSE, j0_2.e);
            case 4:
                return e_2.C(Boolean.FALSE, j0_2.e);
            case 5:
                return e_2.C(Boolean.TRUE, j0_2.e);
            case 6:
                return e_2.C(Boolean.FALSE, j0_2.e);
            case 7:
                return Unit.INSTANCE;
            case 8:
                return e_2.C(Boolean.FALSE, j0_2.e);
            case 9:
                return e_2.C("", j0_2.e);
            case 10:
                return e_2.A(0);
            case 11:
                return e_2.C("", j0_2.e);
            case 12:
                return i0_2.c(Boolean.FALSE);
            case 13:
                return i0_2.c(ButtonEvent.IDLE);
            case 14:
                return e_2.C(Boolean.FALSE, j0_2.e);
            case 15:
                return e_2.C(Boolean.FALSE, j0_2.e);
            case 16:
                return e_2.C(Boolean.FALSE, j0_2.e);
            case 17:
                return Unit.INSTANCE;
            case 18:
                // Kind 18 is the only one with a side effect: it writes "Dismiss." through Timber
                // before returning Unit.INSTANCE.
                Timber.Forest.b("Dismiss.");

                return Unit.INSTANCE;
            case 19:
                return e_2.C(Boolean.FALSE, j0_2.e);
            case 20:
                return Unit.INSTANCE;
            case 21:
                // A new PageTitle with an empty string is built on each call.
                return new PageTitle("");
            case 22:
                return Unit.INSTANCE;
            case 23:
                return Unit.INSTANCE;
            case 24:
                return Unit.INSTANCE;
            default:
                // Kind 25 and every value outside 0 to 24 land here, each call creating a new
                // Handler bound to the main thread's Looper.
                return new Handler(Looper.getMainLooper());
        }
    }
}
