/*
 * Suspend action that reads the home state's start-activity load result. It does nothing until
 * that result is Loaded. Once it is, a planned record sends OpenPlannedActivity to the tab view
 * model, and any other record opens ActivitySetupActivity. The scope argument is not used.
 */
package app.tab

import android.content.Intent
import app.compose.screens.HomeState
import app.coroutines.CoroutineScope
import app.data.models.ActivityRecord
import app.loading.Loaded
import recomposer.internal.MutableState
import app.tabevents.OpenPlannedActivity
import com.belvitra.features.setup.ActivitySetupActivity
import com.belvitra.features.tab.TabActivity

class SetupRedirect(
    val stateHolder: MutableState<HomeState>,
    val activity: TabActivity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val loadState = stateHolder.value.startActivity
        val loaded = loadState as? Loaded
        if (loaded != null) {
            // Loaded.value must be an ActivityRecord here; any other type throws
            // ClassCastException.
            val initSetup = (loaded.value as ActivityRecord).isPlanned
            if (initSetup) {
                activity.viewModel.onEvent(OpenPlannedActivity)
            } else {
                activity.startActivity(
                    Intent(
                        activity,
                        ActivitySetupActivity::class.java
                    )
                )
            }
        }
    }
}
