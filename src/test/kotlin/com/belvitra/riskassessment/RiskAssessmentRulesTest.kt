/*
 * Plain JUnit tests on model objects built in place, with no Robolectric runner. They cover when
 * each kind of answer is active, when allQuestionsAnswered holds, and how AssessmentLookup picks
 * the type's own or its planned assessment.
 */
package com.belvitra.riskassessment

import androidx.compose.runtime.mutableStateOf
import app.compose.AssessmentLookup
import app.data.models.ActivityType
import app.data.models.Agreement2
import app.data.models.MultipleChoiceAnswer
import app.data.models.RiskAssessment
import app.data.models.SingleChoice
import app.data.models.TextAnswer
import app.data.models.YesNo
import app.data.models.YesNo2
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

/** The rules the risk assessment's submit rests on: which answers count, and where the assessment comes from. */
class RiskAssessmentRulesTest {
    private val now = Date(0)
    /**
     * A two-question assessment, with question ids 1 and 2, shared by the allQuestionsAnswered
     * cases.
     */
    private val assessment = RiskAssessment(7, "Site check", null, 3, now, now, listOf(YesNo2(1, "Safe?", 1, now, now), YesNo2(2, "Lit?", 2, now, now)))

    @Test
    fun anAnswerCountsOnlyOnceItIsGiven() {
        // A YesNo counts when it holds false as well as true; only null doesn't count.
        assertEquals(listOf(false, true, true), listOf(YesNo(1, null), YesNo(1, false), YesNo(1, true)).map { it.isActive() })
        assertEquals(listOf(false, true), listOf(Agreement2(1, false), Agreement2(1, true)).map { it.isActive() })
        // A text of blanks only doesn't count, nor does an empty choice list or a null single
        // choice.
        assertEquals(listOf(false, false, true), listOf(TextAnswer(1, null), TextAnswer(1, "  "), TextAnswer(1, "Wet floor")).map { it.isActive() })
        assertEquals(listOf(false, true), listOf(MultipleChoiceAnswer(1, listOf()), MultipleChoiceAnswer(1, listOf(5))).map { it.isActive() })
        assertEquals(listOf(false, true), listOf(SingleChoice(1, null), SingleChoice(1, 5)).map { it.isActive() })
    }

    @Test
    fun everyQuestionNeedsAnAnswerThatCounts() {
        // With no questions, even an empty list of answers covers them all.
        assertTrue(assessment.copy(questions = listOf()).allQuestionsAnswered(listOf()))
        assertFalse(assessment.allQuestionsAnswered(listOf(YesNo(1, true))))
        assertFalse(assessment.allQuestionsAnswered(listOf(YesNo(1, true), YesNo(2, null))))
        // An active answer to question 3, which the assessment doesn't have, doesn't stand in for
        // question 2.
        assertFalse(assessment.allQuestionsAnswered(listOf(YesNo(1, true), YesNo(3, true))))
        // The order of the answers doesn't matter.
        assertTrue(assessment.allQuestionsAnswered(listOf(YesNo(2, false), YesNo(1, true))))
    }

    @Test
    fun theAssessmentIsTheTypesOwnOrItsPlannedOneAndAMissingOneIsAnError() {
        val type = mutableStateOf<ActivityType?>(ActivityType(riskAssessment = assessment))
        assertSame(assessment, AssessmentLookup(type, false).invoke())
        // The planned lookup throws because the type holds no planned assessment, and the error's
        // message is checked.
        val planned = assertThrows(IllegalStateException::class.java) { AssessmentLookup(type, true).invoke() }
        assertEquals("Risk assessment not found", planned.message)
        type.value = null
        assertThrows(IllegalStateException::class.java) { AssessmentLookup(type, false).invoke() }
    }
}
