/*
 * A suspend effect whose only work is calling b() on the form state's a field.
 */
package app.setup

class CollectStageEffect(
    val `$formState`: y0.U_2,
) : suspend (ec.J_2) -> Unit {
    override suspend operator fun invoke(scope: ec.J_2) {
        `$formState`.a.b()
    }
}
