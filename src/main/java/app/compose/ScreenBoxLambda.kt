package app.compose

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.screens.ActivityCallback
import app.ui.ScreenBox
import com.belvitra.riskassessment.RiskAssessmentActivity

class ScreenBoxLambda(
    val kind : Int,
    val cont: RiskAssessmentActivity
) {
    // kind 0 receives the ScreenBox scope, any other kind the Scaffold padding
    @Composable
    operator fun invoke(value: Any?) {
        when(kind){
            0 -> {
                // Remembered per activity, so recomposition does not hand the screen a new
                // callback object.
                RiskAssessmentScreens.RiskAssessmentScreen(
                    perform = remember(cont) { ActivityCallback(cont, 2) }
                )
            }
            else -> {
                // The cast throws unless the caller passes PaddingValues, as the Scaffold content
                // does.
                ScreenBox(value as PaddingValues) {
                    ScreenBoxLambda(0, cont)(this)
                }
            }
        }
    }
}
