/*
 * Hosts the button screens. ButtonActivityScreen applies the theme from the activity's navigator
 * flow, and ButtonScaffold puts a top bar above a NavHost whose graph comes from ButtonNavigation
 * kind 0.
 */
package app.ui4

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import app.data.models.Theme
import app.theme.ThemeProvider
import com.belvitra.button.ButtonActivity

@Composable
fun ButtonActivityScreen(activity: ButtonActivity) {
  val theme by activity.navigator.flow.collectAsState()
  ThemeProvider.ProvideThemeContent(theme as Theme, false) {
    ButtonScaffold(activity)
  }
}

@Composable
private fun ButtonScaffold(activity: ButtonActivity) {
  val navController = rememberNavController()
  // Starts as null, so the top bar gets a null destination until the first back stack entry
  // arrives.
  val backStackEntry by navController.currentBackStackEntryFlow.collectAsState(null)
  val destination = backStackEntry?.destination
  Scaffold(
    topBar = {
      ButtonTopBar(destination, navController, activity)
    },
    content = { padding ->
      NavHost(navController, startDestination = "buttons", modifier = Modifier.padding(padding)) {
        // Builds the routes; startDestination must match the "buttons" route registered there.
        ButtonNavigation(navController, activity, 0).invoke(this)
      }
    },
  )
}
