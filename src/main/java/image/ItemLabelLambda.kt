package image

import app.data.models.KeyValue

/** An option picker's label of an item (kind 4 of its group): a KeyValue's value, "" for none. */
class ItemLabelLambda(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = (item as KeyValue?)?.value ?: ""
}
