/*
 * Runs one of several unrelated jobs from invoke, chosen by kind. Each job reads five untyped
 * fields whose meaning depends on which constructor filled them. Kind 0 watches a preference key,
 * kind 1 fills the planned and favourites lists, and kind 2 registers the routes of a start graph.
 * Kinds 3 and 4 act on SettingsEvent values, kind 5 acts on ScreenEffect values, and every other
 * kind acts on ActivityDispatcher values. The casts in each branch must match the field layout of
 * the constructor that built the object; otherwise the first invoke fails with ClassCastException.
 */
package app.auth.storage

import C0.i0_2
import K0.c_2
import W2.E_2
import W2.H_2
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import app.android.openAppNotificationSettings
import app.base.ListenerContext
import app.callbacks.Callback
import app.compose.screens.HomeState
import app.compose.screens.OnNavigate
import app.compose.screens.OnShowNews
import app.compose.screens.OpenInfo
import app.compose.screens.Reset
import app.compose.screens.ScreenEffect
import app.compose.screens.StartAction
import app.contacts.ui.ContactItemsLambda
import app.contacts.ui.ProxiesLambda
import app.data.ActivityDataSource
import app.data.models.Activity2
import app.effects.DisposableHandle
import app.calnolin.ui.ButtonCacheKeys
import app.calnolin.ui.FlicUiState
import app.calnolin.ui.StartNavGraph
import app.calnolin.ui.TabNavContent
import app.helpers.BillingParams
import app.info.InfoNavigator
import app.screens.NavigateHandler
import app.settings.NavigateBack
import app.settings.OpenNotificationSettings
import app.settings.OpenSoundSettings
import app.settings.SettingsEvent
import app.settings.ShowFirstPrompt
import app.settings.ShowSecondPrompt
import app.settings.ShowThirdPrompt
import app.setup.ItemContentLambda
import app.ui3.ActivityDispatcher
import app.ui3.ActivityFilter
import app.ui3.ComposableLambdaStore
import app.ui3.OnResetEvent
import app.ui3.OnStartEvent
import app.ui3.OnViewEvent
import app.ui3.ViewState
import app.ui5.ContinuationFactory
import app.ui5.EntryFile
import com.belvitra.features.prestart.PreStartActivity
import com.belvitra.features.setup.ActivitySetupActivity
import com.belvitra.features.tab.TabActivity
import g0.g_2
import java.text.DateFormat
import java.text.SimpleDateFormat
import kotlin.NoWhenBranchMatchedException
import kotlin.jvm.functions.Function3

class NavGraphLambda : (Any?) -> Any? {
    /**
     * Selects the branch in invoke. The second, third and fourth constructors fix it at 1, 6 and
     * 2, while the first and last take it from the caller, so any value outside 0 to 5 falls to
     * the else branch.
     */
    val kind: Int
    val owner: Any?
    val extra: Any?
    val state: i0_2
    val handler: Any?
    val callback: Any?

    constructor(
        nav: H_2,
        activity: ListenerContext,
        state: i0_2,
        handler: i0_2,
        callback: i0_2,
        kind: Int,
    ) {
        // Layout for kinds 3 and 4: owner is the nav object used for going back, and extra is the
        // activity that starts the settings screens. state, handler and callback are the three
        // prompt flags that those branches set to true.
        this.kind = kind
        owner = nav
        extra = activity
        this.state = state
        this.handler = handler
        this.callback = callback
    }

    constructor(
        viewState: ViewState,
        filter: i0_2,
        dateFormat: DateFormat,
        simpleDateFormat: SimpleDateFormat,
        onItemClick: Function1<*, *>,
    ) {
        // Layout for kind 1: the filter goes to state, the DateFormat to extra, the
        // SimpleDateFormat to handler and the click callback to callback, matching the casts in
        // that branch.
        kind = 1
        owner = viewState
        state = filter
        extra = dateFormat
        handler = simpleDateFormat
        callback = onItemClick
    }

    constructor(
        context: Context,
        launcher: Callback,
        title: String,
        items: List<*>,
        state: i0_2,
    ) {
        // Layout for the else branch: owner is the context, extra the info title and callback the
        // item list, all used together for OnResetEvent. handler is the launcher used for
        // OnViewEvent.
        kind = 6
        owner = context
        handler = launcher
        extra = title
        callback = items
        this.state = state
    }

