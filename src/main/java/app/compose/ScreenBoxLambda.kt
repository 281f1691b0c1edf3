/*
 * Forms the body of the activity's layout. A kind other than 0 wraps the content in ScreenBox
 * using the Scaffold padding, then calls kind 0. Kind 0 shows RiskAssessmentScreen, whose done
 * callback sets RESULT_OK and finishes the activity.
 */
package app.compose

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import android.app.Activity
import app.ui5.ScreenBox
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
                // The callback casts its argument to RiskAssessmentDone, so any other value throws
                // before setResult; the result is set before finish so the caller receives it.
                RiskAssessmentScreens.RiskAssessmentScreen(
                    perform = remember(cont) {
                        { done: Any? -> done as RiskAssessmentDone; cont.setResult(Activity.RESULT_OK); cont.finish() }
                    }
                )
            }
            else -> {
                // A value that is not PaddingValues makes this cast throw ClassCastException.
                ScreenBox(value as PaddingValues) {
                    ScreenBoxLambda(0, cont)(this)
                }
            }
        }
    }
}
