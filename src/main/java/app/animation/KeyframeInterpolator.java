/*
 * Maps progress onto a piecewise-linear curve through evenly spaced keyframes; inputs at or beyond
 * the ends return exactly 0 or 1, not the end keyframe values.
 */
package app.animation;

import android.view.animation.Interpolator;

public abstract class KeyframeInterpolator implements Interpolator {
  public final float[] values;
  public final float step;

  public KeyframeInterpolator(float[] values) {
    this.values = values;
    step = (float) 1 / (float) (values.length - 1);
  }

  @Override
  public final float getInterpolation(float input) {
    if (input >= 1) return 1;
    if (input <= 0) return 0;
    // The cap keeps i + 1 in range; for three values, input 0.75 gives i 1 and fraction 0.5.
    int i = Math.min((int) ((values.length - 1) * input), values.length - 2);
    float fraction = (input - (i * step)) / step;
    // Linear interpolation between the two neighbouring keyframes.
    return (values[i + 1] - values[i]) * fraction + values[i];
  }
}
