package profile

import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.LinkInteractionListener
import com.belvitra.signup.ProfileEvent

/** The profile form's terms link (kind 0 of its group): a tap publishes [ProfileEvent.OpenTerms]. */
class TermsLinkListener(
    private val kind: Int,
    private val publish: (Any) -> Unit,
) : LinkInteractionListener {
    override fun onClick(link: LinkAnnotation) = publish(ProfileEvent.OpenTerms)
}
