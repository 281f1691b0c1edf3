package components

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import app.ui5.ContactLinkRow
import recomposer.internal.ComposerUtils

/**
 * ContactLinkRow's restart lambda (kind 1 of its group): reruns it with the resolved arguments and
 * the original [changed] and [defaults] masks when its scope is invalidated.
 */
class ImageRestartLambda(
    private val modifier: Modifier,
    private val isEmail: Boolean,
    private val painter: Painter,
    private val changed: Int,
    private val defaults: Int,
    private val kind: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, flags: Int) =
        ContactLinkRow(modifier, isEmail, painter, composer, ComposerUtils.updateChangedFlags(changed or 1), defaults)
}
