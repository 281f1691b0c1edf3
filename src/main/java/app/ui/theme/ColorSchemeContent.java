/*
 * Composable content lambda that builds a colour scheme from a Theme's optional primary,
 * primary-variant and secondary colour strings, then wraps the given ComposableLambda content in
 * it. Each present string is parsed with Color.parseColor and converted by
 * ColorConverter.fromArgb, and each absent one falls back to a colour resource. Kind 0 passes the
 * three colours, two more resource colours and ColorValue.DEFAULT to LocalColorScheme.build and
 * hands the result to RememberComponent.apply. Any other kind copies every remaining slot from
 * ThemeProvider.defaultStyle into a new ColorScheme and hands it to ApiClient.apply.
 */
package app.ui.theme;

import composable.ComposableLambda;

import app.data.models.Theme;

import color.ColorConverter;
import color.ColorValue;

import android.graphics.Color;

import app.theme.ThemeProvider;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import recomposer.internal.Composer;

import app.ui5.RememberComponent;
import app.ui5.ColorResource;

import palette.LocalColorScheme;

import widgets.ApiClient;
import widgets.ColorScheme;

public final class ColorSchemeContent implements Function2 {
    public final int kind;
    /**
     * Colour strings may be null, but a non-null one must be in a format Color.parseColor accepts,
     * or it throws IllegalArgumentException during composition.
     */
    public final Theme colors;
    public final ComposableLambda modifier;

    public ColorSchemeContent(Theme colors, ComposableLambda modifier, int kind) {
        this.kind = kind;
        this.colors = colors;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) obj;
                final int intValue = ((Number) obj2).intValue();
                ComposableLambda composableLambda = this.modifier;
                // When the low two bits of the flags equal 2 and the composer is skipping, the
                // scheme is not rebuilt and the previous output stays.
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    Theme theme = this.colors;
                    String str = theme.primaryColour;
                    ColorValue valueOfColorBits = null;
                    if (str != null) {
                        // Parsing runs on every composition that is not skipped; the parsed value
                        // is not remembered between compositions.
                        int parseColor = Color.parseColor(str);
                        valueOfColorBits = new ColorValue(ColorConverter.fromArgb(parseColor));
                    }

                    // colorResource is called only when the override is absent, so each fallback
                    // sits in its own replace group. That keeps the surrounding groups at the same
                    // positions whether or not the call happens.
                    composer.startReplaceGroup(-1483597358);
                    long j = valueOfColorBits == null ? ColorResource.colorResource(2131100467, composer) : valueOfColorBits.value;
                    composer.end(false);
                    String str3 = theme.primaryVariantColour;
                    ColorValue valueOfColorBits2 = null;
                    if (str3 != null) {
                        int parseColor2 = Color.parseColor(str3);
                        valueOfColorBits2 = new ColorValue(ColorConverter.fromArgb(parseColor2));
                    }
                    composer.startReplaceGroup(-1483592992);
                    long j2 = valueOfColorBits2 == null ? ColorResource.colorResource(2131100468, composer) : valueOfColorBits2.value;
                    composer.end(false);
                    String str4 = theme.secondaryColour;
                    ColorValue valueOfColorBits3 = null;
                    if (str4 != null) {
                        int parseColor3 = Color.parseColor(str4);
                        valueOfColorBits3 = new ColorValue(ColorConverter.fromArgb(parseColor3));
                    }
                    composer.startReplaceGroup(-1483588362);
                    long j3 = valueOfColorBits3 == null ? ColorResource.colorResource(2131100822, composer) : valueOfColorBits3.value;
                    composer.end(false);

