// Stand-in for R8's app.features.starttracking.w_2 = Guava CollectPreconditions:
// a(value, name) = checkNonnegative(value, name).
package app.features.starttracking

object w_2 {
    @JvmStatic
    fun a(value: Int, name: String): Int {
        require(value >= 0) { "$name cannot be negative but was: $value" }
        return value
    }
}
