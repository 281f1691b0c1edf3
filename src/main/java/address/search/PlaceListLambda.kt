/*
 * A one-argument function whose behavior is fixed by variant. Variants 0, 3 and 5 take an index,
 * read that placeable and return null. All other variants take a PlacementScope and place every
 * placeable at (0, 0), returning Unit, so the children stack at one corner of the parent. An
 * argument of the wrong type for the variant throws ClassCastException.
 */
package address.search

import androidx.compose.ui.layout.Placeable

// Item lookups for lazy lists and placement blocks that put every placeable at the origin
class PlaceListLambda(
    private val variant: Int,
    private val placeables: ArrayList<Placeable>
) : (Any?) -> Any? {
    override fun invoke(argument: Any?): Any? {
        when (variant) {
            0 -> {
                // An index outside the list throws IndexOutOfBoundsException.
                placeables[(argument as Number).toInt()]
                return null
            }
            1 -> {
                with(argument as Placeable.PlacementScope) {
                    for (i in 0 until placeables.size) {
                        // placeRelative mirrors the position in right-to-left layouts, so children
                        // sit at the start corner.
                        placeables[i].placeRelative(0, 0)
                    }
                }
                return Unit
            }
            2 -> {
                with(argument as Placeable.PlacementScope) {
                    // 0..lastIndex covers the same indices as 0 until size. An empty list has
                    // lastIndex -1, so nothing is placed.
                    for (i in 0..placeables.lastIndex) {
                        placeables[i].placeRelative(0, 0)
                    }
                }
                return Unit
            }
            3 -> {
                placeables[(argument as Number).toInt()]
                return null
            }
            4 -> {
                with(argument as Placeable.PlacementScope) {
                    for (i in 0 until placeables.size) {
                        // place ignores layout direction, so children stay at the left edge.
                        placeables[i].place(0, 0)
                    }
                }
                return Unit
            }
            5 -> {
                placeables[(argument as Number).toInt()]
                return null
            }
            6 -> {
                with(argument as Placeable.PlacementScope) {
                    for (i in 0 until placeables.size) {
                        // Each child is placed with its own graphics layer.
                        placeables[i].placeRelativeWithLayer(0, 0)
                    }
                }
                return Unit
            }
            7 -> {
                with(argument as Placeable.PlacementScope) {
                    for (i in 0 until placeables.size) {
                        placeables[i].placeRelative(0, 0)
                    }
                }
                return Unit
            }
            8 -> {
                with(argument as Placeable.PlacementScope) {
                    for (i in 0 until placeables.size) {
                        placeables[i].place(0, 0)
                    }
                }
                return Unit
            }
            else -> {
                // Any variant outside 0 to 8, negatives included, lands here.
                with(argument as Placeable.PlacementScope) {
                    for (i in 0..placeables.lastIndex) {
                        placeables[i].placeRelative(0, 0)
                    }
                }
                return Unit
            }
        }
    }
}
