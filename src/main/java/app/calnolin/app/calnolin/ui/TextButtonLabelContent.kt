/*
 * Supplies the label content of a text button in Compose. Each instance holds an index that picks
 * one string resource, or for index 13 a formatted string, and draws it as button text. The
 * companion keeps one shared instance per index from 0 to 17, so callers pass a ready object
 * instead of building a new lambda. Each call first checks the change flags and may skip;
 * otherwise the index chooses the text, and every index outside 0 to 16 falls through to the
 * clipboard format string.
 */
package app.calnolin.ui

import config.Config
import config.ConfigLocals
import layout.TextButtonScope
import material.TextButton
import resources.StringResources
import app.ui5.TypedArrayResources
import recomposer.internal.Composer

/**
 * The index is fixed at construction. Values 0 to 16 have their own branch, and any other value,
 * including a negative one, takes the else branch.
 */
class TextButtonLabelContent(@JvmField val index: Int) : (TextButtonScope, Composer, Int) -> Unit {
    override fun invoke(scope: TextButtonScope, composer: Composer, changed: Int) {
        // Nothing changed and the composer may skip: leave the label as it is
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // Each branch resolves its string in the current composition and passes it as the text.
        // The trailing 131070 is 0x1FFFE, with every bit but bit 0 set, so only the first
        // argument, the text, counts as given.
        when (index) {
            0 -> TextButton.text(StringResources.stringResource(R.string.allow_status_access, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
            1 -> TextButton.text(StringResources.stringResource(R.string.go_to_settings, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
            2 -> TextButton.text(StringResources.stringResource(R.string.location_permission_disclosure_denied_button_label, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
            // Indices 3 and 15 use the platform's cancel string, while indices 7 and 9 use the
            // app's own cancel resource.
            3 -> TextButton.text(StringResources.stringResource(android.R.string.cancel, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
            4 -> TextButton.text(StringResources.stringResource(android.R.string.ok, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
            // Indices 4 and 5 show the same platform OK text; likewise 6 and 8 share done, and 10
            // and 16 share close.
            5 -> TextButton.text(StringResources.stringResource(android.R.string.ok, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
            6 -> TextButton.text(StringResources.stringResource(R.string.done, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
            7 -> TextButton.text(StringResources.stringResource(R.string.cancel, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
            8 -> TextButton.text(StringResources.stringResource(R.string.done, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
            9 -> TextButton.text(StringResources.stringResource(R.string.cancel, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
            10 -> TextButton.text(StringResources.stringResource(R.string.close, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
            11 -> TextButton.text(StringResources.stringResource(R.string.dismiss, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
            12 -> TextButton.text(StringResources.stringResource(R.string.connect_argument_status_option_decline, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
            13 -> {
                // The config lookup runs inside its own replace group, which is closed before
                // formatting, so only the lookup belongs to that group.
                composer.startReplaceGroup(-922214273)
                val os = arrayOfNulls<Any>(1)
                val config = composer.consume(ConfigLocals.LocalConfig) as Config
                composer.end(false)
                // The single format argument is the config's start value passed through
                // capitalizeWords.
                os[0] = TypedArrayResources.capitalizeWords(config.start.value)
                // The one-element array fills the placeholders of days_chart_label_format.
                TextButton.text(StringResources.formattedStringResource(R.string.days_chart_label_format, os, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
            }
            14 -> TextButton.text(StringResources.stringResource(R.string.manage_user_gender_edit, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
            15 -> TextButton.text(StringResources.stringResource(android.R.string.cancel, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
            16 -> TextButton.text(StringResources.stringResource(R.string.close, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
            else -> TextButton.text(StringResources.stringResource(R.string.copied_y_to_clipboard_format, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
        }
    }

    /**
     * These fields are created once with the class and shared by every caller; each index from 0
     * to 17 appears exactly once.
     */
    companion object {
        @JvmField val firstLabel = TextButtonLabelContent(0)
        @JvmField val secondLabel = TextButtonLabelContent(1)
        @JvmField val thirdLabel = TextButtonLabelContent(2)
        @JvmField val fourthLabel = TextButtonLabelContent(3)
        @JvmField val fifthLabel = TextButtonLabelContent(4)
        @JvmField val sixthLabel = TextButtonLabelContent(5)
        @JvmField val seventhLabel = TextButtonLabelContent(6)
        @JvmField val eighthLabel = TextButtonLabelContent(7)
        @JvmField val ninthLabel = TextButtonLabelContent(8)
        @JvmField val tenthLabel = TextButtonLabelContent(9)
        @JvmField val eleventhLabel = TextButtonLabelContent(10)
        @JvmField val twelfthLabel = TextButtonLabelContent(11)
        @JvmField val thirteenthLabel = TextButtonLabelContent(12)
        @JvmField val fourteenthLabel = TextButtonLabelContent(13)
        @JvmField val fifteenthLabel = TextButtonLabelContent(14)
        @JvmField val sixteenthLabel = TextButtonLabelContent(15)
        @JvmField val seventeenthLabel = TextButtonLabelContent(16)
        /**
         * Index 17 has no branch of its own, so this label shows the clipboard format string
         * without any format arguments.
         */
        @JvmField val eighteenthLabel = TextButtonLabelContent(17)
    }
}
