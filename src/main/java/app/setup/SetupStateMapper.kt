/*
 * Turns a setup view model's repository flows into Compose screen state for one of two screens,
 * chosen by variant. Each presenter collects flows as State, so the composable recomposes when the
 * current activity, activity type, profile or contacts change, and it fills in defaults where data
 * is missing. Editable fields live in locally remembered MutableState seeded once from the current
 * activity. Each of those is paired with a LaunchedEffect keyed on its value, so every edit
 * relaunches the effect block built around it. Both presenters must run inside composition, since
 * they use remember, collectAsState and LaunchedEffect.
 */
package app.setup

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.account.AccountType
import app.data.models.ApprovalStatus
import app.data.models.Coverage
import app.data.models.EndType
import app.data.models.ScheduleType
import app.format.formatDuration
import app.settings.ActionDispatcher
import app.setup.screen.CollectFirstFlow
import app.setup.screen.CollectFourthFlow
import app.setup.screen.CollectSecondFlow
import app.setup.screen.CollectThirdFlow
import app.setup.screen.ScreenState
import app.tracking.TrackingRequest
import app.util.rememberTrackingState
import com.belvitra.setup.SetupViewModel
import java.text.DateFormat
import java.util.Calendar

class SetupStateMapper(
    private val viewModel: SetupViewModel,
    private val variant: Int,
) {

    /**
     * Returns Any, so callers must cast: variant 0 yields a ScreenState and every other variant
     * yields a SetupScreenState.
     */
    @Composable
    operator fun invoke(): Any {
        return when (variant) {
            0 -> presentDetails()
            else -> presentSetup()
        }
    }

    @Composable
    private fun presentDetails(): ScreenState {
        val analytics = viewModel.analytics
        val activityState = analytics.activityRepository.currentActivity.collectAsState()
        val activityTypeState = analytics.activityTypes.flow.collectAsState()

        // The seed is read only on first composition; later changes to the current activity don't
        // reset this local value.
        val mutableStateStartDate = remember { mutableStateOf(activityState.value?.startDate) }
        // Keyed on analytics, so the same block instance survives recompositions until the
        // analytics object changes.
        val onStartDate = remember(analytics) { CollectFirstFlow(analytics, mutableStateStartDate, null) }
        // The two-argument LaunchedEffect takes a key and a block, so each change of the start
        // date cancels the running block and starts it again.
        LaunchedEffect(mutableStateStartDate.value, onStartDate)

        val mutableStatePhone = remember { mutableStateOf(activityState.value?.phone) }
        val onPhoneChange = remember(analytics) { CollectSecondFlow(analytics, mutableStatePhone, null) }
        LaunchedEffect(mutableStatePhone.value, onPhoneChange)

        // With no activity, or no coverage on it, the field starts as Coverage.UNKNOWN.
        val mutableStateCoverage = remember {
            mutableStateOf(activityState.value?.coverage ?: Coverage.UNKNOWN)
        }
        val onInsuranceChange = remember(analytics) { CollectThirdFlow(analytics, mutableStateCoverage, null) }
        LaunchedEffect(mutableStateCoverage.value, onInsuranceChange)

        // The == true comparison turns a null activity or null flag into false.
        val mutableStateInsuranceOnly = remember {
            mutableStateOf(activityState.value?.insuranceOnly == true)
        }
        val onVehicleChange = remember(analytics) { CollectFourthFlow(analytics, mutableStateInsuranceOnly, null) }
        LaunchedEffect(mutableStateInsuranceOnly.value, onVehicleChange)

        // With no activity type loaded, the start date is shown by default; the ID or credentials
        // fields below default the same way.
        val shouldShowStartDate = activityTypeState.value?.showStartDate ?: true
        val startDate = mutableStateStartDate.value
        // Without an explicit setting the default of a personal account applies.
        val showInsuranceCheckbox = activityTypeState.value?.showInsuranceCheckbox
            ?: AccountType.PERSONAL.showsInsuranceCheckbox
        val phone = mutableStatePhone.value
        val showIdOrCredentialsFields = activityTypeState.value?.showIdOrCredentials ?: true
        val coverage = mutableStateCoverage.value
        val insuranceOnly = mutableStateInsuranceOnly.value
        val sensorId = activityTypeState.value?.sensorId
        // Remembered without keys, so one dispatcher holds these four state objects for as long as
        // this composable stays in composition.
        val actionDispatcher = remember {
            ActionDispatcher(mutableStateCoverage, mutableStateStartDate, mutableStatePhone, mutableStateInsuranceOnly)
        }
        return ScreenState(
            shouldShowStartDate = shouldShowStartDate,
            startDate = startDate,
            showInsuranceCheckbox = showInsuranceCheckbox,
            phone = phone,
            showIdOrCredentialsFields = showIdOrCredentialsFields,
            coverage = coverage,
            insuranceOnly = insuranceOnly,
            sensorId = sensorId,
            actionDispatcher = actionDispatcher,
        )
    }

    @Composable
    private fun presentSetup(): SetupScreenState {
        val presenter = viewModel.setupPresenter
        val profileState = presenter.profileStore.profile.collectAsState()
        // Seeded once from the profile; a missing profile or preferences start it as false.
        val notificationsEnabledState = remember {
            mutableStateOf(profileState.value?.preferences?.notificationsEnabled == true)
        }
        // Tracking starts from TrackingRequest(false), and its producer is rebuilt only when the
        // presenter or the profile State object changes.
        val trackingHolder = rememberTrackingState(
            TrackingRequest(false),
            remember(presenter, profileState) {
                TrackingStateProducer(presenter, notificationsEnabledState, profileState, null)
            },
        )
        val activityState = presenter.activityRepository.currentActivity.collectAsState()
        // The delegated read subscribes this composable to the tracking holder, so a tracking
        // change triggers recomposition.
        val tracking by trackingHolder
        val onTrackingChange = remember(trackingHolder, activityState, presenter) {
            TrackingEffect(presenter, trackingHolder, activityState, null)
        }
        // Every tracking change restarts the TrackingEffect block with the new value.
        LaunchedEffect(tracking, onTrackingChange)
        val contactsState = presenter.contactRepository.contacts.collectAsState()
        val activityTypeState = presenter.activityTypes.flow.collectAsState()

        val currentTracking = tracking

        // A custom name is shown only for activities that have no type.
        val titleActivity = activityState.value
        // Example: an activity with no typeId and customName "Hike" shows "Hike"; an activity with
        // a typeId shows the type's name, which stays null until the type loads; no activity gives
        // a null title.
        val title: String? = if (titleActivity != null) {
            if (titleActivity.typeId == null && titleActivity.customName != null) {
                titleActivity.customName
            } else {
                activityTypeState.value?.name
            }
        } else {
            null
        }

        val scheduleType = activityState.value?.scheduleType
        val endType = activityState.value?.endType
        // Countdown schedules show the formatted countdown; other schedules show the end time only
        // when the end type is AT_TIME, and otherwise fall back to the countdown duration.
        val timeText: String? = activityState.value?.let { activity ->
            when (activity.scheduleType) {
                ScheduleType.COUNTDOWN -> activity.countdownDuration()?.let { formatDuration(it) }
                else -> when (activity.endType) {
                    // The duration's day component is discarded, and hours and minutes are placed
                    // on today's calendar, so 18h 30m formats in the locale's short style, for
                    // example as 6:30 PM.
                    EndType.AT_TIME -> activity.endTimeOfDay()
                        ?.toComponents { _, hours, minutes, _, _ ->
                            val calendar = Calendar.getInstance()
                            calendar.set(Calendar.HOUR_OF_DAY, hours)
                            calendar.set(Calendar.MINUTE, minutes)
                            calendar.time
                        }
                        ?.let { DateFormat.getTimeInstance(DateFormat.SHORT).format(it) }
                    else -> activity.countdownDuration()?.let { formatDuration(it) }
                }
            }
        }

        // The banner appears only for an approved activity whose approval hasn't been seen; with
        // no activity it stays hidden.
        val showApprovedBanner = activityState.value?.let {
            !it.approvalSeen && it.approvalStatus == ApprovalStatus.APPROVED
        } ?: false
        val contacts = contactsState.value
        // With no activity at all, this is also true, because the null-safe call yields null.
        val missingDestination = activityState.value?.destinationCoordinates() == null
        val isCustomActivity = activityState.value?.let { it.typeId == null && it.customName != null } ?: false
        val phone = activityState.value?.phone
        val showSiteSelection = activityTypeState.value?.let { it.showSiteSelection == true } ?: false
        val sharedWithContacts = activityState.value?.sharedWithContacts == true
        val notes = activityState.value?.notes
        val site = activityState.value?.site
        val notificationsEnabled = notificationsEnabledState.value
        val allowsReminders = activityTypeState.value?.allowsReminders ?: true
        val members = activityState.value?.members
        // Contact ids default to an empty list when the activity or its ids are null; with no
        // requirement set, nothing counts as missing.
        val contactsMissing = activityTypeState.value?.contactRequirement?.let { requirement ->
            !requirement.isSatisfiedBy(activityState.value?.contactIds ?: emptyList())
        } ?: false
        // Remembered per tracking holder, so a new holder gets a new callback.
        val trackingCallback = remember(trackingHolder) { TrackingCallback(trackingHolder, 0) }
        // Arguments are positional and must follow SetupScreenState's parameter order; the
        // seventeenth is passed as true on every call.
        return SetupScreenState(
            currentTracking,
            title,
            scheduleType,
            endType,
            timeText,
            showApprovedBanner,
            contacts,
            missingDestination,
            isCustomActivity,
            phone,
            showSiteSelection,
            sharedWithContacts,
            notes,
            site,
            notificationsEnabled,
            allowsReminders,
            true,
            members,
            contactsMissing,
            trackingCallback,
        )
    }
}
