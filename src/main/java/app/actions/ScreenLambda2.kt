/*
 * Builds screen states and small pieces of UI through one callable whose branch is chosen by kind.
 * invoke switches on kind and casts target to the type that branch expects; each branch either
 * returns a state object or returns Unit after drawing. The state builders read observed
 * repositories through C0.e_2.p. They keep holders, effects and event sinks across calls by
 * comparing composer.P() with the marker C0.m_2.a and storing new ones with composer.j0, then
 * bundle the current values with an onEvent function. The drawing branches share one check on the
 * low two bits of p2 before they draw anything.
 */
@file:Suppress("UNCHECKED_CAST")

package app.actions

import C0.i0_2
import C0.j0_2
import C0.l1_2
import C0.n0_2
import C0.o0_2
import app.account.AccountType
import app.audio.SoundState
import app.audio.StateEventLambda
import app.ble.AlarmEffect
import app.ble.BleController
import app.ble.BleState
import app.ble.DeviceSyncEffect
import app.bleevents.BleEventSink
import app.bledevice.DeviceStatus
import app.callcentre.CallCentreLoader
import app.callcentre.CallCentrePresenter
import app.callcentre.CallCentreReloadEffect
import app.callcentre.CallCentreState
import app.contacts.ContactsState
import app.data.models.AuthStatus
import app.data.models.CallCentre
import app.data.models.Contact
import app.data.models.DeviceLocation
import app.data.models.DevicePreferences
import app.data.models.EmailDomain
import app.data.models.Features
import app.data.models.NotificationSettings
import app.data.models.Organisation
import app.data.models.OrganisationSelection
import app.data.models.PairedDevice
import app.data.models.PlanDetails
import app.data.models.Route
import app.data.models.RouteStopType
import app.data.models.TravelMode
import app.data.models.Trip
import app.data.models.UnreadCount
import app.data.models.User
import app.data.models.Waypoint
import app.data.repository.ContactRepository
import app.data.repository.DevicePreferencesRepository
import app.data.repository.DeviceStore
import app.data.repository.DomainRepository
import app.data.repository.GroupRepository
import app.data.repository.LocationRepository
import app.data.repository.Repository
import app.data.repository.SiteRepository
import app.data.repository.SiteStore
import app.data.repository.TripStore
import app.defaults.InitialValueLambda
import app.domain.EmailDomainState
import app.journey.JourneyEditState
import app.journey.JourneyEventSink
import app.journey.JourneyLoadEffect
import app.journey.JourneyOverviewState
import app.journey.JourneyPresenter
import app.journey.JourneySaveAction
import app.journey.JourneyStopState
import app.journey.LoadEventSink
import app.journey.RouteEffect
import app.journey.StateSelector
import app.journey.StopTimeEffect
import app.live.LiveTrackingPresenter
import app.notifications.BadgeContent
import app.notifications.NotificationComposables
import app.organisation.OrganisationClickLambda
import app.organisation.OrganisationComposables
import app.organisation.OrganisationEffect
import app.organisation.OrganisationListLoader
import app.organisation.OrganisationPickerPresenter
import app.organisation.OrganisationPickerState
import app.organisation.OrganisationPresenter
import app.organisation.OrganisationSelectAction
import app.organisation.OrganisationState
import app.overview.OverviewState
import app.phone.PhoneCodeTask
import app.phone.PhoneLoadTask
import app.phone.PhonePresenter
import app.phone.PhoneState
import app.pickers.OrganisationEventSink
import app.plan.PlanEffect
import app.plan.PlanPresenter
import app.plan.PlanState
import app.preferences.AppPreferences
import app.preferences.BooleanGetter
import app.preferences.BooleanSetter
import app.presenters.CombinedPresenter
import app.schedule.ScheduleState
import app.search.SearchEffect
import app.search2.SearchState
import app.searchsinks.SearchEventSink
import app.selectors.DeviceSelector
import app.session.SessionManager
import app.settings.AccountEffect
import app.settings.AccountPresenter
import app.settings.AccountState
import app.settings.ActionForwarder
import app.settings.CombineLambda
import app.settings.DevicePreferencesState
import app.settings.FeaturesSyncEffect
import app.settings.ProfileEffect
import app.settings.ProfilePresenter
import app.settings.ProfileState
import app.settings.SettingsEventSink
import app.settings.SettingsPresenter
import app.settings.SettingsRefreshTask
import app.settings.SettingsRequestTask
import app.settings.SettingsResetTask
import app.settings.ui.SettingsState
import app.settings.SettingsSubmitTask
import app.signout.SignOutClickLambda
import app.signout.SignOutComposables
import app.signout.SignOutEffect
import app.signout.SignOutPresenter
import app.signout.SignOutState
import app.sitesearch.SiteSearchEffect
import app.sitesearch.SiteSearchState
import app.sound.SoundPresenter
import app.state.ActionState
import app.state.IdleState
import app.state.LoadState
import app.state.LoadingState
import app.state.RequestState
import app.android.RingerModeFlow
import app.system.SystemServices
import app.android.VolumeFlow
import app.theme.AppConfig
import app.theme.AppLocals
import app.trip.TripDetailState
import app.trip.TripPresenter
import app.tracking.TrackingState
import com.belvitra.core.common.services.BluetoothLeService
import com.belvitra.pin.PinViewModel
import com.belvitra.setup.JourneyViewModel
import com.belvitra.setup.plan.PlanViewModel
import com.google.android.gms.internal.play_billing.a0_2
import hc.d0_2
import java.util.Date
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.reflect.KFunction
import kotlin.time.Duration
import app.ui5.L4
import app.ui5.L5_2
import app.ui5.V5_2
import app.ui5.W5_2
import app.ui5.i5_2
import app.ui5.s7_2
import app.ui5.t5_2
import app.ui5.w5_2
import app.ui5.x5_2
import app.ui5.y5_2
import s0.B2_2
import s0.x3_2
import y0.H1_2
import y0.O4_2
import y0.T1_2
import y0.k4_2

/**
 * Pairs a target object with a kind number; invoke uses kind to pick a branch, and that branch
 * assumes a specific type for target. A kind whose branch expects, say, a SoundPresenter fails its
 * first as-cast with ClassCastException if handed anything else. Kinds 0 to 28 have their own
 * branches, and every other value, negative ones included, falls through to the unread-count
 * branch. p1 is cast to C0.q_2 in every branch; p2 is read only by the drawing branches.
 */
