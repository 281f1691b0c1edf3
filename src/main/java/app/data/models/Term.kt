/*
 * Pairs the singular and plural forms of a word for serialization.
 */
package app.data.models

import kotlinx.serialization.Serializable

@Serializable
data class Term(val singular: String, val plural: String)
