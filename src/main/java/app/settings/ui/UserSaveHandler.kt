package app.settings.ui

import app.activity.ResumeSource

/**
 * Holds only the ResumeSource. SaveUserLambda casts it to UserRepository before saving.
 */
class UserSaveHandler(val userRepository: ResumeSource)
