/*
 * Serializable message with a subject, body and topic, all three required strings.
 */
package app.data.models

import kotlinx.serialization.Serializable

@Serializable
data class Enquiry (
	val subject: String,
	val message: String,
	val topic: String,
)
