/*
 * Shows the terms screen. It collects the view model's uiState as a TermsUiState and renders a
 * title, a gap and a text button labelled with the state's url. A tap hands that url to an
 * ACTION_VIEW intent started from the composition's context, so the link opens in whatever app
 * handles it. Each new url the flow emits recomposes the button with the new label and target.
 */
package ui

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import com.belvitra.terms.TermsUiState
import com.belvitra.terms.TermsViewModel

/**
 * The terms screen: the terms and conditions the screen was opened with, as a link that opens the
 * document in the browser.
 */
@Composable
fun TermsScreenContent(viewModel: TermsViewModel) {
    // The cast to a StateFlow is unchecked. collectAsState on a StateFlow starts from its current
    // value, so the button has a url from the first frame.
    @Suppress("UNCHECKED_CAST")
    val state by (viewModel.uiState as kotlinx.coroutines.flow.StateFlow<TermsUiState>).collectAsState()
    val context = LocalContext.current
    MaterialTheme {
        Surface(modifier = Modifier.fillMaxSize()) {
            Column(modifier = Modifier.padding(dimensionResource(2131165356))) {
                Text("Terms & Conditions", style = MaterialTheme.typography.titleLarge)
                Spacer(Modifier.height(dimensionResource(2131166019)))
                // The lambda reads state when tapped, so it opens the url shown at that moment.
                TextButton(onClick = { context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(state.url))) }) {
                    Text(state.url)
                }
            }
        }
    }
}
