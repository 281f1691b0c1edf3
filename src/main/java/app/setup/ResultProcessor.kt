package app.setup

import android.location.Geocoder
import app.activity.ActionSource
import app.activity.ActivityListFilter
import app.activity.AlertStore
import app.activity.ExpiringStore
import app.activity.PollingStore
import app.activity.ResumeState
import app.activity2.ActivityInteractor
import app.actions.EffectHandler
import app.api.SiteApi
import app.data.models.SiteId
import app.flow2.Reducer
import app.settings.ui.ConfigurableLambda
import app.ui5.LocationStatusUtils
import app.ui5.formatAddress
import app.ui5.logError
import app.ui5.queryWithDefaults
import arrow.core.Either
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
     * The state argument is not used; every event is handled from its own data alone.
     */
    override suspend fun reduce(action: SetupEvent, state: SetupState): SetupEvent? =
        handleAction(action)

    /**
     * Handles an action and optionally returns a follow-up action.
     */
    suspend fun handleAction(action: SetupEvent): SetupEvent? {
        // Each branch yields the follow-up event to dispatch, or null when the branch only writes
        // to a store.
        return when (action) {
            is OnAddContact -> {
                selectedContactsRepository.runWith(
                    EffectHandler(
                        action.contact,
                        19
                    )
                )
                null
            }

            is OnRemoveContact -> {
                // A contact with no id is not removed, and the event is still consumed.
                action.contact.contactId?.let {
                    selectedContactsRepository.runWith(
                        ActivityListFilter(
                            1,
                            it.value
                        )
                    )
                }
                null
            }

            ActivitySetupEvent -> {
                when (val result = teamLeadersRepository.fetch(teamLeadersRepository.endpoint)) {
                    is Either.Right -> TeamLeadersLoaded(result.value)
                    // On failure the list is simply shown empty
                    is Either.Left -> TeamLeadersLoaded(emptyList())
                }
            }

            is SetSiteEvent -> {
                currentTaskRepository.runWith(
                    SiteListTransform(
                        action,
                        0
                    )
                )
                // The recent-sites store is only written when a site is set; clearing the site
                // leaves it as it was.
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
                // Nothing is loaded unless an organisation is present, its sites feature is on,
                // and the recent list is not empty.
                userSession.flow.organisationFlow.value?.let { organisation ->
                    organisation.features?.takeIf { it.sites }?.let {
                        recentSitesRepository.state.value.takeIf { it.isNotEmpty() }?.let { sites ->
                            val siteIds = sites.map { SiteId(it.siteId) }
                            sitesEndpointFlow.first().queryWithDefaults(
                                idsParam = siteIds.joinToString("|")
                            )?.let { queryResponse ->
                                queryResponse.map {
                                    it.applicable
                                }.onRight { list ->
                                    recentSitesRepository.runWith(TrailFilter(0, list))
                                }.onLeft { error ->
                                    error.logError()
                                }
                            }
                        }
                    }
                }
                null
            }

            is EventInstanceSelected -> {
                // The task is updated before geocoding, so the selection is kept even when there
                // is no address or no match.
                currentTaskRepository.runWith(JourneyUpdate(action, 0))
                merge<SetupEvent?> {
                    // raise(null) ends the merge block at once with null, so an event without an
                    // address produces no follow-up.
                    val address = action.eventInstance.address ?: raise(null)
                    val coordinates =
                        LocationStatusUtils.geocodeFlow(
                            geocoder,
                            address
                        ).firstOrNull()?.firstOrNull()
                    // With no match the destination is still set, using the raw address and no
                    // coordinates.
                    if (coordinates != null) {
                        SetDestinationEvent(
                            coordinates.latitude to coordinates.longitude,
                            coordinates.formatAddress()
                        )
                    } else {
                        SetDestinationEvent(null, address)
                    }
                }
            }

            is SaveRequest -> {
                val result = searchService.updateActivity(
                    action.name,
                    null,
                    null,
                    action.isFavourite
                )
                // A failed save does not throw; it is returned as SaveFailure carrying the error.
                when (result) {
                    is Either.Right -> {
                        SaveSuccess(
                            activity = result.value
                        )
                    }

                    is Either.Left -> {
                        SaveFailure(
                            error = result.value
                        )
                    }
                }
            }

            is OnAddSiteContact -> {
                currentTaskRepository.runWith(
                    JourneyUpdate(
                        action,
                        3
                    )
                )
                null
            }

            is OnSetStartLocation -> {
                currentTaskRepository.runWith(EffectHandler(action, 13))
                null
            }

            ResetCurrentTask -> {
                currentTaskRepository.runWith(ConfigurableLambda(15))
                null
            }

            ClearCurrentTask -> {
                currentTaskRepository.runWith(ConfigurableLambda(16))
                null
            }

            is SetDestinationEvent -> {
                currentTaskRepository.runWith(
                    JourneyUpdate(
                        action,
                        4
                    )
                )
                null
            }

            is SetReminderTime -> {
                currentTaskRepository.runWith(JourneyUpdate(action, 1))
                null
            }

            is SetCountdownTime -> {
                currentTaskRepository.runWith(JourneyUpdate(action, 2))
                null
            }

            is SetCountdownType -> {
                currentTaskRepository.runWith(JourneyUpdate(action, 5))
                null
            }

            else -> null
        }
    }
}
