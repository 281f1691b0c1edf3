/*
 * Shows the app logo and bridges Kotlin Flows into Compose State tied to a lifecycle.
 * StatusContent centres the logo in a padded, full-size box and picks its presentation from the
 * branding config. The collect helpers all go through collectFlowAsStateInLifecycle. It combines
 * produceState with repeatOnLifecycle, so collection runs only while the lifecycle is at least the
 * given state.
 */
package app.ui5

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.produceState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import app.data.models.LogoPlacement as AppLogoPlacement
import app.model.LocalConfig
import com.belvitra.R
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withContext

@Composable
fun StatusContent(modifier: Modifier = Modifier) {
    val appLogoIcon = painterResource(R.drawable.z_app_logo_ungrouped)
    Box(
        modifier = modifier.padding(dimensionResource(R.dimen.app_logo_padding)).fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        val config = LocalConfig.branding.current
        // Only the DEFAULT placement shows a plain Image with a content description; every other
        // placement passes the same painter to IconButton.
        when (config.appLogoPlacement) {
            AppLogoPlacement.DEFAULT -> Image(
                appLogoIcon,
                stringResource(R.string.appbar_description),
                Modifier.fillMaxSize(),
            )
            else -> IconButton(modifier = Modifier.fillMaxSize(), painter = appLogoIcon)
        }
    }
}

@Composable
fun <T> collectFlowAsState(
    flow: Flow<T>,
    initial: T,
): State<T> {
    val lifecycleOwner = LocalLifecycleOwner.current
    // Collects only while the owner is at least STARTED, without switching coroutine context.
    return flow.collectFlowAsStateInLifecycle(
        initial,
        lifecycleOwner.lifecycle,
        Lifecycle.State.STARTED,
        EmptyCoroutineContext,
    )
}

@Composable
fun <T> Flow<T>.collectFlowAsStateInLifecycle(
    initial: T,
    lifecycle: Lifecycle,
    minActiveState: Lifecycle.State,
    context: CoroutineContext,
): State<T> = produceState(initial, this, lifecycle, minActiveState, context) {
    lifecycle.repeatOnLifecycle(minActiveState) {
        // withContext is skipped for the empty context, since it would add no elements.
        if (context == EmptyCoroutineContext) {
            collect { value = it }
        } else withContext(context) {
            collect { value = it }
        }
    }
}

@Composable
fun <T> StateFlow<T>.collectStateFlowAsState(): State<T> = collectFlowAsStateInLifecycle(
    value,
    LocalLifecycleOwner.current.lifecycle,
    Lifecycle.State.STARTED,
    EmptyCoroutineContext,
)
