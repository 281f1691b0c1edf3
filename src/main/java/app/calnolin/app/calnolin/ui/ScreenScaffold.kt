/*
 * Lays out a screen as a scaffold with two composable slots: one built from the producer callback,
 * the other from the UI states, modifier and producer. Compose may skip the whole call when no
 * parameter changed. After each run, a restart block is registered so the group can recompose
 * later with the same arguments.
 */
package app.calnolin.ui

import app.setup.DispatchingLambda
import app.setup.SetupScreenComposable
import lambdas.ComposableLambdas
import material.Scaffold
import modifier.Modifier
import recomposer.internal.Composer

object ScreenScaffold {
    fun showScaffold(
        modifier: Modifier?,
        state: HomeUiState,
        screenState: FlicUiState,
        produce: (Any?) -> Unit,
        composer: Composer,
        changed: Int
    ) {
        composer.startRestartGroup(1061913982)
        // Fill in the change bits of every parameter the caller left undecided
        var dirty = changed
        // Each parameter owns a bit pair: for the modifier, 4 means changed and 2 means unchanged.
        // The pairs for the other three parameters sit at 0x30, 0x180 and 0xc00 with the same
        // meaning.
        if ((changed and 6) == 0) {
            dirty = (if (composer.changed(modifier)) 4 else 2) or changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.changedInstance(state)) 32 else 16)
        }
        if ((changed and 0x180) == 0) {
            dirty = dirty or (if (composer.changed(screenState)) 256 else 128)
        }
        if ((changed and 0xc00) == 0) {
            dirty = dirty or (if (composer.changedInstance(produce)) 2048 else 1024)
        }
        // 0x493 is 1024+128+16+3 and 1170 is 1024+128+16+2. The test holds only when all four
        // parameters report unchanged and bit 0 is clear, and then only if the composer is also
        // skipping.
        if ((dirty and 0x493) == 1170 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            Scaffold.scaffold(
                null, null,
                ComposableLambdas.composableLambda(-1098731431, SetupScreenComposable(16, produce), composer),
                null, null, null, 0, false, null, false, null, 0.0f, 0L, 0L, 0L, 0L, 0L,
                ComposableLambdas.composableLambda(1120167552, DispatchingLambda(state, modifier, produce, screenState, 2), composer),
                composer, 384, 12582912, 131067
            )
        }
        val scope = composer.endRestartGroup()
        if (scope != null) {
            // The block reruns showScaffold with the caller's original changed flags, not the
            // computed dirty value.
            scope.block = ScaffoldRecompose(this, modifier, state, screenState, produce, changed, 0)
        }
    }
}
