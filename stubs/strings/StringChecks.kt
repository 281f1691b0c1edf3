// Stand-in for the decompiled name of kotlin.text's isBlank (strings.StringChecks):
// isBlank(s) = s.isBlank().
package strings

object StringChecks {
    @JvmStatic
    fun isBlank(s: CharSequence): Boolean = s.isBlank()
}
