package screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import app.model.LocalConfig
import app.nps.NpsEvent
import app.nps.NpsSurveyScreen
import app.nps.OnDismiss
import app.nps.OnSubmit
import com.belvitra.features.tracking.HomeSafeActivity
import com.belvitra.tracking.nps.NPSWorker
import homesafe.tracking.ui.OnViewTrackingLog
import homesafe.tracking.ui.State
import homesafe.tracking.ui.TrackingEvent
import homesafe.tracking.ui.TrackingScreenLambda
import homesafe.tracking.ui.sendTrackingEvent
import kotlinx.coroutines.launch

/**
 * The home-safe screen's body: the NPS survey while [survey] is set (the server asked for it, or
 * the developer options force it), else the finished activity ([TrackingContent]), whose events go
 * to the activity through its view model.
 */
@Composable
fun HomeSafeContent(survey: MutableState<Boolean>, activity: HomeSafeActivity) {
    if (survey.value) {
        NpsSurveyScreen.Survey { onNpsEvent(it, survey, activity) }
    } else {
        val scope = rememberCoroutineScope()
        TrackingContent(activity.viewModel.state.collectAsState().value) { scope.launch { activity.viewModel.sendTrackingEvent(it) } }
    }
}

/**
 * The survey's answer: a dismissal closes it; a submitted score and comment go to the server
 * through [NPSWorker] (unique work "nps", on a network), and the survey closes once it is queued.
 */
internal fun onNpsEvent(event: NpsEvent, survey: MutableState<Boolean>, activity: HomeSafeActivity) {
    if (event is OnSubmit) {
        val request = OneTimeWorkRequestBuilder<NPSWorker>()
            .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
            .setInputData(workDataOf("score" to event.score, "comment" to event.comment))
            .build()
        WorkManager.getInstance(activity).enqueueUniqueWork("nps", ExistingWorkPolicy.REPLACE, request)
    }
    survey.value = false
}

/** The finished activity: the home-safe word, its name, its distance and accuracy where known, and its journey, log and OK. */
@Composable
fun TrackingContent(state: State, onEvent: (TrackingEvent) -> Unit) {
    Column(
        modifier = Modifier.fillMaxSize().padding(dimensionResource(2131165356)),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Spacer(Modifier.weight(1f))
        Text(
            LocalConfig.themeTerms.current.termHomeSafe.singular,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.h3,
        )
        state.currentActivity?.name?.let { Text(it, textAlign = TextAlign.Center) }
        state.totalMeters?.let { Text("$it m") }
        state.averageAccuracy?.let { Text("± ${it.toInt()} m") }
        Spacer(Modifier.weight(1f))
        TextButton(onClick = { onEvent(OnViewTrackingLog(state.currentActivity?.url)) }) { Text("Tracking log") }
        OutlinedButton(onClick = { onEvent(TrackingEvent.OpenJourney) }, Modifier.fillMaxWidth(), content = TrackingScreenLambda.VIEW_JOURNEY_BUTTON)
        Spacer(Modifier.height(dimensionResource(2131165784)))
        Button(onClick = { onEvent(TrackingEvent.OpenTabs) }, Modifier.fillMaxWidth(), content = TrackingScreenLambda.OK_BUTTON)
    }
}
