/*
 * Emits the fixed label "Layers" through k4_2.b, with every other argument null, zero or false.
 */
package app.map.ui

import C0.q_2
import f0.d0_2
import y0.k4_2

object LayersButtonContent : Function3<d0_2, q_2, Int, Unit> {

    override fun invoke(scope: d0_2, composer: q_2, changed: Int) {
        // True only when bit 0x10 of changed is set and bit 0x01 is clear.
        if ((changed and 0x11) == 16 && composer.G()) {
            composer.T()
        } else {
            k4_2.b(
                "Layers", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                composer, 6, 0, 131070
            )
        }
    }
}
