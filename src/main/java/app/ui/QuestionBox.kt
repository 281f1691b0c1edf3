package app.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import app.R

/** The card that holds one risk assessment question's answer controls, below its title. */
@Composable
fun questionBox(content: @Composable () -> Unit) =
    Card(Modifier.fillMaxWidth()) {
        Column(Modifier.padding(dimensionResource(R.dimen.padding_half))) { content() }
    }
