/*
 * Implements an immutable set that keeps insertion order by linking its elements through the
 * values of a persistent hash map. Each element key maps to a node whose `next` names the
 * following element, and `first` and `last` mark the two ends of that chain. Size and membership
 * checks go straight to the map, while iteration walks the chain starting at `first`.
 */
package collections.persistent

import F0.c_2
import J0.b_2
import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap.PersistentHashMap
import kotlin.collections.AbstractSet

public class LinkedPersistentSet<out E>(
    private val first: Any?,
    private val last: Any?,
    private val map: PersistentHashMap<Any?, Any?>
) : AbstractSet<E>(), c_2<E> {

    override val size: Int
        get() = map.size

    override fun iterator(): Iterator<E> {
        // The iterator starts at `first` and follows the `next` links stored in the map values.
        return LinkedPersistentSetIterator(first, map)
    }

    override fun contains(element: @UnsafeVariance E): Boolean {
        // Membership is a hash lookup on the map keys, not a walk along the chain.
        return map.containsKey(element)
    }

    companion object {
        // both ends of the empty set point at the end-of-chain marker
        internal val EMPTY = LinkedPersistentSet<Nothing>(b_2, b_2, PersistentHashMap.emptyOf())
    }
}
