/*
 * Pairs a question with its answer as one update for State.perform.
 */
package app.compose

import app.data.models.RiskAssessment.Answer
import app.data.models.RiskAssessment.Question

data class SetAnswer(val question: Question, val answer: Answer)
