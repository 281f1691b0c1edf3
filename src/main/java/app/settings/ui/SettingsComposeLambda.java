/*
 * Supplies thirteen shared content callbacks, one for each kind from 0 to 12, each called with a
 * composer object and an int. Every kind first tests the int's low two bits: when they equal 2 and
 * composer.G() returns true, it calls composer.T() and draws nothing. Otherwise it calls k4_2.b
 * with the result of w5_2.n for a kind-specific constant, defaults elsewhere, the composer, and
 * 131070 last. Kind 7 instead reads AppConfig from LocalConfig.current and formats its activity
 * type through w5_2.o. GpsAccuracyComposables and SettingsComposables wrap these static instances.
 */
package app.settings.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.config.AppConfig;
import app.model.LocalConfig;

import app.ui5.w5_2;

import y0.k4_2;

/**
 * Composable text contents; each kind shows a different string resource.
 */
public final class SettingsComposeLambda implements Function2 {
    /**
     * Picks the branch in invoke; fixed at construction and shared by every user of a static
     * instance.
     */
    public final int kind;

    public static final SettingsComposeLambda contentZero = new SettingsComposeLambda(0);

    public static final SettingsComposeLambda contentOne = new SettingsComposeLambda(1);

    public static final SettingsComposeLambda contentTwo = new SettingsComposeLambda(2);

    public static final SettingsComposeLambda contentThree = new SettingsComposeLambda(3);

    public static final SettingsComposeLambda contentFour = new SettingsComposeLambda(4);

    public static final SettingsComposeLambda contentFive = new SettingsComposeLambda(5);

    public static final SettingsComposeLambda contentSix = new SettingsComposeLambda(6);

    public static final SettingsComposeLambda contentSeven = new SettingsComposeLambda(7);

    public static final SettingsComposeLambda contentEight = new SettingsComposeLambda(8);

    public static final SettingsComposeLambda contentNine = new SettingsComposeLambda(9);

    public static final SettingsComposeLambda contentTen = new SettingsComposeLambda(10);

    public static final SettingsComposeLambda contentEleven = new SettingsComposeLambda(11);

    public static final SettingsComposeLambda contentTwelve = new SettingsComposeLambda(12);

