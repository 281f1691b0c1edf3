package O5

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.ListItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.data.models.Activity2
import app.launch.OnView
import app.ui5.LocationStatusUtils
import composebridge.callComposable

/**
 * R8-merged composable lambdas on a column; kind 3 is the home screen's card of the next scheduled
 * activity: its name and where it stands (LocationStatusUtils.statusTextRes), a tap opening it ([OnView]).
 */
class i_2(
    private val produce: (Any?) -> Unit,
    private val activity: Activity2,
    @Suppress("unused") private val kind: Int,
) : (ColumnScope, Composer, Int) -> Unit {
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        callComposable(composer) { ActivityContent(activity, produce) }
    }
}

@Composable
private fun ActivityContent(activity: Activity2, produce: (Any?) -> Unit) {
    ListItem(
        headlineContent = { Text(activity.name ?: activity.type?.name ?: activity.otherActivityTypeName ?: "-") },
        supportingContent = { Text(stringResource(LocationStatusUtils.statusTextRes(activity, 0L))) },
        modifier = Modifier.fillMaxWidth().clickable { produce(OnView(activity)) },
    )
}
