/*
 * Draws one text label whose string is fixed by [kind]. invoke checks the change flags, resolves a
 * string resource through StringResources.resolve with the composer and hands it to k4_2.b; only
 * kind 10 passes a non-default value among the other arguments. The companion holds fifteen shared
 * instances, one for each kind from 0 to 14.
 */
package app.forms

import C0.q_2
import app.ui5.StringResources
import y0.k4_2
import y0.o0_2
import y0.q0_2

// Label text for TextButtons; [kind] selects the string shown.
class TextButtonLabelLambda(
    val kind: Int,
) : Function3<Any?, Any?, Any?, Unit> {
    /**
     * scope is never read. The casts throw unless composerArg is a q_2 and changed is a Number.
     */
    override operator fun invoke(scope: Any?, composerArg: Any?, changed: Any?) {
        val composer = composerArg as q_2
        val changedFlags = (changed as Number).toInt()
        // Skips the label when nothing it depends on has changed.
        if ((changedFlags and 0x11) == 16 && composer.G()) {
            composer.T()
        } else {
            // Kinds 0, 2, 6, 8 and 12 and every unlisted kind resolve android.R.string.ok. Kinds
            // 1, 4, 7, 9, 11 and 13 resolve android.R.string.cancel, and kinds 3, 5 and 10 resolve
            // app resource IDs.
            when (kind) {
                0 -> k4_2.b(StringResources.resolve(android.R.string.ok, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
                1 -> k4_2.b(StringResources.resolve(android.R.string.cancel, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
                2 -> k4_2.b(StringResources.resolve(android.R.string.ok, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
                3 -> k4_2.b(StringResources.resolve(2131820855, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
                4 -> k4_2.b(StringResources.resolve(android.R.string.cancel, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
                5 -> k4_2.b(StringResources.resolve(2131821540, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
                6 -> k4_2.b(StringResources.resolve(android.R.string.ok, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
                7 -> k4_2.b(StringResources.resolve(android.R.string.cancel, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
                8 -> k4_2.b(StringResources.resolve(android.R.string.ok, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
                9 -> k4_2.b(StringResources.resolve(android.R.string.cancel, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
                // This kind alone reads composer.k(q0_2.a), casts it to o0_2 and passes its w as
                // the third argument. Its last argument is 131066, which is 4 lower than the
                // others' 131070.
                10 -> k4_2.b(StringResources.resolve(2131821000, composer), null, (composer.k(q0_2.a) as o0_2).w, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131066)
                11 -> k4_2.b(StringResources.resolve(android.R.string.cancel, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
                12 -> k4_2.b(StringResources.resolve(android.R.string.ok, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
                13 -> k4_2.b(StringResources.resolve(android.R.string.cancel, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
                else -> k4_2.b(StringResources.resolve(android.R.string.ok, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
            }
        }
    }

    /**
     * dismissLabel, confirmLabel and amountLabel resolve the app resource IDs of kinds 3, 5 and
     * 10. The Alt and Third to Sixth entries repeat the plain ok or cancel strings.
     */
    companion object {
        @JvmField val okLabel = TextButtonLabelLambda(0)
        @JvmField val cancelLabel = TextButtonLabelLambda(1)
        @JvmField val okLabelAlt = TextButtonLabelLambda(2)
        @JvmField val dismissLabel = TextButtonLabelLambda(3)
        @JvmField val cancelLabelAlt = TextButtonLabelLambda(4)
        @JvmField val confirmLabel = TextButtonLabelLambda(5)
        @JvmField val okLabelThird = TextButtonLabelLambda(6)
        @JvmField val cancelLabelThird = TextButtonLabelLambda(7)
        @JvmField val okLabelFourth = TextButtonLabelLambda(8)
        @JvmField val cancelLabelFourth = TextButtonLabelLambda(9)
        @JvmField val amountLabel = TextButtonLabelLambda(10)
        @JvmField val cancelLabelFifth = TextButtonLabelLambda(11)
        @JvmField val okLabelFifth = TextButtonLabelLambda(12)
        @JvmField val cancelLabelSixth = TextButtonLabelLambda(13)
        /**
         * Kind 14 has no case of its own and falls into the else branch, which resolves
         * android.R.string.ok.
         */
        @JvmField val okLabelSixth = TextButtonLabelLambda(14)
    }
}
