/*
 * Function object for SharedPreferences.Editor.putString taking editor, key and value; invoke
 * stages the string and returns the editor, and a null value removes the key once applied.
 */
package app.auth.storage

import android.content.SharedPreferences

import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.FunctionReferenceImpl

object PutStringRef : FunctionReferenceImpl(
    3,
    SharedPreferences.Editor::class.java,
    "putString",
    "putString(Ljava/lang/String;Ljava/lang/String;)Landroid/content/SharedPreferences\$Editor;",
    0
), Function3<SharedPreferences.Editor, String?, String?, Any?> {
    override fun invoke(p1: SharedPreferences.Editor, p2: String?, p3: String?): Any {
        return p1.putString(
            p2,
            p3
        )
    }
}
