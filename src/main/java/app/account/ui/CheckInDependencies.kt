/*
 * Holds the collaborators that the site check-in and tracking-frequency lambdas share, and is
 * passed whole to each lambda's constructor. SiteSyncLambda reads sitesEndpointFlow for the API
 * and sends successful results to currentTaskRepository, while TrackingFrequencyLambda calls
 * gpsEditableFlow.
 */
package app.account.ui

import app.activity.ActionSource
import app.activity.ContactsFlowHolder
import app.activity.MergeState
import app.activity.ResumeState
import app.activity.SyncState
import app.activity2.ActivitySync
import app.activity2.TrackingFrequencyUpdater
import app.api.SiteApi
import app.data.models.Activity2
import app.data.models.Site
import app.data.models.SiteId
import flows.DerivedState

public class CheckInDependencies(
  public val currentTaskRepository: ActionSource<SiteSyncAction>,
  public val currentTypeRepository: MergeState<SiteId, Site>,
  public val checkInRepository: ContactsFlowHolder<SiteSyncAction, SiteSyncSetState>,
  public val siteRepository: ResumeState,
  public val sitesEndpointFlow: DerivedState<SiteApi>,
  public val gpsEditableFlow: ActivitySync,
  public val trackingFrequencyRepository: SyncState<Activity2>,
  public val syncStatusFlow: TrackingFrequencyUpdater<Activity2>
)
