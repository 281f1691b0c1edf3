/*
 * Maps every value a flow emits with the one transformation chosen by the fixed mode, then passes
 * the result on to delegate, so one instance treats every value the same way. Each branch casts
 * the incoming value to the type it expects. A value of the wrong type throws ClassCastException
 * from emit to the collecting coroutine. Some branches filter as well as map: they return without
 * calling delegate, so downstream can see fewer values than upstream.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.flow

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.isUnspecified
import androidx.compose.ui.unit.Constraints
import androidx.datastore.core.Data
import androidx.datastore.core.Final
import androidx.datastore.core.ReadException
import androidx.datastore.core.State
import androidx.datastore.core.UnInitialized
import androidx.work.WorkInfo
import androidx.work.impl.model.WorkSpec
import app.data.models.Activity
import app.data.models.CheckIn
import app.data.models.Configuration
import app.data.models.Organisation
import app.data.models.Theme
import app.data.models.TriggerMode
import app.data.models.User
import app.location.LocationRecord
import app.state.UiState
import coil.size.Dimension
import coil.size.Size as CoilSize
import java.util.Date
import kotlin.math.roundToInt
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

/**
 * Collector that maps each value with the transformation selected by [mode]
 * and passes the result on to [delegate].
 */
class SuspendTransform(
  val delegate: FlowCollector<Any?>,
  val mode: Int
) : FlowCollector<Any?> {

  override suspend fun emit(value: Any?) {
    when (mode) {
      0 -> {
        // DataStore state is unwrapped: a read failure rethrows its stored exception, a Data state
        // yields its value, and any other state ends in IllegalStateException.
        val data = when (val state = value) {
          is ReadException<*> -> throw state.readException
          is Data<*> -> state.value
          else -> throw IllegalStateException("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
        }
        delegate.emit(data)
      }
      1 -> {
        // Each row becomes a WorkInfo, so an empty list emits an empty list.
        val workInfos = (value as List<*>).map { (it as WorkSpec.WorkInfoPojo).toWorkInfo() }
        delegate.emit(workInfos)
      }
      2 -> {
        // An empty list emits null instead of being skipped, unlike mode 3.
        val pojo = (value as List<*>).firstOrNull() as WorkSpec.WorkInfoPojo?
        delegate.emit(pojo?.toWorkInfo())
      }
      3 -> {
        // Nothing is emitted when the list is empty or its first element is null.
        val first = (value as List<*>).firstOrNull()
        if (first != null) delegate.emit(first)
      }
      // A missing organisation falls back to a default Theme.
      4 -> delegate.emit((value as Organisation?)?.theme ?: Theme())
      5 -> delegate.emit((value as Activity?)?.startTime)
      6 -> {
        val checkIns = (value as List<*>).map { item ->
          val record = item as LocationRecord
          CheckIn(
            batteryLevel = record.batteryLevel.toInt(),
            type = TriggerMode.AUTO,
            lon = record.longitude,
            lat = record.latitude,
            altitude = record.altitude,
            createdAt = Date(record.createdAt),
            _accuracy = record.accuracy,
          )
        }
        delegate.emit(checkIns)
      }
      7 -> delegate.emit((value as Configuration).orgCode)
      8 -> delegate.emit((value as User?)?.phoneNumber)
      9 -> {
        val size = value as Size
        // Unspecified means original size; sizes below half a pixel give nothing
        val result = when {
          size.isUnspecified -> CoilSize.ORIGINAL
          // Example: 100.6 wide with infinite height gives Pixels(101) and Undefined; 100 by 0.3
          // emits nothing.
          size.width >= 0.5f && size.height >= 0.5f -> CoilSize(
            if (size.width.isFinite()) Dimension.Pixels(size.width.roundToInt()) else Dimension.Undefined,
            if (size.height.isFinite()) Dimension.Pixels(size.height.roundToInt()) else Dimension.Undefined
          )
          else -> null
        }
        if (result != null) delegate.emit(result)
      }
      10 -> {
        val constraints = value as Constraints
        // Zero constraints emit nothing, and an unbounded side maps to Undefined instead of its
        // max value.
        val result = if (constraints.isZero) {
          null
        } else {
          CoilSize(
            if (constraints.hasBoundedWidth) Dimension.Pixels(constraints.maxWidth) else Dimension.Undefined,
            if (constraints.hasBoundedHeight) Dimension.Pixels(constraints.maxHeight) else Dimension.Undefined
          )
        }
        if (result != null) delegate.emit(result)
      }
      11 -> delegate.emit((value as UiState).status)
      12 -> {
        val networks = value as List<*>
        Timber.d("Networks with internet: " + networks.size)
        // Emits true only when the list is empty.
        delegate.emit(networks.isEmpty())
      }
      13 -> {
        // Emits true unless the activity exists and is active.
        val activity = value as Activity?
        delegate.emit(!(activity != null && activity.isActive))
      }
      // Null values are dropped and every other value passes through unchanged.
      14 -> if (value != null) delegate.emit(value)
      15 -> {
        // A missing progress key reads as 0, so only positive progress reaches delegate.
        val progress = (value as WorkInfo).progress.getFloat("progress", 0f)
        if (progress > 0f) delegate.emit(progress)
      }
      16 -> delegate.emit((value as User?)?.getFullName())
      // Same mapping as mode 7.
      17 -> delegate.emit((value as Configuration).orgCode)
      18 -> {
        // Null or active activities pass through unchanged, and inactive ones are dropped.
        val activity = value as Activity?
        if (activity == null || activity.isActive) delegate.emit(value)
      }
      19 -> delegate.emit((value as Activity?)?.id?.value)
      else -> {
        // Emits true only for 12 and 13, and a non-Number value fails the cast.
        val state = (value as Number).toInt()
        delegate.emit(state == 12 || state == 13)
      }
    }
  }
}
