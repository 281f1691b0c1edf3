/*
 * Supplies the content of a text button as a single Text showing the platform OK string, resolved
 * through stringResource with the current Composer, and may skip drawing when the incoming flags
 * and composer state allow it.
 */
package app.actions

import app.ui5.stringResource
import layout.TextButtonScope
import material.Text
import recomposer.internal.Composer

/**
 * "OK" label content for a text button; the shared instances differ only in [variant].
 */
class OkButtonLambda(val variant: Int) : Function3<TextButtonScope, Composer, Int, Unit> {
    /**
     * The three shared instances are created once with the companion; every variant, and any other
     * value that reaches else, renders the same label.
     */
    companion object {
        val VARIANT_0 = OkButtonLambda(0)
        val VARIANT_1 = OkButtonLambda(1)
        val VARIANT_2 = OkButtonLambda(2)
    }

    override fun invoke(scope: TextButtonScope, composer: Composer, changed: Int) {
        when (variant) {
            0 -> {
                // Drawing is skipped only when the bits kept by 0x11 equal exactly 16 and the
                // composer reports skipping; for example changed 16 can skip, while 17 or 0 always
                // draws.
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    Text(stringResource(android.R.string.ok, composer), composer = composer, changed = 0, changed1 = 0)
                }
            }
            1 -> {
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    Text(stringResource(android.R.string.ok, composer), composer = composer, changed = 0, changed1 = 0)
                }
            }
            else -> {
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    Text(stringResource(android.R.string.ok, composer), composer = composer, changed = 0, changed1 = 0)
                }
            }
        }
    }
}
