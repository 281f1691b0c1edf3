/*
 * Builds the contact detail screen: it wraps everything in the activity's current theme and lays
 * out a scaffold whose top bar is a permission-request button and whose body is
 * ContactScreenBoxContent, given the scaffold's padding.
 */
package app.contact.detail

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.material.Scaffold
import androidx.compose.ui.res.stringResource
import app.dialogs.content.DispatchingAction
import app.ui5.LabeledButton
import app.ui5.SummaryThemeContent
import com.belvitra.contacts.ContactDetailActivity
import com.belvitra.contacts.R

object ContactDetailComposables {

    @Composable
    operator fun invoke(activity: ContactDetailActivity) {

        // collectAsState with no initial value works on a StateFlow, so the current theme is read
        // at once and each new value recomposes this function.
        val value = activity.themeRepository.flow.collectAsState().value
        SummaryThemeContent(state = value) {
            Scaffold(
                topBar = {
                    LabeledButton(
                        label =
                        stringResource(
                            id = R.string.contact_permission_request
                        ),
                        onClick = remember(activity) {
                            DispatchingAction(
                                activity = activity,
                                action = DispatchingAction.RequestPermission
                            )
                        }
                    )

                },
                content = { paddingValues ->

                    ContactScreenBoxContent(
                        activity = activity,
                        paddingValues = paddingValues)

                }
            )


        }

    }




}
