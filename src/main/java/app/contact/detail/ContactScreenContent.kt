/*
 * Keeps a screen state and two callbacks and draws ContactsStatusContent with them in one of two
 * ways: directly inside a caller's box, or wrapped in its own padded box.
 */
package app.contact.detail

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import app.ui5.BoxWithPadding

class ContactScreenContent(
    private val state: ContactScreenState,
    private val onBack: () -> Unit,
    private val onAction: (ContactDetailEvent) -> Unit
) {
    @Composable
    fun ScreenBox(
        @Suppress("UNUSED_PARAMETER") scope: BoxScope
    ) {
        ContactsStatusContent(
            state = state,
            onBack = onBack,
            onAction = onAction
        )


    }


    @Composable
    fun Padded ( paddingValues: PaddingValues){
        BoxWithPadding(paddingValues = paddingValues) {
            ContactsStatusContent(
                state = state,
                onBack = onBack,
                onAction = onAction
            )
        }
    }


}
