/*
 * Shows a stateless environment-selection screen and reports every user choice by calling produce
 * with an action object: ContinueAction, SignInAction or TermsAction. Screen reads the entry view
 * model's entryState and the environment view model's uiState2 as Compose state and passes the
 * switcher state down to ScreenBody. Screen also runs TokenCollector each time the entry state
 * changes, and TokenCollector may emit ButtonAction. ScreenBody owns no state, so it can be
 * rendered from any ButtonState and callback.
 */
package app.environment

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withLink
import androidx.compose.ui.text.withStyle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.belvitra.login.environment.EnvironmentViewModel
import com.belvitra.login.personal.entry.PersonalAppEntryViewModel
import app.buttons.PrimaryButton
import app.buttons.SecondaryButton
import app.ui.EnvironmentSwitcher
import app.ui.entry.ButtonState

object EnvironmentScreen {
    @Composable
    fun Screen(
        entryViewModel: PersonalAppEntryViewModel = viewModel(),
        environmentViewModel: EnvironmentViewModel = viewModel(),
        produce: (Any) -> Unit
    ) {
        // The State object, not its value, is handed to TokenCollector, so the collector reads
        // whatever value is current when it runs.
        val tokenState = entryViewModel.entryState.collectAsState()
        ScreenBody(
            environmentState = environmentViewModel.uiState2.collectAsState().value,
            produce = produce
        )
        // The effect is keyed on the value, so it is cancelled and restarted on every unequal new
        // value. The check therefore runs once on first composition and once per change.
        LaunchedEffect(tokenState.value) {
            // with() makes TokenCollector the receiver so its member extension collect can run
            // against the LaunchedEffect block's CoroutineScope.
            with(TokenCollector(produce, tokenState)) {
                collect()
            }
        }
    }

    @Composable
    fun ScreenBody(
        environmentState: ButtonState,
        produce: (Any) -> Unit
    ) {
        Column(
            modifier = Modifier.fillMaxSize().padding(dimensionResource(2131165356)),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {
            // The three weight(1f) spacers split the leftover height equally: above the switcher,
            // between the switcher and the buttons, and above the terms text. This keeps the terms
            // text at the bottom.
            Spacer(Modifier.weight(1f))
            EnvironmentSwitcher(Modifier.fillMaxWidth(), environmentState) {
                EnvironmentSwitcherIcon.Content()
            }
            Spacer(Modifier.weight(1f))
            PrimaryButton(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(2131821425),
                onClick = { produce(ContinueAction) }
            )
            // The same dimension is used on both sides so the separator text sits evenly between
            // the two buttons.
            Spacer(Modifier.height(dimensionResource(2131165784)))
            // uppercase() with no argument uses the default locale's rules.
            Text(stringResource(2131821255).uppercase())
            Spacer(Modifier.height(dimensionResource(2131165784)))
            SecondaryButton(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(2131820997),
                onClick = { produce(SignInAction) }
            )
            Spacer(Modifier.weight(1f))
            // Only the final sentence carries a link annotation; the earlier text, including the
            // italic span, is not clickable.
            Text(
                buildAnnotatedString {
                    append("At your request ")
                    withStyle(SpanStyle(fontStyle = FontStyle.Italic)) {
                        append("Acme Guardian ")
                    }
                    append("will watch over your movements. ")
                    append("We provide the reassurance that if it appears things have not gone as planned ")
                    append("we will raise the alarm for you. ")
                    // The link colour is read from MaterialTheme, so it follows the current colour
                    // scheme's primary colour.
                    val linkStyle = SpanStyle(
                        color = MaterialTheme.colorScheme.primary,
                        textDecoration = TextDecoration.Underline
                    )
                    // A Clickable link opens no URL; tapping it only calls produce with
                    // TermsAction, and the "terms" tag identifies this annotation.
                    withLink(
                        LinkAnnotation.Clickable(
                            tag = "terms",
                            styles = TextLinkStyles(linkStyle),
                            linkInteractionListener = { produce(TermsAction) }
                        )
                    ) {
                        append("Our Terms & Conditions.")
                    }
                }
            )
        }
    }
}
