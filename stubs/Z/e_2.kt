// Stand-in (not the project's code) for the R8 name of animation-core's transition animation
// (`createTransitionAnimation`, internal to the library) as LabeledButton.rememberAnimatedColor
// calls it: the colour of [transition] runs from [initialColor] (its current state's) to
// [targetColor] (its target state's) with [spec], converted in the target colour's colour space.
package Z

import androidx.compose.animation.VectorConverter
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.animateValue
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import composebridge.callComposable

object e_2 {
    @JvmStatic
    fun d(transition: Transition<Any?>, initialColor: Long, targetColor: Long, spec: FiniteAnimationSpec<Color>, label: String, composer: Composer): State<Color> =
        callComposable(composer) {
            val converter = remember { Color.VectorConverter(Color(targetColor.toULong()).colorSpace) }
            transition.animateValue(converter, { spec }, label) { state ->
                if (state == transition.targetState) Color(targetColor.toULong()) else Color(initialColor.toULong())
            }
        }
}
