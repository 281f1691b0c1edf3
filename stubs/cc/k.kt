// Stand-in for the obfuscated kotlin.text StringsKt facade (R8 name cc.k): A(s) = s.isBlank().
package cc

object k {
    @JvmStatic
    fun A(s: CharSequence): Boolean = s.isBlank()
}
