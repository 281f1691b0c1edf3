package app.actions

import app.activity.ResumeSource

/**
 * This holds the pin mode and the repository that SavePinCoroutine updates through.
 */
class PinStore(val mode: PinMode, val repository: ResumeSource)
