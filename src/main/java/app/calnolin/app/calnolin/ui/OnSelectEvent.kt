/*
 * Carries a selected item of any type, printed as OnSelect with that item.
 */
package app.calnolin.ui

data class OnSelectEvent(val item: Any?) : TrackingAction {
    override fun toString(): String {
        return "OnSelect(item=$item)"
    }
}
