/*
 * Value object for the update screen: load progress, whether an update is required or available,
 * and the action that performs it. Equality, hashing and text form cover all four fields.
 */
package app.update

import app.state.LoadState

class UpdateState(val load: LoadState, val updateRequired: Boolean, val updateAvailable: Boolean, val perform: Function1<Boolean, Any?>) {
  override fun equals(other: Any?): Boolean {
    if(this === other) {
      return true;
    } else if(!(other is UpdateState)) {
      return false;
    } else if(load == (other as UpdateState).load) {
      if(updateRequired != (other as UpdateState).updateRequired) {
        return false;
      } else if(updateAvailable != (other as UpdateState).updateAvailable) {
        return false;
      } else {
        // Functions are compared with their own equals, so two states match here only if their
        // perform objects count as equal.
        if(perform == (other as UpdateState).perform) {
          return true;
        } else {
          return false;
        }
      }
    } else {
      return false;
    }
  }

  public override fun hashCode(): Int {
    // Fields are combined in declaration order with factor 31, so equal states always hash alike.
    return (((load.hashCode() * 31 + updateRequired.hashCode()) * 31 + updateAvailable.hashCode()) * 31 + perform.hashCode());
  }

  public override fun toString(): String {
    return "State(load=" + load + ", updateRequired=" + updateRequired + ", updateAvailable=" + updateAvailable + ", perform=" + perform + ')';
  }
}
