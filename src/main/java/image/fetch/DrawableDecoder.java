/*
 * Turns an image already held in memory into a fetch result, with the handling picked by kind. A
 * Bitmap is wrapped as a BitmapDrawable, and a ByteBuffer is copied into a Clock and exposed
 * through a MediaSource. Any other Drawable is returned as is unless it is a vector, which is
 * first rasterized to the size and config in the RequestOptions. Every result is tagged
 * DataSource.MEMORY, and the continuation is never used because no step suspends.
 */
package image.fetch;

import app.settings.ui.ActionHandler;

import app.session2.DataSource;
import app.session2.ManagedSession;

import app.request.RequestOptions;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;

import java.nio.Buffer;
import java.nio.ByteBuffer;

import kotlin.coroutines.Continuation;

import app.codec2.DrawableToBitmapKt;

import app.image.ImageUtilsKt;

import bytes.Clock;

import vector.CompatVectorDrawable;

public final class DrawableDecoder implements SuspendFetcher {

    // 0 = Bitmap, 1 = ByteBuffer, anything else = Drawable
    public final int kind;
    public final Object input;
    public final RequestOptions context;

    public DrawableDecoder(Object input, RequestOptions context, int kind) {
        this.kind = kind;
        this.input = input;
        this.context = context;
    }

    @Override
    public Object fetch(Continuation continuation) {
        switch (kind) {
            case 0:
                Bitmap inSource = (Bitmap) input;
                // Passes the same false flag that a non-vector drawable gets below.
                return new ColorDefaults(new BitmapDrawable(context.context.getResources(), inSource), false, DataSource.MEMORY);

            case 1:
                ByteBuffer source = (ByteBuffer) input;
                Clock clock;
                // The buffer's bytes are copied into the Clock, and the finally block rewinds
                // position to 0 even if the write throws, so the caller's buffer can be read
                // again.
                try {
                    clock = new Clock();
                    clock.write(source);
                } finally {
                    ((Buffer) source).position(0);
                }
                MediaSource srcPat = new MediaSource(new ManagedSession(clock, new ActionHandler(context.context, 13), null), null, DataSource.MEMORY);
                return srcPat;

            default:
                boolean converted;
                Drawable drawable = (Drawable) input;
                Bitmap.Config defaultConfig = ImageUtilsKt.defaultBitmapConfig;
                // Only VectorDrawable and CompatVectorDrawable instances are converted; bitmaps
                // and other drawables pass through untouched.
                if ((drawable instanceof VectorDrawable || drawable instanceof CompatVectorDrawable)) {
                    converted = true;
                } else {
                    converted = false;
                }
                // vector drawables are rasterized to a bitmap
                if (converted) {
                    drawable = new BitmapDrawable(
                            context.context.getResources(),
                            DrawableToBitmapKt.drawableToBitmap(
                                    (Drawable) drawable,
                                    context.config,
                                    context.widthSize,
                                    context.heightSize,
                                    context.allowHardware));
                }
                return new ColorDefaults(drawable, converted, DataSource.MEMORY);
        }
    }
}
