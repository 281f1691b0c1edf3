package app.checkin.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.activity.ProfileState
import app.data.models.Theme
import app.theme.ThemeProvider
import app.ui.ErrorDialog
import com.belvitra.R
import com.belvitra.tracking.checkin.CheckInViewModel

/**
 * CheckInActivity's content, in the app theme ([theme]). The first commit's screen
 * (CheckInScreenLambda, CheckInScreenContent) draws another version's state (InProgress, its
 * options and upload progress); this draws the check-in that CheckInState holds: its note, the
 * photo ([takePhoto], the activity's camera capture) and sending it (OnSubmit), whose error can be
 * retried or closes the screen ([close]).
 */
@Composable
fun CheckInScreen(theme: ProfileState, viewModel: CheckInViewModel, takePhoto: () -> Unit, close: () -> Unit) {
    val appTheme by theme.flow.collectAsState()
    ThemeProvider.ProvideThemeContent(appTheme as Theme) {
        val state by viewModel.state.collectAsState()
        state.error?.let { ErrorDialog(it, { viewModel.onEvent(OnSubmit) }, close) }
        Column(Modifier.fillMaxSize().padding(16.dp), Arrangement.spacedBy(16.dp)) {
            OutlinedTextField(
                state.note.orEmpty(),
                { viewModel.onEvent(OnSetNote(it)) },
                Modifier.fillMaxWidth(),
                label = { Text(stringResource(R.string.check_in_note)) },
            )
            OutlinedButton(takePhoto, Modifier.fillMaxWidth()) {
                Text(stringResource(if (state.photoUri == null) R.string.check_in_take_photo else R.string.check_in_retake_photo))
            }
            Button({ viewModel.onEvent(OnSubmit) }, Modifier.fillMaxWidth(), enabled = !state.loading) {
                Text(stringResource(R.string.tracking_check_in))
            }
        }
    }
}
