// Stand-in for an R8 name of Kotlin's String.capitalize (app.ui5.s7_2): b(text) gives [text] with
// its first letter in title case, as screens show a theme's word at the head of a label.
package app.ui5

object s7_2 {
    @JvmStatic
    fun b(text: String): String = text.replaceFirstChar { it.titlecase() }
}
