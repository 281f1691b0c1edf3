/*
 * Maps an incoming event to a LoadingState(true) or SuccessResult and stores it through the
 * holder; kind picks the expected event type and the property reference passed with it.
 */
package app.setup

class ActionDispatcher(private val holder: ComposeStateHolder, private val kind: Int) :
    (Any?) -> Unit {
    override fun invoke(it: Any?) {
        // Any kind other than 0, 1 or 2 falls to the last branch, and a value of the wrong type
        // for its kind throws ClassCastException at the cast.
        when (kind) {
            0 -> holder.setValue(
                null, when (it as DpConverter) {
                    ActionOther -> SuccessResult
                    ActionDoNothing -> LoadingState(true)
                }, ProfileViewModel2::isLoadingCapped)
            1 -> holder.setValue(null, when (it as SupervisorEvent) {
                SupervisorEventOn -> LoadingState(true)
                SupervisorEventOff -> SuccessResult
                }, SupervisorDependencies::isLoading)
            2 -> holder.setValue(null, when (it as TripAction) {
                TripStart -> LoadingState(true)
                TripStop -> SuccessResult
                }, TripCoordinator::isTripActive)
            else -> holder.setValue(null,
                    when (it as ContactDetailAction) {
                        ContactDetailAction -> SuccessResult
                    }, ContactLoaderHolder::allContacts)
        }
    }
}
