/*
 * Robolectric tests of the risk assessment screen, driven through the shared current task
 * repository. Each test puts in a task whose type holds the assessment, opens the screen for the
 * own or the planned assessment, answers by tapping and typing, and submits. The first test
 * follows the answers into the task's stored JSON and on to the server when the pre-start screen
 * starts the activity. The second covers the text editor round trip, ticked options and a typed
 * text, all kept apart from the own assessment's answers.
 */
package com.belvitra.riskassessment

import android.app.Activity
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import androidx.test.core.app.ApplicationProvider
import app.CurrentTaskRepository
import app.data.models.Activity2
import app.data.models.ActivityType
import app.data.models.Agreement
import app.data.models.Agreement2
import app.data.models.ExtendedText
import app.data.models.Id
import app.data.models.FreeText
import app.data.models.Markdown
import app.data.models.MultipleChoice
import app.data.models.MultipleChoiceAnswer
import app.data.models.TextAnswer
import app.data.models.Option
import app.data.models.RiskAssessment
import app.data.models.SingleChoice
import app.data.models.SingleChoice2
import app.data.models.User
import app.data.models.UserId
import app.data.models.YesNo
import app.data.models.YesNo2
import app.di.ApiModule
import app.di.AppComponent
import com.belvitra.Backend
import com.belvitra.R
import com.belvitra.Screen
import com.belvitra.features.prestart.PreStartActivity
import com.belvitra.riskassessment.editor.EditorActivity
import dagger.hilt.EntryPoints
import java.util.Date
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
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
    /**
     * The repository the screens use, read through the Hilt entry point; each test sets its task
     * here before opening a screen.
     */
    private val tasks: CurrentTaskRepository = EntryPoints.get(app, AppComponent::class.java).currentTaskRepository.get()
    private val now = Date(1_700_000_000_000)
    private val backend = Backend()

    @After
    fun stop() = backend.close()

    /**
     * Wraps the given questions into assessment 7, with the same title and fixed times in every
     * test.
     */
    private fun assessment(vararg questions: RiskAssessment.Question) =
        RiskAssessment(7, "Site check", null, 3, now, now, questions.toList())

    /** Opens the risk assessment once the current type store follows the current task (the setup set it before). */
    private fun open(planned: Boolean) = Screen.waitFor {
        // Waits until the current type store has caught up with the task's type before starting
        // the screen; the let ignores waitFor's result.
        EntryPoints.get(app, AppComponent::class.java).currentTypeRepository.get().flow.value == tasks.getState().value!!.type
    }.let { Screen.start(
        RiskAssessmentActivity::class.java,
        Intent(app, RiskAssessmentActivity::class.java).putExtra("planned", planned),
    ).get() }

    /**
     * Submit's label, read from this resource each time it is used.
     */
    private val submit get() = app.getString(R.string.string_2131821474)

    @Test
    fun theAnswersGoWithTheTaskAndTheServerGetsThemWhenItStarts() {
        val safe = YesNo2(1, "Is the site safe?", 1, now, now)
        val weather = SingleChoice2(2, "Weather", 2, now, now, listOf(SingleChoice2.Option(21, "Wet", 2), SingleChoice2.Option(20, "Dry", 1)))
        val rules = Agreement(3, "Rules", 3, now, now, "I follow the site rules")
        val notice = Markdown(4, "Notice", 4, now, now, "Wear boots")
        // The questions are passed out of order, and the screen lists them by their sort values 1
        // to 4.
        tasks.update(Activity2(id = Id(42), type = ActivityType(riskAssessment = assessment(weather, rules, safe, notice))))

        val screen = open(planned = false)
        // The questions in their sort order; the notice counts as read once shown.
        val texts = Screen.texts(screen)
        // Keeps only the four titles, in the order the screen shows them.
        assertEquals(listOf("Is the site safe?", "Weather", "Rules", "Notice"), texts.filter { it in setOf("Is the site safe?", "Weather", "Rules", "Notice") })
        assertTrue(texts.containsAll(listOf("Dry", "Wet", "Wear boots")))
        // Submitting needs every question answered.
        Screen.click(screen, "Yes")
        Screen.click(screen, "Dry")
        // Without the rules agreement ticked, the submit click throws.
        assertThrows(IllegalStateException::class.java) { Screen.click(screen, submit) }
        Screen.click(screen, "I follow the site rules")
        Screen.click(screen, submit)

        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        // Dry is option 20 of question 2, and the shown notice, question 4, is answered as an
        // agreed Agreement2.
        val expected = setOf(YesNo(1, true), SingleChoice(2, 20), Agreement2(3, true), Agreement2(4, true))
        assertEquals(expected, tasks.getState().value!!.riskAssessmentAnswers!!.toSet())
        // The task keeps them as the app stores it (JSON), each kind told apart.
        val stored = app.getSharedPreferences("current_task", 0).getString("task", null)!!
        assertEquals(expected, ApiModule.json.decodeFromString(Activity2.serializer(), stored).riskAssessmentAnswers!!.toSet())

        // Starting the activity (pre-start) sends them to the server with it.
        backend.signIn("sam@example.org", "secret123")
        EntryPoints.get(app, AppComponent::class.java).userRepository.get().state.value = User(id = UserId(1))
        // An accurate fix lets the pre-start screen start the activity without a tap.
        val fix = Location(LocationManager.GPS_PROVIDER).apply { latitude = 51.5; longitude = -0.12; accuracy = 10f; time = System.currentTimeMillis() }
        shadowOf(app.getSystemService(LocationManager::class.java)).apply {
            setProviderEnabled(LocationManager.GPS_PROVIDER, true)
            setLastKnownLocation(LocationManager.GPS_PROVIDER, fix)
        }
        val preStart = Screen.start(PreStartActivity::class.java).get()
        Screen.waitFor { preStart.isFinishing }
        val sent = backend.server.startedActivities().single()["risk_assessment_answers"] as JsonArray
        // Each sent answer is read as its type, question_id and answer joined by spaces, with the
        // model package taken off the type name.
        assertEquals(
            setOf("RiskAssessment.Answer.YesNo 1 true", "RiskAssessment.Answer.SingleChoice 2 20", "RiskAssessment.Answer.Agreement 3 true", "RiskAssessment.Answer.Agreement 4 true"),
            sent.map { it as JsonObject; listOf("type", "question_id", "answer").joinToString(" ") { key -> it[key]!!.jsonPrimitive.content } }
                .map { it.removePrefix("com.belvitra.core.data.models.") }.toSet(),
        )
    }

    @Test
    fun thePlannedAssessmentTakesTextsAndTicksAndKeepsItsAnswersApart() {
        val hazards = ExtendedText(5, "Hazards", 1, now, now, "Describe them")
        val gear = MultipleChoice(6, "Gear", 2, now, now, listOf(Option(60, "Helmet", 1), Option(61, "Gloves", 2)))
        val others = FreeText(7, "Others on site", 3, now, now, "Names")
        tasks.update(Activity2(id = Id(43), type = ActivityType(riskAssessment = assessment(), plannedRiskAssessment = assessment(hazards, gear, others))))

        val screen = open(planned = true)
        // Tapping the placeholder opens EditorActivity for a result, titled with the question.
        Screen.click(screen, "Describe them")
        val editor = shadowOf(screen).nextStartedActivityForResult
        assertEquals(EditorActivity::class.java.name, editor.intent.component!!.className)
        assertEquals("Hazards", editor.intent.getStringExtra("title"))
        // The editor's result is delivered by hand, as if the editor had returned Loose cables.
        shadowOf(screen).receiveResult(editor.intent, Activity.RESULT_OK, Intent().putExtra("result", "Loose cables"))
        Screen.settle()
        // The answer shows in place of the placeholder.
        assertTrue(Screen.texts(screen).contains("Loose cables"))
        // Every ticked option counts; a typed text counts once typing pauses.
        Screen.click(screen, "Helmet")
        Screen.click(screen, "Gloves")
        // Helmet is ticked twice and so is off again, leaving only Gloves, option 61.
        Screen.click(screen, "Helmet")
        Screen.type(screen, "Names", "Alex")
        // Waits until the task holds three planned answers, one for each question.
        Screen.waitFor { (tasks.getState().value!!.plannedRiskAssessmentAnswers.orEmpty()).size == 3 }
        Screen.click(screen, submit)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        // The answers go to the planned ones only.
        val task = tasks.getState().value!!
        assertEquals(
            setOf(TextAnswer(5, "Loose cables"), MultipleChoiceAnswer(6, listOf(61)), TextAnswer(7, "Alex")),
            task.plannedRiskAssessmentAnswers!!.toSet(),
        )
        // The own assessment's answers stay null.
        assertEquals(null, task.riskAssessmentAnswers)
    }
}
