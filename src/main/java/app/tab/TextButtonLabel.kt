/*
 * Composable text-button labels chosen by kind. Kind 0 shows the capitalized finish term from the
 * local terms, and kind 1 formats info_upgrade_feature_description with the activity term. Any
 * other kind shows the upgrade string. Each invocation takes the composer as its second argument
 * and the change flags as its third, and ignores the first.
 */
package app.tab

import app.material.Texts
import recomposer.internal.Composer
import app.terms.Terms
import app.terms.TermsLocals
import app.util.StringResources
import app.util.TextCase
import com.belvitra.R

class TextButtonLabel(val kind: Int) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(
        p0: Any?,
        p1: Any?,
        p2: Any?
    ): Any? {
        when (kind) {
            0 -> {
                val composer = p1 as Composer
                val changed = (p2 as Number).toInt()
                // Nothing changed since the last composition: skip the label
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The replace group wraps only the read of the local terms and is closed
                    // before Texts.text runs.
                    composer.startReplaceGroup(585337536)
                    val terms = composer.consume(TermsLocals.localTerms) as Terms
                    composer.end(false)
                    Texts.text(
                        TextCase.capitalize(terms.finish.value), null, 0L, 0L, null, null, null, 0L, null, null,
                        0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070
                    )
                }
                return Unit
            }

            1 -> {
                val composer = p1 as Composer
                val changed = (p2 as Number).toInt()
                // (changed and 0x11) == 16 holds only when bit 0x10 is set and bit 0x01 is clear.
                // For example, 16 and 18 pass, but 17 and 0 do not. Only then can a skipping
                // composer jump to the group end.
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceGroup(585337536)
                    // A one-element argument array that carries the activity term into the
                    // formatted string resource.
                    val args = arrayOfNulls<Any>(1)
                    val terms = composer.consume(TermsLocals.localTerms) as Terms
                    composer.end(false)
                    args[0] = terms.activity.value
                    Texts.text(
                        TextCase.capitalize(
                            StringResources.formattedString(
                                R.string.info_upgrade_feature_description,
                                args,
                                composer
                            )
                        ), null, 0L, 0L, null, null, null, 0L, null, null,
                        0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070
                    )
                }
                return Unit
            }

            else -> {
                val composer = p1 as Composer
                val changed = (p2 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // This branch reads no terms, so it opens no replace group.
                    Texts.text(
                        StringResources.stringResource(R.string.upgrade, composer), null, 0L, 0L, null, null, null,
                        0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070
                    )
                }
                return Unit
            }
        }
    }

    companion object {
        @JvmField
        val LABEL_ICON = TextButtonLabel(0)

        @JvmField
        val LABEL_TEXT_ARGS = TextButtonLabel(1)

        @JvmField
        val LABEL_STRING = TextButtonLabel(2)
    }
}
