/*
 * Builds two static int tables, one sized to the SetupOption constants and one to the SharingMode
 * constants, each filled once when the class initializes.
 */
package app.setup;

import app.data.models.SetupOption;
import app.data.models.SharingMode;

// Lookup tables from enum ordinals to switch branches.
public abstract class SwitchMapHolder {
    public static final int[] $SwitchMap$app$data$models$SetupOption;
    public static final int[] $SwitchMap$app$data$models$SharingMode;

    static {
        int[] optionMap = new int[SetupOption.values().length];
        try {
            SetupOption.Companion optionCompanion = SetupOption.Companion;
            // Only index 1 is set to 1 and every other entry stays 0; if the Companion read throws
            // NoSuchFieldError, the error is swallowed and the table is still assigned.
            optionMap[1] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$data$models$SetupOption = optionMap;
        int[] modeMap = new int[SharingMode.values().length];
        try {
            SharingMode.Companion modeCompanion = SharingMode.Companion;
            modeMap[1] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$data$models$SharingMode = modeMap;
    }
}
