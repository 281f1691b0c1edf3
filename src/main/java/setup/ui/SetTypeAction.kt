/*
 * SaveAction carrying an activity type, which ActionLambda sends through ScreenState.perform.
 */
package setup.ui

import app.data.models.ActivityType

data class SetTypeAction(val type: ActivityType) : SaveAction {
    override fun toString(): String = "Set(type=$type)"
}
