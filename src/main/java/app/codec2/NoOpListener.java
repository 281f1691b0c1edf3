/*
 * Abstract StateListener whose start and finish callbacks do nothing, so subclasses only override
 * the ones they need.
 */
package app.codec2;

import app.viewcompat.StateListener;

public abstract class NoOpListener implements StateListener {
    @Override
    public void onStarted() {
    }

    @Override
    public void onFinished() {
    }
}
