package k6

import androidx.compose.runtime.MutableState

/**
 * R8-merged lambda group: the home screen's open and close of its dialogs. Kinds 15 and 17 set
 * [shown] to true (the shared device's dialog, the panic dialog), 16 and 18 to false.
 */
class k(private val shown: MutableState<Boolean>, private val kind: Int) : () -> Unit {
    override fun invoke() {
        shown.value = kind == 15 || kind == 17
    }
}
