/*
 * Pairs a required MutexHandle with an optional, reassignable Subscriber, and equality, hash and
 * toString all use both.
 */
package app.dependency

import app.events.Subscriber
import app.sync.MutexHandle

class Dependency(@JvmField val mutex: MutexHandle) {
    @JvmField
    var subscriber: Subscriber? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is Dependency) {
            return false
        }
        if (mutex != other.mutex) {
            return false
        }

        return subscriber == other.subscriber
    }

    override fun hashCode(): Int {
        // The hash is the mutex hash times 31 plus the subscriber hash, or plus 0 when there is
        // none; a mutex hash of 2 with no subscriber gives 62.
        val result = mutex.hashCode() * 31
        return result + (subscriber?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return "Dependency(mutex=$mutex, subscriber=$subscriber)"
    }
}
