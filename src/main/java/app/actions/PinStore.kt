/*
 * Pairs a PIN mode with the repository used to save PINs.
 */
package app.actions

import app.UserRepository as ResumeSource

class PinStore(val mode: PinMode, val repository: ResumeSource)
