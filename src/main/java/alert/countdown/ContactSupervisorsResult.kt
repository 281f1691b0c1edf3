/*
 * Carries the outcomes of the team-leader and call-centre fetches as a single AlertState event.
 * Each outcome is either a network failure or a list.
 */
package alert.countdown

import arrow.core.Either

public class ContactSupervisorsResult(
  public val teamLeadersResult: Either<DataError.NetworkFailure, List<TeamLeader2>>,
  public val callCentreResult: Either<DataError.NetworkFailure, List<CallCentre2>>,
) : AlertState {

  public override fun equals(other: Any?): Boolean {
    if(this === other) return true
    if(other !is ContactSupervisorsResult) return false
    if(teamLeadersResult != other.teamLeadersResult) return false
    if(callCentreResult != other.callCentreResult) return false

    return true
  }

  /**
   * Mixes the two results with the 31 multiplier, over exactly the fields that equals compares.
   */
  public override fun hashCode(): Int {
    var i1 = teamLeadersResult.hashCode()
    i1 = 31 * i1 + callCentreResult.hashCode()

    return i1
  }

  public override fun toString(): String =
    "OnContactSupervisorsResult(teamLeadersResult=$teamLeadersResult, callCentreResult=$callCentreResult)"
}
