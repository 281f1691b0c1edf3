/*
 * Holds a mutable pair of a work id and its WorkState.
 */
package app.runtime

import app.work.WorkState

data class IdAndState(@JvmField var id: String, @JvmField var state: WorkState)
