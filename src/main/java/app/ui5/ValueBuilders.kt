package app.ui5

import app.helpers.ValueStore
import app.values.Values
import app.values.ValuesImpl
import java.io.IOException

/**
 * Creates a new [ValueStore].
 */
fun createBuilder(): ValueStore = ValueStore(8)

/**
 * Appends a character to this `Appendable`, rethrowing any [IOException] wrapped in a [RuntimeException].
 */
fun Appendable.appendChar(value: Char) {
    // Turns the checked IOException into an unchecked one, so callers need no throws clause or
    // catch of their own.
    try {
        append(value)
    } catch (e: IOException) {
        throw RuntimeException(e)
    }
}

/**
 * Builds [Values] by populating a new [ValueStore] with the provided [builderAction].
 */
fun buildValues(builderAction: ValueStore.() -> Unit): Values =
    ValuesImpl(createBuilder().apply(builderAction).backing)
