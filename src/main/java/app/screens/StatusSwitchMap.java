/*
 * Builds two static lookup arrays sized to the Status and Mode enums, for mapping enum positions
 * to switch cases. In each array only index 1 is set, to 1, and every other entry stays 0.
 */
package app.screens;

import models.Mode;
import models.ModeCompanion;
import models.Status;
import models.StatusCompanion;

public abstract class StatusSwitchMap {
    public static final int[] $SwitchMap$models$Status;
    public static final int[] $SwitchMap$models$Mode;

    static {
        int[] is = new int[Status.values().length];
        try {
            StatusCompanion companion = Status.Companion;
            is[1] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$models$Status = is;
        int[] is1 = new int[Mode.values().length];
        try {
            ModeCompanion companion1 = Mode.Companion;
            is1[1] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$models$Mode = is1;
    }
}
