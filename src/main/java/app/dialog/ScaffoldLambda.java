/*
 * Re-runs SegmentedControl.show with the captured width, height, header callback and two Function2
 * contents, supplying the composer passed to invoke.
 */
package app.dialog;

import C0.e_2;
import C0.q_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.ui5.SegmentedControl;

/**
 * Restart lambda that invokes {@link SegmentedControl#show} again with the captured
 * arguments.
 */
public final class ScaffoldLambda implements Function2 {
    public final int widthDp;
    public final int heightDp;
    public final Function0 header;
    public final Function2 body;
    public final Function2 footer;
    public final int changedFlags;
    public final int key;

    public ScaffoldLambda(int widthDp, int heightDp, Function0 header, Function2 body, Function2 footer, int changedFlags, int key) {
        this.widthDp = widthDp;
        this.heightDp = heightDp;
        this.header = header;
        this.body = body;
        this.footer = footer;
        this.changedFlags = changedFlags;
        this.key = key;
    }

    @Override
    public final Object invoke(Object arg2, Object arg3) {
        // The second argument is only cast and dereferenced, so a null or non-Integer value
        // throws. Its number is not used.
        q_2 n = (q_2) arg2;
        ((Integer) arg3).getClass();
        // changedFlags with its lowest bit set passes through e_2.O, so 0 becomes 1. key follows
        // unchanged as the last argument.
        int flags = e_2.O(this.changedFlags | 1);
        SegmentedControl.show(this.widthDp, this.heightDp, this.header, this.body, this.footer, n, flags, this.key);
        return Unit.INSTANCE;
    }
}
