/*
 * Builds two lookup arrays for switch statements, and indices that are never written stay 0. The
 * first is sized to TabState's constants and maps index 1 to case 1. The second is sized to
 * HomeTab's constants and maps indices 1, 2, 0, 4 and 3 to cases 1 through 5 in that order.
 */
package app.tab;

import app.compose.screens.HomeTab;

import state.TabState;

/**
 * Maps enum ordinals to switch-case indices for {@link TabState} and {@link HomeTab}.
 */
public abstract class TabSwitchMaps {

    public static final int[] $SwitchMap$state$TabState;

    public static final int[] $SwitchMap$app$compose$screens$HomeTab;

    static {
        int[] map = new int[TabState.values().length];
        try {
            map[1] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$state$TabState = map;
        // Each write sits in its own try, so a NoSuchFieldError skips only that one entry and the
        // rest are still filled.
        int[] tabMap = new int[HomeTab.values().length];
        try {
            tabMap[1] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            HomeTab tab = HomeTab.HOME;
            tabMap[2] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            HomeTab tab = HomeTab.HOME;
            tabMap[0] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            HomeTab tab = HomeTab.HOME;
            tabMap[4] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            HomeTab tab = HomeTab.HOME;
            tabMap[3] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$app$compose$screens$HomeTab = tabMap;
    }
}
