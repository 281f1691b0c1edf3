// Stand-in for an R8 outline of Compose screens (helpers.SpacingHelpers): closeAndSpace(composer,
// isNode, dimenId, composer, modifier) closes the open node (isNode) or group, and gives
// modifier.height(dimensionResource(dimenId)).
package helpers

import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import composebridge.callComposable
import recomposer.internal.end

object SpacingHelpers {
    @JvmStatic
    fun closeAndSpace(composer: Composer, isNode: Boolean, dimenId: Int, resources: Composer, modifier: Modifier): Modifier {
        composer.end(isNode)
        return modifier.height(callComposable(resources) { dimensionResource(dimenId) })
    }
}
