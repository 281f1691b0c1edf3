package Z5

import androidx.compose.runtime.Composer
import app.launch.Panic
import app.launch.State
import app.launch.TextButtonContent
import y0.T1_2

/**
 * R8-merged composable lambdas; kind 24 is the home screen's quick panic dialog's confirm button:
 * labelled with the theme's word for a panic ([TextButtonContent.STRINGS_LABEL]), it raises the
 * panic ([Panic]) on the state it was built with.
 */
class v_2(private val state: State, @Suppress("unused") private val kind: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            @Suppress("UNCHECKED_CAST")
            val perform = state.perform as (Any) -> Unit
            T1_2.h({ perform(Panic) }, null, false, null, null, TextButtonContent.STRINGS_LABEL, composer, 0, 30)
        }
    }
}
