package com.belvitra.settings

import android.app.Activity
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import androidx.test.core.app.ApplicationProvider
import com.belvitra.Backend
import com.belvitra.Screen

/** What the settings screens' tests share: a signed-in user, and the rows of a screen. */
object Settings {
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()

    /** Signs [email] up on the server and in through the login screen, as a user does: the app then holds the user. Gives the login screen. */
    fun signIn(backend: Backend, email: String = "sam@example.org"): Activity {
        backend.signUp(email, "secret123")
        val login = Screen.launch().get()
        Screen.type(login, app.getString(com.belvitra.R.string.email), email)
        Screen.type(login, app.getString(com.belvitra.R.string.password), "secret123")
        // The form takes what was typed on its own time: the button is tapped once it is enabled.
        Screen.waitFor { runCatching { Screen.click(login, app.getString(2131821419)) }.isSuccess }
        Screen.waitFor { login.isFinishing }
        return login
    }

    /** The [index]th row that shows [label], from the top: its node and the on/off control level with it. */
    private fun row(activity: Activity, label: String, index: Int): Pair<SemanticsNode, SemanticsNode?> {
        var root = Screen.node(activity, label)
        while (root.parent != null) root = root.parent!!
        val all = generateSequence(listOf(root)) { nodes -> nodes.flatMap { it.children }.ifEmpty { null } }.flatten().toList()
        val text = all.filter { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == label } == true }
            .sortedBy { it.top }[index]
        val switch = all.firstOrNull { SemanticsProperties.ToggleableState in it.config && it.top < text.bottom && it.bottom > text.top }
        return text to switch
    }

    // Where a node is on the whole screen, scrolled out of view or not.
    private val SemanticsNode.top get() = positionInRoot.y
    private val SemanticsNode.bottom get() = positionInRoot.y + size.height

    /** Flips the switch of the [index]th row that shows [label]. */
    fun toggle(activity: Activity, label: String, index: Int = 0) {
        row(activity, label, index).second!!.config[SemanticsActions.OnClick].action!!()
        Screen.settle()
    }

    /** Whether the switch of the [index]th row that shows [label] is on. */
    fun isOn(activity: Activity, label: String, index: Int = 0): Boolean =
        row(activity, label, index).second!!.config[SemanticsProperties.ToggleableState] == ToggleableState.On

    /** Moves the first slider after the row that shows [label] to [value] and lets it go. */
    fun slide(activity: Activity, label: String, value: Float) {
        val text = row(activity, label, 0).first
        var root = text
        while (root.parent != null) root = root.parent!!
        fun inOrder(node: SemanticsNode): Sequence<SemanticsNode> = sequenceOf(node) + node.children.asSequence().flatMap(::inOrder)
        val slider = inOrder(root).dropWhile { it.id != text.id }.first { SemanticsActions.SetProgress in it.config }
        slider.config[SemanticsActions.SetProgress].action!!(value)
        Screen.settle()
    }
}
