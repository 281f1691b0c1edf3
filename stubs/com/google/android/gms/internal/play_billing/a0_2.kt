// Stand-in for an R8 outline host of Compose screens under a play-billing name (R8 name
// com.google.android.gms.internal.play_billing.a0_2), not a billing API: j(key, composer, isNode)
// opens and closes the group [key] and gives the exception of a when with no matching branch.
package com.google.android.gms.internal.play_billing

import androidx.compose.runtime.Composer
import recomposer.internal.end

object a0_2 {
    @JvmStatic
    fun j(key: Int, composer: Composer, isNode: Boolean): NoWhenBranchMatchedException {
        composer.startReplaceableGroup(key)
        composer.end(isNode)
        return NoWhenBranchMatchedException()
    }
}
