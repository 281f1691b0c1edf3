/*
 * Builds a Place2 from its three column values, passed in order.
 */
package app.data.location

class PlaceFactory: Function3<String, String, String?, Place2> {
    override fun invoke(id: String, name: String, created_at: String?) = Place2(id, name, created_at)
}
