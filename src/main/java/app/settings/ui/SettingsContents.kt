package app.settings.ui

import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import app.ui.TopBar
import app.ui5.AccountDetailsScreen
import app.ui5.BoxWithPadding
import app.ui5.LimitSettings
import app.ui5.NotificationsRoute
import app.util.InfoNavigator
import com.belvitra.R
import com.belvitra.settings.AccountDetailsViewModel
import com.belvitra.settings.ApplyTheme
import com.belvitra.settings.NotificationsViewModel
import com.belvitra.settings.PhoneMotionSettingsActivity
import com.belvitra.settings.PhoneMotionSettingsViewModel
import com.belvitra.settings.WarningsViewModel

// The settings activities' contents as the activities call them. Each is what the activity-bound
// lambda classes of another version (AccountDetailsContent, NotificationsScreenContent,
// MotionSettingsContent, WarningsComposable and their scaffold bodies) draw: the app theme, a
// scaffold with the screen's top bar, and the screen's body inside the scaffold's padding.

/** A settings screen: [title] on its top bar with its info pages ([info], none: no info) and back. */
@Composable
internal fun SettingsScreen(
    title: String,
    info: List<Int>?,
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable BoxScope.() -> Unit,
) = ApplyTheme {
    val context = LocalContext.current
    Scaffold(modifier, topBar = { TopBar.render(title, info?.let { { InfoNavigator.openList(context, title, it) } }, onBack) }) { padding ->
        BoxWithPadding(padding, content = content)
    }
}

@Composable
fun AccountDetailsContent(modifier: Modifier, viewModel: AccountDetailsViewModel, finishActivity: () -> Unit) =
    SettingsScreen(stringResource(2131820577), listOf(2131755057), finishActivity, modifier) {
        AccountDetailsScreen(viewModel, finishActivity)
    }

@Composable
fun NotificationsScreenContent(modifier: Modifier, viewModel: NotificationsViewModel, finishActivity: () -> Unit) =
    SettingsScreen(stringResource(2131821236), listOf(2131755058, 2131755062), finishActivity, modifier) {
        NotificationsRoute(viewModel, finishActivity)
    }

/** The phone motion settings, as the activity's preferences store holds them; changes go to the view model. */
@Composable
fun MotionSettingsContent(modifier: Modifier, viewModel: PhoneMotionSettingsViewModel, finishActivity: () -> Unit) =
    SettingsScreen(stringResource(R.string.settings_detection), listOf(2131755060), finishActivity, modifier) {
        val activity = LocalActivity.current as PhoneMotionSettingsActivity
        val preferences by activity.sessionStore.userPreferences.collectAsState()
        PhoneMotionScreen(preferences.phoneMotion, viewModel::publish)
    }

/** The warning settings, as the user's preferences hold them; changes go to the view model. */
@Composable
fun WarningDetailsScreen(viewModel: WarningsViewModel, onNavigateBack: () -> Unit) =
    SettingsScreen(stringResource(R.string.warnings_title), null, onNavigateBack) {
        val preferences by viewModel.state.collectAsState()
        val state = preferences.run {
            WarningUIState(gpsAccuracyWarningMeters, lostCoverageWarningMinutes, gpsAccuracyWarningEnabled, lostCoverageWarningEnabled)
        }
        LimitSettings(state) { viewModel.publish(it as SettingsEvent2) }
    }
