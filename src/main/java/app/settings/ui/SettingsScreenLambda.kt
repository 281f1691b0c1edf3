/*
 * Draws the settings body: a location provider picker and a high accuracy checkbox. The
 * PaddingValues overload applies the Scaffold padding and hands its box to the BoxScope overload.
 * That overload collects user preferences and the user as state and derives the provider shown
 * from both. Picking an option or clicking the checkbox goes to handlers bound to the activity.
 */
package app.settings.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import app.actions.EffectHandler
import app.components.CheckboxRow
import app.forms.FormFields
import app.ui5.AlertDialogKt
import app.ui5.BoxWithPadding
import app.ui5.StringResources
import app.ui5.TypedArrayResources
import com.belvitra.R
import com.belvitra.settings.LocationProviderActivity

internal class SettingsScreenLambda(private val activity: LocationProviderActivity, private val index: Int) {
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        BoxWithPadding(paddingValues) {
            SettingsScreenLambda(activity, 0)(this)
        }
    }

    @Composable
    operator fun invoke(scope: BoxScope) {
        Column {
            val collectAsState = AlertDialogKt.collectAsState(activity.userPreferencesRepository.observe())
            // selectableGroup marks the column as one group of selectable choices for
            // accessibility.
            Column(Modifier.fillMaxWidth(1.0f).selectableGroup()) {
                val user = AlertDialogKt.collectAsState(activity.userRepository.observe())
                // remember keeps one derived state across recompositions, built from the two State
                // holders rather than their current values.
                val locationProvider = remember {
                    derivedStateOf(ActionHandler2(collectAsState, user, 0))
                }
                // The selected position is the enum ordinal, so the locationProviders array must
                // list its entries in the enum's declaration order.
                FormFields.instance.optionsDropdown(
                    TypedArrayResources.resources().getStringArray(R.array.locationProviders),
                    locationProvider.value.ordinal,
                    onSelected = EffectHandler(activity, 5)
                )
            }
            HorizontalDivider()
            Box(
                Modifier.fillMaxWidth(1.0f).padding(dimensionResource(2131165356)),
                contentAlignment = Alignment.Center
            ) {
                // Shows checked whenever highAccuracy is set at all; only null leaves it
                // unchecked.
                CheckboxRow(
                    Modifier.fillMaxWidth(1.0f),
                    StringResources.stringResource(R.string.high_accuracy),
                    collectAsState.value.highAccuracy != null,
                    onClick = LocationProviderAction(activity, 1)
                )
            }
        }
    }
}
