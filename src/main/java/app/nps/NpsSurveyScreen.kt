/*
 * Renders a single-question survey that collects a 1-to-5 likelihood score and an optional
 * comment, then reports the outcome through the produce callback. Score and comment live in
 * saveable state, so they survive activity recreation. Picking an option sets the score, which
 * reveals the comment field and replaces the "Not now" button with Submit. Dismissing sends
 * OnDismiss, and submitting sends OnSubmit with the score and the comment.
 */
package app.nps

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import app.ui.PrimaryButton as AppButton
import app.ui.rating.RatingOption
import com.belvitra.tracking.R

object NpsSurveyScreen {
  @Composable
  fun Survey(produce: (NpsEvent) -> Unit) {
    // 0 means no score has been picked yet
    var score by rememberSaveable { mutableIntStateOf(0) }
    // Starts empty and is passed to OnSubmit as typed, so an untouched field submits an empty
    // string rather than null.
    var comment by rememberSaveable { mutableStateOf("") }
    Column(
        modifier = Modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Together with the weighted spacer above the buttons, this splits the spare height evenly
        // and centers the question block.
        Spacer(modifier = Modifier.weight(1f))
        Text(
            text = "How likely would you be to recommend Lumaro to a friend or colleague?",
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.body2,
        )
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.spacing_medium)))
        // List order sets the scores: position plus one, so Very unlikely is 1 and Very likely is
        // 5.
        val options = listOf(
            painterResource(R.drawable.very_unlikely_icon) to "Very unlikely",
            painterResource(R.drawable.unlikely_icon) to "Unlikely",
            painterResource(R.drawable.neutral_icon) to "Neutral",
            painterResource(R.drawable.likely_icon) to "Likely",
            painterResource(R.drawable.very_likely_icon) to "Very likely",
        )
        Row(
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.fillMaxWidth(),
        ) {
            options.forEachIndexed { i, (icon, content) ->
                val selected = score == (i + 1)
                // Tapping index 2 (Neutral) stores 3; another tap replaces it, and nothing here
                // resets the score to 0.
                RatingOption(icon, content, selected, { score = i + 1 })
            }
        }
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.spacing_medium)))
        Row(modifier = Modifier.padding(horizontal = dimensionResource(R.dimen.padding_horizontal))) {
            Text(text = "Not likely at all")
            Spacer(modifier = Modifier.weight(1f))
            Text(text = "Very likely")
        }
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.spacing_medium)))
        // Because the score never returns to 0, the field stays visible once shown.
        AnimatedVisibility(visible = score > 0) {
            TextField(
                value = comment,
                onValueChange = { comment = it },
            )
        }
        Spacer(modifier = Modifier.weight(1f))
        // Before any pick, the only action is dismissal, so every submission carries a score from
        // 1 to 5.
        if (score == 0) {
            TextButton(
                onClick = {
                    produce(OnDismiss)
                },
                content = NotNowButtonContent.content,
            )
        } else {
            AppButton(
                Modifier.fillMaxWidth(),
                "Submit",
                onClick = {
                    produce(OnSubmit(score, comment))
                },
            )
        }
    }
  }
}