                    // Only primary, primary variant and secondary come from the theme; the next
                    // two colours always come from resources, whatever the Theme holds.
                    RememberComponent.apply(LocalColorScheme.build(j, j2, j3, ColorResource.colorResource(2131099774, composer), ColorResource.colorResource(2131099763, composer), ColorValue.DEFAULT, 3496), null, null, composableLambda, composer, 0);
                }
                return Unit.a;
            }
            default: {
                Composer composer = (Composer) obj;
                int intValue = ((Number) obj2).intValue();
                ComposableLambda composableLambda = this.modifier;
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // This branch uses different fallback resources from kind 0 and takes all
                    // other colours from the shared default style rather than from resources.
                    ColorScheme colorsValue = ThemeProvider.defaultStyle;

                    Theme theme = this.colors;
                    String str = theme.primaryColour;
                    ColorValue valueOfColorBits4 = null;
                    if (str != null) {
                        int parseColor = Color.parseColor(str);
                        valueOfColorBits4 = new ColorValue(ColorConverter.fromArgb(parseColor));
                    }
                    // Same conditional replace-group pattern as kind 0, with its own group keys
                    // for each of the three fallbacks.
                    composer.startReplaceGroup(-1550508139);
                    long j4 = valueOfColorBits4 == null ? ColorResource.colorResource(2131099845, composer) : valueOfColorBits4.value;
                    composer.end(false);
                    String str5 = theme.primaryVariantColour;
                    ColorValue valueOfColorBits5 = null;
                    if (str5 != null) {
                        int parseColor2 = Color.parseColor(str5);
                        valueOfColorBits5 = new ColorValue(ColorConverter.fromArgb(parseColor2));
                    }
                    composer.startReplaceGroup(-1550503938);
                    long j5 = valueOfColorBits5 == null ? ColorResource.colorResource(2131100027, composer) : valueOfColorBits5.value;
                    composer.end(false);
                    String str6 = theme.secondaryColour;
                    ColorValue valueOfColorBits6 = null;
                    if (str6 != null) {
                        int parseColor3 = Color.parseColor(str6);
                        valueOfColorBits6 = new ColorValue(ColorConverter.fromArgb(parseColor3));
                    }
                    composer.startReplaceGroup(-1550499496);

                    long j6 = valueOfColorBits6 == null ? ColorResource.colorResource(2131100205, composer) : valueOfColorBits6.value;
                    composer.end(false);
                    // Each remaining slot is copied unchanged, so changing
                    // ThemeProvider.defaultStyle changes these colours for every theme built by
                    // this branch.
                    long j7 = colorsValue.onPrimary;
                    long j8 = colorsValue.surfaceContainerLowest;
                    long j9 = colorsValue.surfaceDim;
                    long j10 = colorsValue.primaryContainer;
                    long j11 = colorsValue.onPrimaryContainer;
                    long j12 = colorsValue.inversePrimary;
                    long j13 = colorsValue.onSecondary;
                    long j14 = colorsValue.secondaryContainer;
                    long j15 = colorsValue.onSecondaryContainer;
                    long j16 = colorsValue.onTertiary;
                    long j17 = colorsValue.tertiaryContainer;
                    long j18 = colorsValue.onTertiaryContainer;
                    long j19 = colorsValue.background;
                    long j20 = colorsValue.onBackground;
                    long j21 = colorsValue.surface;
                    long j22 = colorsValue.onSurface;
                    long j23 = colorsValue.surfaceVariant;
                    long j24 = colorsValue.onSurfaceVariant;
                    long j25 = colorsValue.surfaceTint;
                    long j26 = colorsValue.inverseSurface;
                    long j27 = colorsValue.inverseOnSurface;
                    long j28 = colorsValue.error;
                    long j29 = colorsValue.onError;
                    long j30 = colorsValue.errorContainer;
                    long j31 = colorsValue.onErrorContainer;
                    long j32 = colorsValue.outline;
                    long j33 = colorsValue.outlineVariant;
                    long j34 = colorsValue.scrim;
                    long j35 = colorsValue.surfaceBright;
                    long j36 = colorsValue.surfaceContainer;
                    long j37 = colorsValue.surfaceContainerHigh;
                    long j38 = colorsValue.surfaceContainerHighest;
                    long j39 = colorsValue.surfaceContainerLow;
                    // Argument order matters here. The primary override goes first, the
                    // primary-variant override sixth and the secondary override tenth.
                    // surfaceContainerLowest and surfaceDim, read second and third above, are
                    // passed last.
                    ColorScheme colorScheme = new ColorScheme(j4, j7, j10, j11, j12, j5, j13, j14, j15, j6, j16, j17, j18, j19, j20, j21, j22, j23, j24, j25, j26, j27, j28, j29, j30, j31, j32, j33, j34, j35, j36, j37, j38, j39, j8, j9);

                    ApiClient.apply(colorScheme, null, null, composableLambda, composer, 0);
                }
                return Unit.a;
            }
        }
    }
}
