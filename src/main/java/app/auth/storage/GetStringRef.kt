/*
 * Wraps SharedPreferences.getString as a three-argument function object (preferences, key,
 * default) that carries owner, name and JVM signature for reflection; invoke returns the stored
 * string or the default.
 */
package app.auth.storage

import android.content.SharedPreferences

import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.FunctionReferenceImpl

object GetStringRef : FunctionReferenceImpl(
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
