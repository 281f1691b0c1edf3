/*
 * Holds one optional query string and serves it several ways: as a match callback it rejects text
 * ranges whose content equals the query, getStatement returns it, and construct always throws
 * JsonIOException with the query as its message.
 */
package app.query

import android.text.TextUtils
import auth.NavRoute
import auth.QueryBinding
import com.google.gson.JsonIOException
import com.google.gson.internal.ObjectConstructor

class ExactTextMatcher : MatchCallback, ObjectConstructor<Any?>, NavRoute {
    var query: String? = null

    constructor(query: String) {
        this.query = query
    }

    constructor(query: String?, b: Boolean) {
        this.query = query
    }

    constructor() {
    }

    /**
     * Returns false only on an exact content match, after rewriting the flags (for example 9
     * becomes 5); a null query never equals a range, so every range passes.
     */
    override fun handleMatch(source: CharSequence, start: Int, end: Int, metadata: MatchMetadata): Boolean {
        if (TextUtils.equals(source.subSequence(start, end), query)) {
            // Keep the low two bits and mark the match as excluded
            metadata.flags = metadata.flags and 3 or 4
            return false
        }
        return true
    }

    override fun getStatement(): String? {
        return query
    }

    override fun bindTo(binding: QueryBinding) {
    }

    override fun construct(): Any? {
        throw JsonIOException(query)
    }

    override fun getResult(): Any {
        return this
    }
}
