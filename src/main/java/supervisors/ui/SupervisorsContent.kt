package supervisors.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Icon
import androidx.compose.material3.ListItem
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.R
import app.forms.FormFields

/**
 * The supervisors tab's list: the info button ([SupervisorEvent.None]; its content is
 * SupervisorsLambdas.textButtonContent's), the user's team leaders under their caption (a tap on
 * one is [OnSupervisorSelected]; the tab home answers both), then the call centre when there is
 * one.
 */
@Composable
fun SupervisorsContent(state: State, produce: (SupervisorEvent) -> Unit) {
    LazyColumn {
        item {
            TextButton(onClick = { produce(SupervisorEvent.None) }) {
                Icon(painterResource(R.drawable.ic_info), "Info")
                Spacer(Modifier.size(dimensionResource(2131166019)))
                Text(stringResource(2131821113).replaceFirstChar { it.titlecase() })
            }
        }
        item { FormFields.showCaption(stringResource(2131821513)) }
        items(state.teamLeaders) { user ->
            ListItem(
                headlineContent = { Text(listOfNotNull(user.firstName, user.lastName).joinToString(" ")) },
                supportingContent = (user.phoneNumber ?: user.alternatePhone)?.let { { Text(it) } },
                modifier = Modifier.clickable { produce(OnSupervisorSelected(user)) },
            )
        }
        state.callCentre?.let { callCentre ->
            item {
                ListItem(
                    headlineContent = { Text(callCentre.name.orEmpty()) },
                    supportingContent = callCentre.contactPhone?.let { { Text(it) } },
                )
            }
        }
    }
}

/**
 * What the screen asks of its state: to load again (kinds 0, a pull, and 1, the error's retry;
 * [SupervisorEventOn]) or to put the error aside (2; [SupervisorEventOff]).
 */
class StateActions(private val state: State, private val kind: Int) : () -> Unit {
    override fun invoke() = state.perform(if (kind == 2) SupervisorEventOff else SupervisorEventOn)
}
