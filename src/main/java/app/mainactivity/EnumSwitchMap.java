/*
 * Builds a lookup array for switch statements over BundleTestUiState, sized to its constant count,
 * where index 2 maps to case 1.
 */
package app.mainactivity;

import data.BundleTestUiState;
import data.BundleTestUiStateCompanion;

/**
 * Maps {@link BundleTestUiState} ordinals to switch-case indices.
 */
public abstract class EnumSwitchMap {

    public static final int[] $SwitchMap$data$BundleTestUiState;

    static {
        int[] map = new int[BundleTestUiState.values().length];
        // Every other index stays 0, and a NoSuchFieldError is swallowed so the array can still be
        // published.
        try {
            BundleTestUiStateCompanion companion = BundleTestUiState.Companion;
            map[2] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$data$BundleTestUiState = map;
    }
}
