package app.tracking.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.launch.TextButtonContent
import y0.T1_2

/**
 * R8-merged composable lambdas; kind 5 is the home screen's quick panic dialog's dismiss button:
 * labelled "Cancel" ([TextButtonContent.CANCEL]), it closes the dialog ([shown] to false).
 */
class Q_2(private val shown: MutableState<Boolean>, @Suppress("unused") private val kind: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            T1_2.h({ shown.value = false }, null, false, null, null, TextButtonContent.CANCEL, composer, 0, 30)
        }
    }
}
