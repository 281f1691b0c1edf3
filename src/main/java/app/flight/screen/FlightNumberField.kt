/*
 * Renders a scrollable form that keeps the typed flight number in local state and reports user
 * actions only through the produce callback. Save sends OnSave carrying the current text, and
 * cancel sends FlightClose whatever the input. Both buttons sit below a spacer, after the label
 * and text field.
 */
package app.flight.screen

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.material.Text
import app.ui5.AnimatedTextButton
import app.ui5.TextButton

/**
 * Form for entering a flight number. Saving is only enabled while the
 * input looks like an airline code followed by a flight number.
 */
object FlightNumberField {

    @Composable
    fun content(produce: (FlightEffect) -> Unit) {
        val scrollState = rememberScrollState()

        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(scrollState)
                .padding(dimensionResource(2131165356)),
        ) {
            // rememberSaveable keeps the text across configuration changes. It starts empty, which
            // the pattern rejects, so save starts disabled.
            var flightNumber by rememberSaveable { mutableStateOf("") }

            Text(stringResource(2131820915))
            OutlinedTextField(
                value = flightNumber,
                onValueChange = { flightNumber = it },
            )

            Spacer(Modifier.weight(1f))
            Spacer(Modifier.height(dimensionResource(2131165784)))

            // Airline code (two characters, optionally a third letter) followed by up to four digits and an optional letter
            val scheduledFlightStatus = remember {
                // Kept in remember so the Regex is compiled once rather than on every keystroke.
                // Examples: "LH1234" matches as "LH" plus "1234", and "U2123A" matches as "U2"
                // plus "123A". "LH12345" fails because the number part allows at most four digits.
                Regex("^((?:[a-zA-Z][a-zA-Z]|[a-zA-Z]\\d|\\d[a-zA-Z])[a-zA-Z]?)(\\d{1,4}[a-zA-Z]?)$")
            }

            // This is recomputed whenever flightNumber changes and triggers recomposition, so the
            // save button's enabled flag follows the text as it is typed.
            val flightNumberValid = scheduledFlightStatus.matches(flightNumber)
            TextButton(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(2131821378),
                enabled = flightNumberValid,
                onClick = { produce(OnSave(flightNumber)) },
            )

            Spacer(Modifier.height(dimensionResource(2131166019)))

            AnimatedTextButton(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(android.R.string.cancel),
                onClick = { produce(FlightClose) },
            )
        }
    }
}
