/*
 * Check-in action that wraps one selected parcelable option.
 */
package app.checkin.ui

import app.data.models.ParcelableBase

data class OnSelected(val option: ParcelableBase) : CheckInAction
