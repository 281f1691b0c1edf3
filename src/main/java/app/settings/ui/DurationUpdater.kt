/*
 * Builds a copy of the given UserPreferences in which one phoneMotion field is taken from the
 * source action. The constructor's kind picks both the field and the action subtype that source
 * must be.
 */
package app.settings.ui

import app.data.models.UserPreferences
import kotlin.time.DurationUnit

@Suppress("ktlint")
class DurationUpdater(
    val source: SettingsAction,
    kind: Int,
) : (UserPreferences) -> UserPreferences {
    override operator fun invoke(
        preferences: UserPreferences,
    ): UserPreferences {
        // Kind 0 expects OnChangeWarningDuration, 1 OnChangePanicDuration and 2 OnToggleEnabled;
        // any other value expects OnToggleAutoEnable. A source of another subtype throws
        // ClassCastException.
        return when (kind) {
            0 -> preferences.copy(
                phoneMotion = preferences.phoneMotion.copy(
                    warningSeconds = (source as OnChangeWarningDuration).duration.toLong(DurationUnit.SECONDS).toInt(),
                ),
            )
            1 -> preferences.copy(
                phoneMotion = preferences.phoneMotion.copy(
                    panicSeconds = (source as OnChangePanicDuration).duration.toLong(DurationUnit.SECONDS).toInt(),
                ),
            )
            2 -> preferences.copy(phoneMotion = preferences.phoneMotion.copy(enabled = (source as OnToggleEnabled).enabled))
            else -> preferences.copy(phoneMotion = preferences.phoneMotion.copy(autoEnable = (source as OnToggleAutoEnable).enabled))
        }
    }

    private val kind: Int
    init {
        this.kind = kind
    }
}
