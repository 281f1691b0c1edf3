/*
 * Extension helpers for a profile form whose fields live in Compose MutableState values.
 * hasChanges and saveChanges both work against the loaded user in UserSaveState: the first reports
 * whether any field differs from it, the second copies the fields into it and performs a
 * ProfileSyncTask. submit validates a separate form and hands a ProfileSaving to the receiving
 * callback.
 */
package app.settings.ui

import app.data.models.KeyValue
import app.data.models.ProfileSaving
import app.util.validFor

import androidx.compose.runtime.MutableState

/**
 * With a null user every String comparison is null against a value, so the result is true.
 */
internal fun UserSaveState.hasChanges(
    email: MutableState<String>,
    firstName: MutableState<String>,
    lastName: MutableState<String>,
    phone: MutableState<String>,
    country: MutableState<KeyValue?>,
    alternatePhone: MutableState<String>
): Boolean = user?.email != email.value || user?.firstName != firstName.value || user?.lastName != lastName.value || user?.phoneNumber != phone.value || user?.country != country.value?.key || user?.alternatePhone != alternatePhone.value

internal fun UserSaveState.saveChanges(
    email: MutableState<String>,
    firstName: MutableState<String>,
    lastName: MutableState<String>,
    phone: MutableState<String>,
    country: MutableState<KeyValue?>,
    alternatePhone: MutableState<String>
) {
    // A null user makes copy and let skip, so nothing is performed.
    user?.copy(email = email.value, firstName = firstName.value, lastName = lastName.value, country = country.value?.key, phoneNumber = phone.value
        , alternatePhone = alternatePhone.value)?.let { perform(ProfileSyncTask(it)) }
}

internal fun ((ProfileSaving) -> Unit).submit(
    email: MutableState<String>,
    firstName: MutableState<String>,
    phone: MutableState<String>,
    country: MutableState<String>,
    accepted: MutableState<Boolean>,
    invalid: MutableState<Boolean>
) {
    // On failure only invalid is set and the callback is not called; accepted is passed through
    // unchecked.
    if (email.value.isBlank() || firstName.value.isBlank() || !phone.value.validFor() || country.value.isBlank()) { invalid.value = true } else this.invoke(ProfileSaving(email.value, firstName.value, phone.value, country.value, accepted.value))
}
