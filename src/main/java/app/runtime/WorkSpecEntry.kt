/*
 * Pairs a work spec ID with its optional WorkData.
 */
package app.runtime

import app.work.WorkData

class WorkSpecEntry(
    @JvmField val workSpecId: String,
    @JvmField val spec: WorkData?
)
