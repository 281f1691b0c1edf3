/*
 * Builds, once at class load, an ordinal-to-branch table for SyncStep: a switch over it sees 1 for
 * the step with ordinal 3 and 0, the default branch, for every other step.
 */
package alert.countdown;

import model.SyncMode;
import model.SyncModeCompanion;
import model.SyncStep;

public abstract class StatusMapping {
    // Maps enum ordinals to when-branch indices.
    public static final int[] switchMapping;

    static {
        int[] modeMapping = new int[SyncMode.values().length];
        try {
            modeMapping[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            SyncModeCompanion companion = SyncMode.Companion;
            modeMapping[1] = 2;
        } catch (NoSuchFieldError e) {}
        int[] stepMapping = new int[SyncStep.values().length];
        try {
            stepMapping[3] = 1;
        } catch (NoSuchFieldError e) {}
        switchMapping = stepMapping;
    }
}
