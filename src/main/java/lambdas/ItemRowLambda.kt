package lambdas

import app.data.models.KeyValue

/** An option picker's match of an item with the selection (kind 8 of its group): the same key. */
class ItemRowLambda(private val kind: Int) : (Any?, Any?) -> Any? {
    override fun invoke(item: Any?, selected: Any?): Any? = (item as KeyValue?)?.key == (selected as KeyValue?)?.key
}
