// Stand-in for an R8 outline of Kotlin's StringBuilder appends (app.helpers.StringHelper), as the
// decompiled toString bodies call it: appendStringAndChar(builder, text, ch) =
// builder.append(text).append(ch).toString().
package app.helpers

object StringHelper {
    @JvmStatic
    fun appendStringAndChar(builder: StringBuilder, text: String, ch: Char): String = builder.append(text).append(ch).toString()
}
