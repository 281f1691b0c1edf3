/*
 * Maps an index to a button label and renders it as Text. Most indices read string resources,
 * including the platform cancel and OK strings. Indices 8 and 10 use fixed English text. Any index
 * outside 0 to 11 falls back to the same resource as index 2. The companion holds one shared
 * instance per index from 0 to 12 for callers to reuse.
 */
package app.dialogs.content

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

/**
 * Label text shown inside a text button, chosen by [labelIndex].
 */
class DialogButtonLabels(private val labelIndex: Int) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(p1: RowScope) {
        val label = when (labelIndex) {
            // Raw integer IDs go straight to stringResource. Each must resolve to a string
            // resource in the app, or the lookup throws.
            0 -> stringResource(2131820692)
            1 -> stringResource(2131821505)
            2 -> stringResource(2131820839)
            3 -> stringResource(android.R.string.cancel)
            4 -> stringResource(android.R.string.ok)
            5 -> stringResource(2131820833)
            6 -> stringResource(2131821520)
            7 -> stringResource(android.R.string.cancel)
            8 -> "Abort Connection"
            9 -> stringResource(android.R.string.cancel)
            10 -> "Connect"
            11 -> stringResource(2131821517)
            else -> stringResource(2131820839)
        }
        Text(label)
    }

    companion object {
        val LABEL_0 = DialogButtonLabels(0)
        val LABEL_1 = DialogButtonLabels(1)
        val LABEL_2 = DialogButtonLabels(2)
        val LABEL_3 = DialogButtonLabels(3)
        val LABEL_4 = DialogButtonLabels(4)
        val LABEL_5 = DialogButtonLabels(5)
        val LABEL_6 = DialogButtonLabels(6)
        val LABEL_7 = DialogButtonLabels(7)
        val LABEL_8 = DialogButtonLabels(8)
        val LABEL_9 = DialogButtonLabels(9)
        val LABEL_10 = DialogButtonLabels(10)
        val LABEL_11 = DialogButtonLabels(11)
        /**
         * Index 12 has no branch of its own, so LABEL_12 shows the else label, the same text as
         * LABEL_2.
         */
        val LABEL_12 = DialogButtonLabels(12)
    }
}
