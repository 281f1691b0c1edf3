/*
 * A suspend effect whose only work is calling b() on the given view model.
 */
package app.setup

class RefreshEffect(
    val `$viewModel`: T0.r_2,
) : suspend (ec.J_2) -> Unit {
    override suspend operator fun invoke(scope: ec.J_2) {
        `$viewModel`.b()
    }
}
