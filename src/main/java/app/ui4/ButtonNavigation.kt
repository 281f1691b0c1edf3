/*
 * Kind 0 receives a NavGraphBuilder and registers the list route and the flic2 route. Any other
 * kind receives a ButtonEffect and either navigates within the same NavController or leaves the
 * graph by starting VBTTNActivity.
 */
package app.ui4

import android.content.Intent
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.belvitra.button.ButtonActivity
import com.belvitra.settings.VBTTNActivity

/** Navigation graph of the buttons screens (kind 0) and handling of button effects (other kinds). **/
class ButtonNavigation(
  private val navController: NavController,
  private val activity: ButtonActivity,
  private val kind: Int,
) : (Any?) -> Any? {
  override fun invoke(p1: Any?): Any? = when (kind) {
    0 -> {
      val builder = p1 as NavGraphBuilder
      builder.composable("buttons") { ButtonsRoute(navController, activity) }
      builder.composable("buttons/calnolin") { Flic2Route(navController) }
      Unit
    }
    else -> when (p1 as ButtonEffect) {
      // Stays inside this NavController's graph, unlike OpenVBTTN.
      OpenCalnolin -> navController.navigate("buttons/calnolin")
      OpenVBTTN -> activity.startActivity(Intent(activity, VBTTNActivity::class.java))
    }
  }
}
