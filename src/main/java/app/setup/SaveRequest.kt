/*
 * Setup event asking to save under a name, with a favourite flag.
 */
package app.setup

internal data class SaveRequest(
    val name: String,
    val isFavourite: Boolean,
): SetupEvent {
    override fun toString(): String = "OnSave(name=$name, isFavourite=$isFavourite)"
}
