/*
 * Passes every entry of builder.a() to this receiver's s, as key and value.
 */
package app.codec2

import hb.n_2

fun n_2.copyHeaders(builder: n_2) {
    val entries = builder.a()
    for (entry in entries) {
        s(entry.key, entry.value)
    }
}
