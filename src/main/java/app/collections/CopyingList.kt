/*
 * Declares a List whose add, addAll, removeAt, removeAll and set return a CopyingList<E>, plus
 * builder().
 */
package app.collections

import app.collections.builders.CopyingListBuilder
import app.collections.builders.ElementPredicate

interface CopyingList<E> : List<E> {

    fun add(element: E): CopyingList<E>
    fun add(index: Int, element: E): CopyingList<E>

    fun addAll(elements: Collection<E>): CopyingList<E>

    fun removeAt(index: Int): CopyingList<E>
    /**
     * removeAll takes an ElementPredicate, not a collection.
     */
    fun removeAll(predicate: ElementPredicate<E>): CopyingList<E>

    fun set(index: Int, element: E): CopyingList<E>

    fun builder(): CopyingListBuilder<E>
}
