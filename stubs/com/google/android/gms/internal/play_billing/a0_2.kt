// Stand-in for an R8 outline host of Compose screens under a play-billing name (R8 name
// com.google.android.gms.internal.play_billing.a0_2), not a billing API: j(key, composer, isNode)
// opens and closes the group [key] and gives the exception of a when with no matching branch;
// m(dimenId, composer, modifier, composer) places Spacer(modifier.width(dimensionResource(dimenId))).
package com.google.android.gms.internal.play_billing

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import composebridge.callComposable
import recomposer.internal.end

object a0_2 {
    @JvmStatic
    fun j(key: Int, composer: Composer, isNode: Boolean): NoWhenBranchMatchedException {
        composer.startReplaceableGroup(key)
        composer.end(isNode)
        return NoWhenBranchMatchedException()
    }

    @JvmStatic
    fun m(dimenId: Int, composer: Composer, modifier: Modifier, @Suppress("UNUSED_PARAMETER") resources: Composer) {
        callComposable(composer) { Spacer(modifier.width(dimensionResource(dimenId))) }
    }
}
