// Stand-in for the decompiled name of kotlin.collections' collectionSizeOrDefault
// (collect.CollectionUtils): sizeOrDefault(items, default) = the size of a Collection, else default.
package collect

object CollectionUtils {
    @JvmStatic
    fun sizeOrDefault(items: Iterable<*>, default: Int): Int = if (items is Collection<*>) items.size else default
}
