/*
 * SetAction that carries replacement notes text, which may be null.
 */
package app.setup.screen

data class SetNotes(
    val notes: String?
) : SetAction
