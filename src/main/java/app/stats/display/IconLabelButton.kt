/*
 * Composable body that draws an image button from a fixed drawable and a fixed string resource,
 * tinted with the color read through composer.k(a0_2.a). When changed has bit 0x10 set and bit
 * 0x01 clear and composer.G() is true, it calls composer.T() and draws nothing. The tint is passed
 * as l(color, 5, filter), where the filter comes from m_2.a on API 29 and later, and from a
 * PorterDuffColorFilter on older versions.
 */
package app.stats.display

import C0.q_2
import V0.l
import V0.K_2
import V0.m_2
import android.graphics.PorterDuffColorFilter
import android.os.Build
import f0.d0_2
import kotlin.jvm.functions.Function3
import app.ui5.IconButtons
import app.ui5.IconResource
import app.ui5.StringResources
import s0.Y_2
import s0.a0_2

object IconLabelButton : Function3<d0_2, q_2, Int, Unit> {
    override fun invoke(buttonScope: d0_2, composer: q_2, changed: Int) {
        if ((changed and 0x11) == 16 && composer.G()) {
            composer.T()
        } else {
            val color = (composer.k(a0_2.a) as Y_2).e()
            IconButtons.image(
                IconResource.painter(
                    2131230941,
                    composer,
                ),
                StringResources.string(
                    2131821536,
                    composer,
                ),
                null,
                null,
                null,
                0.0f,
                // Tint filter; blend mode 5 on API 29+, PorterDuff mode before
                l(
                    color,
                    5,
                    if (Build.VERSION.SDK_INT >= 29) m_2.a.a(color, 5)
                    else PorterDuffColorFilter(K_2.E(color), K_2.I(5)),
                ),
                composer,
                0,
                60,
            )
        }
    }
}
