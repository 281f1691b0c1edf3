/*
 * Holds the countdown settings and the time of the next scheduled sync. It folds incoming
 * AlertState events into a new value and computes how long remains until that sync. Only a
 * SyncScheduledEvent produces a different value. Equality and hashing cover all five properties.
 */
package alert.countdown

import app.data.models.PreferredTimeType as SharingMode
import app.flow2.Transform

import java.util.Calendar

import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

public class AlertState2(
  public val nextSyncTimeInMillis: Long?,
  public val hasExternalGPSDevice: Boolean,
  public val countdownType: SharingMode,
  public val manualInterval: Duration,
  public val allowedAlertResumeDelay: Duration?,
) : Transform<AlertState, AlertState2> {

  /**
   * A SyncScheduledEvent yields a copy with only the sync time replaced and every other setting
   * carried over. Any other event returns this same instance unchanged.
   */
  public override fun transform(event: AlertState): AlertState2 =
    when(event) {
      is SyncScheduledEvent -> AlertState2(
        nextSyncTimeInMillis = event.timeInMillis,
        hasExternalGPSDevice = hasExternalGPSDevice,
        countdownType = countdownType,
        manualInterval = manualInterval,
        allowedAlertResumeDelay = allowedAlertResumeDelay,
      )

      else -> this
    }

  /**
   * Subtracts the current wall-clock time from the scheduled sync time. With a sync at 10_000 ms
   * and now at 7_500 ms, the result is 2.5 seconds. It returns null when no sync is scheduled, and
   * a negative duration once the sync time has passed.
   */
  public fun getRemainingTime(): Duration? =
    nextSyncTimeInMillis?.minus(Calendar.getInstance().timeInMillis)
      ?.toDuration(DurationUnit.MILLISECONDS)

  public override fun equals(other: Any?): Boolean {
    if(this === other) return true
    if(other !is AlertState2) return false
    if(nextSyncTimeInMillis != other.nextSyncTimeInMillis) return false
    if(hasExternalGPSDevice != other.hasExternalGPSDevice) return false
    if(countdownType != other.countdownType) return false
    if(manualInterval != other.manualInterval) return false
    if(allowedAlertResumeDelay != other.allowedAlertResumeDelay) return false

    return true
  }

  /**
   * Combines the same five properties that equals compares, with null optional values counting as
   * 0, so equal instances hash equally.
   */
  public override fun hashCode(): Int {
    var i1 = nextSyncTimeInMillis?.hashCode() ?: 0
    i1 = 31 * i1 + hasExternalGPSDevice.hashCode()
    i1 = 31 * i1 + countdownType.hashCode()
    i1 = 31 * i1 + manualInterval.hashCode()
    i1 = 31 * i1 + (allowedAlertResumeDelay?.hashCode() ?: 0)
    return i1
  }

  public override fun toString(): String =
    (((((("AlertState(nextSyncTimeInMillis=$nextSyncTimeInMillis, hasExternalGPSDevice=$hasExternalGPSDevice, countdownType=$countdownType, manualInterval=${manualInterval}, allowedAlertResumeDelay=${allowedAlertResumeDelay}" +
      ")"))))))
}
