// Stand-in (not the project's code) for the decompiled name of Kotlin's Intrinsics null checks
// (checks.NullChecks): checkParameter, checkExpression and throwUninitialized hand on to
// kotlin.jvm.internal.Intrinsics.
package checks

import kotlin.jvm.internal.Intrinsics

object NullChecks {
    @JvmStatic
    fun checkParameter(value: Any?, name: String) = Intrinsics.checkNotNullParameter(value, name)

    @JvmStatic
    fun checkExpression(value: Any?, expression: String) = Intrinsics.checkNotNullExpressionValue(value, expression)

    @JvmStatic
    fun throwUninitialized(name: String) = Intrinsics.throwUninitializedPropertyAccessException(name)
}