    /**
     * The constructor is public, so other kinds can be created; any kind outside 0 to 11 renders
     * like kind 12 through the default branch.
     */
    public SettingsComposeLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object $composer, Object n) {
        switch (kind) {
            // For example, n = 6 gives 6 & 3 = 2, which allows the skip, while n = 7 gives 3 and
            // always draws. A non-Number n throws ClassCastException.
            case  0: { final C0.q_2 composer = (C0.q_2)$composer;
            // skip when nothing changed and the composer allows skipping
            if (
                (((((Number)n).intValue()) & 3) == 2) && composer.G()
            ) {
                composer.T();
            } else {
                // Only the constant and the composer differ between kinds; every other argument is
                // the same default in each branch.
                k4_2.b(w5_2.n(2131820843, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                        0, null, null, composer, 0, 0, 131070);
            }
            return Unit.INSTANCE;
            }
            // Kinds 1 to 6 repeat the kind 0 test and skip exactly; only the constant passed to
            // w5_2.n changes.
            case 1: { final C0.q_2 composer = (C0.q_2)$composer;
            if (
                (((((Number)n).intValue()) & 3) == 2) && composer.G()
            ) {
                composer.T();
            } else {
                k4_2.b(w5_2.n(2131820897, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                        0, null, null, composer, 0, 0, 131070);
            }
            return Unit.INSTANCE;
            }
            case 2: { final C0.q_2 composer = (C0.q_2)$composer;
            if (
                (((((Number)n).intValue()) & 3) == 2) && composer.G()
            ) {
                composer.T();
            } else {
                k4_2.b(w5_2.n(2131820984, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                        0, null, null, composer, 0, 0, 131070);
            }
            return Unit.INSTANCE;
            }
            case 3: { final C0.q_2 composer = (C0.q_2)$composer;
            if (
                (((((Number)n).intValue()) & 3) == 2) && composer.G()
            ) {
                composer.T();
            } else {
                k4_2.b(w5_2.n(2131821279, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                        0, null, null, composer, 0, 0, 131070);
            }
            return Unit.INSTANCE;
            }
            case 4: { final C0.q_2 composer = (C0.q_2)$composer;
            if (
                (((((Number)n).intValue()) & 3) == 2) && composer.G()
            ) {
                composer.T();
            } else {
                k4_2.b(w5_2.n(2131820619, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                        0, null, null, composer, 0, 0, 131070);
            }
            return Unit.INSTANCE;
            }
            case 5: { final C0.q_2 composer = (C0.q_2)$composer;
            if (
                (((((Number)n).intValue()) & 3) == 2) && composer.G()
            ) {
                composer.T();
            } else {
                k4_2.b(w5_2.n(2131820646, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                        0, null, null, composer, 0, 0, 131070);
            }
            return Unit.INSTANCE;
            }
            case 6: { final C0.q_2 composer = (C0.q_2)$composer;
            if (
                (((((Number)n).intValue()) & 3) == 2) && composer.G()
            ) {
                composer.T();
            } else {
                k4_2.b(w5_2.n(2131820644, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                        0, null, null, composer, 0, 0, 131070);
            }
            return Unit.INSTANCE;
            }
            case 7: { final C0.q_2 composer = (C0.q_2)$composer;
            if (
                (((((Number)n).intValue()) & 3) == 2) && composer.G()
            ) {
                composer.T();
            } else {
                // composer.Z and composer.q(false) surround the config read on every drawing pass;
                // keep them paired when editing this branch.
                composer.Z(585337536);
                Object[] formatArgs = new Object[1];
                final AppConfig config = (AppConfig)composer.k(LocalConfig.current);
                composer.q(false);
                // The activity type is the single format argument; a null config or activity
                // throws NullPointerException here.
                formatArgs[0] = config.activity.activityType;

                // Unlike the other kinds, this calls w5_2.o with the constant, the argument array
                // and the composer.
                k4_2.b(w5_2.o(2131821207, formatArgs, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, null, composer, 0, 0, 131070);
            }
            return Unit.INSTANCE;
            }
            // Kinds 8 to 11 go back to the plain pattern with their own constants.
            case 8: { final C0.q_2 composer = (C0.q_2)$composer;
            if (
                (((((Number)n).intValue()) & 3) == 2) && composer.G()
            ) {
                composer.T();
            } else {
                k4_2.b(w5_2.n(2131820799, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                        0, null, null, composer, 0, 0, 131070);
            }
            return Unit.INSTANCE;
            }
            case 9: { final C0.q_2 composer = (C0.q_2)$composer;
            if (
                (((((Number)n).intValue()) & 3) == 2) && composer.G()
            ) {
                composer.T();
            } else {
                k4_2.b(w5_2.n(2131820800, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                        0, null, null, composer, 0, 0, 131070);
            }
            return Unit.INSTANCE;
            }
            case 10: { final C0.q_2 composer = (C0.q_2)$composer;
            if (
                (((((Number)n).intValue()) & 3) == 2) && composer.G()
            ) {
                composer.T();
            } else {
                k4_2.b(w5_2.n(2131821364, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                        0, null, null, composer, 0, 0, 131070);
            }
            return Unit.INSTANCE;
            }
            case 11: { final C0.q_2 composer = (C0.q_2)$composer;
            if (
                (((((Number)n).intValue()) & 3) == 2) && composer.G()
            ) {
                composer.T();
            } else {
                k4_2.b(w5_2.n(2131821363, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                        0, null, null, composer, 0, 0, 131070);
            }
            return Unit.INSTANCE;
            }
            // Handles kind 12 (contentTwelve) and any kind outside 0 to 11.
            default: { final C0.q_2 composer = (C0.q_2)$composer;
                if ((((((Number)n).intValue()) & 3) == 2) && composer.G()) {
                    composer.T();
                } else {
                    k4_2.b(w5_2.n(2131821361, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                            0, null, null, composer, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
