/*
 * Supplies the text for a button slot as a composable lambda, choosing the string by the index
 * given at construction. One branch of invoke skips rendering when the change bits allow it;
 * otherwise a when picks either a string resource or a label read from LocalConfig and passes it
 * to x3_2.b. The seven shared companion instances cover indices 0 through 6.
 */
package app.renrerix.ui

import C0.q_2
import E4.Config
import E4.LocalConfig
import f0.d0_2
import app.ui5.TypedArrayResources
import app.ui5.w5_2
import s0.x3_2

// Text content for TextButton slots; the index selects which label is shown.
class TextButtonLabel(
    // Selects which label to render (0..6).
    private val index: Int
) : Function3<d0_2, q_2, Int, Unit> {
    // Indices 4 and 6 read their labels from LocalConfig, the others come from string resources.
    override fun invoke(scope: d0_2, composer: q_2, changed: Int) {
        // 0x11 tests bits 0 and 4: changed = 16 or 18 yields 16 and may skip, while changed = 17
        // yields 17 and always renders.
        if ((changed and 0x11) == 16 && composer.G()) {
            composer.T()
            return
        }
        val text = when (this.index) {
            0 -> TypedArrayResources.capitalizeWords(w5_2.n(2131821606, composer))

            // Indices 1, 2, 3 and 5 all render the same resource 17039360, so they show identical
            // text.
            1 -> w5_2.n(17039360, composer)

            2 -> w5_2.n(17039360, composer)

            3 -> w5_2.n(17039360, composer)

            4 -> {
                composer.Z(-922214273)
                // Both config branches open a group with the same key -922214273 and close it
                // right after reading LocalConfig.
                val config = composer.k(LocalConfig) as Config
                composer.q(false)
                TypedArrayResources.capitalizeWords(config.panic.label)
            }

            5 -> w5_2.n(17039360, composer)

            else -> {
                composer.Z(-922214273)
                val config = composer.k(LocalConfig) as Config
                composer.q(false)
                TypedArrayResources.capitalizeWords(config.finish.label)
            }
        }
        x3_2.b(
            text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
            composer, 0, 0, 131070
        )
    }

    companion object {
        // Shared instances for label indices 0..6.
        @JvmField
        val variant0: TextButtonLabel = TextButtonLabel(0)
        @JvmField
        val variant1: TextButtonLabel = TextButtonLabel(1)
        @JvmField
        val variant2: TextButtonLabel = TextButtonLabel(2)
        @JvmField
        val variant3: TextButtonLabel = TextButtonLabel(3)
        @JvmField
        val variant4: TextButtonLabel = TextButtonLabel(4)
        @JvmField
        val variant5: TextButtonLabel = TextButtonLabel(5)
        @JvmField
        val variant6: TextButtonLabel = TextButtonLabel(6)
    }
}
