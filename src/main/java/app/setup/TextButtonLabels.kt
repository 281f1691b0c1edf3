/*
 * Supplies the label content for text buttons: each instance draws one text chosen by its variant,
 * and the companion holds one shared instance per variant. Variants 0 to 5 draw through y0.k4_2.b,
 * while 6 and up use s0.x3_2.b. Labels come from string resources, apart from the fixed Edit and
 * Discard strings.
 */
package app.setup

import app.ui.stringResource

class TextButtonLabels(
    val variant: Int,
) : (f0.d0_2, C0.q_2, Int) -> Unit {
    override fun invoke(
        `$this$TextButton`: f0.d0_2,
        `$composer`: C0.q_2,
        `$changed`: Int,
    ) {
        // Masking $changed with 0x11 gives 16 when bit 4 is set and bit 0 is clear, for example 16
        // or 48 (48 and 0x11 = 16). If G() also returns true, only T() runs and no text is drawn.
        if ((`$changed` and 0x11) == 16 && `$composer`.G()) {
            `$composer`.T()
            return
        }
        when(variant) {
            0 -> y0.k4_2.b(
                stringResource(android.R.string.ok, `$composer`),
                null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                `$composer`, 0, 0, 131070,
            )
            1 -> y0.k4_2.b(
                stringResource(android.R.string.cancel, `$composer`),
                null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                `$composer`, 0, 0, 131070,
            )
            2 -> y0.k4_2.b(
                stringResource(R.string.save, `$composer`),
                null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                `$composer`, 0, 0, 131070,
            )
            // The literal strings pass 6 as the first int argument, where the resource-backed
            // cases pass 0.
            3 -> y0.k4_2.b(
                "Edit",
                null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                `$composer`, 6, 0, 131070,
            )
            4 -> y0.k4_2.b(
                "Discard",
                null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                `$composer`, 6, 0, 131070,
            )
            5 -> y0.k4_2.b(
                stringResource(android.R.string.cancel, `$composer`),
                null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                `$composer`, 0, 0, 131070,
            )
            // From variant 6 on, text goes through s0.x3_2.b instead of y0.k4_2.b, with the same
            // argument list.
            6 -> s0.x3_2.b(
                stringResource(R.string.delete, `$composer`),
                null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                `$composer`, 0, 0, 131070,
            )
            7 -> s0.x3_2.b(
                stringResource(android.R.string.cancel, `$composer`),
                null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                `$composer`, 0, 0, 131070,
            )
            else -> s0.x3_2.b(
                stringResource(R.string.retry, `$composer`),
                null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                `$composer`, 0, 0, 131070,
            )
        }
    }

    /**
     * Shared instances, so a caller can reuse one label lambda per variant instead of building a
     * new one.
     */
    companion object {
        @JvmField val okButton = TextButtonLabels(variant = 0)
        @JvmField val cancelButton = TextButtonLabels(variant = 1)
        @JvmField val saveButton = TextButtonLabels(variant = 2)
        @JvmField val editButton = TextButtonLabels(variant = 3)
        @JvmField val discardButton = TextButtonLabels(variant = 4)
        @JvmField val cancelActionButton = TextButtonLabels(variant = 5)
        @JvmField val deleteButton = TextButtonLabels(variant = 6)
        /**
         * Variant 7 draws the same cancel text as variants 1 and 5, but through s0.x3_2.b.
         */
        @JvmField val fallbackButton = TextButtonLabels(variant = 7)
        /**
         * Any variant above 7 takes the else branch and shows the retry text, and 8 is the only
         * such value kept here.
         */
        @JvmField val retryButton = TextButtonLabels(variant = 8)
    }
}
