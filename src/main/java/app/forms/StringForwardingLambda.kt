package app.forms

import app.dialog.StringState

// Passes each string it receives on to [let]; every kind does the same.
class StringForwardingLambda(
    val let: StringState,
    val kind: Int,
) : (String) -> Unit {
    override operator fun invoke(value: String) {
        // Every branch makes the same setState call, so kind never changes the result.
        when (kind) {
            0 -> {
                let.setState(value)
            }
            1 -> {
                let.setState(value)
            }
            else -> {
                let.setState(value)
            }
        }
    }
}
