/*
 * Renders one of three Compose screens, picked by which constructor built the instance: a themed
 * setup screen, a waypoint-or-share screen chosen from the collected organisation, or the settings
 * screen. invoke reads the shared stateHolder and casts the untyped dependency and host back to
 * the types its constructor stored. Effect handlers are cached with the composer's remember slots
 * and rebuilt only when an input instance changes. Every start of a replaceable group is paired
 * with an end before the branch returns, so the composer's slot table stays balanced.
 */
package app.screens

import android.content.Context
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import animation.ComposeScope
import base.BaseActivity
import com.belvitra.features.setup.ActivitySetupActivity
import com.belvitra.features.tab.TabActivity
import com.belvitra.settings.SettingsViewModel
import composelambda.ComposableLambdas
import helpers.StateCollector
import helpers.ViewModelFactories
import helpers.ViewModelResolver
import app.data.models.Organisation
import app.data.models.Theme
import navigation.NavBackStackEntry
import navigation.NavController
import recomposer.internal.Composer
import runtime.ComposerDefaults
import recomposer.internal.MutableState
import screencontent.ScreenContent
import settingshandlers.SettingsEffectHandler
import settingsui.SettingsScreen
import setupshare.ShareScreen
import app.theme.ThemeProvider
import viewmodelowner.ViewModelStoreOwners

class ComposableContent : Function4<ComposeScope, NavBackStackEntry, Composer, Int, Unit> {
    /**
     * Chosen by the constructor: 0 and 1 come from the two ActivitySetupActivity constructors, 2
     * from the TabActivity one; invoke sends anything other than 0 or 1 to the settings branch.
     */
    val kind: Int
    val stateHolder: MutableState<*>
    /**
     * A NavController for kinds 0 and 1 and a Context for kind 2; invoke casts it back by kind, so
     * a mismatched value throws ClassCastException.
     */
    val dependency: Any
    val host: BaseActivity

    /**
     * Parameter order alone separates this constructor (state, nav, activity → kind 0) from the
     * one below (activity, nav, state → kind 1).
     */
    constructor(stateHolder: MutableState<*>, navHost: NavController, activity: ActivitySetupActivity) {
        kind = 0
        this.stateHolder = stateHolder
        dependency = navHost
        host = activity
    }

    constructor(context: Context, stateHolder: MutableState<*>, activity: TabActivity) {
        kind = 2
        dependency = context
        this.stateHolder = stateHolder
        host = activity
    }

    constructor(activity: ActivitySetupActivity, navHost: NavController, stateHolder: MutableState<*>) {
        kind = 1
        host = activity
        dependency = navHost
        this.stateHolder = stateHolder
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: ComposeScope, entry: NavBackStackEntry, composer: Composer, changed: Int) {
        // Sentinel that rememberedValue returns before anything is stored, used below to detect
        // the first composition.
        val empty = ComposerDefaults.Empty
        when (kind) {
            0 -> run {
                // stateHolder must hold a Theme here; any other value fails the cast.
                val theme = stateHolder.value as Theme
                val content = ComposableLambdas.composableLambda(
                    1343396958,
                    ScreenContent(14, dependency as NavController, host as ActivitySetupActivity),
                    composer,
                )
                ThemeProvider.ProvideThemeContent(theme, false, content, composer, 392)
            }
            1 -> run {
                val activity = host as ActivitySetupActivity
                // A null organisation, or one whose features are null, falls through to the share
                // screen.
                val organisation = StateCollector.collectAsState(activity.organisationRepository.organisation, composer).value as Organisation?
                val navHost = dependency as NavController
                val features = organisation?.features
                if (features != null && features.waypoints) {
                    // Each branch uses its own group key so the composer keeps the slots of the
                    // two layouts apart when the flag flips.
                    composer.startReplaceableGroup(-1156395535)
                    val theme = stateHolder.value as Theme
                    val content = ComposableLambdas.composableLambda(843237586, NavHostContent(navHost, 0), composer)
                    ThemeProvider.ProvideThemeContent(theme, false, content, composer, 392)
                    composer.end(false)
                } else {
                    composer.startReplaceableGroup(-1156003602)
                    val screen = ShareScreen
                    val model = activity.setupViewModel
                    composer.startReplaceableGroup(-1284214439)
                    // Reuse the remembered effect handler unless its inputs changed
                    val inputsChanged = composer.changedInstance(navHost) or composer.changedInstance(activity)
                    var onEffect = composer.rememberedValue()
                    if (inputsChanged || onEffect === empty) {
                        // Kind 3 maps ShareEffectDismiss to a back pop and OnShowInfo to the info
                        // screen.
                        onEffect = EffectHandler(3, navHost, activity)
                        composer.updateRememberedValue(onEffect)
                    }
                    composer.end(false)
                    screen.Content(model, onEffect as Function1<Any, Unit>, composer, 8)
                    // Closes the outer group opened for the share branch; the inner remember group
                    // was closed just above.
                    composer.end(false)
                }
            }
            else -> run {
                val screen = SettingsScreen
                composer.startReplaceGroup(1890788296)
                // Composing this branch outside any ViewModelStoreOwner fails immediately instead
                // of building a view model.
                val owner = ViewModelStoreOwners.current(composer)
                    ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                val factory = ViewModelFactories.factoryFor(owner, composer)
                composer.startReplaceGroup(1729797275)
                // Owners without a default factory get empty extras, so the resolver relies on the
                // factory alone.
                val extras = if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty
                val viewModel = ViewModelResolver.get(SettingsViewModel::class.java, owner, factory, extras, composer)
                // Closes the groups opened at the view-model lookup in reverse order: inner group
                // first, then outer.
                composer.end(false)
                composer.end(false)
                val model = viewModel as SettingsViewModel
                composer.startReplaceableGroup(-1986678200)
                val context = dependency as Context
                // The state holder is compared by equality while context and activity are compared
                // by instance; a change in any of the three rebuilds the handler.
                val contextChanged = composer.changedInstance(context) or composer.changed(stateHolder)
                val activity = host as TabActivity
                val inputsChanged = contextChanged or composer.changedInstance(activity)
                var onEffect = composer.rememberedValue()
                if (inputsChanged || onEffect === empty) {
                    // The handler gets the same context, activity and stateHolder, so it can act
                    // on the state this screen reads.
                    onEffect = SettingsEffectHandler(context, activity, stateHolder, 17)
                    composer.updateRememberedValue(onEffect)
                }
                composer.end(false)
                screen.Content(model, onEffect as Function1<Any, Unit>, composer, 8)
            }
        }
    }
}
