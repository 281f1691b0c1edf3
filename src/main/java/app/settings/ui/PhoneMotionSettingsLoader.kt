/*
 * Forwards a settings event into the view model's eventModel, suspending while emit runs.
 */
package app.settings.ui

import com.belvitra.settings.PhoneMotionSettingsViewModel

internal suspend fun event(model: PhoneMotionSettingsViewModel, event: PhoneMotionEvent) {
    model.eventModel.emit(event)
}
