/*
 * Immutable state holding the tracking-frequency settings, the optional site, a connection state
 * for each operation, and a perform callback that receives SiteAction values.
 */
package app.account.ui

import app.data.models.Site
import kotlin.time.Duration
import status.ConnectionState

public data class State(
  public val isGPSTrackingFrequencyEditable: Boolean,
  public val gpsTrackingFrequency: Duration,
  public val setGPSTrackingFrequency: ConnectionState,
  public val site: Site?,
  public val siteCheckIn: ConnectionState,
  public val siteCheckOut: ConnectionState,
  public val synced: Boolean,
  public val perform: (SiteAction) -> Unit
)
