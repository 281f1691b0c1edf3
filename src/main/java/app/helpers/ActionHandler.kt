/*
 * A stateless object of small helpers for hash mixing, string assembly with StringBuilder, session
 * setup, error wrapping and mapping an index to a side name. The methods do not call one another
 * and share no state. A builder passed in is mutated, and its whole contents are returned, so the
 * caller's builder keeps the appended text. Several helpers end by throwing instead of returning.
 */
package app.helpers

import app.data.models.Term
import app.defaults.Left
import app.ui5.ErrorReporter
import recomposer.internal.ComposerUtils
import java.util.Date
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Intrinsics

object ActionHandler {
    /**
     * Returns 1 through 4 unchanged; any other value, including 0 or 5, throws
     * NullPointerException.
     */
    fun checkedIndex(i: Int): Int {
        return when (i) {
            1 -> 1
            2 -> 2
            3 -> 3
            4 -> 4
            else -> throw NullPointerException()
        }
    }

    /**
     * Adds the seed to the hash, then multiplies by factor, with Int overflow wrapping; for
     * example, hash 10, seed 31 and factor 17 give 697.
     */
    fun combineHash(hashable: Term, hashSeed: Int, factor: Int): Int {
        return (hashable.hashCode() + hashSeed) * factor
    }

    fun combineHash(hashable: Date, hashSeed: Int, factor: Int): Int {
        return (hashable.hashCode() + hashSeed) * factor
    }

    /**
     * Opens and then activates the session taken from the action, in that order, and returns that
     * same instance.
     */
    fun prepareSession(action: SelectorPublishAction): Session {
        val session = action.getSession()
        session.open()
        session.activate()
        return session
    }

    /**
     * Reports throwable, but the returned Left wraps info, which need not be the same throwable.
     */
    fun wrapError(throwable: Throwable, info: Throwable): Left {
        ErrorReporter.report(throwable)
        return Left(info)
    }

    /**
     * Consumes one element: an empty iterator throws from next(), and a null element throws
     * NullPointerException through !!. Otherwise it returns a new exception without throwing it.
     */
    fun castToClassException(iterator: Iterator<Any?>): ClassCastException {
        val element = iterator.next()
        element!!.javaClass
        return ClassCastException()
    }

    /**
     * The returned string includes any text the builder already held before these appends.
     */
    fun appendLongAndString(value: Long, suffix: String, builder: StringBuilder): String {
        return builder.append(value).append(suffix).toString()
    }

    fun concatWithLong(text: String, value: Long): String {
        return StringBuilder(text).append(value).toString()
    }

    fun concat(a: String, b: String): String {
        return a + b
    }

    fun concat3(a: String, b: String, c: String): String {
        return a + b + c
    }

    fun concatWithBuilder(text: String, builder: StringBuilder): String {
        // The cast to Any selects append(Object), so the builder's toString text is appended.
        return StringBuilder(text).append(builder as Any).toString()
    }

    fun appendStringAndChar(builder: StringBuilder, text: String, ch: Char): String {
        return builder.append(text).append(ch).toString()
    }

    fun appendTwoStrings(builder: StringBuilder, a: String, b: String): String {
        return builder.append(a).append(b).toString()
    }

    /**
     * Appends the function object's toString text; the function is not called.
     */
    fun appendFunctionAndChar(builder: StringBuilder, block: Function1<*, *>, separator: Char): String {
        return builder.append(block as Any).append(separator).toString()
    }

    fun buildIntAndStrings(value: Int, prefix: String, suffix: String): StringBuilder {
        return StringBuilder(prefix).append(value).append(suffix)
    }

    fun buildMixed(
        text: String,
        value: Int,
        separator: String,
        other: Int,
        suffix: String
    ): StringBuilder {
        return StringBuilder(text).append(value).append(separator).append(other).append(suffix)
    }

    // Checks the first argument against null, then hands out a fresh builder.
    fun checkedBuilder(prefix: String?, suffix: String): StringBuilder {
        Intrinsics.f(prefix, suffix)
        return StringBuilder()
    }

    // Any non-null value is rejected.
    fun requireNull(value: Any?) {
        if (value != null) throw ClassCastException()
    }

    /**
     * Mutates the builder in place and returns nothing, appending in the order value, a, b, c.
     */
    fun appendAll(builder: StringBuilder, value: Int, a: String, b: String, c: String) {
        builder.append(value).append(a)
        builder.append(b)
        builder.append(c)
    }

    fun concatAll(a: String, b: String, c: String): String {
        return StringBuilder(a).append(b).append(c).toString()
    }

    fun startBuilder(prefix: String, suffix: String): StringBuilder {
        return StringBuilder().append(prefix).append(suffix)
    }

    /**
     * Logs the assembled text, then always throws NullPointerException, so it never returns
     * normally.
     */
    fun appendAndFail(builder: StringBuilder, value: Int, a: String, b: String, c: String) {
        builder.append(value)
        builder.append(a)
        builder.append(b)
        builder.append(c)
        ComposerUtils.logMessage(builder.toString())
        throw NullPointerException()
    }

    /**
     * Maps 1 through 9 to fixed names, for example 3 to TOP and 8 to CENTER_X; any other index
     * throws NullPointerException.
     */
    fun sideName(index: Int): String {
        return when (index) {
            1 -> "NONE"
            2 -> "LEFT"
            3 -> "TOP"
            4 -> "RIGHT"
            5 -> "BOTTOM"
            else -> when (index) {
                6 -> "BASELINE"
                7 -> "CENTER"
                else -> when (index) {
                    8 -> "CENTER_X"
                    9 -> "CENTER_Y"
                    else -> throw NullPointerException()
                }
            }
        }
    }
}
