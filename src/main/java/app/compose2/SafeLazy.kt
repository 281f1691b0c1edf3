/*
 * Computes a value once, on first access, using double-checked locking. A volatile read returns
 * the value once it is stored. Otherwise the initializer runs under the lock.
 */
package app.compose2

import java.io.Serializable

class SafeLazy<T>(initializer: () -> T) : Lazy<T>, Serializable {
    /**
     * Set to null after it runs, so the objects it holds can be released.
     */
    var initializer: (() -> T)? = initializer

    @Volatile
    var storedValue: Any? = UNINITIALIZED

    val lock: Any = this

    /**
     * Private marker that lets a stored null count as a computed value.
     */
    private object UNINITIALIZED

    override val value: T
        @Suppress("UNCHECKED_CAST")
        get() {
            val current = storedValue
            if (current !== UNINITIALIZED) {
                return current as T
            }
            return synchronized(lock) {
                var result = storedValue
                if (result === UNINITIALIZED) {
                    val newValue = initializer!!()
                    result = newValue
                    storedValue = result
                    initializer = null
                }
                result as T
            }
        }

    override fun isInitialized(): Boolean = storedValue !== UNINITIALIZED

    /**
     * Reads value only once it is initialized, so toString never runs the initializer.
     */
    override fun toString(): String =
        if (isInitialized()) value.toString() else "Lazy value not initialized yet."
}
