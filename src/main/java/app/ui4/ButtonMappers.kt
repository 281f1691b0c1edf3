/*
 * Packs many small one-argument functions into one class. The kind passed at construction picks a
 * branch of invoke, which casts its argument to the type that branch expects and returns a mapped
 * value or Unit. A wrong argument type throws ClassCastException from the cast.
 */
package app.ui4

import android.content.Context
import android.view.View
import app.cash.sqldelight.db.SqlCursor
import app.data.location.LatestLocation
import app.db.LocationQueries
import app.events.Event
import app.forms.PageTitle
import app.screens.ScreenTitle
import app.settings.ServicesState
import app.data.models.UserPreferences
import app.util.StringUtils
import V0.M_2
import X1.w_2
import kotlin.jvm.internal.Intrinsics
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class ButtonMappers(private val kind: Int) : (Any?) -> Any? {

  /** Maps rows of the latest location query. */
  constructor(queries: LocationQueries) : this(17)

  override fun invoke(arg: Any?): Any? = when (kind) {
    0, 5 -> {
      // The parameter's type has no instances, so every call fails.
      if (arg != null) {
        throw ClassCastException()
      }
      Intrinsics.checkNotNullParameter(arg, "it")
      Unit
    }
    1 -> {
      arg as ServicesState?
      null
    }
    2 -> {
      // Drops the two delimiter characters on each side of the match.
      val value = (arg as MatchResult).value
      // Needs at least four characters: "{{x}}" gives substring(2, 3) = "x", four characters give
      // an empty string, and fewer throw.
      value.substring(2, value.lastIndex - 1)
    }
    3 -> {
      arg as Event
      Unit
    }
    4 -> {
      (arg as M_2).b(0.9f)
      Unit
    }
    6 -> {
      val preferences = arg as UserPreferences
      preferences.copy(phoneMotion = preferences.phoneMotion.copy(enabled = false))
    }
    7 -> {
      val preferences = arg as UserPreferences
      // Clearing the name makes ButtonContent treat the panic button as not set up.
      preferences.copy(panicButton = preferences.panicButton.copy(name = null, address = null))
    }
    8 -> {
      val builder = arg as w_2
      builder.e = w_2.c("Re-connected to V.BTTN")
      builder.w = true
      // Five seconds, stored as 5000 milliseconds.
      builder.t = 5.toDuration(DurationUnit.SECONDS).inWholeMilliseconds
      builder
    }
    9 -> {
      val builder = arg as w_2
      builder.e = w_2.c("Connection to V.BTTN Lost!")
      builder.f = w_2.c("Attempting to reconnect..")
      builder
    }
    10 -> {
      val builder = arg as w_2
      builder.e = w_2.c("V.BTTN device has resumed movement")
      builder.f = w_2.c("Motionless alert cancelled")
      builder.w = true
      builder.t = 5.toDuration(DurationUnit.SECONDS).inWholeMilliseconds
      builder
    }
    11 -> View(arg as Context)
    12, 14 -> {
      arg as String
      Unit
    }
    // Uses only the first list element, which must be a String; an empty list throws.
    13 -> PageTitle((arg as List<*>)[0] as String)
    15 -> ScreenTitle((arg as List<*>)[0] as String)
    16, 18 -> {
      @Suppress("UNCHECKED_CAST")
      (arg as (String) -> Any?).invoke("checkIn")
      Unit
    }
    17 -> {
      val cursor = arg as SqlCursor
      // Reads columns 0 and 1 of the current row as doubles.
      LatestLocation(cursor.getDouble(0), cursor.getDouble(1))
    }
    19, 20 -> {
      @Suppress("UNCHECKED_CAST")
      (arg as (String) -> Any?).invoke("Place")
      Unit
    }
    // Two lowercase hex digits per byte: 10 gives "0a", and -1 gives "ff" because negative bytes
    // are formatted as unsigned.
    21 -> String.format("%02x", arg as Byte)
    else -> StringUtils.parse(arg as String)
  }
}
