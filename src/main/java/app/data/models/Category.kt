/*
 * A Category has an id, a name, and a nullable organisation id that is keyed as organisation_id.
 */
package app.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Category(
    var id: Int,
    var name: String,
    @SerialName("organisation_id") var organisationId: Int?,
)
