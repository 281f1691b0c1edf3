/*
 * Builds a table indexed by ButtonMode ordinal in which slots 1, 3 and 4 hold labels 1, 2 and 3,
 * and every other slot stays 0. Each store sits in its own try, so a NoSuchFieldError skips only
 * that entry. The store at index 4 needs ButtonMode to have at least five constants.
 */
package app.selrera;

import app.data.models.ButtonMode;
import app.data.models.ButtonModeCompanion;

public abstract class ButtonStateSwitchMap {
    // Maps ButtonMode ordinals to the case labels of switches over it
    public static final int[] $SwitchMap$app$data$models$ButtonMode;

    static {
        int[] is = new int[ButtonMode.values().length];
        try {
            ButtonModeCompanion companion = ButtonMode.Companion;
            is[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ButtonModeCompanion companion = ButtonMode.Companion;
            is[3] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ButtonModeCompanion companion = ButtonMode.Companion;
            is[4] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$data$models$ButtonMode = is;
    }
}
