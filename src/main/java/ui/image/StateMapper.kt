/*
 * One function object whose kind chooses among thirty mappings: unwrapping or wrapping values,
 * replacing lists and selections with empty ones, copying tracking sessions with a new status or
 * pause flag, building display text from item lines, and setting up a navigation builder. Kinds 6
 * to 11, kind 28 and any unlisted kind only check the argument's type and return Unit. Every
 * branch casts its input first, so a value of the wrong type throws ClassCastException.
 */
package ui.image

import W2.L_2
import backhandling.BackCallback
import flags.FlagSet
import models.AutocompleteOption
import models.CountdownState
import models.EntryDraft
import models.EntryInput
import models.PendingEntry
import models.PendingItem
import models.Requirement
import models.ResolvedEntry
import models.Selection
import models.SelectorDetail
import models.SelectorItem
import models.TrackingSession
import models.TrackingStatus
import models.WebLink
import models.WrappedValue

/** Maps a value in the way selected by [kind]. */
class StateMapper(@JvmField val kind: Int) : (Any?) -> Any? {
    override fun invoke(o: Any?): Any? {
        // Shown in place of a missing name for kinds 19 and 22.
        val placeholder = "-"
        return when (kind) {
            0 -> o as SettingsState?
            1 -> (o as WrappedValue).value
            2 -> ResolvedEntry((o as PendingEntry).value)
            3 -> {
                o as List<*>
                emptyList<Any?>()
            }
            4 -> (o as AutocompleteOption).label
            5 -> {
                o as Selection
                Selection(null)
            }
            6 -> {
                o as String
                Unit
            }
            7 -> {
                o as String
                Unit
            }
            8 -> {
                o as String
                Unit
            }
            9 -> {
                o as String
                Unit
            }
            10 -> {
                o as String
                Unit
            }
            11 -> {
                o as String
                Unit
            }
            12 -> EntryDraft((o as EntryInput).value)
            // A null link stays null; otherwise a new link keeps the url with 0 as its first
            // argument.
            13 -> (o as WebLink?)?.let { WebLink(0, it.url) }
            14 -> {
                o as PendingItem?
                null
            }
            15 -> (o as TrackingSession?)?.copy(status = TrackingStatus.COMPLETE)
            16 -> (o as TrackingSession?)?.copy(status = TrackingStatus.PANIC)
            17 -> {
                o as List<*>?
                emptyList<Any?>()
            }
            // Only startedAt is reset to 0; every other field keeps its value.
            18 -> (o as CountdownState).copy(startedAt = 0L)
            19 -> (o as SelectorItem).name ?: placeholder
            20 -> {
                val item = o as SelectorItem
                var first = item.line1
                // Blank lines are dropped, so line1 "A" with a blank line2 gives "A", both present
                // give "A - B", and neither gives an empty string.
                if (first == null || first.isBlank()) {
                    first = null
                }
                var second: String? = null
                val line2 = item.line2
                if (line2 != null && !line2.isBlank()) {
                    second = line2
                }
                listOfNotNull(first, second).joinToString(" - ")
            }
            21 -> {
                val list = o as List<*>
                // Expects at least three elements; a shorter list throws
                // IndexOutOfBoundsException.
                FlagSet(list[0] as Boolean?, list[1] as Boolean?, list[2] as Boolean?)
            }
            22 -> (o as SelectorDetail).name ?: placeholder
            23 -> {
                val item = o as SelectorDetail
                var first = item.line1
                // The same blank filtering over three lines, so "A", null, "C" joins to "A - C".
                if (first == null || first.isBlank()) {
                    first = null
                }
                var second = item.line2
                if (second == null || second.isBlank()) {
                    second = null
                }
                var third: String? = null
                val line3 = item.line3
                if (line3 != null && !line3.isBlank()) {
                    third = line3
                }
                listOfNotNull(first, second, third).joinToString(" - ")
            }
            24 -> "\u2022 " + (o as Requirement).label()
            25 -> {
                val builder = o as L_2
                // The route is a non-blank literal, so this check never throws.
                if ("setup".isBlank()) {
                    throw IllegalArgumentException("Cannot pop up to an empty route")
                }
                // Mutates the passed builder: e gets the route, d is -1 and f is false; the
                // mapping itself returns Unit.
                builder.e = "setup"
                builder.d = -1
                builder.f = false
                Unit
            }
            26 -> (o as TrackingSession?)?.copy(isPaused = true)
            27 -> (o as TrackingSession?)?.copy(isPaused = false)
            28 -> {
                o as BackCallback
                Unit
            }
            else -> {
                o as BackCallback
                Unit
            }
        }
    }
}
