package profile

import androidx.compose.runtime.Composer
import app.ui5.ProfileScreen
import com.belvitra.signup.ProfileViewModel
import recomposer.internal.ComposerUtils

/**
 * ProfileScreen's restart lambda (kind 1 of its group): reruns ProfileScreen with the same [model]
 * and [changed] mask when the screen's scope is invalidated.
 */
class ProfileRestartLambda(
    private val model: ProfileViewModel,
    private val changed: Int,
    private val kind: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, flags: Int) =
        ProfileScreen(model, composer, ComposerUtils.updateChangedFlags(changed or 1))
}
