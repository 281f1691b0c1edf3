package app.compose.screens

import android.content.Intent
import androidx.appcompat.app.AlertDialog
import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState
import app.account.AccountType
import app.calnolin.ui.SelectorStateFactory
import app.chooselocation.ChosenLocation
import app.data.models.PreferredTimeType
import app.data.models.Theme
import app.setup.ContinueEvent
import app.setup.LaunchSettingsEvent
import app.setup.OnPickDestination
import app.setup.OnPickStartLocation
import app.setup.SaveRequest
import app.theme.ThemeProvider
import com.belvitra.R
import com.belvitra.features.prestart.PreStartActivity
import com.belvitra.features.setup.ActivitySetupActivity
import composebridge.callComposable
import setupscreen.SetupScreen
import kotlin.time.Duration
import kotlin.time.Duration.Companion.minutes

/**
 * The app's composable lambda group (Composer, changed) of which this build holds kind 15, the
 * setup activity's content: the setup form (setupscreen.SetupScreen, the "setup" route of
 * ComposeRouteLambda kind 0) in the theme of the user's organisation; and kinds 5 and 10, the
 * pre-start's GPS device and vehicle selectors' presenters, which give their state. The other
 * kinds' callers are outside the build.
 */
class ComposeSwitchLambda(private val capture: Any?, private val kind: Int) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        if (kind == 5 || kind == 10) return callComposable(composer) { (capture as SelectorStateFactory).rememberSelectorState() }
        if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return Unit
        }
        val activity = capture as ActivitySetupActivity
        callComposable(composer) {
            val theme = activity.themeRepository.flow.collectAsState()
            ThemeProvider.ProvideThemeContent(theme.value as Theme, false) {
                SetupScreen.content(activity.viewModel) { onSetupAction(activity, it) }
            }
        }
        return Unit
    }
}

/**
 * The setup form's navigation (ActionDispatcher kind 6, written out): the pickers open through the
 * activity's launchers, a favourite is saved only under a name (DialogClickListener kind 1), and
 * Continue goes on to pre-start only for an activity of at least a minute and, in the personal
 * app, with a contact chosen.
 */
private fun onSetupAction(activity: ActivitySetupActivity, action: Any?) {
    val theme = activity.themeRepository.data as Theme
    fun alert(title: String, message: String) =
        AlertDialog.Builder(activity).setTitle(title).setMessage(message).setPositiveButton(android.R.string.ok, null).show()
    when (action) {
        LaunchSettingsEvent -> activity.settingsLauncher.launch(Unit)
        is OnPickStartLocation -> activity.locationLauncher.launch(chosen(action.latitude, action.longitude, action.address))
        is OnPickDestination -> activity.permissionLauncher.launch(chosen(action.latitude, action.longitude, action.address))
        is SaveRequest -> if (action.name.isBlank()) {
            alert("Error", activity.getString(R.string.checkpoint_name_validation, theme.termActivity?.singular ?: activity.getString(R.string.home)))
        } else {
            activity.viewModel.handleEvent(action)
        }
        ContinueEvent -> {
            val task = activity.actionSource.state.value
            // A manual activity runs for its check-in interval, a countdown for its time; a
            // missing one counts as zero, which is under a minute.
            val remaining = (if (task?.countdownType == PreferredTimeType.MANUAL) task.manualInterval else task?.duration) ?: Duration.ZERO
            val activityTerm = theme.termActivity?.singular ?: activity.getString(R.string.text_activity_title)
            val timeTerm = theme.termTime?.singular ?: activity.getString(R.string.text_check_in)
            if (remaining < 1.minutes) {
                alert(
                    activity.getString(R.string.n_emptynotallowed, activityTerm.replaceFirstChar { it.uppercase() }, timeTerm),
                    activity.getString(R.string.n_emptyactivity_nonamelisting, activityTerm, timeTerm),
                )
            } else if (activity.accountType == AccountType.PERSONAL && (activity.expiringStore.state.value as List<*>?).isNullOrEmpty()) {
                alert(activity.getString(R.string.thirdparty_webservice_t2), activity.getString(R.string.n_checkinemptyteam))
            } else {
                activity.startActivity(Intent(activity, PreStartActivity::class.java))
            }
        }
    }
}

/** The map picker's starting point: the place already chosen, where it has both coordinates. */
private fun chosen(latitude: Double?, longitude: Double?, address: String?) =
    if (latitude != null && longitude != null) ChosenLocation(latitude, longitude, address) else null
