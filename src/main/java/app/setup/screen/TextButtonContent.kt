/*
 * Composable extension on d0_2 that passes x3_2.b the result of w5_2.n for an android.R string
 * resource, so the label text comes from the platform.
 */
package app.setup.screen

import androidx.compose.runtime.Composable

import f0.d0_2

import app.ui5.w5_2

import s0.x3_2

// Button label: "OK" for kind 0, "Cancel" otherwise.
class TextButtonContent(
    private val kind: Int
) {

    @Composable
    operator fun d0_2.invoke() {
        when (kind) {
            0 -> {
                x3_2.b(w5_2.n(android.R.string.ok))
            }

            else -> {
                x3_2.b(w5_2.n(android.R.string.cancel))
            }
        }
    }
}
