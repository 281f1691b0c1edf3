/*
 * Lays out the setup screen body as one scrolling, padded column holding these parts in order: a
 * themed surface with ScreenContentLambda for the activity and its type, a gap, SetupPanels inside
 * FormComponents.showContent, another gap, and a clickable StatusRow. Section events leave through
 * publish as SetupEvent values. The status row's click goes through produce, wrapped by
 * ClickLambda. ScreenPadded is the entry used by SetupScreen's Scaffold, and it wraps BoxContent
 * in ScreenBox.
 */
package app.setup.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import app.data.models.Activity2
import app.data.models.ActivityType
import com.belvitra.setup.R
import com.belvitra.setup.SetupEvent

/**
 * The activity is passed apart from state because state.activity is nullable; SetupScreen hands in
 * the value only once it is non-null.
 */
class ScreenContent(
    private val state: ScreenState,
    private val activity: Activity2,
    private val produce: (Any) -> Unit,
    private val publish: (SetupEvent) -> Unit
) {
    @Composable
    fun BoxContent() {
        // It may be null and is passed to ScreenContentLambda unchanged.
        val currentActivityType: ActivityType? = state.activityType
        // verticalScroll comes before padding, so the padding scrolls with the content rather than
        // staying fixed at the viewport edge.
        val modifier: Modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(dimensionResource(R.dimen.screen_content_padding))
        Column(modifier = modifier) {
            app.ui5.ThemedSurface(
                component = {
                    app.settings.ScreenContentLambda(
                        activity,
                        currentActivityType,
                        publish
                    )
                }
            )
            // This gap uses the app_inner_margin dimension, the same as the gap before StatusRow.
            Spacer(
                modifier = Modifier.height(
                    dimensionResource(R.dimen.app_inner_margin)
                )
            )
            app.ui5.FormComponents.showContent {
                app.dialogs.SetupPanels(
                    schedule = activity,
                    onEvent = publish
                )
            }
            Spacer(
                modifier = Modifier.height(
                    dimensionResource(R.dimen.app_inner_margin)
                )
            )
            app.settings.CheckComposables.StatusRow(
                modifier = Modifier.clickable(
                    onClick = remember(produce) { app.setup.ClickLambda(19, produce) }
                )
            )
        }
    }

    /**
     * paddingValues come from the Scaffold content slot, which keeps the body clear of the top
     * bar.
     */
    @Composable
    fun ScreenPadded(paddingValues: PaddingValues) {
        app.ui5.ScreenBox(paddingValues = paddingValues) {
            BoxContent()
        }
    }
}
