// Stand-in for the decompiled name of kotlin.collections' sortedWith (collect.ListUtils):
// sorted(comparator, items) = items.sortedWith(comparator).
package collect

object ListUtils {
    @JvmStatic
    fun <T> sorted(comparator: Comparator<in T>, items: Iterable<T>): List<T> = items.sortedWith(comparator)
}
