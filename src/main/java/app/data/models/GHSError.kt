@file:UseSerializers(ActivityStatusSerializer::class, SharingRestrictionSerializer::class)

package app.data.models

import kotlinx.serialization.Serializable
import kotlinx.serialization.UseSerializers

/**
 * Every field has a default, so an empty body decodes with errorCode UNKNOWN.
 */
@Serializable
data class GHSError(
    val title: String? = null,
    val message: String? = null,
    val error: String? = null,
    val errorCode: ActivityStatus = ActivityStatus.UNKNOWN,
    val errors: Map<String, List<String>>? = null,
    val isArchived: Boolean? = false,
    val riskAssessmentResult: SharingRestriction? = null
)
