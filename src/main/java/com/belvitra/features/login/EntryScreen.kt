package com.belvitra.features.login

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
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
import app.activity.ProfileState
import app.environment.EnvironmentSwitcherIcon
import app.environment.PersonalAppEffect
import app.environment.PersonalAppEffectMain
import app.environment.PersonalAppEffectSignUp
import app.environment.PersonalAppEffectTerms
import com.belvitra.activities.MainActivity
import com.belvitra.features.signup.PersonalSignUpActivity

/**
 * The personal app's entry screen (the layout of app.environment.EnvironmentScreen.ScreenBody):
 * the app's icon, a primary button that starts sign-up ("Get started"), a secondary one that
 * opens the login screen, and the terms paragraph whose last sentence opens the corporate terms.
 * Every action becomes a [PersonalAppEffect], handled as ui.effects.EffectHandler kind 2 does.
 * Strings the code knows only by number keep those ids. [navigator] holds the organisation's
 * theme; the app's ThemeProvider is not in this build, so the screen uses the Material theme.
 */
@Composable
fun EntryScreen(navigator: ProfileState) {
    val context = LocalContext.current
    val produce: (PersonalAppEffect) -> Unit = { effect -> onEntryEffect(context, effect) }
    MaterialTheme {
        Surface(modifier = Modifier.fillMaxSize()) {
            Column(
                modifier = Modifier.fillMaxSize().padding(dimensionResource(2131165356)),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Top
            ) {
                Spacer(Modifier.weight(1f))
                // EnvironmentScreen puts this icon in its EnvironmentSwitcher, which shows only the
                // icon in a production build.
                EnvironmentSwitcherIcon.Content()
                Spacer(Modifier.weight(1f))
                Button(modifier = Modifier.fillMaxWidth(), onClick = { produce(PersonalAppEffectSignUp) }) {
                    Text(stringResource(2131821425))
                }
                Spacer(Modifier.height(dimensionResource(2131165784)))
                Text(stringResource(2131821255).uppercase())
                Spacer(Modifier.height(dimensionResource(2131165784)))
                OutlinedButton(modifier = Modifier.fillMaxWidth(), onClick = { produce(PersonalAppEffectMain) }) {
                    Text(stringResource(2131820997))
                }
                Spacer(Modifier.weight(1f))
                Text(
                    buildAnnotatedString {
                        append("At your request ")
                        withStyle(SpanStyle(fontStyle = FontStyle.Italic)) {
                            append("Acme Guardian ")
                        }
                        append("will watch over your movements. ")
                        append("We provide the reassurance that if it appears things have not gone as planned ")
                        append("we will raise the alarm for you. ")
                        val linkStyle = SpanStyle(
                            color = MaterialTheme.colorScheme.primary,
                            textDecoration = TextDecoration.Underline
                        )
                        withLink(
                            LinkAnnotation.Clickable(
                                tag = "terms",
                                styles = TextLinkStyles(linkStyle),
                                linkInteractionListener = { produce(PersonalAppEffectTerms) }
                            )
                        ) {
                            append("Our Terms & Conditions.")
                        }
                    }
                )
            }
        }
    }
}

/** Opens sign-up, the login screen or the corporate terms (ui.effects.EffectHandler kind 2). */
internal fun onEntryEffect(context: Context, effect: PersonalAppEffect) {
    when (effect) {
        PersonalAppEffectSignUp -> context.startActivity(Intent(context, PersonalSignUpActivity::class.java))
        PersonalAppEffectMain -> context.startActivity(Intent(context, MainActivity::class.java))
        PersonalAppEffectTerms ->
            CustomTabsIntent.Builder().build().launchUrl(context, Uri.parse("https://app.company.example/corporate-terms"))
    }
}
