/*
 * A value type for a finished activity that carries its state and an optional location, with
 * equality, hashing and a readable string form.
 */
package app.tracking

import app.data.models.ActivityState
import app.data.models.Location2

public class FinishResult(public val status: ActivityState, public val location: Location2?) : ActivityCallback{
 public override fun equals(other: Any?): Boolean{
 if (this === other) return true
 if (other !is FinishResult) return false
 // Status is compared by reference, so two results are equal only when they share the same status
 // instance.
 if (status !== other.status) {
 return false
 }
 if (location != other.location) {
 return false
 }
  return true
 }
 public override fun hashCode(): Int{
  var result = status.hashCode()
  // A null location contributes 0 to the hash.
  result = 31 * result + (location?.hashCode() ?: 0)
  return result
 }
 public override fun toString(): String{
  return "Finish(status=" + status + ", location=" + location + ")"
 }
}
