/*
 * When invoked with a composer, calls SectionHeader.Header with a stored long, a content lambda
 * and a changed word.
 */
package app.forms;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import ui.SectionHeader;

public final class TimedContent implements Function2 {
    public final long timeout;
    public final K0.c_2 content;
    public final int $changed;

    public TimedContent(long timeout, K0.c_2 content, int i) {
        this.timeout = timeout;
        this.content = content;
        this.$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object kind) {
        C0.q_2 composer = (C0.q_2) obj;
        ((Number) kind).getClass();
        long value = timeout;
        K0.c_2 composableLambda = content;
        // Bit 0 of the stored word is set before C0.e_2.O; the field stays unchanged, so each
        // invoke computes the same result.
        int updatedFlags = C0.e_2.O($changed | 1);
        SectionHeader.Header(value, composableLambda, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
