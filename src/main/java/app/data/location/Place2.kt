/*
 * Holds a place row; its toString labels it as Place.
 */
package app.data.location

data class Place2(val id: String, val name: String, val created_at: String?) {
    override fun toString(): String = "Place(id=$id, name=$name, created_at=$created_at)"
}
