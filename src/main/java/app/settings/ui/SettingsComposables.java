/*
 * Builds nineteen static K0.c_2 values at class initialization. Eleven come from
 * ResourceContentLambda constants and eight from SettingsComposeLambda kinds 5 to 12, each with
 * its own int and false.
 */
package app.settings.ui;

/**
 * Together with GpsAccuracyComposables, which takes kinds 0 to 4, these wrap every
 * SettingsComposeLambda instance exactly once.
 */
public abstract class SettingsComposables {
    public static final K0.c_2 settingEntryA = new K0.c_2(ResourceContentLambda.OK_BUTTON_TEXT, 1879883790, false);
    public static final K0.c_2 settingEntryB = new K0.c_2(SettingsComposeLambda.contentTen, -1103314347, false);
    /**
     * The entries do not refer to one another, so reordering the declarations only changes
     * initialization order.
     */
    public static final K0.c_2 settingEntryC = new K0.c_2(SettingsComposeLambda.contentEleven, 956608150, false);
    public static final K0.c_2 settingEntryD = new K0.c_2(ResourceContentLambda.CANCEL_BUTTON_TEXT_B, 1355031061, false);
    public static final K0.c_2 settingEntryE = new K0.c_2(ResourceContentLambda.CANCEL_BUTTON_TEXT_C, 1921564695, false);
    public static final K0.c_2 settingEntryF = new K0.c_2(SettingsComposeLambda.contentTwelve, -1211680868, false);
    public static final K0.c_2 settingEntryG = new K0.c_2(ResourceContentLambda.ITEM_ICON_C, 563198021, false);
    public static final K0.c_2 settingEntryH = new K0.c_2(ResourceContentLambda.DELETE_BUTTON_TEXT, 153283920, false);
    public static final K0.c_2 settingEntryI = new K0.c_2(ResourceContentLambda.CANCEL_BUTTON_TEXT_D, 837244626, false);
    public static final K0.c_2 settingEntryJ = new K0.c_2(SettingsComposeLambda.contentFive, 298134295, false);
    public static final K0.c_2 settingEntryK = new K0.c_2(SettingsComposeLambda.contentSix, -1507369000, false);
    public static final K0.c_2 settingEntryL = new K0.c_2(ResourceContentLambda.ICON_ITEM_A, -1008797759, false);
    public static final K0.c_2 settingEntryM = new K0.c_2(ResourceContentLambda.ICON_ITEM_B, 2107172702, false);
    public static final K0.c_2 settingEntryN = new K0.c_2(ResourceContentLambda.OK_BUTTON_TEXT_B, -1171383656, false);
    /**
     * The only entry here whose content formats a runtime value: contentSeven reads the activity
     * type from AppConfig while composing.
     */
    public static final K0.c_2 settingEntryO = new K0.c_2(SettingsComposeLambda.contentSeven, 1911407153, false);
    public static final K0.c_2 settingEntryP = new K0.c_2(ResourceContentLambda.OK_BUTTON_TEXT_COLORED, 7546545, false);
    public static final K0.c_2 settingEntryQ = new K0.c_2(ResourceContentLambda.CANCEL_BUTTON_TEXT, -264508049, false);
    public static final K0.c_2 settingEntryR = new K0.c_2(SettingsComposeLambda.contentEight, 202940874, false);
    /**
     * contentNine, like contentEight, passes a single constant to w5_2.n with no format arguments.
     */
    public static final K0.c_2 settingEntryS = new K0.c_2(SettingsComposeLambda.contentNine, 66913577, false);
}
