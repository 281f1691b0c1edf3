/*
 * Walks the insertion-ordered chain of a linked persistent set by looking up each key's node and
 * following its `next` link. The end is found by counting returned elements against the map size,
 * so the `next` value of the last node is never used as a key.
 */
package collections.persistent

import java.util.ConcurrentModificationException
import java.util.NoSuchElementException

internal class LinkedPersistentSetIterator<out E>(private var nextKey: Any?, private val map: Map<Any?, Any?>) : Iterator<E> {

    /**
     * Counts the elements returned so far; iteration ends when it reaches `map.size`.
     */
    private var index = 0

    override fun hasNext(): Boolean = index < map.size

    override fun next(): E {
        if (!hasNext()) throw NoSuchElementException()

        // The current key is kept before `nextKey` moves on, because it is the value returned.
        val key: Any? = nextKey
        index++

        val value = map[key] ?: throw
        // A missing node means the lookup for a stored key failed, which happens when the
        // element's hash code changed after it was inserted.
        ConcurrentModificationException(
            "Hash code of an element ($key) has changed after it was added to the persistent set."
        )
        // Advances along the chain; for a set of three elements, the third call reads the last
        // node's link, but `hasNext` stops iteration before that link is used.
        nextKey = (value as PersistentHashNode).next
        @Suppress("UNCHECKED_CAST")
        return key as E
    }
}
