/*
 * Composable body for the pre-start screen, with its behaviour chosen by variant. Variant 0
 * collects the view model's profileState and renders one of three branches from its load field: a
 * loading dialog; error dialogs with remembered retry and dismiss callbacks; or a NavHost whose
 * graph and start route depend on device availability, plus an optional dialog. Any other variant
 * collects the theme from the repository flow and renders variant 0 inside ProvideThemeContent.
 * Each startReplaceableGroup must be matched by an end(false) in the same branch, or the
 * composer's group structure no longer lines up.
 */
package app.calnolin.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.navigation.NavGraphBuilder
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.window.Dialog
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import com.belvitra.features.prestart.PreStartActivity
import app.ui.LoadingDialog
import app.ui5.ErrorDialogs
import app.ui5.w5_2
import app.state.ErrorResult as Failure
import app.state.LoadingState as Loading
import app.state.SuccessResult as Success
import app.data.models.Theme as ThemeSetting
import app.theme.ThemeProvider.Companion.ProvideThemeContent
import composebridge.callComposable
import androidx.compose.runtime.internal.rememberComposableLambda
import recomposer.internal.end

class PreStartContent(val activity: PreStartActivity, val variant: Int) : (Any?, Any?) -> Any? {

    /**
     * p1 is the Composer and p2 the changed-flags integer. Both branches return Unit to fit the
     * (Any?, Any?) -> Any? shape.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (variant) {
            0 -> {
                val composer = p1 as Composer
                // Nothing to redraw when the composer can skip this group.
                if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // collectAsState makes this body recompose whenever profileState emits, so
                    // screenState.value reflects the latest load state.
                    val screenState = callComposable(composer) { activity.viewModel.profileState.collectAsState() }
                    val loadState = screenState.value.load
                    if (loadState is Loading) {
                        // Each branch opens its own replaceable group with a distinct key, so
                        // switching between loading, failure and success does not reuse the other
                        // branch's remembered slots.
                        composer.startReplaceableGroup(-987370846)
                        // The resource id and composer go through w5_2.n, and its result becomes
                        // the LoadingDialog message.
                        val message = w5_2.n(2131821311, composer); callComposable(composer) { LoadingDialog(message) }
                        composer.end(false)
                    } else {
                        val empty = Composer.Empty
                        if (loadState is Failure) {
                            composer.startReplaceableGroup(-987367340)
                            val error = loadState.error
                            composer.startReplaceableGroup(-987364626)
                            // The retry lambda is rebuilt only when screenState changes or nothing
                            // is stored yet (rememberedValue returns Composer.Empty). Otherwise
                            // ErrorDialogs receives the same callback instance across
                            // recompositions.
                            val retryChanged = composer.changed(screenState)
                            var retry = composer.rememberedValue()
                            if (retryChanged || retry === empty) {
                                retry = StateCallback(screenState, 25)
                                composer.updateRememberedValue(retry)
                            }
                            val onRetry = retry as () -> Unit
                            composer.end(false)
                            composer.startReplaceableGroup(-987361999)
                            val dismissChanged = composer.changed(screenState)
                            var dismiss = composer.rememberedValue()
                            if (dismissChanged || dismiss === empty) {
                                dismiss = StateCallback(screenState, 26)
                                composer.updateRememberedValue(dismiss)
                            }
                            val onDismiss = dismiss as () -> Unit
                            composer.end(false)
                            ErrorDialogs.show(error, onRetry, onDismiss, composer, 0, 0)
                            composer.end(false)
                        } else {
                            // Success is compared by equality rather than by type. Any load state
                            // other than Loading, Failure or that Success value throws the
                            // exception returned by a0_2.j.
                            if (loadState != Success) {
                                throw com.google.android.gms.internal.play_billing.a0_2.j(-987363656, composer, false)
                            }
                            composer.startReplaceableGroup(-543072292)
                            val navController = callComposable(composer) { rememberNavController() }
                            composer.startReplaceableGroup(-987355184)
                            var dialog = composer.rememberedValue()
                            // This remembered flag has no key check. It is computed from
                            // hasAvailableDevice only when nothing is stored, starting true when
                            // no device is available, and later recompositions keep whatever value
                            // it holds.
                            if (dialog === empty) {
                                dialog = mutableStateOf(!screenState.value.hasAvailableDevice(), structuralEqualityPolicy())
                                composer.updateRememberedValue(dialog)
                            }
                            val showDialog = dialog as MutableState<Boolean>
                            composer.end(false)
                            val firstOption = screenState.value.autoConnectFlic
                            val enabled = screenState.value.panicButton.autoConnectEnabled
                            composer.startReplaceableGroup(2143863306)
                            val inputs = arrayOf<Any>()
                            val saver = SelectionState.saver
                            composer.startReplaceableGroup(-835212255)
                            // The non-short-circuit or runs both changed calls on every pass, so
                            // both keys are compared and recorded.
                            val factoryChanged = composer.changed(firstOption) or composer.changed(enabled)
                            var factory = composer.rememberedValue()
                            if (factoryChanged || factory === empty) {
                                factory = SelectionStateFactory(firstOption, enabled)
                                composer.updateRememberedValue(factory)
                            }
                            val init = factory as () -> Any?
                            composer.end(false)
                            // With no inputs, rememberSaveable restores a saved SelectionState
                            // through SelectionState.saver and calls init only when none exists.
                            // As a result, a newly built factory does not replace a selection that
                            // is already stored.
                            val selection = callComposable(composer) { rememberSaveable(*inputs, saver = saver, init = init as () -> SelectionState) }
                            composer.end(false)
                            // With a device available the graph starts at "options"; with none it
                            // starts at "empty", which is also when showDialog is first created as
                            // true.
                            val startRoute = when (screenState.value.hasAvailableDevice()) {
                                true -> "options"
                                false -> "empty"
                            }
                            composer.startReplaceableGroup(-987326769)
                            // changedInstance checks navController and activity by identity, while
                            // changed covers screenState and selection. Any change rebuilds
                            // PreStartGraph, which also receives the showDialog state.
                            val graphChanged = composer.changed(screenState) or composer.changed(selection) or
                                composer.changedInstance(navController) or composer.changedInstance(activity)
                            var graph = composer.rememberedValue()
                            if (graphChanged || graph === empty) {
                                graph = PreStartGraph(selection, navController, activity, screenState, showDialog)
                                composer.updateRememberedValue(graph)
                            }
                            val buildGraph = graph as (Any?) -> Unit
                            composer.end(false)
                            callComposable(composer) { NavHost(navController, startRoute, builder = buildGraph as NavGraphBuilder.() -> Unit) }
                            // The dialog is composed only while showDialog is true.
                            if (showDialog.value) {
                                val onDismissDialog: () -> Unit
                                // With a device available, dismissing uses a remembered
                                // StateCallback over showDialog. Otherwise it uses an
                                // ActivityAction that is rebuilt when the activity instance
                                // changes.
                                if (screenState.value.hasAvailableDevice()) {
                                    var hide = m4.g_2.f(-535991923, -987121387, composer)
                                    if (hide === empty) {
                                        hide = StateCallback(showDialog, 27)
                                        composer.updateRememberedValue(hide)
                                    }
                                    onDismissDialog = hide as () -> Unit
                                    composer.end(false)
                                    composer.end(false)
                                } else {
                                    composer.startReplaceableGroup(-535930636)
                                    composer.startReplaceableGroup(-987119410)
                                    val activityChanged = composer.changedInstance(activity)
                                    var finish = composer.rememberedValue()
                                    if (activityChanged || finish === empty) {
                                        finish = ActivityAction(activity, 0)
                                        composer.updateRememberedValue(finish)
                                    }
                                    onDismissDialog = finish as () -> Unit
                                    composer.end(false)
                                    composer.end(false)
                                }
                                // The fixed key keeps one remembered lambda wrapping
                                // DialogContent. Dialog receives the same onDismissDialog as its
                                // dismiss request.
                                val dialogContent = callComposable(composer) { rememberComposableLambda(-1384615179, true, DialogContent(onDismissDialog, activity, selection)) }
                                callComposable(composer) { Dialog(onDismissDialog) { dialogContent(currentComposer, 0) } }
                            }
                            // Closes the success group opened before rememberNavController.
                            composer.end(false)
                        }
                    }
                }
                Unit
            }
            else -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The theme is collected from the repository flow, so a theme change
                    // recomposes this wrapper. The value is cast to Theme.
                    val repository = activity.themeRepository
                    val theme = callComposable(composer) { repository.flow.collectAsState() }.value as ThemeSetting
                    // The inner content is PreStartContent with variant 0, so this branch only
                    // adds theming around the screen body.
                    val content = callComposable(composer) { rememberComposableLambda(-823394192, true, PreStartContent(activity, 0)) }
                    callComposable(composer) { ProvideThemeContent(theme) { content(currentComposer, 0) } }
                }
                Unit
            }
        }
    }
}
