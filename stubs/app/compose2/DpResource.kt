// Decompiled name (not the project's code) of Compose's dimensionResource, as the screens call it
// (getDpResource(id)) and in compiled form (getDpResource(id, composer)).
package app.compose2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.Dp

@Composable
fun getDpResource(id: Int): Dp = dimensionResource(id)

/** The compiled form, with the caller's Composer: the dimension in dp, as a plain Float. */
fun getDpResource(id: Int, composer: Composer): Float = composebridge.callComposable(composer) { dimensionResource(id) }.value
