/*
 * A callback over nameState and onValueChange whose work is picked by variant. Variant 0 ignores
 * its argument and forwards the current name. Variant 1 sends a SaveRequest built from the
 * argument with true, then sets nameState to false. Any other variant reads a Boolean and sets
 * nameState to true when it is true; when it is false it only sends false.
 */
package app.setup

class NameFieldCallbacks(
    val variant: Int,
    val nameState: C0.i0_2,
    val onValueChange: (Any?) -> Unit,
) : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        when(variant) {
            0 -> {
                val current: String = nameState.getValue() as String
                onValueChange(current)
            }
            1 -> {
                val text: String = it as String
                val request: SaveRequest = SaveRequest(text, true)
                onValueChange(request)
                val nameState: C0.i0_2 = nameState
                val it: Boolean = false
                nameState.setValue(it)
            }
            else -> {
                val gotFocus: Boolean = it as Boolean
                if (gotFocus) {
                    val nameState: C0.i0_2 = nameState
                    val it: Boolean = true
                    nameState.setValue(it)
                }
                else if (!gotFocus) {
                    onValueChange(false)
                }
            }
        }
    }
}
