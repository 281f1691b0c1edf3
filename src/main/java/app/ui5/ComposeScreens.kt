/*
 * Builds the error dialog for a failed request and creates navigation controllers that survive
 * state restoration. ErrorDialog picks its buttons and message from the error and from whether a
 * retry handler exists, then hands composable slots to ConfirmDialog. rememberNavController keeps
 * one NavHostController per set of extra navigators, rebuilds it from a saved Bundle through
 * createNavController, and ties it to the current lifecycle through lifecycleEffect.
 */
package app.ui5

import android.content.Context
import android.os.Bundle
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import androidx.navigation.Navigator
import androidx.navigation.NavGraphNavigator
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.DialogNavigator
import com.belvitra.core.data.endpoints.Error
import app.network.NetworkError

@Composable
fun ErrorDialog(
    error: Error,
    onRetry: (() -> Unit)? = null,
    onDismiss: () -> Unit,
) {
    // With a handler and a retryable error the confirm slot retries; otherwise it holds the OK
    // button, which calls onDismiss.
    val confirmButton = @Composable {
        if (onRetry != null && error.isRetryable()) {
            TextButton(onClick = onRetry) {
                Text(stringResource(R.string.screen_choose_location_error_retry))
            }
        } else {
            TextButton(onClick = onDismiss) {
                Text(stringResource(R.string.cta_ok))
            }
        }
    }

    // A separate dismiss button is only shown while a retry is offered.
    val dismissButton = if (onRetry != null && error.isRetryable()) {
        @Composable {
            TextButton(onClick = onDismiss) {
                Text(
                    text = stringResource(R.string.cta_ok)
                )
            }
        }
    } else {
        null
    }

    val title = @Composable {
        Text(stringResource(R.string.screen_choose_location_error_title))
    }

    // Network errors get a fixed text; every other error is turned into text by errorMessage.
    val messageText = when (error) {
        is NetworkError -> stringResource(R.string.error_network)
        else -> errorMessage(error)
    }

    val message = @Composable {
        Text(
            text = messageText
        )
    }

    ConfirmDialog(
        onDismiss = onDismiss,
        confirmButton = confirmButton,
        dismissButton = dismissButton,
        title = title,
        message = message
    )
}

fun createNavController(context: Context): NavHostController =
    NavHostController(context).apply {
        // These three navigators cover graph, composable and dialog destinations; the graph
        // navigator is handed the provider it is registered in.
        navigatorProvider.addNavigator(NavGraphNavigator(navigatorProvider))
        navigatorProvider.addNavigator(ComposeNavigator())
        navigatorProvider.addNavigator(DialogNavigator())
    }

@Composable
fun rememberNavController(vararg navigators: Navigator<out NavDestination>): NavHostController {
    val context = LocalContext.current
    // This is keyed on the navigators, so a different set yields a new controller. On restore, a
    // fresh controller is built and then given the saved Bundle.
    val navController = rememberSaveable(
        *navigators,
        saver = Saver<NavHostController, Bundle>(
            save = { it.saveState() },
            restore = { createNavController(context).apply { restoreState(it) } }
        )
    ) {
        createNavController(context)
    }
    // This runs on every composition, because a controller rebuilt by the saver has only the three
    // default navigators.
    for (navigator in navigators) {
        navController.navigatorProvider.addNavigator(navigator)
    }

    val enabledState = rememberUpdatedState(true)
    val visibleState = rememberUpdatedState(true)
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    // lifecycleEffect runs again when the lifecycle or the controller changes. The result it
    // returns is disposed at that point and when this call leaves composition.
    DisposableEffect(lifecycle, navController) {
        lifecycleEffect(navController, lifecycle, enabledState, visibleState)
    }
    return navController
}
