/*
 * Snapshot the form renders: assessment, answers, completion and start flags, and the answer
 * callback.
 */
package app.compose

import app.data.models.RiskAssessment

data class State(
    val riskAssessment: RiskAssessment,
    val answers: Map<*, *>,
    val isComplete: Boolean,
    val preStart: Boolean,
    val perform: (SetAnswer) -> Unit
)
