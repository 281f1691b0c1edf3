package profile

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import app.ui5.ProfileScreen
import com.belvitra.features.signup.ProfileActivity
import composebridge.callComposable

/**
 * ProfileActivity's content, a composable lambda in its compiled form (Composer, changed): the
 * profile screen of the activity's view model, in the app's theme. [kind] names the lambda of the
 * group; 2 is ProfileActivity's.
 */
class ProfileContent(
    private val activity: ProfileActivity,
    private val kind: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        callComposable(composer) {
            MaterialTheme {
                Surface(modifier = Modifier.fillMaxSize()) {
                    ProfileScreen(activity.profileViewModel, currentComposer, 0)
                }
            }
        }
    }
}
