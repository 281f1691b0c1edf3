/*
 * Builds slot content whose shape depends on [kind]. Kinds 0, 1, 3 and 4 turn the received
 * function into a dialog's confirm action, use [action] for both its first argument and its
 * dismiss content, and read the title and text from a per-kind holder. Kind 2 and every other
 * value ignore the received argument and show an icon button for [action]. Each branch first tests
 * the change flags and may skip building its content.
 */
package app.forms

import C0.q_2
import K0.h_2
import app.dialog.HomeColors
import app.dialog.SiteDeviceService
import app.setup.ButtonSettingsContent
import app.ui5.ConfirmDialog
import s0.e1_2
import y0.T1_2

// Slot lambdas that differ only by [kind]: kinds 0, 1, 3 and 4 show a dialog for the
// function they receive, the other kinds show an icon button for [action] when it is set.
class ComposeSlotLambda(
    val action: (() -> Unit)?,
    val kind: Int,
) : Function3<Any?, Any?, Any?, Unit> {
    /**
     * The casts throw when composerArg is not a q_2 or changed is not a Number. The dialog kinds
     * also throw when argument is null or is not a no-argument function.
     */
    override operator fun invoke(argument: Any?, composerArg: Any?, changed: Any?) {
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val let = argument as (() -> Unit)
                val composer = composerArg as q_2
                val changedFlags = (changed as Number).toInt()
                // When the bits of 6 in changedFlags are clear, 4 is added if composer.h(let)
                // returns true and 2 otherwise. For example, 16 becomes 20 or 18, and only 18
                // passes the 0x13 test below. So a true h(let) with those bits clear always builds
                // the content.
                val dirty = if ((changedFlags and 6) == 0) changedFlags or (if (composer.h(let)) 4 else 2) else changedFlags
                // Skips the content when nothing it depends on has changed.
                if ((dirty and 0x13) == 18 && composer.G()) {
                    composer.T()
                } else {
                    // let goes into the confirm content and action into the dismiss content. The
                    // two keys differ from each other and from every other h_2.b key in this
                    // class.
                    val confirmButton = h_2.b(962997653, ButtonSettingsContent(let, 18), composer)
                    val dismissButton = h_2.b(693832275, ButtonSettingsContent(action, 19), composer)
                    // Kind 1 has the same shape but reads ToolbarComposableCache and uses content
                    // kinds 26 and 27 instead of 18 and 19.
                    val title = LocationComposableCache.title
                    val text = LocationComposableCache.text
                    T1_2.a(
                        action, confirmButton, null, dismissButton, null, title, text, null,
                        0L, 0L, 0L, 0L, 0.0f, null, composer, 1772592, 0, 16276,
                    )
                }
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val let = argument as (() -> Unit)
                val composer = composerArg as q_2
                val changedFlags = (changed as Number).toInt()
                val dirty = if ((changedFlags and 6) == 0) changedFlags or (if (composer.h(let)) 4 else 2) else changedFlags
                if ((dirty and 0x13) == 18 && composer.G()) {
                    composer.T()
                } else {
                    val confirmButton = h_2.b(1917458809, ButtonSettingsContent(let, 26), composer)
                    val dismissButton = h_2.b(154633083, ButtonSettingsContent(action, 27), composer)
                    val title = ToolbarComposableCache.title
                    val text = ToolbarComposableCache.text
                    T1_2.a(
                        action, confirmButton, null, dismissButton, null, title, text, null,
                        0L, 0L, 0L, 0L, 0.0f, null, composer, 1772592, 0, 16276,
                    )
                }
            }
            2 -> {
                val composer = composerArg as q_2
                val changedFlags = (changed as Number).toInt()
                // The icon kinds never read argument and skip the h check, testing the raw flags
                // against 0x11. A value of 16 may skip when composer.G() returns true, while 0 or
                // 17 always builds.
                if ((changedFlags and 0x11) == 16 && composer.G()) {
                    composer.T()
                } else {
                    // A null action builds nothing here.
                    action
                        ?.let {
                            T1_2.h(it, null, false, null, null, TopBarIconCache.actionIcon, composer, 196608, 30)
                        }
                }
            }
            3 -> {
                @Suppress("UNCHECKED_CAST")
                val let = argument as (() -> Unit)
                val composer = composerArg as q_2
                val changedFlags = (changed as Number).toInt()
                val dirty = if ((changedFlags and 6) == 0) changedFlags or (if (composer.h(let)) 4 else 2) else changedFlags
                if ((dirty and 0x13) == 18 && composer.G()) {
                    composer.T()
                } else {
                    val confirmButton = h_2.b(-1683819017, ScreenContent(let, 3), composer)
                    val dismissButton = h_2.b(422254517, ScreenContent(action, 4), composer)
                    val title = HomeColors.proceedDialogTitle
                    val text = HomeColors.proceedDialogText
                    // Kinds 3 and 4 wrap their buttons in ScreenContent and call
                    // ConfirmDialog.show, where the title follows the dismiss content directly.
                    ConfirmDialog.show(
                        action, confirmButton, null, dismissButton, title, text, null,
                        0L, 0L, null, composer, 224304, 964,
                    )
                }
            }
            4 -> {
                @Suppress("UNCHECKED_CAST")
                val let = argument as (() -> Unit)
                val composer = composerArg as q_2
                val changedFlags = (changed as Number).toInt()
                val dirty = if ((changedFlags and 6) == 0) changedFlags or (if (composer.h(let)) 4 else 2) else changedFlags
                if ((dirty and 0x13) == 18 && composer.G()) {
                    composer.T()
                } else {
                    val confirmButton = h_2.b(1934318699, ScreenContent(let, 7), composer)
                    val dismissButton = h_2.b(171492973, ScreenContent(action, 8), composer)
                    // Kind 4 differs from kind 3 only in its keys, its content kinds 7 and 8, and
                    // the HomeColors confirm pair.
                    val title = HomeColors.confirmDialogTitle
                    val text = HomeColors.confirmDialogText
                    ConfirmDialog.show(
                        action, confirmButton, null, dismissButton, title, text, null,
                        0L, 0L, null, composer, 224304, 964,
                    )
                }
            }
            else -> {
                val composer = composerArg as q_2
                val changedFlags = (changed as Number).toInt()
                if ((changedFlags and 0x11) == 16 && composer.G()) {
                    composer.T()
                } else {
                    action
                        ?.let {
                            // This is like kind 2 except that the icon comes from
                            // SiteDeviceService and the call is e1_2.a, which takes one argument
                            // fewer.
                            e1_2.a(it, null, false, null, SiteDeviceService.actionIcon, composer, 24576, 14)
                        }
                }
            }
        }
    }
}
