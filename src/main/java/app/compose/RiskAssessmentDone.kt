package app.compose

/** The risk assessment's submit: the answers are in, the screen closes with RESULT_OK. */
object RiskAssessmentDone
