package address.search

import androidx.compose.runtime.remember
import app.actions.EffectHandler
import app.data.models.Theme
import app.theme.ProvideThemeContent
import com.belvitra.setup.address.AddressActivity
import util.collectStateFlowAsState

class AddressScreenLambda(private val activity: AddressActivity, private val mode: Int) :
    Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any {
        when (mode) {
            0 -> {
                val screen = AddressSearchComposables
                // Keyed on activity, so one EffectHandler survives recomposition and is rebuilt
                // only for a new activity.
                val remember = remember(activity) { EffectHandler(activity, 15) }
                screen.searchScreen(null, remember)
            }

            else -> {
                // A null theme fails the cast. The themed content is a mode-0 instance of this
                // class.
                val themeState =
                    collectStateFlowAsState(activity.themeRepository.flow).value as Theme
                ProvideThemeContent(
                    themeState,
                    false,
                    AddressScreenLambda(activity, 0)
                )
            }
        }
        return Unit
    }
}
