// SetBuilder and mapCapacity are internal to the Kotlin standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui5

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.holders.ComposeStateHolder
import app.status.LoadState
import app.status.SuccessResult
import java.util.Collections
import kotlin.collections.builders.SetBuilder

object SetUtils {

    @JvmStatic
    @Composable
    fun rememberBusyState(
        initial: LoadState = SuccessResult,
        onBusy: suspend (target: MutableState<LoadState>) -> Unit
    ): ComposeStateHolder {
        // Created once per composition site, so the holder keeps its value across recompositions.
        val target = remember { mutableStateOf(initial) }
        // Keyed on the current value, so each time onBusy writes a new value the running effect is
        // cancelled and relaunched with the updated state.
        LaunchedEffect(target.value) {
            onBusy(target)
        }
        return ComposeStateHolder(state = target, 10)
    }

    @JvmStatic
    fun <E> buildSet(builder: SetBuilder<E>): Set<E> {
        return builder.build()
    }

    @JvmStatic
    fun <T> singletonSet(element: T): Set<T> = Collections.singleton(element)

    @JvmStatic
    fun linkedSetOf(vararg elements: Any?): Set<Any?> {
        // LinkedHashSet keeps first-seen order and drops duplicates, and is sized from the element
        // count up front.
        return elements.toCollection(LinkedHashSet<Any?>(mapCapacity(elements.size)))
    }

}
