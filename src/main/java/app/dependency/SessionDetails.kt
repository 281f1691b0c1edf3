/*
 * Wraps a session id string: equality and hash depend only on sessionId, and toString renders
 * SessionDetails(sessionId=<id>) through StringHelper.
 */
package app.dependency

import app.helpers.StringHelper

class SessionDetails(@JvmField val sessionId: String) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SessionDetails) return false

        return sessionId == other.sessionId
    }

    override fun hashCode(): Int {
        return sessionId.hashCode()
    }

    override fun toString(): String {
        return StringHelper.appendStringAndChar(StringBuilder("SessionDetails(sessionId="), sessionId, ')').toString()
    }
}
