/*
 * Reduces setup state against an event. The listed edit events only stamp editsMade with the
 * current wall-clock time, and OnSetSite also clears sites. Any other event returns the same state
 * object.
 */
package app.setup


class SetupReducerFunction(
    arity: Int,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : Function2<SetupState, SetupEvent, SetupState> {

    override fun invoke(p1: SetupState, p2: SetupEvent): SetupState {
        return when (p2) {
            is OnSetDestination,
            is OnSetStartLocation,
            is SetCountdownType,
            is SetCountdownTimeAction,
            is SetReminderTime,
            is OnAddContact,
            is OnRemoveContact,
            is OnAddSiteContact,
            is OnEventInstanceSelected,
            -> {
                // editsMade holds milliseconds since the epoch, so two edits within one
                // millisecond get equal stamps.
                p1.copy(
                    editsMade = System.currentTimeMillis(),
                )
            }
            is OnSetSite -> {
                // The chosen site itself is not copied into this state; only sites is emptied and
                // the stamp is refreshed.
                p1.copy(
                    sites = emptyList(),
                    editsMade = System.currentTimeMillis(),
                )
            }
            else -> {
                // Unlisted events return the identical instance, not a copy, so editsMade keeps
                // its old value.
                p1
            }
        }
    }

    companion object {
        @JvmField
        val REDUCER = SetupReducerFunction(
            2,
            SetupReducerFunction::class.java,
            "reduce",
            "reduce(Lcom/belvitra/setup/SetupState;Lcom/belvitra/setup/SetupEvent;)Lcom/belvitra/setup/SetupState;",
            1,
        )
    }
}
