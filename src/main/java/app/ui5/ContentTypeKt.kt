/*
 * Parses a Content-Type header string into a ContentType. Blank input and a bare "*" yield
 * ContentType.ANY; otherwise the first value returned by parse is split at its first slash into a
 * type and a subtype that must be non-empty, free of spaces, and, for the subtype, free of further
 * slashes. The header's parameters are carried over unchanged, and every other shape throws
 * ConversionException quoting the input.
 */
package app.ui5

import app.ui5.ContentType
import app.codec2.HeaderValue

fun parseContentType(str: String): ContentType {
    return if (str.isBlank()) {
        ContentType.ANY
    } else {
        // Only the first parsed header value is used; first() throws NoSuchElementException if
        // parse returns an empty list.
        val headerValue: HeaderValue = parse(str).first()
        val value = headerValue.value
        val slashIdx = value.indexOf('/')
        if (slashIdx == -1) {
            return if (value.trim().toString() == "*") {
                ContentType.ANY
            } else {
                throw ConversionException("Bad Content-Type format: ${str}")
            }
        } else {
            val typeStr = value.substring(0, slashIdx).trim().toString()
            if (typeStr.length == 0) {
                throw ConversionException("Bad Content-Type format: ${str}")
            } else {
                // Example: "text/html" gives slashIdx 4, type "text", subtype "html"; "a/b/c"
                // leaves subtype "b/c", which contains a slash and is rejected.
                val subtypeStr = value.substring(slashIdx + 1).trim().toString()
                if (!typeStr.contains(' ') && !subtypeStr.contains(' ')) {
                    if (subtypeStr.length != 0 && !subtypeStr.contains('/')) {
                        return ContentType(
                            type = typeStr,
                            subtype = subtypeStr,
                            parameters = headerValue.parameters
                        )
                    }
                    throw ConversionException("Bad Content-Type format: ${str}")
                } else {
                    throw ConversionException("Bad Content-Type format: ${str}")
                }
            }
        }
    }
}
