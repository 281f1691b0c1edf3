// Stand-in for an R8 outline of Compose screens (R8 name m4.g_2): f(outer, inner, composer) opens
// the group [outer] and inside it the group [inner], and gives the inner group's remembered value;
// r(textId, changed, composer, composer, isNode) shows the app's loading message with the text
// [textId] (app.ui3.LoadingMessage) and closes the open group or node; s(dimenId, composer,
// modifier, composer) places Spacer(modifier.height(dimensionResource(dimenId))); d(...) closes the
// open group or node and gives a height spacer's modifier (helpers.SpacingHelpers.closeAndSpace).
package m4

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import app.ui3.LoadingMessage
import composebridge.callComposable
import helpers.SpacingHelpers
import recomposer.internal.end

object g_2 {
    @JvmStatic
    fun f(outer: Int, inner: Int, composer: Composer): Any? {
        composer.startReplaceableGroup(outer)
        composer.startReplaceableGroup(inner)
        return composer.rememberedValue()
    }

    @JvmStatic
    fun r(textId: Int, @Suppress("UNUSED_PARAMETER") changed: Int, composer: Composer, @Suppress("UNUSED_PARAMETER") resources: Composer, isNode: Boolean) {
        callComposable(composer) { LoadingMessage(textId) }
        composer.end(isNode)
    }

    @JvmStatic
    fun s(dimenId: Int, composer: Composer, modifier: Modifier, @Suppress("UNUSED_PARAMETER") resources: Composer) {
        callComposable(composer) { Spacer(modifier.height(dimensionResource(dimenId))) }
    }

    @JvmStatic
    fun d(composer: Composer, isNode: Boolean, dimenId: Int, resources: Composer, modifier: Modifier): Modifier =
        SpacingHelpers.closeAndSpace(composer, isNode, dimenId, resources, modifier)
}
