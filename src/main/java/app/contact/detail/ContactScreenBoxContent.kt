/*
 * Places the contact detail content inside a box padded by the caller's padding values, and gives
 * it the activity's view model and an effect handler built from the activity.
 */
package app.contact.detail

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.ui5.BoxWithPadding
import com.belvitra.contacts.ContactDetailActivity
import ui.effects.EffectHandler

object ContactScreenBoxContent {
    @Composable
    private fun Content(
        activity: ContactDetailActivity) {
        // remember keyed on activity keeps one EffectHandler across recompositions and builds a
        // new one only when the activity instance changes.
        val effectHandler = remember(activity) {
            EffectHandler(
                activity = activity)
        }

        ContactDetailContent(activity.viewModel, effectHandler = effectHandler)
    }


    @Composable
    operator fun invoke(
        activity: ContactDetailActivity,
        paddingValues: PaddingValues
    ) {
        BoxWithPadding(paddingValues = paddingValues) {
            Content(activity)
        }
    }

}
