package safety

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.belvitra.R

/** What to do while an alert is open. */
object SafetyTips {
    @Composable
    fun Content() = Text(stringResource(R.string.alert_safety_tips), color = MaterialTheme.colors.onBackground, textAlign = TextAlign.Center)
}
