package app.search

import androidx.compose.foundation.text.KeyboardActionScope

// Handles a keyboard action; the kind selects which focus call is made.
class KeyboardActionHandler(
    private val target: T0.h_2,
    private val kind: Int,
) : Function1<KeyboardActionScope, Unit> {
    override fun invoke(p1: KeyboardActionScope) {
        when (kind) {
            // Kinds 3 to 5 need target to also be T0.l, else ClassCastException.
            3, 4, 5 -> (target as T0.l).e(6)
            else -> T0.h_2.a(target)
        }
    }
}
