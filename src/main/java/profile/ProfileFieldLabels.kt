package profile

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.belvitra.R

/** The labels of the profile form's text fields (composable lambdas). */
object ProfileFieldLabels {
    @JvmField
    val first: @Composable () -> Unit = { Text(stringResource(R.string.profile_first_name)) }

    @JvmField
    val second: @Composable () -> Unit = { Text(stringResource(R.string.profile_last_name)) }

    @JvmField
    val phone: @Composable () -> Unit = { Text(stringResource(R.string.profile_phone_number)) }
}
