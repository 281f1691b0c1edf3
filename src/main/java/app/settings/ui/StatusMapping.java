/*
 * Builds a lookup table, sized to the number of ResultStatus constants, that maps a status
 * position to a case number starting at 1.
 */
package app.settings.ui;

import result.ResultStatus;

/**
 * Maps result status ordinals to switch case indices.
 */
public abstract class StatusMapping {
    public static final int[] $SwitchMap$result$ResultStatus;

    static {
        int[] is = new int[ResultStatus.values().length];
        // Each store is wrapped in a catch for NoSuchFieldError, so a missing constant leaves its
        // slot at 0 instead of failing class loading.
        try {
            ResultStatus status = ResultStatus.OK;
            is[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ResultStatus status = ResultStatus.OK;
            is[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ResultStatus status = ResultStatus.OK;
            is[2] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$result$ResultStatus = is;
    }
}
