/*
 * A check-in event holding a photo Uri for photoUri; OnAppear later sets that field back to null.
 */
package app.checkin.ui

import android.net.Uri

data class OnSetPhotoUri(val uri: Uri) : CheckInEvent {
    override fun toString(): String {
        return "OnSetPhotoUri(uri=${this.uri})"
    }
}
