/*
 * Draws a text button's label, choosing the string by kind. The companion holds one shared
 * instance for each kind, and callers use these instances. On each call the label is either
 * skipped or looked up as a string resource through the composer and passed to Text.
 */
package app.ui.entry

import app.ui5.StringResources
import layout.TextButtonScope
import material.Text
import recomposer.internal.Composer

class TextButtonLabels(val kind: Int) : Function3<TextButtonScope, Composer, Int, Unit> {
    // Skips when nothing changed; otherwise shows the label with all optional Text parameters left at their defaults (mask 131070).
    override fun invoke(scope: TextButtonScope, composer: Composer, changed: Int) {
        // Kind 0 shows OK, and kind 2 shows the app's own retry string. Kind 1 and every other
        // value show Cancel.
        when (kind) {
            0 -> {
                // The check passes only when bit 0x10 is set and bit 0x01 is clear: changed 0x10
                // can skip, but 0x11 or 0x00 cannot.
                if ((changed and 0x11) == 16 && composer.skipping) composer.skipToGroupEnd()
                else Text.text(StringResources.stringResource(android.R.string.ok, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
            }
            1 -> {
                if ((changed and 0x11) == 16 && composer.skipping) composer.skipToGroupEnd()
                else Text.text(StringResources.stringResource(android.R.string.cancel, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
            }
            2 -> {
                if ((changed and 0x11) == 16 && composer.skipping) composer.skipToGroupEnd()
                else Text.text(StringResources.stringResource(R.string.retry, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
            }
            else -> {
                if ((changed and 0x11) == 16 && composer.skipping) composer.skipToGroupEnd()
                else Text.text(StringResources.stringResource(android.R.string.cancel, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
            }
        }
    }

    /**
     * Kind 3 falls through to the else branch, so confirmLabel shows the same Cancel text as
     * negativeLabel.
     */
    companion object {
        @JvmField val negativeLabel = TextButtonLabels(1)
        @JvmField val positiveLabel = TextButtonLabels(0)
        @JvmField val retryLabel = TextButtonLabels(2)
        @JvmField val confirmLabel = TextButtonLabels(3)
    }
}
