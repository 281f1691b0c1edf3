/*
 * Renders the content of one text-button slot, picked by a fixed integer index, so a single class
 * can serve as many different composable lambdas. invoke first asks the composer whether it may
 * skip, then branches on index. Most branches show one string resource through Texts.text. Two
 * branches build a formatted string from a value read from LocalConfig, and one draws an icon
 * tinted with the theme colour. The companion holds one shared instance for each index from 0 to
 * 18, and any index without its own branch, including 18, shows the platform cancel string.
 */
package app.tracking.ui

import android.graphics.PorterDuffColorFilter
import android.os.Build
import app.model.GhsTerms
import app.model.LocalConfig
import graphics.BlendModeFactory
import graphics.ColorConverter
import graphics.ColorFilter2
import layout.TextButtonScope
import recomposer.internal.Composer
import ui.IconResources
import ui.Images
import ui.StringResources
import ui.StringTransforms
import widgets.LocalThemeColors
import widgets.Texts
import widgets.ThemeColors

/**
 * index is fixed at construction and is the only input that selects what invoke renders, so equal
 * indexes always produce the same content.
 */
class TextButtonContent(@JvmField val index: Int) :
    TextButtonScope.(Composer, Int) -> Unit {
    /**
     * changed carries the caller's change flags, and scope is not read in any branch.
     */
    override fun invoke(scope: TextButtonScope, composer: Composer, changed: Int) {
        // Nothing changed and the composer may skip: leave the group as it is.
        if ((changed and 0x11) == 16 && composer.shouldSkip()) {
            composer.skipToGroupEnd()
            return
        }
        when (index) {
            0 -> Texts.text(StringResources.string(2131821202, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
            1 -> Texts.text(StringResources.string(2131820721, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
            2 -> Texts.text(StringResources.string(2131820708, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
            3 -> Texts.text(StringResources.string(2131820725, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
            4 -> Texts.text(StringResources.string(android.R.string.cancel, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
            5 -> Texts.text(StringResources.string(2131820975, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
            6 -> Texts.text(StringResources.string(android.R.string.cancel, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
            7 -> Texts.text(StringResources.string(android.R.string.ok, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
            8 -> {
                // The read of LocalConfig is wrapped in its own replace group, which is closed
                // before any string lookup, so the group holds only that read.
                composer.startReplaceGroup(-922214273)
                val args = arrayOfNulls<Any>(1)
                // The cast assumes the value provided for LocalConfig.local is a GhsTerms, and it
                // throws ClassCastException for any other value.
                val terms = composer.consume(LocalConfig.local) as GhsTerms
                composer.endGroup(false)
                // Here only the timer label passes through StringTransforms.transform before it is
                // inserted as the single format argument.
                args[0] = StringTransforms.transform(terms.timer.label)
                Texts.text(StringResources.stringWithArgs(2131821556, args, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
            }
            9 -> Texts.text(StringResources.string(2131820721, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
            10 -> Texts.text(StringResources.string(android.R.string.cancel, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
            11 -> Texts.text(StringResources.string(2131820721, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
            12 -> {
                composer.startReplaceGroup(-922214273)
                val args = arrayOfNulls<Any>(1)
                val terms = composer.consume(LocalConfig.local) as GhsTerms
                composer.endGroup(false)
                // Unlike index 8, the raw finish label is inserted, and the transform runs on the
                // whole formatted string.
                args[0] = terms.finish.label
                Texts.text(StringTransforms.transform(StringResources.stringWithArgs(2131820895, args, composer)), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
            }
            13 -> Texts.text(StringResources.string(2131820777, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
            14 -> {
                val icon = IconResources.icon(2131230940, composer)
                val label = StringResources.string(2131821536, composer)
                // The tint is read from the current LocalThemeColors on every composition, so the
                // icon follows theme changes.
                val color = (composer.consume(LocalThemeColors.local) as ThemeColors).tint()
                Images.image(
                    icon, label, null, null, null, 0.0f,
                    ColorFilter2(
                        color, 5,
                        if (Build.VERSION.SDK_INT >= 29) BlendModeFactory.instance.create(color, 5)
                        else PorterDuffColorFilter(ColorConverter.toArgb(color), ColorConverter.toPorterDuffMode(5))
                    ),
                    composer, 0, 60
                )
            }
            15 -> Texts.text(StringResources.string(2131820692, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
            16 -> Texts.text(StringResources.string(android.R.string.ok, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
            17 -> Texts.text(StringResources.string(android.R.string.ok, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
            else -> Texts.text(StringResources.string(android.R.string.cancel, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
        }
    }

    /**
     * Each field is created once when the class loads and can be passed as a composable lambda
     * without allocating a new instance.
     */
    companion object {
        @JvmField val Index0 = TextButtonContent(0)
        @JvmField val Index1 = TextButtonContent(1)
        @JvmField val Index2 = TextButtonContent(2)
        @JvmField val Index3 = TextButtonContent(3)
        @JvmField val Index4 = TextButtonContent(4)
        @JvmField val Index5 = TextButtonContent(5)
        @JvmField val Index6 = TextButtonContent(6)
        @JvmField val Index7 = TextButtonContent(7)
        @JvmField val Index8 = TextButtonContent(8)
        @JvmField val Index9 = TextButtonContent(9)
        @JvmField val Index10 = TextButtonContent(10)
        @JvmField val Index11 = TextButtonContent(11)
        @JvmField val Index12 = TextButtonContent(12)
        @JvmField val Index13 = TextButtonContent(13)
        @JvmField val Index14 = TextButtonContent(14)
        @JvmField val Index15 = TextButtonContent(15)
        @JvmField val Index16 = TextButtonContent(16)
        @JvmField val Index17 = TextButtonContent(17)
        @JvmField val Index18 = TextButtonContent(18)
    }
}
