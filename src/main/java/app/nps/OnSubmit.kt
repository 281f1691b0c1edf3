/*
 * Event carrying the chosen survey score and optional comment.
 */
package app.nps

data class OnSubmit(
    val score: Int,
    val comment: String?
) : NpsEvent
