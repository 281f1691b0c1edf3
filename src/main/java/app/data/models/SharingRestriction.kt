package app.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The result of a risk assessment (GHSError.riskAssessmentResult), as the server names it.
 */
@Serializable
enum class SharingRestriction {
      @SerialName("unrestricted")
      UNRESTRICTED,

      @SerialName("warning")
      WARNING,

      @SerialName("approval_required")
      APPROVAL_REQUIRED,

      @SerialName("restricted")
      RESTRICTED;
}
