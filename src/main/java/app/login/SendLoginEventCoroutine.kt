/*
 * Forwards one event to the model's eventChannel through its suspending `emit`.
 */
package app.login

import com.belvitra.login.LoginViewModel

/**
 * Emits [event] to [LoginViewModel.eventChannel].
 */
suspend fun sendLoginEvent(model: LoginViewModel, event: LoginEvent) {
    model.eventChannel.emit(event)
}
