/*
 * Reads one axis from a MeasuredLayoutItem's packedSize: the low 32 bits for Vertical and the high
 * 32 bits for any other orientation.
 */
package app.codec2;

import app.gestures.Orientation;
import app.layout.LayoutItem;
import app.layout.MeasuredLayoutItem;

public abstract class PackedSizeUtils {
    public static final int getPackedAxisSize(LayoutItem item, Orientation orientation) {
        // Example: a packedSize of (30L << 32) | 50 gives 50 for Vertical and 30 for Horizontal.
        long packed = orientation == Orientation.Vertical ? ((MeasuredLayoutItem) item).packedSize & 4294967295L : ((MeasuredLayoutItem) item).packedSize >> 32;
        return (int) packed;
    }
}
