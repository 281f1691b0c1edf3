package app.settings.ui

import app.activity.ResumeSource

/**
 * Holds the repository that SaveUserLambda2 reads through its owner.
 */
class UserSaveOwner(
    val userRepository: ResumeSource
)
