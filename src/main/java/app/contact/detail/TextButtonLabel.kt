/*
 * Supplies confirm and cancel button labels as text composables, and each takes a RowScope that it
 * does not read.
 */
package app.contact.detail

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.ui.res.stringResource
import androidx.compose.runtime.Composable
import com.belvitra.contacts.R

object TextButtonLabel {



    object CONFIRM {

        @Composable
        operator fun invoke(
            @Suppress("UNUSED_PARAMETER") context: RowScope
        ) {

            Text(text = stringResource(id = R.string.contact_confirm))
        }

    }

    object CANCEL {

        @Composable
        operator fun invoke(
            @Suppress("UNUSED_PARAMETER") context: RowScope
        ) {
            // Cancel uses the platform's android.R.string.cancel, so its wording comes from the
            // system rather than from app resources.
            Text(text = stringResource(id = android.R.string.cancel))
        }

    }
}
