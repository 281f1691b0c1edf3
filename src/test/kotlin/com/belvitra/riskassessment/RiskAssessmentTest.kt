package com.belvitra.riskassessment

import android.app.Activity
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import app.CurrentTaskRepository
import app.data.models.Activity2
import app.data.models.ActivityType
import app.data.models.Agreement
import app.data.models.Agreement2
import app.data.models.ExtendedText
import app.data.models.Id
import app.data.models.Markdown
import app.data.models.Option
import app.data.models.RiskAssessment
import app.data.models.SingleChoice
import app.data.models.SingleChoice2
import app.data.models.YesNo
import app.data.models.YesNo2
import app.di.ApiModule
import app.di.AppComponent
import com.belvitra.R
import com.belvitra.Screen
import com.belvitra.riskassessment.editor.EditorActivity
import dagger.hilt.EntryPoints
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RiskAssessmentTest {
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()
    private val tasks: CurrentTaskRepository = EntryPoints.get(app, AppComponent::class.java).currentTaskRepository.get()
    private val now = Date(1_700_000_000_000)

    private fun assessment(vararg questions: RiskAssessment.Question) =
        RiskAssessment(7, "Site check", null, 3, now, now, questions.toList())

    private fun open(planned: Boolean) = Screen.start(
        RiskAssessmentActivity::class.java,
        Intent(app, RiskAssessmentActivity::class.java).putExtra("planned", planned),
    ).get()

    private val submit get() = app.getString(R.string.string_2131821474)

    @Test
    fun theAnswersGoToTheCurrentTaskAndTheSubmitReturnsOk() {
        val safe = YesNo2(1, "Is the site safe?", 1, now, now)
        val weather = SingleChoice2(2, "Weather", 2, now, now, listOf(SingleChoice2.Option(21, "Wet", 2), SingleChoice2.Option(20, "Dry", 1)))
        val rules = Agreement(3, "Rules", 3, now, now, "I follow the site rules")
        val notice = Markdown(4, "Notice", 4, now, now, "Wear boots")
        tasks.update(Activity2(id = Id(42), type = ActivityType(riskAssessment = assessment(weather, rules, safe, notice))))

        val screen = open(planned = false)
        // The questions in their sort order; the notice counts as read once shown.
        val texts = Screen.texts(screen)
        assertEquals(listOf("Is the site safe?", "Weather", "Rules", "Notice"), texts.filter { it in setOf("Is the site safe?", "Weather", "Rules", "Notice") })
        assertTrue(texts.containsAll(listOf("Dry", "Wet", "Wear boots")))
        // Submitting needs every question answered.
        Screen.click(screen, "Yes")
        Screen.click(screen, "Dry")
        assertThrows(IllegalStateException::class.java) { Screen.click(screen, submit) }
        Screen.click(screen, "I follow the site rules")
        Screen.click(screen, submit)

        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        val expected = setOf(YesNo(1, true), SingleChoice(2, 20), Agreement2(3, true), Agreement2(4, true))
        assertEquals(expected, tasks.getState().value!!.riskAssessmentAnswers!!.toSet())
        // The task keeps them as the app stores it (JSON), each kind told apart.
        val stored = app.getSharedPreferences("current_task", 0).getString("task", null)!!
        assertEquals(expected, ApiModule.json.decodeFromString(Activity2.serializer(), stored).riskAssessmentAnswers!!.toSet())
    }

    @Test
    fun thePlannedAssessmentTakesItsTextFromTheEditorAndKeepsItsAnswersApart() {
        val hazards = ExtendedText(5, "Hazards", 1, now, now, "Describe them")
        tasks.update(Activity2(id = Id(43), type = ActivityType(riskAssessment = assessment(), plannedRiskAssessment = assessment(hazards))))

        val screen = open(planned = true)
        Screen.click(screen, "Describe them")
        val editor = shadowOf(screen).nextStartedActivityForResult
        assertEquals(EditorActivity::class.java.name, editor.intent.component!!.className)
        assertEquals("Hazards", editor.intent.getStringExtra("title"))
        shadowOf(screen).receiveResult(editor.intent, Activity.RESULT_OK, Intent().putExtra("result", "Loose cables"))
        Screen.settle()
        // The answer shows in place of the placeholder and goes to the planned answers only.
        assertTrue(Screen.texts(screen).contains("Loose cables"))
        Screen.click(screen, submit)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        val task = tasks.getState().value!!
        assertEquals(listOf(5L), task.plannedRiskAssessmentAnswers!!.map { it.questionId })
        assertEquals(null, task.riskAssessmentAnswers)
    }
}
