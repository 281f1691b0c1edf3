/*
 * Supplies the text drawn inside a content slot, chosen by variant: 0 and 1 draw the literal
 * "Manage", 2 an uppercased string resource, 3 the singular panic term from the theme terms, and
 * any other value the platform cancel string. The companion keeps one shared instance for each
 * variant from 0 to 4. Each invoke casts its second and third arguments to a Composer and an Int
 * and skips drawing when the changed bits allow.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.launch

import androidx.compose.runtime.Composer
import app.model.LocalConfig
import app.model.ThemeTerms
import java.util.Locale
import recomposer.internal.end
import kotlin.jvm.functions.Function3
import app.ui5.s7_2
import app.ui5.w5_2
import y0.k4_2

// Labels shown inside text buttons, picked by variant
class TextButtonContent(@JvmField val variant: Int) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * scope is not read. composerArg must be a Composer and changedArg a Number, or the casts
     * throw ClassCastException.
     */
    override fun invoke(scope: Any?, composerArg: Any?, changedArg: Any?): Any? {
        when (variant) {
            0 -> {
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                // 0x11 == 16 matches only when bit 4 is set and bit 0 is clear, together with
                // composer.skipping; the same test is used in every variant.
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    k4_2.b("Manage", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        composer, 6, 0, 131070)
                }
                return Unit
            }
            1 -> {
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    k4_2.b("Manage", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        composer, 6, 0, 131070)
                }
                return Unit
            }
            2 -> {
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Uppercasing with Locale.ROOT gives the same text on every device; under a
                    // Turkish locale, for example, a lowercase i would otherwise become a dotted
                    // capital.
                    val label = w5_2.n(2131821591, composer).uppercase(Locale.ROOT)
                    k4_2.b(label, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0,
                        0, 131070)
                }
                return Unit
            }
            3 -> {
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The theme terms are read from LocalConfig inside their own replace group,
                    // which uses the same key as the reads in HomeScreen.
                    composer.startReplaceGroup(585337536)
                    val strings = composer.consume(LocalConfig.themeTerms) as ThemeTerms
                    composer.end(false)
                    k4_2.b(s7_2.b(strings.termPanic.singular), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        null, composer, 0, 0, 131070)
                }
                return Unit
            }
            else -> {
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    k4_2.b(w5_2.n(android.R.string.cancel, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L,
                        0, false, 0, 0, null, null, composer, 0, 0, 131070)
                }
                return Unit
            }
        }
    }

    /**
     * The fields are created once with the companion and are shared by every caller that passes
     * them.
     */
    companion object {
        @JvmField
        val MANAGE_PRIMARY = TextButtonContent(0)

        @JvmField
        val MANAGE_SECONDARY = TextButtonContent(1)

        @JvmField
        val UPPERCASE_ACTION = TextButtonContent(2)

        @JvmField
        val STRINGS_LABEL = TextButtonContent(3)

        @JvmField
        val CANCEL = TextButtonContent(4)
    }
}
