/*
 * Turns setup events into writes on several stores and, for some events, a follow-up event. reduce
 * ignores the current state and passes each event to handleAction. Simple edits go to a store
 * through runWith and return null. Loading, geocoding and saving instead return a result event
 * that goes back through this reducer. For example, OnEventInstanceSelected yields
 * OnSetDestination, whose own branch then writes the destination into the current task.
 */
package app.setup

import android.location.Geocoder
import app.CurrentTaskRepository as ActionSource
import app.UserRepository as ResumeState
import app.activity.AlertStore
import app.activity.ExpiringStore
import app.activity.PollingStore
import app.activity2.ActivityInteractor
import app.api.SiteApi
import app.data.models.Activity2
import app.data.models.Site
import app.data.models.SiteId
import app.flow2.Reducer
import app.network.SuccessResult
import app.ui5.AddressUtils
import app.ui5.LocationStatusUtils
import arrow.core.Either
import com.belvitra.core.data.endpoints.Error
import timber.log.Timber
import arrow.core.raise.merge
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull

class ResultProcessor(
    private val currentTaskRepository: ActionSource,
    private val teamLeadersRepository: PollingStore,
    private val sitesEndpointFlow: Flow<SiteApi>,
    private val recentSitesRepository: AlertStore,
    private val geocoder: Geocoder,
    private val searchService: ActivityInteractor,
    private val userSession: ResumeState,
    private val selectedContactsRepository: ExpiringStore
) : Reducer<SetupEvent, SetupState> {

    /**
     * The state argument is never read, so the same event behaves the same whatever SetupState
     * holds.
     */
    override suspend fun reduce(action: SetupEvent, state: SetupState): SetupEvent? =
        handleAction(action)

    /**
     * Handles an action and optionally returns a follow-up action.
     */
    suspend fun handleAction(action: SetupEvent): SetupEvent? {
        // Events not matched here fall to else and return null. These include the result events
        // this class produces, such as TeamLeadersLoaded and SaveSuccess, so feeding them back
        // ends the chain.
        return when (action) {
            is OnAddContact -> {
                selectedContactsRepository.runWith(SetupUpdates.addContact(action.contact))
                null
            }

            is OnRemoveContact -> {
                // A contact with a null contactId is skipped, and nothing is removed.
                action.contact.contactId?.let {
                    selectedContactsRepository.runWith(SetupUpdates.removeContact(it.value))
                }
                null
            }

            SetupInitEvent -> {
                // Any Left still yields TeamLeadersLoaded, carrying an empty list, so the screen
                // always gets a loaded event.
                when (val result = teamLeadersRepository.fetchCapped()) {
                    is Either.Right -> TeamLeadersLoaded(result.value as List<*>)
                    // On failure the list is simply shown empty
                    is Either.Left -> TeamLeadersLoaded(emptyList<Any?>())
                }
            }

            is OnSetSite -> {
                // The current task is updated for every OnSetSite, including a null site. The
                // recent-sites store is touched only when a site is given.
                currentTaskRepository.runWith { SiteListTransform(action, 0)(it) as Activity2? }
                if (action.site != null) {
                    recentSitesRepository.runWith(
                        SiteListTransform(
                            action,
                            1
                        )
                    )
                }
                null
            }

            LoadRecentSites -> {
                // Nothing happens unless the session has at least one organisation, the first
                // organisation's features.sites is true, and the recent-sites store is non-empty.
                // Only the first organisation is checked.
                userSession.state.value?.organisations?.firstOrNull()?.let { organisation ->
                    organisation.features.takeIf { it.sites }?.let {
                        (recentSitesRepository.state.value as List<Site>).takeIf { it.isNotEmpty() }?.let { sites ->
                            val siteIds = sites.map { it.id.value }
                            // first() waits for the first SiteApi the flow emits. All ids go in
                            // one query joined by "|", so ids a and b become "a|b". On success the
                            // store is replaced with the returned body, and a null body becomes an
                            // empty list. A Left is only logged.
                            sitesEndpointFlow.first().searchSites(
                                null, siteIds.joinToString("|"), null
                            ).let { queryResponse ->
                                queryResponse.map {
                                    (it as? SuccessResult<*>)?.body as List<Site>?
                                }.onRight { list ->
                                    recentSitesRepository.runWith { list.orEmpty() }
                                }.onLeft { error ->
                                    Timber.e(error.toString())
                                }
                            }
                        }
                    }
                }
                // Always null; the refreshed list reaches the screen only through the store.
                null
            }

            is OnEventInstanceSelected -> {
                // The task is updated before geocoding, so it reflects the selection even when no
                // destination is derived.
                currentTaskRepository.runWith(SetupUpdates.fromEvent(action))
                merge<SetupEvent?> {
                    // raise(null) inside merge makes the whole branch return null when the event
                    // has no location.
                    val address = action.eventInstance.location ?: raise(null)
                    // Only the first match from the first emission is used. No emission or an
                    // empty list gives null.
                    val coordinates =
                        LocationStatusUtils.geocodeFlow(
                            geocoder,
                            address
                        ).firstOrNull()?.firstOrNull()
                    // With coordinates, the destination carries a latitude/longitude pair and a
                    // formatted address. Without them, it keeps the raw address and null
                    // coordinates.
                    if (coordinates != null) {
                        OnSetDestination(
                            coordinates.latitude to coordinates.longitude,
                            AddressUtils.formatAddress(coordinates)
                        )
                    } else {
                        OnSetDestination(null, address)
                    }
                }
            }

            is SaveRequest -> {
                // Only the name and the favourite flag are passed; the other two arguments are
                // null.
                val result = searchService.updateActivity(
                    action.name,
                    null,
                    null,
                    action.isFavourite
                )
                // Both outcomes return a follow-up event. The casts expect Right to hold an
                // Activity2 and Left to hold an Error.
                when (result) {
                    is Either.Right -> {
                        SaveSuccess(
                            activity = result.value as Activity2
                        )
                    }

                    is Either.Left -> {
                        SaveFailure(
                            error = result.value as Error
                        )
                    }
                }
            }

            is OnAddSiteContact -> {
                currentTaskRepository.runWith(SetupUpdates.siteContact(action))
                null
            }

            is OnSetStartLocation -> {
                currentTaskRepository.runWith(SetupUpdates.startLocation(action))
                null
            }

            // Reset and clear each apply their own SetupUpdates value to the same store and return
            // no follow-up.
            ResetCurrentTask -> {
                currentTaskRepository.runWith(SetupUpdates.reset)
                null
            }

            ClearCurrentTask -> {
                currentTaskRepository.runWith(SetupUpdates.clear)
                null
            }

            is OnSetDestination -> {
                currentTaskRepository.runWith(SetupUpdates.destination(action))
                null
            }

            is SetReminderTime -> {
                currentTaskRepository.runWith(SetupUpdates.reminderTime(action))
                null
            }

            is SetCountdownTimeAction -> {
                currentTaskRepository.runWith(SetupUpdates.countdownTime(action))
                null
            }

            is SetCountdownType -> {
                currentTaskRepository.runWith(SetupUpdates.countdownType(action))
                null
            }

            else -> null
        }
    }
}
