package callbacks

import androidx.compose.runtime.MutableState
import app.ui5.isValidPhone
import com.belvitra.signup.ProfileEvent

/**
 * The profile form's Save (kind 2 of its group). It reads the fields' state when tapped: it shows
 * the fields' errors from then on, and publishes [ProfileEvent.SubmitProfile] only when both names
 * and the country are filled in and the phone number is valid.
 */
class SubmitProfileAction(
    private val publish: (Any) -> Unit,
    private val firstName: MutableState<String>,
    private val lastName: MutableState<String>,
    private val phone: MutableState<String>,
    private val country: MutableState<String>,
    private val newsletter: MutableState<Boolean>,
    private val showErrors: MutableState<Boolean>,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        showErrors.value = true
        if (firstName.value.isNotBlank() && lastName.value.isNotBlank() && isValidPhone(phone.value) && country.value.isNotBlank()) {
            publish(ProfileEvent.SubmitProfile(firstName.value, lastName.value, phone.value, country.value, newsletter.value))
        }
    }
}
