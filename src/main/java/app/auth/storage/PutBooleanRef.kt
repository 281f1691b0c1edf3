/*
 * Function object for SharedPreferences.Editor.putBoolean taking editor, key and value; invoke
 * stages the value on the editor and returns that editor, but nothing is saved until commit or
 * apply.
 */
package app.auth.storage

import android.content.SharedPreferences

import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.FunctionReferenceImpl

object PutBooleanRef : FunctionReferenceImpl(
    3,
    SharedPreferences.Editor::class.java,
    "putBoolean",
    "putBoolean(Ljava/lang/String;Z)Landroid/content/SharedPreferences\$Editor;",
    0
), Function3<SharedPreferences.Editor, String?, Boolean, Any?> {
    override fun invoke(p1: SharedPreferences.Editor, p2: String?, p3: Boolean): Any {
        return p1.putBoolean(
            p2,
            p3
        )
    }
}
