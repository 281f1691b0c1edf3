// Stand-in for R8-merged material3 composables (R8 name y0.T1_2), in the compiled form decompiled
// screens call them, the parameters whose bit is set in the default mask taking their defaults:
// e(modifier, shape, colors, elevation, border, content, composer, changed, defaults) = Card,
// n(containerColor, composer) = CardDefaults.cardColors(containerColor), h(onClick, modifier,
// enabled, shape, colors, content, composer, changed, defaults) = TextButton, a(onDismissRequest,
// confirmButton, modifier, dismissButton, icon, title, text, shape, containerColor,
// iconContentColor, titleContentColor, textContentColor, tonalElevation, properties, composer,
// changed, changed1, defaults) = AlertDialog. Contents come as compiled composable lambdas
// (Compose's ComposableLambda or the app's lambda classes); colours as packed Longs.
package y0

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.AlertDialogDefaults
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardColors
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.window.DialogProperties
import composebridge.callComposable
import composebridge.isDefault

@Suppress("UNCHECKED_CAST")
object T1_2 {
    /**
     * Content that is neither a ComposableLambda nor a three-argument function throws a
     * ClassCastException, and each content is invoked with 0 as its changed value.
     */
    private fun scoped(content: Any): (Any?, Composer, Int) -> Any? =
        if (content is ComposableLambda) content::invoke else content as Function3<Any?, Composer, Int, Any?>

    private fun plain(content: Any): (Composer, Int) -> Any? =
        if (content is ComposableLambda) content::invoke else content as Function2<Composer, Int, Any?>

    @JvmStatic
    fun e(
        modifier: Modifier?, shape: Shape?, colors: CardColors?, elevation: Any?, border: Any?, content: Any,
        composer: Composer, @Suppress("UNUSED_PARAMETER") changed: Int, defaults: Int
    ) {
        callComposable(composer) {
            // Only modifier, shape and colors reach Card: the elevation and border arguments are
            // ignored, so Card always gets CardDefaults.cardElevation() and no border, unlike the
            // real Card, which applies both.
            Card(
                modifier = if (isDefault(defaults, 0) || modifier == null) Modifier else modifier,
                shape = if (isDefault(defaults, 1) || shape == null) CardDefaults.shape else shape,
                colors = if (isDefault(defaults, 2) || colors == null) CardDefaults.cardColors() else colors,
            ) { scoped(content)(this, currentComposer, 0) }
        }
    }

    @JvmStatic
    fun n(containerColor: Color, composer: Composer): CardColors =
        callComposable(composer) { CardDefaults.cardColors(containerColor = containerColor) }

    @JvmStatic
    fun h(
        onClick: Function0<*>, modifier: Modifier?, enabled: Boolean, shape: Shape?, colors: ButtonColors?, content: Any,
        composer: Composer, @Suppress("UNUSED_PARAMETER") changed: Int, defaults: Int
    ) {
        callComposable(composer) {
            TextButton(
                onClick = { onClick() },
                modifier = if (isDefault(defaults, 1) || modifier == null) Modifier else modifier,
                enabled = isDefault(defaults, 2) || enabled,
                shape = if (isDefault(defaults, 3) || shape == null) ButtonDefaults.textShape else shape,
                colors = if (isDefault(defaults, 4) || colors == null) ButtonDefaults.textButtonColors() else colors,
            ) { scoped(content)(this, currentComposer, 0) }
        }
    }

    @JvmStatic
    fun a(
        onDismissRequest: Function0<*>, confirmButton: Any, modifier: Modifier?, dismissButton: Any?, icon: Any?,
        title: Any?, text: Any?, shape: Shape?, containerColor: Long, iconContentColor: Long, titleContentColor: Long,
        textContentColor: Long, tonalElevation: Float, properties: DialogProperties?,
        composer: Composer, @Suppress("UNUSED_PARAMETER") changed: Int, @Suppress("UNUSED_PARAMETER") changed1: Int, defaults: Int
    ) {
        fun slot(index: Int, content: Any?): (@androidx.compose.runtime.Composable () -> Unit)? =
            if (isDefault(defaults, index) || content == null) null else { { plain(content)(currentComposer, 0) } }
        callComposable(composer) {
            // The changed and changed1 masks are never read, and each slot is called with 0 as its
            // changed value rather than with bits passed on from the caller.
            AlertDialog(
                onDismissRequest = { onDismissRequest() },
                confirmButton = { plain(confirmButton)(currentComposer, 0) },
                modifier = if (isDefault(defaults, 2) || modifier == null) Modifier else modifier,
                dismissButton = slot(3, dismissButton),
                icon = slot(4, icon),
                title = slot(5, title),
                text = slot(6, text),
                shape = if (isDefault(defaults, 7) || shape == null) AlertDialogDefaults.shape else shape,
                containerColor = if (isDefault(defaults, 8)) AlertDialogDefaults.containerColor else Color(containerColor.toULong()),
                iconContentColor = if (isDefault(defaults, 9)) AlertDialogDefaults.iconContentColor else Color(iconContentColor.toULong()),
                titleContentColor = if (isDefault(defaults, 10)) AlertDialogDefaults.titleContentColor else Color(titleContentColor.toULong()),
                textContentColor = if (isDefault(defaults, 11)) AlertDialogDefaults.textContentColor else Color(textContentColor.toULong()),
                tonalElevation = if (isDefault(defaults, 12)) AlertDialogDefaults.TonalElevation else androidx.compose.ui.unit.Dp(tonalElevation),
                properties = if (isDefault(defaults, 13) || properties == null) DialogProperties() else properties,
            )
        }
    }
}
