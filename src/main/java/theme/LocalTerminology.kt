package theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.model.LocalConfig
import com.belvitra.R

/** The organisation's words that the alert screen names: its alert, its panic, and the group that is alerted (its supervisors). */
class Terminology(val alertTerm: Word, val panicTerm: Word, val groupTerm: Word) {
    class Word(val text: String)
}

object LocalTerminology {
    val current: Terminology
        @Composable get() = LocalConfig.themeTerms.current.run {
            Terminology(Terminology.Word(stringResource(R.string.alert_term)), Terminology.Word(termPanic.singular), Terminology.Word(termSupervisor.plural))
        }
}
