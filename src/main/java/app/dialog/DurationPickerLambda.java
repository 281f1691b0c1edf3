/*
 * Builds one of two composable bodies over the shared hour and minute int states h and m. Kind 0
 * renders a text line from their current values. Any other kind passes the
 * TimePickerBindingInflater.inflater factory and a TabEffectHandler holding both states to
 * L1.m_2.a. Both bodies therefore read the same two state objects.
 */
package app.dialog;

import C0.j0_2;
import C0.n0_2;
import C0.q_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.reflect.KFunction;

import s0.x3_2;

import app.tab.TabEffectHandler;

/**
 * Composable content over an hour and a minute state: {@code kind} 0 shows the
 * duration as text, any other kind shows the embedded time picker view.
 */
public final class DurationPickerLambda implements Function2 {
    public final int kind;

    /**
     * The same instances are read for the text and captured by the update handler, so they must be
     * the states the picker writes.
     */
    public final n0_2 h;
    public final n0_2 m;

    public DurationPickerLambda(n0_2 h, n0_2 m, int kind) {
        this.kind = kind;

        this.h = h;
        this.m = m;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                q_2 n = (q_2)obj;
                // Skip when nothing changed and the composer allows skipping.
                if ((((Number)obj2).intValue() & 3) == 2 && n.G()) {
                    n.T();
                } else {
                    n0_2 hours = this.h;
                    int i2 = hours.e();
                    n0_2 minutes = this.m;
                    // Hours appear only when greater than zero. h 2, m 30 gives "2 hours, 30
                    // minutes"; h 0, m 45 gives "45 minutes"; a negative h also gives the
                    // minutes-only form.
                    String message = i2 > 0 ? hours.e() + " hours, " + minutes.e() + " minutes" : minutes.e() + " minutes";
                    x3_2.b(message, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, n, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            default: {
                q_2 n = (q_2)obj;
                if ((((Number)obj2).intValue() & 3) == 2 && n.G()) {
                    n.T();
                } else {
                    n.Z(18102693);
                    Object cached = n.P();
                    j0_2 empty = C0.m_2.a;
                    // The factory reference is fetched and handed to j0 only when P() returns the
                    // sentinel C0.m_2.a; otherwise the value P() returned is used as is.
                    if (cached == empty) {
                        cached = TimePickerBindingInflater.inflater;
                        n.j0(cached);
                    }
                    KFunction factoryReference = (KFunction)cached;
                    // Each Z call is closed by q(false) before the next Z opens, so the two cached
                    // lookups stay paired; dropping either call breaks that pairing.
                    n.q(false);
                    Function3 factory = (Function3)factoryReference;
                    n.Z(18103826);
                    Object cachedUpdate = n.P();
                    if (cachedUpdate == empty) {
                        // The update handler is built the same way, only when the slot holds the
                        // sentinel, and captures this lambda's h and m instances.
                        cachedUpdate = new TabEffectHandler(11, this.h, this.m);
                        n.j0(cachedUpdate);
                    }
                    Function1 update = (Function1)cachedUpdate;
                    n.q(false);
                    L1.m_2.a(factory, null, update, n, 390, 2);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
