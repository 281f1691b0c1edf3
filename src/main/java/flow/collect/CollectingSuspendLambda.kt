package flow.collect

import app.dispatch2.BaseDispatcher
import app.value.ValueBox
import cursor.CursorReader

internal class CollectingSuspendLambda(
    private val source: ValueBox,
    private val results: ArrayList<Any?>,
    private val transform: BaseDispatcher,
    private val cursor: CursorReader,
) {
    /**
     * Rows are appended to the supplied list, which is returned as is. It comes back unchanged
     * when the source holds false.
     */
    suspend fun collect(): ArrayList<Any?> {
        // Map the current row for as long as the cursor reports another one
        var hasNext = source.value as Boolean
        while (hasNext) {
            results.add(transform.onResult(cursor))
            hasNext = cursor.next().value as Boolean
        }
        return results
    }
}
