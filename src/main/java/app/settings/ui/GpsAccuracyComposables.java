/*
 * Creates five static K0.c_2 values once, at class initialization, from SettingsComposeLambda
 * kinds 0 to 4 in order. Each also gets its own int and false, and every caller shares these
 * instances.
 */
package app.settings.ui;

public abstract class GpsAccuracyComposables {
    public static final K0.c_2 gpsEntryA = new K0.c_2(SettingsComposeLambda.contentZero, -412027714, false);

    public static final K0.c_2 gpsEntryB = new K0.c_2(SettingsComposeLambda.contentOne, 1681215861, false);

    public static final K0.c_2 gpsEntryC = new K0.c_2(SettingsComposeLambda.contentTwo, 1320756150, false);

    public static final K0.c_2 gpsEntryD = new K0.c_2(SettingsComposeLambda.contentThree, 960296439, false);

    public static final K0.c_2 gpsEntryE = new K0.c_2(SettingsComposeLambda.contentFour, 599836728, false);

}
