/*
 * Decodes an error body whose fields all have defaults, so any subset of keys may appear.
 * error_code and risk_assessment_result go through the file-level serializers, and a missing
 * error_code becomes ActivityStatus.UNKNOWN.
 */
@file:UseSerializers(ActivityStatusSerializer::class, SharingRestrictionSerializer::class)

package app.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.UseSerializers

@Serializable
data class GHSError(
    @SerialName("message_title") val title: String? = null,
    val message: String? = null,
    val error: String? = null,
    @SerialName("error_code") val errorCode: ActivityStatus = ActivityStatus.UNKNOWN,
    val errors: Map<String, List<String>>? = null,
    @SerialName("is_archived") val isArchived: Boolean? = false,
    @SerialName("risk_assessment_result") val riskAssessmentResult: SharingRestriction? = null
)
