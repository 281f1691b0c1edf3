/*
 * A single shared Boolean callback that ignores its argument and does nothing.
 */
package app.permission

import kotlin.jvm.internal.Lambda

object NoOpBooleanLambda : Lambda<Unit>(1), Function1<Boolean, Unit> {

    override fun invoke(it: Boolean) {
        return
    }
}
