// Decompiled name (not the project's code) of Compose's dimensionResource, as the screens call it.
package app.compose2

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.Dp

@Composable
fun getDpResource(id: Int): Dp = dimensionResource(id)
