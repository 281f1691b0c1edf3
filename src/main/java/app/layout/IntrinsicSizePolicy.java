/*
 * Derives intrinsic widths and heights by running the implementer's own measure pass, not by
 * asking the measurable directly. Each default query builds a LayoutScope from the parent and its
 * layout direction, wraps the measurable in a MeasureConstraints, packs the one given dimension
 * into a long with ConstraintsKt.createConstraints, then calls measure and keeps one axis of the
 * result. Implementers therefore supply only measure; the four intrinsic answers follow from it.
 */
package app.layout;

import app.measure.IntrinsicMeasureScope;
import app.measure.LayoutScope;
import app.measure.MeasureConstraints;
import app.measure.MeasureResult;
import app.measure.Measurable;
import app.ui5.ConstraintsKt;

public interface IntrinsicSizePolicy extends MeasurePolicy {
    /**
     * During intrinsic queries the measurable argument is the MeasureConstraints wrapper, a new
     * object, so an identity check against the original child fails here.
     */
    MeasureResult measure(IntrinsicMeasureScope scope, Measurable measurable, long constraints);

    default int maxIntrinsicWidth(LayoutParent layoutParent, Measurable measurable, int maxHeight) {
        IntrinsicMeasureScope scope = new LayoutScope(layoutParent, layoutParent.getLayoutDirection());
        // Min and max variants differ only in the second argument (1 for min, 2 for max); width
        // and height variants differ in the third (2 for width, 1 for height).
        MeasureConstraints measureConstraints = new MeasureConstraints(measurable, 2, 2, 2);

        // Width queries put the given height in the first slot with 0 in the second, e.g.
        // maxHeight 100 gives createConstraints(100, 0, 13); height queries put the width in the
        // second slot instead.
        long constraints = ConstraintsKt.createConstraints(maxHeight, 0, 13);
        MeasureResult measureResult = measure(scope, measureConstraints, constraints);
        return measureResult.width();
    }

    default int maxIntrinsicHeight(LayoutParent layoutParent, Measurable measurable, int maxWidth) {
        IntrinsicMeasureScope scope = new LayoutScope(layoutParent, layoutParent.getLayoutDirection());
        MeasureConstraints measureConstraints = new MeasureConstraints(measurable, 2, 1, 2);

        long constraints = ConstraintsKt.createConstraints(0, maxWidth, 7);
        MeasureResult measureResult = measure(scope, measureConstraints, constraints);
        return measureResult.height();
    }

    default int minIntrinsicWidth(LayoutParent layoutParent, Measurable measurable, int maxHeight) {
        IntrinsicMeasureScope scope = new LayoutScope(layoutParent, layoutParent.getLayoutDirection());
        MeasureConstraints measureConstraints = new MeasureConstraints(measurable, 1, 2, 2);

        long constraints = ConstraintsKt.createConstraints(maxHeight, 0, 13);
        MeasureResult measureResult = measure(scope, measureConstraints, constraints);
        return measureResult.width();
    }

    default int minIntrinsicHeight(LayoutParent layoutParent, Measurable measurable, int maxWidth) {
        IntrinsicMeasureScope scope = new LayoutScope(layoutParent, layoutParent.getLayoutDirection());
        MeasureConstraints measureConstraints = new MeasureConstraints(measurable, 1, 1, 2);

        long constraints = ConstraintsKt.createConstraints(0, maxWidth, 7);
        MeasureResult measureResult = measure(scope, measureConstraints, constraints);
        return measureResult.height();
    }
}
