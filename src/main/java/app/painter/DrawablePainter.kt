/*
 * Wraps an Android Drawable as a Compose Painter. The constructor takes the drawable's intrinsic
 * size, or Size.Unspecified when it has none, and sets initial bounds. The remember lifecycle
 * attaches the callback, shows the drawable and runs its animation, and later undoes these steps.
 * Each draw pass stretches the bounds to the draw area and paints onto the native canvas.
 */
package app.painter

import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.RememberObserver
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.asAndroidColorFilter
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.LayoutDirection
import app.callbacks.CallbackFactory
import kotlin.math.roundToInt

class DrawablePainter(private val drawable: Drawable) : Painter(), RememberObserver {
  private val alpha: MutableState<Int>;
  private val size: MutableState<Size>;
  private val callback: Lazy<Drawable.Callback>;
  init {
    this.alpha = mutableStateOf(0);
    val initialSize: Size;
    // Drawable reports a negative intrinsic width or height when it has none. In that case layout
    // gets no preferred size.
    if(drawable.getIntrinsicWidth() >= 0 && drawable.getIntrinsicHeight() >= 0) {
      initialSize = Size(drawable.getIntrinsicWidth().toFloat(), drawable.getIntrinsicHeight().toFloat());
    } else {
      initialSize = Size.Unspecified;
    }

    this.size = mutableStateOf(initialSize);
    // Created lazily, so the callback only exists once onRemembered first needs it.
    this.callback = lazy(CallbackFactory(this, 9));
    if(drawable.getIntrinsicWidth() >= 0 && drawable.getIntrinsicHeight() >= 0) {
      // This applies only when both dimensions are known. onDraw resets the bounds on every pass
      // anyway.
      drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
    }

  }

  public override fun onRemembered() {
    // The callback must be attached before the animation starts, so invalidations from the
    // drawable can reach the painter.
    drawable.setCallback(callback.value);
    drawable.setVisible(true, true);
    if(drawable is Animatable) {
      (drawable as Animatable).start();
    }

  }

  /**
   * An abandoned painter was never remembered, but it gets the same teardown as a forgotten one.
   */
  public override fun onAbandoned() {
    this.onForgotten();
  }

  public override fun onForgotten() {
    if(drawable is Animatable) {
      (drawable as Animatable).stop();
    }

    // Teardown runs in reverse order: stop the animation, hide the drawable, then detach the
    // callback so it no longer refers to this painter.
    drawable.setVisible(false, false);
    drawable.setCallback(null);
  }

  override fun applyAlpha(alpha: Float): Boolean {
    // For example, 0.5 gives 127.5, which rounds to 128. coerceIn clamps out-of-range input, so
    // 1.2 gives 306, clamped to 255.
    drawable.setAlpha((alpha * 255).roundToInt().coerceIn(0, 255));
    return true;
  }

  override fun applyColorFilter(colorFilter: ColorFilter?): Boolean {
    // A null Compose filter clears any filter on the drawable.
    val nativeFilter: android.graphics.ColorFilter? = if(colorFilter != null) colorFilter.asAndroidColorFilter() else null;
    drawable.setColorFilter(nativeFilter);
    return true;
  }

  override fun applyLayoutDirection(layoutDirection: LayoutDirection): Boolean {
    val direction: Int;
    // Ordinal 0 (Ltr) maps to 0 and ordinal 1 (Rtl) maps to 1. The result says whether the
    // drawable needs a redraw.
    if(layoutDirection.ordinal != 0) {
      if(layoutDirection.ordinal != 1) {
        throw NoWhenBranchMatchedException();
      }

      direction = 1;
    } else {
      direction = 0;
    }

    return drawable.setLayoutDirection(direction);
  }

  override val intrinsicSize: Size
    get() = size.value

  override fun DrawScope.onDraw() {
    val canvas: Canvas = drawContext.canvas;
    // Reading this state makes the draw pass observe it, so changes trigger a redraw.
    alpha.value;

    // This is the DrawScope's draw area, not the intrinsic-size field. For example, 99.6 by 40.2
    // becomes 100 by 40.
    val width: Int = this.size.width.roundToInt();
    val height: Int = this.size.height.roundToInt();
    drawable.setBounds(0, 0, width, height);

    try {
      // The try/finally keeps save and restore balanced even if draw throws.
      canvas.save();
      drawable.draw(canvas.nativeCanvas);
    } finally {
      canvas.restore();
    }

  }
}
