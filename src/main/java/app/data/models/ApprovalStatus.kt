package app.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The answer to an activity's approval request (Activity2.approvalStatus), as the server names it.
 */
@Serializable
enum class ApprovalStatus {
  @SerialName("approved")
  APPROVED,

  @SerialName("declined")
  DECLINED;
}
