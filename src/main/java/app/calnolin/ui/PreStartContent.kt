package app.calnolin.ui

import callbacks.StateCallback
import com.belvitra.features.prestart.PreStartActivity
import graph.PreStartGraph
import app.ui5.O6_2
import app.ui5.P6_2
import app.ui5.Q6_2
import app.ui5.S6_2
import app.ui5.T5_2
import app.ui5.i5_2
import app.ui5.w5_2
import result.Failure
import result.Loading
import result.Success
import settings.ThemeSetting

/**
 * Variant 0 draws the screen for the current load state; any other variant reads the theme and
 * wraps a variant 0 instance in it.
 */
class PreStartContent(val activity: PreStartActivity, val variant: Int) : (Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (variant) {
            0 -> {
                val composer = p1 as C0.q_2
                // Nothing to redraw when the composer can skip this group.
                if (((p2 as Number).toInt() and 3) == 2 && composer.G()) {
                    composer.T()
                } else {
                    val screenState = T5_2.d(activity.viewModel.uiState, composer)
                    val loadState = screenState.value.loadState
                    if (loadState is Loading) {
                        composer.Z(-987370846)
                        S6_2.a(w5_2.n(2131821311, composer), composer, 0)
                        composer.q(false)
                    } else {
                        val empty = C0.m_2.a
                        if (loadState is Failure) {
                            composer.Z(-987367340)
                            val error = loadState.error
                            composer.Z(-987364626)
                            // A new StateCallback is built only when retryChanged is true or the
                            // slot still holds the empty marker; otherwise the stored instance is
                            // reused.
                            val retryChanged = composer.f(screenState)
                            var retry = composer.P()
                            if (retryChanged || retry === empty) {
                                // The second argument selects the callback's behaviour on
                                // screenState; retry and dismiss use 25 and 26, so the codes must
                                // stay distinct.
                                retry = StateCallback(screenState, 25)
                                composer.j0(retry)
                            }
                            val onRetry = retry as () -> Unit
                            composer.q(false)
                            composer.Z(-987361999)
                            val dismissChanged = composer.f(screenState)
                            var dismiss = composer.P()
                            if (dismissChanged || dismiss === empty) {
                                dismiss = StateCallback(screenState, 26)
                                composer.j0(dismiss)
                            }
                            val onDismiss = dismiss as () -> Unit
                            composer.q(false)
                            O6_2.a(error, onRetry, onDismiss, composer, 0, 0)
                            composer.q(false)
                        } else {
                            // Any load state other than Loading, Failure or Success ends here with
                            // a throw.
                            if (loadState != Success) {
                                throw com.google.android.gms.internal.play_billing.a0_2.j(-987363656, composer, false)
                            }
                            composer.Z(-543072292)
                            val navController = O6_2.c(arrayOf<W2.N_2>(), composer)
                            composer.Z(-987355184)
                            var dialog = composer.P()
                            if (dialog === empty) {
                                // Created only when the slot is empty and has no change check, so
                                // the initial flag comes from the first composition: true when
                                // there are no options. Later changes to hasOptions do not reset
                                // it.
                                dialog = C0.e_2.C(!screenState.value.hasOptions(), C0.j0_2.e)
                                composer.j0(dialog)
                            }
                            val showDialog = dialog as C0.i0_2<Boolean>
                            composer.q(false)
                            val firstOption = screenState.value.firstOption
                            val enabled = screenState.value.config.enabled
                            composer.Z(2143863306)
                            val inputs = arrayOf<Any>()
                            val saver = SelectionState.saver
                            composer.Z(-835212255)
                            // Uses or rather than ||, so every check runs on each pass even when
                            // an earlier one is already true.
                            val factoryChanged = composer.g(firstOption) or composer.g(enabled)
                            var factory = composer.P()
                            if (factoryChanged || factory === empty) {
                                factory = SelectionStateFactory(firstOption, enabled)
                                composer.j0(factory)
                            }
                            val init = factory as () -> Any?
                            composer.q(false)
                            val selection = i5_2.c(inputs, saver, null, init, composer, 0, 4) as SelectionState
                            composer.q(false)
                            // The start route follows hasOptions at this pass: "options" when
                            // there are options, "empty" otherwise.
                            val startRoute = when (screenState.value.hasOptions()) {
                                true -> "options"
                                false -> "empty"
                            }
                            composer.Z(-987326769)
                            // The graph builder is rebuilt when any of the four checks reports a
                            // change; every check runs because or does not short-circuit.
                            val graphChanged = composer.f(screenState) or composer.f(selection) or
                                composer.h(navController) or composer.h(activity)
                            var graph = composer.P()
                            if (graphChanged || graph === empty) {
                                graph = PreStartGraph(selection, navController, activity, screenState, showDialog)
                                composer.j0(graph)
                            }
                            val buildGraph = graph as (Any?) -> Unit
                            composer.q(false)
                            P6_2.e(navController, startRoute, null, null, null, null, null, null, null, null, buildGraph, composer, 0, 0, 1020)
                            // With options, dismissal goes to a StateCallback on showDialog.
                            // Without options, it goes to ActivityAction on the activity.
                            if (showDialog.value) {
                                val onDismissDialog: () -> Unit
                                if (screenState.value.hasOptions()) {
                                    // Unlike the other callbacks, hide has no change check; once
                                    // stored it is reused as is.
                                    var hide = m4.g_2.f(-535991923, -987121387, composer)
                                    if (hide === empty) {
                                        hide = StateCallback(showDialog, 27)
                                        composer.j0(hide)
                                    }
                                    onDismissDialog = hide as () -> Unit
                                    composer.q(false)
                                    composer.q(false)
                                } else {
                                    composer.Z(-535930636)
                                    composer.Z(-987119410)
                                    val activityChanged = composer.h(activity)
                                    var finish = composer.P()
                                    if (activityChanged || finish === empty) {
                                        finish = ActivityAction(activity, 0)
                                        composer.j0(finish)
                                    }
                                    onDismissDialog = finish as () -> Unit
                                    composer.q(false)
                                    composer.q(false)
                                }
                                Q6_2.e(
                                    onDismissDialog,
                                    K0.h_2.b(-1384615179, DialogContent(onDismissDialog, activity, selection), composer),
                                    composer,
                                    48
                                )
                            }
                            composer.q(false)
                        }
                    }
                }
                Unit
            }
            else -> {
                val composer = p1 as C0.q_2
                if (((p2 as Number).toInt() and 3) == 2 && composer.G()) {
                    composer.T()
                } else {
                    val repository = activity.themeRepository
                    val theme: ThemeSetting = T5_2.d(repository.currentTheme, composer).value
                    // The content is always variant 0, so the screen body is drawn inside the
                    // theme wrapper.
                    val content = K0.h_2.b(-823394192, PreStartContent(activity, 0), composer)
                    q7.d0_2.a(theme, content, composer, 56)
                }
                Unit
            }
        }
    }
}
