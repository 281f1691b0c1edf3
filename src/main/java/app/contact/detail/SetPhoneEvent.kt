/*
 * Carries new phone text as a ContactEffect; events with equal value strings are equal and hash
 * alike, and toString prints OnSetPhone(value=...).
 */
package app.contact.detail

import app.helpers.StringHelper

class SetPhoneEvent(
    val value: String,
) : ContactEffect {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SetPhoneEvent) return false
        if (value != other.value) return false
        return true
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }

    override fun toString(): String {
        return StringHelper.appendStringAndChar(StringBuilder("OnSetPhone(value="), value, ')')
    }
}