class ScreenLambda2(
    val target: Any?,
    val kind: Int
) : Function2<Any?, Any?, Any?> {

    /**
     * Builds one of three journey states from the observed trip: an ordered stop list, route
     * paths, a selection, a loading flag and a current index. It starts three effects that are
     * keyed separately: one on the stop list, one on the current stop's arrival time and one on
     * the picked pair. It also makes a save action. The returned state depends on the editing flag
     * and on whether the index resolves to a stop, and every state carries the same onEvent sink.
     */
    private fun journeyState(p1: Any?, p2: Any?): Any? {
        val composer = p1 as C0.q_2
        composer.Z(1076585713)
        val presenter = (target as JourneyViewModel).presenter
        composer.Z(-1517078823)
        val trip = C0.e_2.p((presenter.tripRepository as Repository).observe(), composer)
        val status = (trip.getValue() as Trip?)?.status()
        composer.Z(-912574359)
        // The stop list is rebuilt only when composer.f(status) returns true or nothing has been
        // stored yet. Edits that keep the trip status unchanged reuse the previously built list
        // object.
        val statusChanged = composer.f(status)
        var stops = composer.P()
        val empty = C0.m_2.a
        if (statusChanged || stops == empty) {
            // The saved start stop, else one built from the trip's start coordinates
            val start = (trip.getValue() as Trip?)?.stops?.firstOrNull { it.type == RouteStopType.START }
                ?: run {
                    // This block runs only when the trip has no saved START stop. It builds a
                    // start waypoint from the trip's own coordinates, with DRIVING as travel mode
                    // and no note, stay or date.
                    val raise = P3.a_2()
                    val built: Any? = try {
                        val latitude = (trip.getValue() as Trip?)?.startLatitude
                        if (latitude == null) {
                            // When the latitude is missing, raise.a(null) is called before the
                            // throw. The handlers below then decide the block's value, so no
                            // partial Waypoint is ever built.
                            raise.a(null)
                            throw NullPointerException()
                        }
                        val longitude = (trip.getValue() as Trip?)?.startLongitude
                        if (longitude == null) {
                            raise.a(null)
                            throw NullPointerException()
                        }
                        val address = (trip.getValue() as Trip?)?.startAddress
                        val waypoint = Waypoint(RouteStopType.START, latitude, longitude, address, TravelMode.DRIVING, null, null, null)
                        raise.c()
                        waypoint
                    } catch (e: P3.b_2) {
                        raise.c()
                        V5_2.b(e, raise)
                    } catch (e: Throwable) {
                        raise.c()
                        L5_2.a(e)
                        throw e
                    }
                    // The value is cast to Waypoint?, so a null start is allowed and is later left
                    // out of the list rather than failing.
                    built as Waypoint?
                }
            // The last saved destination stop, else one built from the trip's destination
            val destination = (trip.getValue() as Trip?)?.stops?.lastOrNull { it.type == RouteStopType.DESTINATION }
                ?: run {
                    // Mirrors the start block for the destination. It adds the trip's travel mode,
                    // destination note, stay and a date, and uses the same raise/handler pattern.
                    val raise = P3.a_2()
                    val built: Any? = try {
                        val latitude = (trip.getValue() as Trip?)?.destinationLatitude
                        if (latitude == null) {
                            raise.a(null)
                            throw NullPointerException()
                        }
                        val longitude = (trip.getValue() as Trip?)?.destinationLongitude
                        if (longitude == null) {
                            raise.a(null)
                            throw NullPointerException()
                        }
                        val address = (trip.getValue() as Trip?)?.destinationAddress
                        // A trip without a travel mode gets DRIVING here, which is the same mode
                        // the built start stop always uses.
                        val travelMode = (trip.getValue() as Trip?)?.travelMode ?: TravelMode.DRIVING
                        val note = (trip.getValue() as Trip?)?.destinationNote
                        val stay = (trip.getValue() as Trip?)?.destinationStay
                        // The built destination is dated one millisecond after the current clock
                        // reading; for example, a reading of 1000 gives Date(1001).
                        val time = System.currentTimeMillis() + 1L
                        val date = Date(time)
                        val waypoint = Waypoint(RouteStopType.DESTINATION, latitude, longitude, address, travelMode, note, stay, date)
                        raise.c()
                        waypoint
                    } catch (e: P3.b_2) {
                        raise.c()
                        V5_2.b(e, raise)
                    } catch (e: Throwable) {
                        raise.c()
                        L5_2.a(e)
                        throw e
                    }
                    built as Waypoint?
                }
            // The result order is: start, then every WAYPOINT in its saved order, then
            // destination. Saved stops [START A, WAYPOINT B, DESTINATION C, WAYPOINT D] become [A,
            // B, D, C].
            val builder: MutableList<Any?> = Mb.b_2.d()
            if (start != null) {
                builder.add(start)
            }
            val allStops = (trip.getValue() as Trip?)?.stops
            if (allStops != null) {
                val waypoints = ArrayList<Any?>()
                // Only WAYPOINT entries pass this filter. A second START or any DESTINATION other
                // than the last one is therefore dropped from the list.
                for (item in allStops) {
                    if (item.type == RouteStopType.WAYPOINT) {
                        waypoints.add(item)
                    }
                }
                builder.addAll(waypoints)
            }
            if (destination != null) {
                builder.add(destination)
            }
            // The assembled list goes through Mb.b_2.c and is copied into a new M0.t_2. That same
            // M0.t_2 object is what the effects, the sink and the states all receive.
            val built = Mb.b_2.c(builder)
            val list = M0.t_2<Any?>()
            stops = list
            list.addAll(built)
            // The new list replaces the stored one, so the next call reads it back through
            // composer.P() unless the status changes again.
            composer.j0(stops)
        }
        val stopList = stops as M0.t_2<Any?>
        // The route holder is filled only while its stored value is the empty marker. It takes the
        // trip's routes at that moment, and later changes to trip.routes are not copied into it
        // here.
        var routes = B2_2.d(-912519329, composer, false)
        val neverEqual = j0_2.e
        if (routes == empty) {
            val options = (trip.getValue() as Trip?)?.routes
            val list: ArrayList<Any?>?
            if (options != null) {
                // Each route contributes only its path, in the trip's route order. A trip with
                // null routes gives a null list rather than an empty one.
                list = ArrayList(Mb.c_2.m(options, 10))
                for (option in options as Iterable<Route>) {
                    list.add(option.path)
                }
            } else {
                list = null
            }
            routes = C0.e_2.C(list, neverEqual)
            composer.j0(routes)
        }
        val routesState = routes as i0_2
        // The selected-routes holder starts from an empty list and is created once; nothing in
        // this method resets it.
        var selected = B2_2.d(-912516230, composer, false)
        if (selected == empty) {
            selected = C0.e_2.C(emptyList<Any?>(), neverEqual)
            composer.j0(selected)
        }
        val selectedRoutesState = selected as i0_2
        // The loading holder starts as true and is passed to JourneyLoadEffect, which receives it
        // along with the routes and selection holders.
        var loading = B2_2.d(-912513382, composer, false)
        if (loading == empty) {
            loading = C0.e_2.C(true, neverEqual)
            composer.j0(loading)
        }
        val loadingState = loading as i0_2
        composer.q(false)
        // The keys come from JourneyPresenter.effectKeys(stopList). The load effect below is
        // started with these keys, not with the stop list itself.
        val keys = JourneyPresenter.effectKeys(stopList)
        composer.Z(-912510400)
        // A new JourneyLoadEffect is built when composer.h(presenter) or composer.f(stopList)
        // returns true, so a rebuilt stop list gets an effect that holds the new list.
        val loadChanged = composer.h(presenter) or composer.f(stopList)
        var loadEffect = composer.P()
        if (loadChanged || loadEffect == empty) {
            val effect = JourneyLoadEffect(presenter, stopList, loadingState, routesState, selectedRoutesState, null)
            composer.j0(effect)
            loadEffect = effect
        }
        val loadFunction = loadEffect as Function2<Any?, Any?, Any?>
        composer.q(false)
        // C0.P_2.d receives the keys computed from the stop list together with the load function.
        C0.P_2.d(composer, keys, loadFunction)
        val size = stopList.size
        composer.Z(-912495369)
        // The index holder is recreated whenever composer.d(size) reports a different stop count.
        // Each such change moves the index back to its starting value.
        val sizeChanged = composer.d(size)
        var index = composer.P()
        if (sizeChanged || index == empty) {
            // The index starts at the list size, one past the last position. For three stops it
            // starts at 3, while the stops occupy 0 to 2.
            index = C0.e_2.A(stopList.size)
            composer.j0(index)
        }
        val indexState = index as n0_2
        // Editing starts as false and is created once. Only the sink receives this holder, and the
        // branch at the end reads it.
        var editing = B2_2.d(-912492357, composer, false)
        if (editing == empty) {
            editing = C0.e_2.C(false, neverEqual)
            composer.j0(editing)
        }
        val editingState = editing as i0_2
        // The pick holder starts as null. It is shared by the time effect, the route effect, the
        // sink and all three states.
        var pick = B2_2.d(-912490232, composer, false)
        if (pick == empty) {
            pick = C0.e_2.C(null, neverEqual)
            composer.j0(pick)
        }
        val pickState = pick as i0_2
        composer.q(false)
        // The arrival time of the stop at the current index is the key for the time effect. Moving
        // to a stop with a different arrival time starts the effect again.
        val currentStop = Mb.f_2.A(indexState.e(), stopList) as Waypoint?
        val arrival = currentStop?.arrivalTime
        composer.Z(-912486533)
        val timeChanged = composer.f(stopList) or composer.f(indexState)
        var timeEffect = composer.P()
        if (timeChanged || timeEffect == empty) {
            timeEffect = StopTimeEffect(stopList, indexState, pickState, null)
            composer.j0(timeEffect)
        }
        val timeFunction = timeEffect as Function2<Any?, Any?, Any?>
        composer.q(false)
        C0.P_2.d(composer, arrival, timeFunction)
        val pickKey = pickState.getValue() as Pair<*, *>?
        composer.Z(-912482512)
        // The label holder is recreated, starting from null, whenever composer.f(pickKey) returns
        // true. A new pick therefore clears any label computed for the previous one.
        val pickChanged = composer.f(pickKey)
        var label = composer.P()
        if (pickChanged || label == empty) {
            label = C0.e_2.C(null, neverEqual)
            composer.j0(label)
        }
        val labelState = label as i0_2
        composer.q(false)
        val pickValue = pickState.getValue() as Pair<*, *>?
        composer.Z(-912479324)
        // RouteEffect is rebuilt when the presenter or the label holder changes. Because the label
        // holder is recreated on each new pick, a new pick also yields a new RouteEffect.
        val routeChanged = composer.h(presenter) or composer.f(labelState)
        var routeEffect = composer.P()
        if (routeChanged || routeEffect == empty) {
            routeEffect = RouteEffect(pickState, presenter, labelState, null)
            composer.j0(routeEffect)
        }
        val routeFunction = routeEffect as Function2<Any?, Any?, Any?>
        composer.q(false)
        // The route effect is keyed on the current pick pair, including null when nothing is
        // picked.
        C0.P_2.d(composer, pickValue, routeFunction)
        composer.Z(-912471320)
        // JourneySaveAction is rebuilt when the presenter or the stop list changes. It receives
        // the stop list and the routes holder, not the selection.
        val saveChanged = composer.h(presenter) or composer.f(stopList)
        var saveTask = composer.P()
        if (saveChanged || saveTask == empty) {
            saveTask = JourneySaveAction(presenter, stopList, routesState, null)
            composer.j0(saveTask)
        }
        val saveFunction = saveTask as Function2<Any?, Any?, Any?>
        composer.q(false)
        val saveAction = y5_2.f(composer, saveFunction)
        composer.Z(-912437093)
        // The complete flag has no keys and is created once, starting from false. Only the sink
        // receives the holder, and it is read only for the overview state.
        var complete = composer.P()
        if (complete == empty) {
            complete = C0.e_2.C(false, neverEqual)
            composer.j0(complete)
        }
        val completeState = complete as i0_2
        composer.q(false)
        composer.Z(-912430863)
        // editingState, completeState and pickState are not in this check. Each is created once,
        // so the sink always gets the same holders for them.
        val sinkChanged = composer.f(indexState) or composer.f(stopList) or composer.f(labelState) or composer.h(saveAction)
        var sink = composer.P()
        if (sinkChanged || sink == empty) {
            sink = JourneyEventSink(stopList, editingState, indexState, completeState, pickState, labelState, saveAction)
            composer.j0(sink)
        }
        val onEvent = sink as Function1<Any?, Unit>
        composer.q(false)
        val state: Any
        // Editing takes precedence. Otherwise a stop found at the current index gives the per-stop
        // state, and no stop gives the overview. The edit state is the only one that carries the
        // label; the overview is the only one that carries the complete flag.
        if (editingState.getValue() as Boolean) {
            val current = Mb.f_2.A(indexState.e(), stopList) as Waypoint?
            state = JourneyEditState(
                current,
                labelState.getValue() as String?,
                stopList,
                pickState.getValue() as Pair<*, *>?,
                routesState.getValue() as List<Any?>?,
                selectedRoutesState.getValue() as List<Any?>,
                onEvent
            )
        } else {
            val current = Mb.f_2.A(indexState.e(), stopList) as Waypoint?
            if (current != null) {
                state = JourneyStopState(
                    current,
                    stopList,
                    pickState.getValue() as Pair<*, *>?,
                    routesState.getValue() as List<Any?>?,
                    selectedRoutesState.getValue() as List<Any?>,
                    onEvent
                )
            } else {
                state = JourneyOverviewState(
                    completeState.getValue() as Boolean,
                    stopList,
                    pickState.getValue() as Pair<*, *>?,
                    routesState.getValue() as List<Any?>?,
                    selectedRoutesState.getValue() as List<Any?>,
                    onEvent
                )
            }
        }
        composer.q(false)
        composer.q(false)
        return state
    }

    /**
     * Builds the sound state from the live stream volume, a cached maximum volume, the ringer mode
     * and three notification flags. Each flag is read once from the system, and the holders are
     * handed to one event sink.
     */
    private fun soundState(p1: Any?, p2: Any?): Any? {
        val composer = p1 as C0.q_2
        composer.Z(1491647509)
        val presenter = target as SoundPresenter
        composer.Z(1251127567)
        val context = presenter.context
        // Stream 5 is the notification stream
        val volume = C0.e_2.o(hc.i0_2.f(VolumeFlow(context, null)), SystemServices.audioManager(context).getStreamVolume(5), null, composer, 0, 2)
        composer.Z(8490320)
        // The maximum volume is read from the audio manager on the first call only and kept as a
        // Float. Later calls reuse that number.
        var maxVolume = composer.P()
        val empty = C0.m_2.a
        if (maxVolume == empty) {
            maxVolume = SystemServices.audioManager(context).getStreamMaxVolume(5).toFloat()
            composer.j0(maxVolume)
        }
        val max = (maxVolume as Number).toFloat()
        composer.q(false)
        // Unlike the volume, whose second argument is the current reading from the audio manager,
        // the ringer-mode flow is given the constant 2 in that position.
        val ringerMode = C0.e_2.o(hc.i0_2.f(RingerModeFlow(context, null)), 2, null, composer, 48, 2)
        composer.Z(8496276)
        var notifications = composer.P()
        val neverEqual = j0_2.e
        // The notification flag and the two channel flags are read from the system only when their
        // holders are first created. After that, only code holding the holders, such as the sink
        // below, can change them.
        if (notifications == empty) {
            notifications = C0.e_2.C(SystemServices.areNotificationsEnabled(context), neverEqual)
            composer.j0(notifications)
        }
        val notificationsState = notifications as i0_2
        var alerts = B2_2.d(8499193, composer, false)
        if (alerts == empty) {
            alerts = C0.e_2.C(SystemServices.isChannelEnabled(context, "alerts"), neverEqual)
            composer.j0(alerts)
        }
        val alertsState = alerts as i0_2
        var warnings = B2_2.d(8502331, composer, false)
        if (warnings == empty) {
            warnings = C0.e_2.C(SystemServices.isChannelEnabled(context, "warnings"), neverEqual)
            composer.j0(warnings)
        }
        val warningsState = warnings as i0_2
        composer.q(false)
        // The volume is an Int divided by the Float maximum, giving a fraction; a volume of 7 with
        // a maximum of 15 gives about 0.467.
        val fraction = (volume.getValue() as Number).toInt() / max
        val ringer = (ringerMode.getValue() as Number).toInt()
        val notificationsEnabled = notificationsState.getValue() as Boolean
        val alertsEnabled = alertsState.getValue() as Boolean
        val warningsEnabled = warningsState.getValue() as Boolean
        composer.Z(8507451)
        val presenterChanged = composer.h(presenter)
        var sink = composer.P()
        if (presenterChanged || sink == empty) {
            // The sink holds the presenter and the three flag holders. It is rebuilt only when
            // composer.h(presenter) returns true.
            sink = StateEventLambda(presenter, notificationsState, alertsState, warningsState, 0)
            composer.j0(sink)
        }
        val onEvent = sink as Function1<Any?, Unit>
        composer.q(false)
        val state = SoundState(fraction, ringer, notificationsEnabled, alertsEnabled, warningsEnabled, onEvent)
        composer.q(false)
        composer.q(false)
        return state
    }

    /**
     * Builds the plan state from the settings store and the observed trip. Three derived holders
     * are each made once from StateSelector. A request is built from PlanEffect, and a sink
     * receives the trip and that request.
     */
    private fun planState(p1: Any?, p2: Any?): Any? {
        val composer = p1 as C0.q_2
        composer.Z(828867776)
        val presenter = (target as PlanViewModel).presenter
        composer.Z(1916024306)
        val settings = C0.e_2.p(presenter.settingsStore.state, composer)
        composer.Z(-250090190)
        var enabled = composer.P()
        val empty = C0.m_2.a
        if (enabled == empty) {
            // Each StateSelector pairs an observed value with a number. The holder made from it is
            // created once and never rebuilt, even if the settings object changes.
            enabled = C0.e_2.u(StateSelector(settings, 10))
            composer.j0(enabled)
        }
        val enabledState = enabled as l1_2
        composer.q(false)
        val trip = C0.e_2.p((presenter.tripRepository as Repository).observe(), composer)
        composer.Z(-250082530)
        var details = composer.P()
        if (details == empty) {
            details = C0.e_2.u(StateSelector(trip, 11))
            composer.j0(details)
        }
        val detailsState = details as l1_2
        var duration = B2_2.d(-250079847, composer, false)
        if (duration == empty) {
            duration = C0.e_2.u(StateSelector(trip, 12))
            composer.j0(duration)
        }
        val durationState = duration as l1_2
        composer.q(false)
        composer.Z(-250075833)
        val presenterChanged = composer.h(presenter)
        var effect = composer.P()
        if (presenterChanged || effect == empty) {
            effect = PlanEffect(presenter, null)
            composer.j0(effect)
        }
        val function = effect as Function2<Any?, Any?, Any?>
        composer.q(false)
        // The request comes from Mb.j_2.c with PlanEffect. Its state is read through request.m
        // with PlanPresenter.properties[0].
        val request = Mb.j_2.c(composer, function)
        val isEnabled = enabledState.getValue() as Boolean
        val plan = detailsState.getValue() as PlanDetails?
        val planDuration = durationState.getValue() as Duration?
        val requestState = request.m(null, PlanPresenter.properties[0]) as RequestState
        composer.Z(-250063268)
        // The sink is rebuilt when the trip or the request changes, and it is built as
        // EventSinkLambda number 13.
        val sinkChanged = composer.f(trip) or composer.h(request)
        var sink = composer.P()
        if (sinkChanged || sink == empty) {
            sink = EventSinkLambda(13, trip, request)
            composer.j0(sink)
        }
        val onEvent = sink as Function1<Any?, Unit>
        composer.q(false)
        val state = PlanState(isEnabled, plan, planDuration, requestState, onEvent)
        composer.q(false)
        composer.q(false)
        return state
    }

    /**
     * Draws the organisation button through T1_2.l, using the shared label content and a click
     * handler that holds the OrganisationState.
     */
    private fun organisationButton(p1: Any?, p2: Any?): Any? {
        val composer = p1 as C0.q_2
        // Drawing is skipped only when the low two bits of p2 equal 2 and composer.G() returns
        // true; then only composer.T() runs. For example, p2 = 6 has low bits 2, while p2 = 7 has
        // low bits 3 and always draws.
        if (((p2 as Number).toInt() and 3) == 2 && composer.G()) {
            composer.T()
        } else {
            composer.Z(-1317207481)
            val state = target as OrganisationState
            val stateChanged = composer.h(state)
            var onClick = composer.P()
            // The click handler is OrganisationClickLambda number 1, rebuilt whenever
            // composer.h(state) reports a different state object.
            if (stateChanged || onClick == C0.m_2.a) {
                onClick = OrganisationClickLambda(state, 1)
                composer.j0(onClick)
            }
            val function = onClick as Function0<Unit>
            composer.q(false)
            T1_2.l(function, null, false, null, null, null, null, null, null, OrganisationComposables.buttonLabel, composer, 805306368, 510)
        }
        return Unit
    }

    /**
     * Builds the organisation state from the observed organisation list and user.
     * OrganisationEffect is turned into an action through y5_2.f, and an ActionForwarder becomes
     * the event sink.
     */
    private fun organisationState(p1: Any?, p2: Any?): Any? {
        val composer = p1 as C0.q_2
        composer.Z(-955544000)
        val presenter = target as OrganisationPresenter
        composer.Z(-1301327452)
        val organisations = C0.e_2.p(presenter.organisationRepository.observe(), composer)
        composer.Z(-885348675)
        var organisation = composer.P()
        val empty = C0.m_2.a
        if (organisation == empty) {
            // The current organisation holder is made once from the observed list with
            // StateSelector number 26 and is kept across calls.
            organisation = C0.e_2.u(StateSelector(organisations, 26))
            composer.j0(organisation)
        }
        val organisationState = organisation as l1_2
        composer.q(false)
        val user = C0.e_2.p((presenter.userRepository as Repository).observe(), composer)
        composer.Z(-885341768)
        val presenterChanged = composer.h(presenter)
        var effect = composer.P()
        if (presenterChanged || effect == empty) {
            effect = OrganisationEffect(presenter, null)
            composer.j0(effect)
        }
        val function = effect as Function2<Any?, Any?, Any?>
        composer.q(false)
        val action = y5_2.f(composer, function)
        val currentOrganisation = organisationState.getValue() as Organisation?
        val currentUser = user.getValue() as User?
        val actionState = action.e(null, OrganisationPresenter.properties[0]) as ActionState
        composer.Z(-885331784)
        val actionChanged = composer.h(action)
        var sink = composer.P()
        if (actionChanged || sink == empty) {
            // The forwarder holds only the action and is rebuilt when the action changes.
            sink = ActionForwarder(action, 3)
            composer.j0(sink)
        }
        val onEvent = sink as Function1<Any?, Unit>
        composer.q(false)
        val state = OrganisationState(currentOrganisation, currentUser, actionState, onEvent)
        composer.q(false)
        composer.q(false)
        return state
    }

    /**
     * Builds the organisation picker state. It combines the observed list, a local selection
     * seeded from the stored selection, a load started by OrganisationListLoader and a select
     * action.
     */
    private fun organisationPickerState(p1: Any?, p2: Any?): Any? {
        val composer = p1 as C0.q_2
        composer.Z(1558704478)
        val presenter = target as OrganisationPickerPresenter
        composer.Z(-1795205224)
        val organisations = C0.e_2.p(presenter.organisationListRepository.observe(), composer)
        val selection = C0.e_2.p(presenter.selectionRepository.observe(), composer)
        composer.Z(-545452963)
        var selected = composer.P()
        val empty = C0.m_2.a
        if (selected == empty) {
            // The selection is seeded once from the stored OrganisationSelection. Later changes in
            // that repository do not overwrite a choice already held here.
            selected = C0.e_2.C((selection.getValue() as OrganisationSelection).organisation, j0_2.e)
            composer.j0(selected)
        }
        val selectedState = selected as i0_2
        composer.q(false)
        // The load starts from LoadingState(false), which x5_2.c receives as its first argument.
        val initialLoad = LoadingState(false)
        composer.Z(-545448875)
        val presenterChanged = composer.h(presenter)
        var loader = composer.P()
        if (presenterChanged || loader == empty) {
            loader = OrganisationListLoader(presenter, null)
            composer.j0(loader)
        }
        val loadFunction = loader as Function2<Any?, Any?, Any?>
        composer.q(false)
        val load = x5_2.c(initialLoad, loadFunction, composer, 0)
        composer.Z(-545437862)
        val selectChanged = composer.h(presenter)
        var selectTask = composer.P()
        if (selectChanged || selectTask == empty) {
            // The select action holds the local selection holder. It is keyed only on the
            // presenter, because the holder itself is created once.
            selectTask = OrganisationSelectAction(selectedState, presenter, null)
            composer.j0(selectTask)
        }
        val selectFunction = selectTask as Function2<Any?, Any?, Any?>
        composer.q(false)
        val action = y5_2.f(composer, selectFunction)
        val list = organisations.getValue() as List<Any?>
        val current = selectedState.getValue() as Organisation?
        val properties = OrganisationPickerPresenter.properties
        // Picker properties[0] is used to read the load state and properties[1] to read the action
        // state.
        val loadState = load.w(null, properties[0]) as LoadState
        val actionState = action.e(null, properties[1]) as ActionState
        composer.Z(-545423113)
        val sinkChanged = composer.h(load) or composer.h(action)
        var sink = composer.P()
        if (sinkChanged || sink == empty) {
            // The sink receives the load, the selection holder and the action, and is rebuilt when
            // the load or the action changes.
            sink = OrganisationEventSink(load, selectedState, action, 8)
            composer.j0(sink)
        }
        val onEvent = sink as Function1<Any?, Unit>
        composer.q(false)
        val state = OrganisationPickerState(list, current, loadState, actionState, onEvent)
        composer.q(false)
        composer.q(false)
        return state
    }

    /**
     * Draws the sign-out button through T1_2.l with the shared label content. Skipping follows the
     * same p2 check as the organisation button.
     */
    private fun signOutButton(p1: Any?, p2: Any?): Any? {
        val composer = p1 as C0.q_2
        if (((p2 as Number).toInt() and 3) == 2 && composer.G()) {
            composer.T()
        } else {
            composer.Z(-1527779942)
            val state = target as SignOutState
            val stateChanged = composer.h(state)
            var onClick = composer.P()
            if (stateChanged || onClick == C0.m_2.a) {
                // The click handler is SignOutClickLambda number 3, tied to the current
                // SignOutState and rebuilt when that state object changes.
                onClick = SignOutClickLambda(state, 3)
                composer.j0(onClick)
            }
            val function = onClick as Function0<Unit>
            composer.q(false)
            T1_2.l(function, null, false, null, null, null, null, null, null, SignOutComposables.buttonLabel, composer, 805306368, 510)
        }
        return Unit
    }

    /**
     * Builds the sign-out state from the observed auth status and user, a sign-out action, a
     * stored refresh-token value and a coroutine scope. The scope and token are handed to the
     * event sink together with the action.
     */
    private fun signOutState(p1: Any?, p2: Any?): Any? {
        val composer = p1 as C0.q_2
        composer.Z(307400130)
        val presenter = target as SignOutPresenter
        composer.Z(-2054667682)
        val authStatus = C0.e_2.p(presenter.statusRepository.observe(), composer)
        val user = C0.e_2.p((presenter.userRepository as Repository).observe(), composer)
        composer.Z(581985178)
        // SignOutEffect is rebuilt when the presenter or the observed user changes, so it always
        // holds the current user value.
        val effectChanged = composer.h(presenter) or composer.f(user)
        var effect = composer.P()
        val empty = C0.m_2.a
        if (effectChanged || effect == empty) {
            effect = SignOutEffect(presenter, user, null)
            composer.j0(effect)
        }
        val function = effect as Function2<Any?, Any?, Any?>
        composer.q(false)
        val action = y5_2.f(composer, function)
        val preferenceProperties = AppPreferences.properties
        val preferences = presenter.preferences
        composer.a0(-1898917265)
        // The refresh token is read from the secure preferences under its key, inside a group that
        // composer.a0 opens and composer.q(false) closes.
        val refreshToken = W5_2.d(preferences.securePreferences, "userRefreshToken", composer)
        composer.q(false)
        val scopeHolder = composer.P()
        // If composer.P() returns the empty marker, a holder is built by a0_2.c from
        // C0.P_2.g(EmptyCoroutineContext, composer). Otherwise the stored holder is used. Either
        // way, its d field is the scope.
        val scope = ((if (scopeHolder == empty) a0_2.c(C0.P_2.g(EmptyCoroutineContext, composer), composer) else scopeHolder) as C0.B_2).d
        val signedIn = (authStatus.getValue() as AuthStatus).signedIn
        val actionState = action.e(null, SignOutPresenter.properties[0]) as ActionState
        composer.Z(582000931)
        // The sink is rebuilt when the scope, presenter, token or action changes. It is
        // StateEventLambda number 2.
        val sinkChanged = composer.h(scope) or composer.h(presenter) or composer.h(refreshToken) or composer.h(action)
        var sink = composer.P()
        if (sinkChanged || sink == empty) {
            val lambda = StateEventLambda(scope, presenter, refreshToken, action, 2)
            composer.j0(lambda)
            sink = lambda
        }
        val onEvent = sink as Function1<Any?, Unit>
        composer.q(false)
        val state = SignOutState(signedIn, actionState, onEvent)
        composer.q(false)
        composer.q(false)
        return state
    }

    /**
     * Builds the call-centre state. A load starts from IdleState, a reload effect is keyed on the
     * current features, and the observed numbers and call centre are read directly.
     */
    private fun callCentreState(p1: Any?, p2: Any?): Any? {
        val composer = p1 as C0.q_2
        composer.Z(562602809)
        val presenter = target as CallCentrePresenter
        composer.Z(888052065)
        val initialLoad = IdleState
        composer.Z(-135149029)
        val presenterChanged = composer.h(presenter)
        var loader = composer.P()
        val empty = C0.m_2.a
        if (presenterChanged || loader == empty) {
            loader = CallCentreLoader(presenter, null)
            composer.j0(loader)
        }
        val loadFunction = loader as Function2<Any?, Any?, Any?>
        composer.q(false)
        val load = x5_2.c(initialLoad, loadFunction, composer, 0)
        val features = C0.e_2.p(presenter.featuresStore.features, composer).getValue() as Features?
        composer.Z(-135126844)
        val loadChanged = composer.h(load)
        var reload = composer.P()
        if (loadChanged || reload == empty) {
            // CallCentreReloadEffect holds the load and is started with the features value as key.
            // Each change of features, including to or from null, starts it again.
            reload = CallCentreReloadEffect(load, null)
            composer.j0(reload)
        }
        val reloadFunction = reload as Function2<Any?, Any?, Any?>
        composer.q(false)
        val featuresCompanion = Features.Companion
        C0.P_2.d(composer, features, reloadFunction)
        val numbers = C0.e_2.p(presenter.numbersRepository.observe(), composer)
        val callCentre = C0.e_2.p((presenter.callCentreRepository as Repository).observe(), composer)
        // properties[0] of CallCentrePresenter is used to read the load state.
        val loadState = load.w(null, CallCentrePresenter.properties[0]) as LoadState
        val numberList = numbers.getValue() as List<Any?>
        val currentCallCentre = callCentre.getValue() as CallCentre?
        composer.Z(-135118201)
        val sinkChanged = composer.h(load)
        var sink = composer.P()
        if (sinkChanged || sink == empty) {
            // The sink is LoadEventSink number 1 around the load, rebuilt when the load changes.
            sink = LoadEventSink(load, 1)
            composer.j0(sink)
        }
        val onEvent = sink as Function1<Any?, Unit>
        composer.q(false)
        val state = CallCentreState(loadState, numberList, currentCallCentre, onEvent)
        composer.q(false)
        composer.q(false)
        return state
    }

    /**
     * Builds the email-domain state: the host is the observed domain's name, or null when the
     * domain equals the default literal.
     */
    private fun emailDomainState(p1: Any?, p2: Any?): Any? {
        val composer = p1 as C0.q_2
        composer.Z(1593629380)
        val manager = target as SessionManager
        composer.Z(254063456)
        // The cast to non-null EmailDomain requires the domain repository to hold a value when
        // this runs.
        var domain: EmailDomain? = C0.e_2.p(((manager.domainRepository as DomainRepository) as Repository).observe(), composer).getValue() as EmailDomain
        // The default domain counts as no custom domain
        if (domain!!.domain == "company.example") {
            domain = null
        }
        // A custom domain such as one named "x.test" gives host "x.test"; the default one gives
        // null.
        val host = domain?.domain
        val state = EmailDomainState(host)
        composer.q(false)
        composer.q(false)
        return state
    }

    /**
     * Dispatches on kind. Bigger builders live in the private methods; the rest are inline
     * branches that return either a state or Unit.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val empty = C0.m_2.a
        return when (kind) {
            // Draws one line of text through x3_2.b, choosing between two string resources by
            // comparing the PinState timestamp with the clock.
            0 -> {
                val composer = p1 as C0.q_2
                if (((p2 as Number).toInt() and 3) == 2 && composer.G()) {
                    composer.T()
                } else {
                    // The first resource id is used while the timestamp is later than now, and the
                    // second once the clock has reached it.
                    x3_2.b(
                        w5_2.n(if ((target as PinState).timestamp > System.currentTimeMillis()) 2131821531 else 2131820972, composer), null, 0L,
                        0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070
                    )
                }
                Unit
            }
            // Builds the pin state. It reads the observed pin through two PinValueSelector holders
            // and a time holder, builds an action from PinEffect, and wraps the time holder and
            // the action in a sink.
            1 -> {
                val composer = p1 as C0.q_2
                composer.Z(-945296271)
                val presenter = (target as PinViewModel).presenter
                composer.Z(11944363)
                val pin = C0.e_2.p((presenter.repository as Repository).observe(), composer)
                composer.Z(768845205)
                var code = composer.P()
                if (code == empty) {
                    // PinValueSelector numbers 0 and 1 give the code and owner holders, and each
                    // holder is created once.
                    code = C0.e_2.u(PinValueSelector(pin, 0))
                    composer.j0(code)
                }
                val codeState = code as l1_2
                var owner = B2_2.d(768847669, composer, false)
                if (owner == empty) {
                    owner = C0.e_2.u(PinValueSelector(pin, 1))
                    composer.j0(owner)
                }
                val ownerState = owner as l1_2
                var time = B2_2.d(768849985, composer, false)
                if (time == empty) {
                    // The time holder is seeded with the clock at first creation. Later calls keep
                    // its value unless something holding timeState changes it.
                    time = C0.e_2.B(System.currentTimeMillis())
                    composer.j0(time)
                }
                val timeState = time as o0_2
                composer.q(false)
                composer.Z(768853672)
                val presenterChanged = composer.h(presenter)
                var effect = composer.P()
                if (presenterChanged || effect == empty) {
                    effect = PinEffect(presenter, null)
                    composer.j0(effect)
                }
                val function = effect as Function2<Any?, Any?, Any?>
                composer.q(false)
                val action = y5_2.f(composer, function)
                val value = codeState.getValue() as String?
                if ((ownerState.getValue() as String?) != null) {
                    val accountType = AccountType.PERSONAL
                }
                val timestamp = timeState.e()
                val actionState = action.e(null, PinPresenter.properties[0]) as ActionState
                composer.Z(768872368)
                val actionChanged = composer.h(action)
                var sink = composer.P()
                if (actionChanged || sink == empty) {
                    // The sink is EventSinkLambda number 0 with the time holder and the action, so
                    // events can reach both; it is rebuilt when the action changes.
                    sink = EventSinkLambda(0, timeState, action)
                    composer.j0(sink)
                }
                val onEvent = sink as Function1<Any?, Unit>
                composer.q(false)
                val config = presenter.config
                // PinState receives the presenter config, the code value, null, the held
                // timestamp, the action state and the sink, in that order.
                val state = PinState(config, value, null, timestamp, actionState, onEvent)
                composer.q(false)
                composer.q(false)
                state
            }
            // Builds the Bluetooth state from the trip store, a paired-device selector and the
            // controller's observed values. It keeps a local alarm flag and starts a sync effect
            // and an alarm effect.
            2 -> {
                val composer = p1 as C0.q_2
                composer.Z(-931198734)
                val presenter = (target as BluetoothLeService).present
                composer.Z(-1703094226)
                val trip = C0.e_2.p(((presenter.e as TripStore) as Repository).observe(), composer)
                composer.Z(-418049937)
                var device = composer.P()
                if (device == empty) {
                    // The device holder is made once with DeviceSelector number 26 from the
                    // observed trip.
                    device = C0.e_2.u(DeviceSelector(trip, 26))
                    composer.j0(device)
                }
                val deviceState = device as l1_2
                composer.q(false)
                val paired = deviceState.getValue() as PairedDevice?
                composer.Z(-418046978)
                val presenterChanged = composer.h(presenter)
                var syncEffect = composer.P()
                if (presenterChanged || syncEffect == empty) {
                    // DeviceSyncEffect is started with the paired device as key, so a change of
                    // paired device starts it again.
                    syncEffect = DeviceSyncEffect(presenter, deviceState, null)
                    composer.j0(syncEffect)
                }
                val syncFunction = syncEffect as Function2<Any?, Any?, Any?>
                composer.q(false)
                C0.P_2.d(composer, paired, syncFunction)
                val controller = presenter.k_2 as BleController
                val battery = C0.e_2.p(controller.batteryLevel, composer)
                val charging = C0.e_2.p(controller.charging, composer)
                val status = C0.e_2.p(controller.status, composer)
                composer.Z(-418027775)
                // The alarm flag starts as false and is created once. The effect, the sink and the
                // returned state all read it.
                var alarm = composer.P()
                if (alarm == empty) {
                    alarm = C0.e_2.C(false, j0_2.e)
                    composer.j0(alarm)
                }
                val alarmState = alarm as i0_2
                composer.q(false)
                val alarmValue = alarmState.getValue() as Boolean
                composer.Z(-418025299)
                val alarmChanged = composer.h(presenter)
                var alarmEffect = composer.P()
                if (alarmChanged || alarmEffect == empty) {
                    // AlarmEffect is keyed on the alarm flag's value, so each switch between false
                    // and true starts it again.
                    alarmEffect = AlarmEffect(presenter, alarmState, null)
                    composer.j0(alarmEffect)
                }
                val alarmFunction = alarmEffect as Function2<Any?, Any?, Any?>
                composer.q(false)
                C0.P_2.d(composer, alarmValue, alarmFunction)
                // These four controller values are passed through d0_2 before being observed.
                // Their values are then cast to non-null Boolean.
                val scanning = C0.e_2.p(d0_2(controller.scanning), composer)
                val connecting = C0.e_2.p(d0_2(controller.connecting), composer)
                val connected = C0.e_2.p(d0_2(controller.connected), composer)
                val ringing = C0.e_2.p(d0_2(controller.ringing), composer)
                val batteryLevel = battery.getValue() as Int?
                val isCharging = charging.getValue() as Boolean?
                val deviceStatus = status.getValue() as DeviceStatus?
                val isAlarming = alarmState.getValue() as Boolean
                val isScanning = scanning.getValue() as Boolean
                val isConnecting = connecting.getValue() as Boolean
                val isConnected = connected.getValue() as Boolean
                val isRinging = ringing.getValue() as Boolean
                composer.Z(-417996222)
                val sinkChanged = composer.h(presenter)
                var sink = composer.P()
                if (sinkChanged || sink == empty) {
                    // The sink is BleEventSink number 9, holding the presenter and the alarm
                    // holder.
                    sink = BleEventSink(9, presenter, alarmState)
                    composer.j0(sink)
                }
                val onEvent = sink as Function1<Any?, Unit>
                composer.q(false)
                // Battery level, charging and status stay nullable; the other five flags are plain
                // Booleans, in the order BleState takes them.
                val state = BleState(
                    batteryLevel, isCharging, deviceStatus, isAlarming, isScanning, isConnecting,
                    isConnected, isRinging, onEvent
                )
                composer.q(false)
                composer.q(false)
                state
            }
            // Builds the account state from the observed user and an AccountEffect action, with
            // ActionForwarder number 0 as the sink.
            3 -> {
                val composer = p1 as C0.q_2
                composer.Z(-2138108223)
                val presenter = target as AccountPresenter
                composer.Z(-1551045517)
                val user = C0.e_2.p((presenter.userRepository as Repository).observe(), composer)
                composer.Z(-436890821)
                val presenterChanged = composer.h(presenter)
                var effect = composer.P()
                if (presenterChanged || effect == empty) {
                    effect = AccountEffect(presenter, null)
                    composer.j0(effect)
                }
                val function = effect as Function2<Any?, Any?, Any?>
                composer.q(false)
                val action = y5_2.f(composer, function)
                val currentUser = user.getValue() as User?
                val actionState = action.e(null, AccountPresenter.properties[0]) as ActionState
                composer.Z(-436884758)
                val actionChanged = composer.h(action)
                var sink = composer.P()
                if (actionChanged || sink == empty) {
                    sink = ActionForwarder(action, 0)
                    composer.j0(sink)
                }
                val onEvent = sink as Function1<Any?, Unit>
                composer.q(false)
                val state = AccountState(currentUser, actionState, onEvent)
                composer.q(false)
                composer.q(false)
                state
            }
            // Builds the profile state in the same way as the account branch, but with
            // ProfileEffect and ActionForwarder number 1.
            4 -> {
                val composer = p1 as C0.q_2
                composer.Z(873234295)
                val presenter = target as ProfilePresenter
                composer.Z(-1856520481)
                val user = C0.e_2.p((presenter.userRepository as Repository).observe(), composer)
                composer.Z(-873251915)
                val presenterChanged = composer.h(presenter)
                var effect = composer.P()
                if (presenterChanged || effect == empty) {
                    effect = ProfileEffect(presenter, null)
                    composer.j0(effect)
                }
                val function = effect as Function2<Any?, Any?, Any?>
                composer.q(false)
                val action = y5_2.f(composer, function)
                val currentUser = user.getValue() as User?
                val actionState = action.e(null, ProfilePresenter.properties[0]) as ActionState
                val accountType = AccountType.PERSONAL
                composer.Z(-873243591)
                val actionChanged = composer.h(action)
                var sink = composer.P()
                if (actionChanged || sink == empty) {
                    sink = ActionForwarder(action, 1)
                    composer.j0(sink)
                }
                val onEvent = sink as Function1<Any?, Unit>
                composer.q(false)
                val state = ProfileState(currentUser, actionState, onEvent)
                composer.q(false)
                composer.q(false)
                state
            }
            // Builds the settings state. It combines the organisation selection, the user and the
            // device preferences with a battery-saver preference, a features holder and a sync
            // effect on features. Four presenter tasks feed into a single sink.
            5 -> {
                val composer = p1 as C0.q_2
                composer.Z(-626964917)
                val presenter = target as SettingsPresenter
                composer.Z(640445071)
                val selection = C0.e_2.p(presenter.selectionRepository.observe(), composer)
                val user = C0.e_2.p((presenter.userRepository as Repository).observe(), composer)
                val devicePreferences = C0.e_2.p(presenter.devicePreferencesRepository.observe(), composer)
                composer.Z(-1939222944)
                var notifications = composer.P()
                if (notifications == empty) {
                    // The notification holder combines device preferences and user through
                    // CombineLambda number 1, and is created once.
                    notifications = C0.e_2.u(CombineLambda(devicePreferences, user, 1))
                    composer.j0(notifications)
                }
                val notificationState = notifications as l1_2
                composer.q(false)
                val preferenceProperties = AppPreferences.properties
                val preferences = presenter.preferences
                composer.a0(-692084475)
                val sharedPreferences = preferences.sharedPreferences
                composer.a0(-1354489861)
                composer.a0(-1985025777)
                var getterRef = composer.P()
                if (getterRef == empty) {
                    // The getter and setter function references are stored once and then passed as
                    // the read and write functions for the battery-saver preference.
                    getterRef = BooleanGetter.instance
                    composer.j0(getterRef)
                }
                val getter = getterRef as KFunction<*>
                composer.q(false)
                val read = getter as Function3<Any?, Any?, Any?, Any?>
                composer.a0(-1985022058)
                var setterRef = composer.P()
                if (setterRef == empty) {
                    setterRef = BooleanSetter.instance
                    composer.j0(setterRef)
                }
                val setter = setterRef as KFunction<*>
                composer.q(false)
                val write = setter as Function3<Any?, Any?, Any?, Any?>
                // The battery-saver preference uses the key "batterySaver" with false as its
                // default value.
                val batterySaver = W5_2.c(sharedPreferences, "batterySaver", false, read, write, composer, 48)
                composer.q(false)
                composer.q(false)
                // An empty key array is passed to i5_2.c, together with InitialValueLambda number
                // 8, which supplies the features holder's first value.
                val keys = arrayOfNulls<Any>(0)
                composer.Z(-1939212824)
                val initialChanged = composer.h(presenter)
                var initial = composer.P()
                if (initialChanged || initial == empty) {
                    initial = InitialValueLambda(presenter, 8)
                    composer.j0(initial)
                }
                val initialValue = initial as Function0<Any?>
                composer.q(false)
                val features = i5_2.c(keys, null, null, initialValue, composer, 0, 6) as i0_2
                val featuresKey = features.getValue() as Features?
                composer.Z(-1939209886)
                val syncChanged = composer.h(presenter) or composer.f(features)
                var syncEffect = composer.P()
                if (syncChanged || syncEffect == empty) {
                    // FeaturesSyncEffect is rebuilt when the presenter or the features holder
                    // changes, and is started again when the features value changes.
                    syncEffect = FeaturesSyncEffect(presenter, features, null)
                    composer.j0(syncEffect)
                }
                val syncFunction = syncEffect as Function2<Any?, Any?, Any?>
                composer.q(false)
                val featuresCompanion = Features.Companion
                C0.P_2.d(composer, featuresKey, syncFunction)
                composer.Z(-1939203416)
                val requestChanged = composer.h(presenter)
                var requestTask = composer.P()
                if (requestChanged || requestTask == empty) {
                    // Request and refresh go through Mb.j_2.c and are read with m; submit and
                    // reset go through y5_2.f and are read with e.
                    requestTask = SettingsRequestTask(presenter, null)
                    composer.j0(requestTask)
                }
                val requestFunction = requestTask as Function2<Any?, Any?, Any?>
                composer.q(false)
                val request = Mb.j_2.c(composer, requestFunction)
                composer.Z(-1939198035)
                val submitChanged = composer.h(presenter)
                var submitTask = composer.P()
                if (submitChanged || submitTask == empty) {
                    submitTask = SettingsSubmitTask(presenter, null)
                    composer.j0(submitTask)
                }
                val submitFunction = submitTask as Function2<Any?, Any?, Any?>
                composer.q(false)
                val submit = y5_2.f(composer, submitFunction)
                composer.Z(-1939192333)
                val refreshChanged = composer.h(presenter)
                var refreshTask = composer.P()
                if (refreshChanged || refreshTask == empty) {
                    refreshTask = SettingsRefreshTask(presenter, null)
                    composer.j0(refreshTask)
                }
                val refreshFunction = refreshTask as Function2<Any?, Any?, Any?>
                composer.q(false)
                val refresh = Mb.j_2.c(composer, refreshFunction)
                composer.Z(-1939187677)
                val resetChanged = composer.h(presenter)
                var resetTask = composer.P()
                if (resetChanged || resetTask == empty) {
                    resetTask = SettingsResetTask(presenter, null)
                    composer.j0(resetTask)
                }
                val resetFunction = resetTask as Function2<Any?, Any?, Any?>
                composer.q(false)
                val reset = y5_2.f(composer, resetFunction)
                val scopeHolder = composer.P()
                val scope = ((if (scopeHolder == empty) a0_2.c(C0.P_2.g(EmptyCoroutineContext, composer), composer) else scopeHolder) as C0.B_2).d
                val name = (user.getValue() as User?)?.displayName()
                val email = (user.getValue() as User?)?.email
                val roles = (user.getValue() as User?)?.roles
                val currentFeatures = features.getValue() as Features?
                val properties = SettingsPresenter.properties
                // The SettingsPresenter properties are used in this order: 0 battery saver, 1
                // request, 2 submit, 3 refresh, 4 reset.
                val batterySaverEnabled = batterySaver.getValue(null, properties[0]) as Boolean
                val phone = (user.getValue() as User?)?.phoneNumber
                // hasPhone is false for a null number and when phone is blank.
                val hasPhone = !(phone == null || phone.isBlank())
                // Missing features or flags fall back to the PERSONAL account defaults for
                // tracking and for alerts.
                val trackingEnabled = (features.getValue() as Features?)?.flags?.trackingEnabled
                    ?: AccountType.PERSONAL.defaultTracking()
                val alertsEnabled = (features.getValue() as Features?)?.flags?.alertsEnabled
                    ?: AccountType.PERSONAL.defaultAlerts()
                // hasOrganisation is true only when the stored selection names an organisation.
                val hasOrganisation = (selection.getValue() as OrganisationSelection).organisation != null
                val batteryOptimisationIgnored = (devicePreferences.getValue() as DevicePreferences).batteryOptimisation.ignored
                val version = (devicePreferences.getValue() as DevicePreferences).release.version
                val notificationSettings = notificationState.getValue() as NotificationSettings?
                val requestState = request.m(null, properties[1]) as RequestState
                val submitState = submit.e(null, properties[2]) as ActionState
                val refreshState = refresh.m(null, properties[3]) as RequestState
                val resetState = reset.e(null, properties[4]) as ActionState
                composer.Z(-1939157508)
                // The sink depends on all four tasks, the preference, the features holder, the
                // scope and the presenter; a change in any of them rebuilds it.
                val sinkChanged = composer.h(request) or composer.h(submit) or composer.h(refresh) or composer.h(reset) or composer.h(batterySaver) or composer.f(features) or composer.h(scope) or
                    composer.h(presenter)
                var sink = composer.P()
                if (sinkChanged || sink == empty) {
                    sink = SettingsEventSink(scope, request, submit, refresh, reset, batterySaver, features, presenter)
                    composer.j0(sink)
                }
                val onEvent = sink as Function1<Any?, Unit>
                composer.q(false)
                val state = SettingsState(
                    name, email, roles, currentFeatures, batterySaverEnabled, hasPhone, trackingEnabled, alertsEnabled, hasOrganisation, batteryOptimisationIgnored, version,
                    notificationSettings, requestState, submitState, refreshState, resetState, onEvent
                )
                composer.q(false)
                composer.q(false)
                state
            }
            // Builds the device-preferences state from the observed preferences. The two intervals
            // come first in DevicePreferencesState and the two enabled flags after them, unlike
            // the order they are read in.
            6 -> {
                val composer = p1 as C0.q_2
                composer.Z(1876989051)
                val preferences = C0.e_2.p((target as DevicePreferencesRepository).observe(), composer)
                val alertEnabled = (preferences.getValue() as DevicePreferences).alertEnabled
                val alertInterval = (preferences.getValue() as DevicePreferences).alertInterval
                val reminderEnabled = (preferences.getValue() as DevicePreferences).reminderEnabled
                val reminderInterval = (preferences.getValue() as DevicePreferences).reminderInterval
                val state = DevicePreferencesState(alertInterval, reminderInterval, alertEnabled, reminderEnabled)
                composer.q(false)
                state
            }
            // Builds the phone state. Two loads are started from null through x5_2.c, one with
            // PhoneLoadTask and one with PhoneCodeTask, and EventSinkLambda number 7 holds both.
            7 -> {
                val composer = p1 as C0.q_2
                composer.Z(2003088188)
                val presenter = target as PhonePresenter
                composer.Z(-1071661480)
                val user = C0.e_2.p((presenter.userRepository as Repository).observe(), composer)
                composer.Z(94561609)
                val loadChanged = composer.h(presenter)
                var loadTask = composer.P()
                if (loadChanged || loadTask == empty) {
                    loadTask = PhoneLoadTask(presenter, null)
                    composer.j0(loadTask)
                }
                val loadFunction = loadTask as Function2<Any?, Any?, Any?>
                composer.q(false)
                val load = x5_2.c(null, loadFunction, composer, 1)
                composer.Z(94569130)
                val codeChanged = composer.h(presenter)
                var codeTask = composer.P()
                if (codeChanged || codeTask == empty) {
                    codeTask = PhoneCodeTask(presenter, null)
                    composer.j0(codeTask)
                }
                val codeFunction = codeTask as Function2<Any?, Any?, Any?>
                composer.q(false)
                val code = x5_2.c(null, codeFunction, composer, 1)
                val phone = (user.getValue() as User?)?.phoneNumber
                val countryCode = (user.getValue() as User?)?.countryCode
                val accountType = AccountType.PERSONAL
                val properties = PhonePresenter.properties
                // Properties 0 and 1 of PhonePresenter are used to read the load state and the
                // code state.
                val loadState = load.w(null, properties[0]) as LoadState
                val codeState = code.w(null, properties[1]) as LoadState
                composer.Z(94581295)
                val sinkChanged = composer.h(load) or composer.h(code)
                var sink = composer.P()
                if (sinkChanged || sink == empty) {
                    sink = EventSinkLambda(7, load, code)
                    composer.j0(sink)
                }
                val onEvent = sink as Function1<Any?, Unit>
                composer.q(false)
                // PhoneState receives the user's number and country code, the fixed value false,
                // both load states and the sink.
                val state = PhoneState(phone, countryCode, false, loadState, codeState, onEvent)
                composer.q(false)
                composer.q(false)
                state
            }
            // Draws T1_2.k for the target value cast to y0.S3_2, after the same p2 skip check.
            8 -> {
                val composer = p1 as C0.q_2
                if (((p2 as Number).toInt() and 3) == 2 && composer.G()) {
                    composer.T()
                } else {
                    T1_2.k(target as y0.S3_2, null, null, composer, 6)
                }
                Unit
            }
            // Draws text through k4_2.b whose content comes from L4.n for the target
            // RouteStopType.
            9 -> {
                val composer = p1 as C0.q_2
                if (((p2 as Number).toInt() and 3) == 2 && composer.G()) {
                    composer.T()
                } else {
                    k4_2.b(
                        L4.n(target as RouteStopType, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, null, composer, 0, 0, 131070
                    )
                }
                Unit
            }
            10 -> journeyState(p1, p2)
            // Builds the contacts state from two observed lists: contacts from the primary
            // repository and groups from the secondary one.
            11 -> {
                val composer = p1 as C0.q_2
                composer.Z(1196626477)
                val presenter = target as CombinedPresenter
                composer.Z(-1847048642)
                val contacts = C0.e_2.p((presenter.primary as ContactRepository).observe(), composer)
                val groups = C0.e_2.p((presenter.secondary as GroupRepository).observe(), composer)
                val contactList = contacts.getValue() as List<Any?>
                val groupList = groups.getValue() as List<Any?>
                val state = ContactsState(contactList, groupList)
                composer.q(false)
                composer.q(false)
                state
            }
            // Wraps the observed trip, possibly null, in a TripDetailState.
            12 -> {
                val composer = p1 as C0.q_2
                composer.Z(1131473428)
                val presenter = target as TripPresenter
                composer.Z(1807699497)
                val trip = C0.e_2.p((presenter.tripRepository as Repository).observe(), composer)
                val state = TripDetailState(trip.getValue() as Trip?)
                composer.q(false)
                composer.q(false)
                state
            }
            // Builds a search state. Four holders are created once: the query starting at an empty
            // string, loading false, results empty and error null. A search effect runs whenever
            // the query text changes.
            13 -> {
                val composer = p1 as C0.q_2
                composer.Z(403367334)
                val manager = target as SessionManager
                var query = m4.g_2.f(-480509320, 1306604558, composer)
                val neverEqual = j0_2.e
                if (query == empty) {
                    query = C0.e_2.C("", neverEqual)
                    composer.j0(query)
                }
                val queryState = query as i0_2
                var loading = B2_2.d(1306606449, composer, false)
                if (loading == empty) {
                    loading = C0.e_2.C(false, neverEqual)
                    composer.j0(loading)
                }
                val loadingState = loading as i0_2
                var results = B2_2.d(1306608453, composer, false)
                if (results == empty) {
                    results = C0.e_2.C(emptyList<Any?>(), neverEqual)
                    composer.j0(results)
                }
                val resultsState = results as i0_2
                var error = B2_2.d(1306611010, composer, false)
                if (error == empty) {
                    error = C0.e_2.C(null, neverEqual)
                    composer.j0(error)
                }
                val errorState = error as i0_2
                composer.q(false)
                val text = queryState.getValue() as String
                composer.Z(1306613951)
                val managerChanged = composer.h(manager)
                var effect = composer.P()
                if (managerChanged || effect == empty) {
                    // The effect is rebuilt only when the manager changes, but it is started with
                    // the query text as key, so every new text starts it again.
                    val searchEffect = SearchEffect(manager, loadingState, queryState, resultsState, errorState, null)
                    composer.j0(searchEffect)
                    effect = searchEffect
                }
                val function = effect as Function2<Any?, Any?, Any?>
                composer.q(false)
                C0.P_2.d(composer, text, function)
                val isLoading = loadingState.getValue() as Boolean
                val resultList = resultsState.getValue() as List<Any?>
                val currentError = errorState.getValue() as com.belvitra.core.data.endpoints.Error?
                composer.Z(1306623240)
                // The sink is created once with no keys; it holds the query and error holders,
                // which also never change.
                var sink = composer.P()
                if (sink == empty) {
                    sink = SearchEventSink(queryState, errorState, 1)
                    composer.j0(sink)
                }
                val onEvent = sink as Function1<Any?, Unit>
                composer.q(false)
                val state = SearchState(isLoading, resultList, currentError, onEvent)
                composer.q(false)
                composer.q(false)
                state
            }
            // Builds the site-search state in the same way as kind 13. It also includes the
            // observed site list and uses SiteSearchEffect keyed on the presenter.
            14 -> {
                val composer = p1 as C0.q_2
                composer.Z(-207781711)
                val presenter = target as io.sentry.internal.debugmeta.c_2
                composer.Z(833698192)
                val sites = C0.e_2.p((presenter.k as SiteRepository).observe(), composer)
                composer.Z(813488677)
                var query = composer.P()
                val neverEqual = j0_2.e
                if (query == empty) {
                    query = C0.e_2.C("", neverEqual)
                    composer.j0(query)
                }
                val queryState = query as i0_2
                var loading = B2_2.d(813490568, composer, false)
                if (loading == empty) {
                    loading = C0.e_2.C(false, neverEqual)
                    composer.j0(loading)
                }
                val loadingState = loading as i0_2
                var results = B2_2.d(813492564, composer, false)
                if (results == empty) {
                    results = C0.e_2.C(emptyList<Any?>(), neverEqual)
                    composer.j0(results)
                }
                val resultsState = results as i0_2
                var error = B2_2.d(813494873, composer, false)
                if (error == empty) {
                    error = C0.e_2.C(null, neverEqual)
                    composer.j0(error)
                }
                val errorState = error as i0_2
                composer.q(false)
                val text = queryState.getValue() as String
                composer.Z(813497883)
                val presenterChanged = composer.h(presenter)
                var effect = composer.P()
                if (presenterChanged || effect == empty) {
                    // SiteSearchEffect takes the query holder before the loading holder, the
                    // reverse of the SearchEffect argument order in kind 13.
                    val searchEffect = SiteSearchEffect(presenter, queryState, loadingState, resultsState, errorState, null)
                    composer.j0(searchEffect)
                    effect = searchEffect
                }
                val function = effect as Function2<Any?, Any?, Any?>
                composer.q(false)
                C0.P_2.d(composer, text, function)
                val siteList = sites.getValue() as List<Any?>
                val isLoading = loadingState.getValue() as Boolean
                val resultList = resultsState.getValue() as List<Any?>
                val currentError = errorState.getValue() as com.belvitra.core.data.endpoints.Error?
                composer.Z(813512223)
                var sink = composer.P()
                if (sink == empty) {
                    // SearchEventSink number 2 takes the error holder first, while kind 13 passes
                    // the query holder first with number 1.
                    sink = SearchEventSink(errorState, queryState, 2)
                    composer.j0(sink)
                }
                val onEvent = sink as Function1<Any?, Unit>
                composer.q(false)
                val state = SiteSearchState(siteList, isLoading, resultList, currentError, onEvent)
                composer.q(false)
                composer.q(false)
                state
            }
            // Builds the schedule state from the observed trip's schedule, with EventSinkLambda
            // number 14 holding a scope and the presenter.
            15 -> {
                val composer = p1 as C0.q_2
                composer.Z(1856523449)
                val presenter = target as TripPresenter
                composer.Z(-916683318)
                val trip = C0.e_2.p((presenter.tripRepository as Repository).observe(), composer)
                val scopeHolder = composer.P()
                val scope = ((if (scopeHolder == empty) a0_2.c(C0.P_2.g(EmptyCoroutineContext, composer), composer) else scopeHolder) as C0.B_2).d
                val schedule = (trip.getValue() as Trip?)?.schedule
                composer.Z(-536977653)
                val sinkChanged = composer.h(scope) or composer.h(presenter)
                var sink = composer.P()
                if (sinkChanged || sink == empty) {
                    sink = EventSinkLambda(14, scope, presenter)
                    composer.j0(sink)
                }
                val onEvent = sink as Function1<Any?, Unit>
                composer.q(false)
                val state = ScheduleState(schedule, onEvent)
                composer.q(false)
                composer.q(false)
                state
            }
            // Builds the overview state from the observed trip and the device location, both
            // possibly null.
            16 -> {
                val composer = p1 as C0.q_2
                composer.Z(-1842231821)
                val presenter = target as CombinedPresenter
                composer.Z(-1721554492)
                val trip = C0.e_2.p(((presenter.primary as TripStore) as Repository).observe(), composer)
                val location = C0.e_2.p((presenter.secondary as LocationRepository).location, composer)
                val state = OverviewState(trip.getValue() as Trip?, location.getValue() as DeviceLocation?)
                composer.q(false)
                composer.q(false)
                state
            }
            // Builds the live-tracking state. It reads the trip and the location, combines devices
            // and sites into a marker map, and uses EventSinkLambda number 17 with a scope and the
            // presenter.
            17 -> {
                val composer = p1 as C0.q_2
                composer.Z(144390438)
                val presenter = target as LiveTrackingPresenter
                composer.Z(-503800425)
                val trip = C0.e_2.p(((presenter.tripStore as TripStore) as Repository).observe(), composer)
                val location = C0.e_2.p((presenter.locationRepository as LocationRepository).location, composer)
                val sites = C0.e_2.p((presenter.siteStore as SiteStore).observe(), composer)
                val devices = C0.e_2.p((presenter.deviceStore as DeviceStore).observe(), composer)
                composer.Z(693011801)
                var combined = composer.P()
                if (combined == empty) {
                    // CombineLambda number 3 joins the observed devices and sites into one holder,
                    // created once, whose value is read as a Map.
                    combined = C0.e_2.u(CombineLambda(devices, sites, 3))
                    composer.j0(combined)
                }
                val combinedState = combined as l1_2
                composer.q(false)
                val scopeHolder = composer.P()
                val scope = ((if (scopeHolder == empty) a0_2.c(C0.P_2.g(EmptyCoroutineContext, composer), composer) else scopeHolder) as C0.B_2).d
                val currentTrip = trip.getValue() as Trip?
                val currentLocation = location.getValue() as DeviceLocation?
                val markers = combinedState.getValue() as Map<Any?, Any?>
                composer.Z(693023111)
                val sinkChanged = composer.h(scope) or composer.h(presenter)
                var sink = composer.P()
                if (sinkChanged || sink == empty) {
                    sink = EventSinkLambda(17, scope, presenter)
                    composer.j0(sink)
                }
                val onEvent = sink as Function1<Any?, Unit>
                composer.q(false)
                val state = TrackingState(currentTrip, currentLocation, markers, onEvent)
                composer.q(false)
                composer.q(false)
                state
            }
            18 -> soundState(p1, p2)
            // Draws y0.L4.g for the target value cast to O4_2, after the same p2 skip check.
            19 -> {
                val composer = p1 as C0.q_2
                if (((p2 as Number).toInt() and 3) == 2 && composer.G()) {
                    composer.T()
                } else {
                    y0.L4.g(target as O4_2, null, null, 0, composer, 0)
                }
                Unit
            }
            20 -> planState(p1, p2)
            // Draws a formatted string through x3_2.b. The contact's name and a region value,
            // derived from the configured region code, fill its two arguments.
            21 -> {
                val composer = p1 as C0.q_2
                if (((p2 as Number).toInt() and 3) == 2 && composer.G()) {
                    composer.T()
                } else {
                    val args = arrayOfNulls<Any>(2)
                    val contact = target as Contact
                    composer.Z(-922214273)
                    val config = composer.k(AppLocals.localConfig) as AppConfig
                    composer.q(false)
                    // The region code comes from the AppConfig read through AppLocals.localConfig
                    // and is then passed to s7_2.b.
                    val region = s7_2.b(config.region.code)
                    args[0] = contact.name
                    args[1] = region
                    x3_2.b(
                        w5_2.o(2131821348, args, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                        0, 0, null, null, composer, 0, 0, 131070
                    )
                }
                Unit
            }
            // Kinds 22 to 28 each hand off to a private method with the same p1 and p2.
            22 -> organisationButton(p1, p2)
            23 -> organisationState(p1, p2)
            24 -> organisationPickerState(p1, p2)
            25 -> signOutButton(p1, p2)
            26 -> signOutState(p1, p2)
            27 -> callCentreState(p1, p2)
            28 -> emailDomainState(p1, p2)
            else -> {
                // Handles every kind not listed above by treating the target as an UnreadCount,
                // after the same p2 skip check.
                val composer = p1 as C0.q_2
                if ((3 and (p2 as Number).toInt()) == 2 && composer.G()) {
                    composer.T()
                } else {
                    val unread = target as UnreadCount
                    // A count above zero draws a badge; zero or a negative count draws a plain
                    // icon instead.
                    if (unread.count > 0) {
                        composer.Z(-1811971977)
                        // The badge content is BadgeContent number 1 with the unread count, passed
                        // through K0.h_2.b and then drawn through y0.z_2.b.
                        val badge = K0.h_2.b(751033408, BadgeContent(unread, 1), composer)
                        val badgeIcon = NotificationComposables.badge
                        y0.z_2.b(390, composer, badge, null)
                        composer.q(false)
                    } else {
                        composer.Z(-1811712879)
                        // The icon is drawn from a fixed resource id, with a fixed literal string
                        // as its second argument.
                        H1_2.a(t5_2.b(2131231096, composer), "Beamer", null, 0L, composer, 48, 12)
                        composer.q(false)
                    }
                }
                Unit
            }
        }
    }
}