    constructor(
        flicState: FlicUiState,
        nav: H_2,
        activity: PreStartActivity,
        state: i0_2,
        optionsState: i0_2,
    ) {
        // Layout for kind 2: owner is the FlicUiState, extra the nav object and handler the
        // PreStartActivity. state and callback are the two states handed to the options screen.
        kind = 2
        owner = flicState
        extra = nav
        handler = activity
        this.state = state
        callback = optionsState
    }

    constructor(
        owner: Any?,
        extra: String,
        handler: Any?,
        callback: Any?,
        state: i0_2,
        kind: Int,
    ) {
        // Layout used for kinds 0 and 5. For kind 0, owner is the SharedPreferences, extra the
        // key, handler the reader and callback the default. For kind 5, owner is the TabActivity,
        // extra the info title, handler its list and callback the nav object.
        this.kind = kind
        this.owner = owner
        this.extra = extra
        this.handler = handler
        this.callback = callback
        this.state = state
    }

    override fun invoke(value: Any?): Any? = when (kind) {
        // Registers the listener immediately and returns a DisposableHandle holding both the
        // preferences and the listener. SharedPreferences does not keep a strong reference to its
        // listeners, so the listener stays active only while something, such as that handle, keeps
        // it reachable.
        0 -> {
            val key = extra as String
            val reader = handler as Function3<SharedPreferences, String, Any?, Any?>
            val listener = KeyedPrefsListener(key, reader, callback, state)
            val preferences = owner as SharedPreferences
            preferences.registerOnSharedPreferenceChangeListener(listener)
            DisposableHandle(1, preferences, listener)
        }

        1 -> {
            val scope = value as g_2
            val viewState = owner as ViewState
            val planned = viewState.planned
            // The planned section appears only when the planned list is non-null and non-empty and
            // the filter is not FAVOURITES. For example, with the filter at PLANNED, 3 planned
            // items and 2 favourites, only the 3 planned items are added; a filter that is neither
            // value shows both sections, planned first.
            if (planned != null && !planned.isEmpty() && state.value != ActivityFilter.FAVOURITES) {
                g_2.d(scope, null, ComposableLambdaStore.plannedHeader, 3)
                val plannedList = planned
                val size = plannedList.size
                val contentType = ProxiesLambda(5, plannedList)
                val dateFormat = extra as DateFormat
                val simpleDateFormat = handler as SimpleDateFormat
                val itemContent = ContactItemsLambda(plannedList, viewState, dateFormat, simpleDateFormat, 1)
                scope.e(size, null, contentType, c_2(itemContent, -632812321, true))
            }
            val favourites = viewState.favourites
            // The favourites section follows the same rule in mirror form: it is skipped when the
            // list is empty or when the filter is PLANNED.
            if (!favourites.isEmpty() && state.value != ActivityFilter.PLANNED) {
                g_2.d(scope, null, ComposableLambdaStore.favouritesHeader, 3)
                val size = favourites.size
                val contentType = ProxiesLambda(6, favourites)
                val onItemClick = callback as Function1<*, *>
                val itemContent = ItemContentLambda(favourites, onItemClick, viewState, 3)
                scope.e(size, null, contentType, c_2(itemContent, -632812321, true))
            }
            Unit
        }

        2 -> {
            val navHost = value as E_2
            // Registers five routes on the host passed in: "empty", "options", and three children
            // under "options/". Only the options screen receives state and optionsState; the three
            // child screens get just the nav object and the activity, through StartNavGraph kinds
            // 0, 1 and 2.
            EntryFile.addEntry(navHost, "empty", ButtonCacheKeys.emptyScreen)
            val nav = extra as H_2
            val optionsState = callback as i0_2
            val flicState = owner as FlicUiState
            val activity = handler as PreStartActivity
            val options = TabNavContent(flicState, nav, activity, state, optionsState, 0)
            EntryFile.addEntry(navHost, "options", c_2(options, -601974698, true))
            val check = StartNavGraph(0, nav, activity)
            EntryFile.addEntry(navHost, "options/check", c_2(check, 1493860853, true))
            val gpsDevices = StartNavGraph(1, nav, activity)
            EntryFile.addEntry(navHost, "options/gps-devices", c_2(gpsDevices, -705270892, true))
            val vehicles = StartNavGraph(2, nav, activity)
            EntryFile.addEntry(navHost, "options/vehicles", c_2(vehicles, 1390564659, true))
            Unit
        }

        3 -> {
            val event = value as SettingsEvent
            // NavigateBack is handled before extra is cast, so going back never touches the
            // activity.
            if (event == NavigateBack) {
                (owner as H_2).n()
            } else {
                val context: Context = extra as PreStartActivity
                // In this branch, ShowFirstPrompt sets state, ShowSecondPrompt sets handler and
                // ShowThirdPrompt sets callback.
                if (event == OpenSoundSettings) {
                    context.startActivity(Intent("android.settings.SOUND_SETTINGS"))
                } else if (event == ShowFirstPrompt) {
                    state.value = true
                } else if (event == ShowSecondPrompt) {
                    (handler as i0_2).value = true
                } else if (event == ShowThirdPrompt) {
                    (callback as i0_2).value = true
                } else {
                    // Any SettingsEvent besides the six handled here throws
                    // NoWhenBranchMatchedException rather than being ignored.
                    if (event != OpenNotificationSettings) {
                        throw NoWhenBranchMatchedException()
                    }
                    openAppNotificationSettings(context)
                }
            }
            Unit
        }

        4 -> {
            val event = value as SettingsEvent
            // Handles the same events as kind 3, but the flags map differently: ShowSecondPrompt
            // sets state, ShowThirdPrompt sets handler and ShowFirstPrompt sets callback. Callers
            // must pass the flags in the order this branch expects.
            if (event == NavigateBack) {
                (owner as H_2).n()
            } else {
                val context: Context = extra as ActivitySetupActivity
                if (event == OpenSoundSettings) {
                    context.startActivity(Intent("android.settings.SOUND_SETTINGS"))
                } else if (event == OpenNotificationSettings) {
                    openAppNotificationSettings(context)
                } else if (event == ShowSecondPrompt) {
                    state.value = true
                } else if (event == ShowThirdPrompt) {
                    (handler as i0_2).value = true
                } else {
                    // Every event other than those listed here throws
                    // NoWhenBranchMatchedException.
                    if (event != ShowFirstPrompt) {
                        throw NoWhenBranchMatchedException()
                    }
                    (callback as i0_2).value = true
                }
            }
            Unit
        }

        5 -> {
            val effect = value as ScreenEffect
            // OnNavigate is matched by type because it carries a tab. It is the only effect in
            // this branch that uses callback, as the nav object, and it navigates to that tab's
            // route.
            if (effect is OnNavigate) {
                val route = effect.tab.route
                val nav = callback as H_2
                ActivityDataSource.navigate(
                    nav, route,
                    ContinuationFactory.buildOptions(NavigateHandler(nav, 3)), 4
                )
            } else {
                val activity = owner as TabActivity
                // OpenInfo and OnShowNews are the effects that need the activity; any other
                // ScreenEffect throws NoWhenBranchMatchedException.
                if (effect == OpenInfo) {
                    InfoNavigator.start(activity, extra as String, handler as List<*>)
                } else {
                    if (effect !is OnShowNews) {
                        throw NoWhenBranchMatchedException()
                    }
                    (state.value as HomeState).perform.invoke(Reset)
                    BillingParams(11, false).build().open(activity, effect.uri)
                }
            }
            Unit
        }

        else -> {
            // Reached by kind 6 and by any kind outside 0 to 5. OnResetEvent opens the info screen
            // with owner as the context, extra as the title and callback as the list. OnStartEvent
            // forwards its value as a StartAction, OnViewEvent launches its activity through
            // handler, and anything else throws.
            val effect = value as ActivityDispatcher
            if (effect == OnResetEvent) {
                InfoNavigator.start(owner as Context, extra as String, callback as List<*>)
            } else if (effect is OnStartEvent) {
                (state.value as HomeState).perform.invoke(StartAction(effect.value))
            } else {
                if (effect !is OnViewEvent) {
                    throw NoWhenBranchMatchedException()
                }
                val activity: Activity2 = effect.activity
                (handler as Callback).launch(activity)
            }
            Unit
        }
    }
}
