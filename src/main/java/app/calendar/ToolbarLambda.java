/*
 * A two-argument composable body that takes a composer and an integer of change flags and draws
 * one of five toolbar pieces, chosen by index. Indices 0, 3 and 4 draw a TextButton whose label
 * comes from a string resource. Index 1 draws the back-arrow icon. Index 2 draws a vertical
 * three-dot icon, which it builds on first use and keeps in MoreIconCache.cachedIcon. Every branch
 * first checks whether the composer can skip the group, and each returns Unit.
 */
package app.calendar;

import graphics.PathBuilder;

import app.ui5.MoreIconCache;
import app.ui5.NavIcons;
import app.ui5.StringResources;

import vector.IconBuilder;
import vector.IconVector;
import vector.VectorDefaults;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function2;

import recomposer.internal.Composer;

import material.SettingsSectionThree;
import material.TextButtonKt;

import color.ColorValue;
import color.SolidColor;

public final class ToolbarLambda implements Function2 {
    /**
     * The five shared instances cover indices 0 to 4, and the ToolbarComposables fields wrap them.
     * The instances hold no state beyond their index.
     */
    public static final ToolbarLambda calendarTitle = new ToolbarLambda(0);
    public static final ToolbarLambda backIconLambda = new ToolbarLambda(1);
    public static final ToolbarLambda moreIconLambda = new ToolbarLambda(2);
    public static final ToolbarLambda eventsTitle = new ToolbarLambda(3);
    public static final ToolbarLambda drawerTitle = new ToolbarLambda(4);
    public final int index;

    public ToolbarLambda(int i) {
        this.index = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Cases 0 to 3 are explicit. Default serves index 4 and would also serve any other value.
        switch (this.index) {
            case 0:
                Composer composer = (Composer) obj;
                // The group is skipped only when the low two bits of the flags equal 2 and the
                // composer reports it is skipping. For example, 6 & 3 = 2 can skip, while 5 & 3 =
                // 1 always draws.
                if ((((Number) obj2).intValue() & 3) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // The label is resolved through the composer. Every other argument is left
                    // null, zero or false, so TextButton uses its own defaults for them.
                    TextButtonKt.TextButton(StringResources.stringResource(2131820678, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer2.isSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    // The icon vector comes from NavIcons.buildArrowBack and is given the
                    // description "backIcon".
                    SettingsSectionThree.Icon(NavIcons.buildArrowBack(), "backIcon", null, 0L, composer2, 12);
                }
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer3.isSkipping()) {
                    composer3.skipToGroupEnd();
                } else {
                    // Build the icon once and cache it
                    IconVector moreIcon = MoreIconCache.cachedIcon;
                    // The field is null only until the first draw stores a vector. After that,
                    // every later draw skips this block and reuses the same object.
                    if (moreIcon == null) {
                        // The icon and its viewport are both 24 by 24 units.
                        IconBuilder iconBuilder = new IconBuilder("Filled.MoreVert", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                        EmptyList emptyPath = VectorDefaults.EMPTY_PATH;
                        SolidColor fill = new SolidColor(ColorValue.DEFAULT_FILL);
                        // The path draws three dots, each of radius 2, on x = 12. Tracing the
                        // first: it moves to (12,8), curves to (14,6), then reflects through
                        // (12,4) and (10,6) back to (12,8). The result is a dot centred at (12,6).
                        // The next two dots are centred at (12,12) and (12,18).
                        PathBuilder pathBuilder = new PathBuilder(1);
                        pathBuilder.moveTo(12.0F, 8.0F);
                        pathBuilder.curveToRelative(1.1F, 0.0F, 2.0F, -0.9F, 2.0F, -2.0F);
                        pathBuilder.reflectiveCurveToRelative(-0.9F, -2.0F, -2.0F, -2.0F);
                        pathBuilder.reflectiveCurveToRelative(-2.0F, 0.9F, -2.0F, 2.0F);
                        pathBuilder.reflectiveCurveToRelative(0.9F, 2.0F, 2.0F, 2.0F);
                        // Closing each dot lets the next moveTo start a separate subpath, so the
                        // three dots are filled apart from each other.
                        pathBuilder.close();
                        pathBuilder.moveTo(12.0F, 10.0F);
                        pathBuilder.curveToRelative(-1.1F, 0.0F, -2.0F, 0.9F, -2.0F, 2.0F);
                        pathBuilder.reflectiveCurveToRelative(0.9F, 2.0F, 2.0F, 2.0F);
                        pathBuilder.reflectiveCurveToRelative(2.0F, -0.9F, 2.0F, -2.0F);
                        pathBuilder.reflectiveCurveToRelative(-0.9F, -2.0F, -2.0F, -2.0F);
                        pathBuilder.close();
                        pathBuilder.moveTo(12.0F, 16.0F);
                        pathBuilder.curveToRelative(-1.1F, 0.0F, -2.0F, 0.9F, -2.0F, 2.0F);
                        pathBuilder.reflectiveCurveToRelative(0.9F, 2.0F, 2.0F, 2.0F);
                        pathBuilder.reflectiveCurveToRelative(2.0F, -0.9F, 2.0F, -2.0F);
                        pathBuilder.reflectiveCurveToRelative(-0.9F, -2.0F, -2.0F, -2.0F);
                        pathBuilder.close();
                        // All the collected nodes become one path, filled with the default solid
                        // colour.
                        IconBuilder.addPath(iconBuilder, pathBuilder.nodes, fill);
                        moreIcon = iconBuilder.build();
                        // The vector is stored only after it is fully built, so the cache never
                        // holds a half-built icon.
                        MoreIconCache.cachedIcon = moreIcon;
                    }
                    // The cached or newly built vector is drawn with the description "More".
                    SettingsSectionThree.Icon(moreIcon, "More", null, 0L, composer3, 12);
                }
                return Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer4.isSkipping()) {
                    composer4.skipToGroupEnd();
                } else {
                    // This is the same shape as case 0, with only the string resource changed.
                    TextButtonKt.TextButton(StringResources.stringResource(2131820681, composer4), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer4, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            default:
                Composer composer5 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer5.isSkipping()) {
                    composer5.skipToGroupEnd();
                } else {
                    // Index 4 draws here with its own string resource, like cases 0 and 3.
                    TextButtonKt.TextButton(StringResources.stringResource(2131820680, composer5), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer5, 0, 0, 131070);
                }
                return Unit.INSTANCE;
        }
    }
}
