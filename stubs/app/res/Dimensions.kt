// Stand-in for the decompiled name of Compose UI's dimensionResource (app.res.Dimensions):
// dimensionResource(id, composer) = dimensionResource(id) in dp, as a plain Float
// (app.compose2.getDpResource).
package app.res

import androidx.compose.runtime.Composer
import app.compose2.getDpResource

object Dimensions {
    @JvmStatic
    fun dimensionResource(id: Int, composer: Composer): Float = getDpResource(id, composer)
}
