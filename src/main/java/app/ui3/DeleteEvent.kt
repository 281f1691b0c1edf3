/*
 * Action event carrying one Activity2, labelled Delete when printed.
 */
package app.ui3

import app.data.models.Activity2

data class DeleteEvent(val activity: Activity2) : ActionBase {

    override fun toString(): String = "Delete(activity=$activity)"
}
