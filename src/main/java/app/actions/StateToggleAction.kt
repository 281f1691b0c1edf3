package app.actions

import androidx.compose.runtime.MutableState

/** The contact form's remove dialog: kind 14 closes it (its dismissal), kind 15 opens it (the remove button). */
class StateToggleAction(private val showDialog: MutableState<Boolean>, private val kind: Int) : () -> Unit {
    override fun invoke() {
        showDialog.value = kind == 15
    }
}
