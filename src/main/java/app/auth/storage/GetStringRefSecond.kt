/*
 * Three-argument function object around SharedPreferences.getString; invoke returns the stored
 * string or the default, and throws ClassCastException if the key holds a non-string value.
 */
package app.auth.storage

import android.content.SharedPreferences

import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.FunctionReferenceImpl

object GetStringRefSecond : FunctionReferenceImpl(
    3,
    SharedPreferences::class.java,
    "getString",
    "getString(Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;",
    0
), Function3<SharedPreferences, String?, String?, Any?> {
    override fun invoke(
        p1: SharedPreferences,
        p2: String?,
        p3: String?
    ): Any? {
        return p1.getString(
            p2,
            p3
        )
    }
}
