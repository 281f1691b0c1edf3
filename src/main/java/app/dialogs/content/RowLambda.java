/*
 * A two-argument composable callback that redraws LabeledIconKt.labeledIcon. It uses the modifier,
 * icon painter, title, subtitle and color it captured, plus the composer given as its first
 * argument.
 */
package app.dialogs.content;

import app.codec2.LabeledIconKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RowLambda implements Function2 {

    public final int changedFlags;
    public final O0.r_2 modifier;
    public final a1.b_2 icon;
    public final String title;
    public final String subtitle;
    public final long colorValue;

    public RowLambda(
            O0.r_2 modifier,
            a1.b_2 icon,
            String title,
            String subtitle,
            long colorValue,
            int changedFlags
    ) {
        this.modifier = modifier;
        this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
        this.colorValue = colorValue;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        C0.q_2 composer = (C0.q_2) o1;
        ((Number) o2).intValue();

        // The stored changedFlags is passed on with its low bit set and mapped through C0.e_2.O.
        // The second argument must be a Number, but its value is not used.
        int updatedFlags = C0.e_2.O(this.changedFlags | 1);

        String secondary = this.subtitle;
        long color = this.colorValue;

        LabeledIconKt.labeledIcon(
                this.modifier,
                this.icon,
                this.title,
                secondary,
                color,
                composer,
                updatedFlags
        );

        return Unit.a;
    }
}
