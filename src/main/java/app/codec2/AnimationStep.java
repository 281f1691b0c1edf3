/*
 * Abstract step whose apply method subclasses implement to act on an OutlinePath using two float
 * values.
 */
package app.codec2;

import app.shape.OutlinePath;

public abstract class AnimationStep {
    public abstract void apply(OutlinePath path, float first, float second);
}
