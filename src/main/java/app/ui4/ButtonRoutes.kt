package app.ui4

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import app.setup.SetupScreen
import app.ui.TopBar
import com.belvitra.button.ButtonActivity
import com.belvitra.button.ButtonViewModel
import com.belvitra.button.calnolin.Flic2ViewModel

/** What the panic buttons list asks for: the Flic pairing page, or the V.BTTN screen. */
sealed interface ButtonEffect
object OpenCalnolin : ButtonEffect
object OpenVBTTN : ButtonEffect

/**
 * The panic buttons' top bar (`ScreenContentLambda` kind 0x10): the Flic page's title on it, else
 * the panic buttons' title; back leaves the Flic page, or closes the activity on the list
 * (`DispatchLambda` kind 13).
 */
@Composable
fun ButtonTopBar(destination: NavDestination?, navController: NavController, activity: ButtonActivity) = TopBar.render(
    title = stringResource(if (destination?.route == "buttons/calnolin") 2131820898 else 2131820656),
    primaryAction = null,
    secondaryAction = { if (!navController.popBackStack()) activity.finish() },
)

/** The list of the panic buttons (`ComposeRouteLambda`): its effects go to [ButtonNavigation] kind 1. */
@Composable
fun ButtonsRoute(navController: NavController, activity: ButtonActivity) {
    val model: ButtonViewModel = hiltViewModel()
    val navigation = remember(navController, activity) { ButtonNavigation(navController, activity, 1) }
    ButtonContent.Screen(Modifier.fillMaxSize(), model) { navigation(it) }
}

/** The Flic page (the first commit's SetupScreen): the scan for a button, or the paired one's details. */
@Composable
fun Flic2Route(@Suppress("UNUSED_PARAMETER") navController: NavController) = SetupScreen(hiltViewModel<Flic2ViewModel>())
