package com.belvitra

import android.app.Activity
import android.content.ContentProvider
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ApplicationProvider
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.io.File
import kotlin.coroutines.ContinuationInterceptor

/** Starts activities as Android would and reads what their screens show. */
object Screen {
    /** Starts the launcher activity of the manifest, after the application (GHSApplication) has started. */
    fun launch(): ActivityController<out Activity> {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        startProviders(context)
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.packageName)
        val info = context.packageManager.queryIntentActivities(intent, 0).single().activityInfo
        intent.setClassName(context, info.name)
        @Suppress("UNCHECKED_CAST")
        return start(Class.forName(info.name) as Class<out Activity>, intent)
    }

    /** Creates the manifest's content providers, as Android does before an app's activities run. */
    fun startProviders(context: android.content.Context) {
        context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_PROVIDERS).providers?.forEach {
            @Suppress("UNCHECKED_CAST")
            Robolectric.buildContentProvider(Class.forName(it.name) as Class<ContentProvider>).create(it)
        }
    }

    fun <T : Activity> start(type: Class<T>, intent: Intent? = null): ActivityController<T> {
        ShadowChoreographer.setPaused(true)
        wakeUiDispatcher()
        val controller = Robolectric.buildActivity(type, intent).setup()
        settle()
        return controller
    }

    private var application: Any? = null

    /**
     * Robolectric empties the main looper between tests, while Compose's UI dispatcher, one per process, may still
     * wait for the message or frame it asked for in the test before: it would then run nothing again. At a test's
     * first start, asks for them anew.
     */
    private fun wakeUiDispatcher() {
        val app = ApplicationProvider.getApplicationContext<android.content.Context>()
        if (app === application) return
        application = app
        val dispatcher = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
        fun field(name: String) = AndroidUiDispatcher::class.java.getDeclaredField(name).apply { isAccessible = true }
        val callback = field("dispatchCallback").get(dispatcher)
        if (field("scheduledTrampolineDispatch").getBoolean(dispatcher)) Handler(Looper.getMainLooper()).post(callback as Runnable)
        if (field("scheduledFrameDispatch").getBoolean(dispatcher)) dispatcher.choreographer.postFrameCallback(callback as Choreographer.FrameCallback)
    }

    /**
     * Lets the main looper run what the screen posted (coroutines, recompositions) and the animation frames that
     * follow, a frame at a time, for at most [FRAMES] frames: an endless animation (an open menu, a spinner)
     * never lets the looper go idle.
     */
    fun settle() {
        ShadowChoreographer.setPaused(true)
        val looper = shadowOf(Looper.getMainLooper())
        repeat(FRAMES) {
            looper.idle()
            if (!frameScheduled.getBoolean(Choreographer.getInstance())) return
            looper.idleFor(ShadowChoreographer.getFrameDelay())
        }
    }

    private val frameScheduled = Choreographer::class.java.getDeclaredField("mFrameScheduled").apply { isAccessible = true }
    private const val FRAMES = 120

    /** The activity's windows: its own and the dialogs and popups it opened. */
    private fun windows(activity: Activity): List<View> =
        listOf(activity.window.decorView) + WindowManagerGlobal.getInstance().windowViews.filter { view ->
            view !== activity.window.decorView &&
                generateSequence(view.context) { (it as? ContextWrapper)?.baseContext }.any { it === activity }
        }

    /**
     * Runs the measure and layout that Compose has pending in the activity's windows, as the Compose
     * test rule does before it reads a screen: Robolectric does not always schedule it as a frame
     * (a lazy list's new items would stay unmeasured).
     */
    private fun layout(activity: Activity) {
        fun walk(view: View) {
            if (view is ViewRootForTest) view.measureAndLayoutForTest()
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        windows(activity).forEach { walk(it) }
    }

    /** The texts the activity's screen shows, in order: Compose semantics and plain TextViews. */
    fun texts(activity: Activity): List<String> {
        settle()
        layout(activity)
        val out = mutableListOf<String>()
        fun walk(view: View) {
            if (view is ViewRootForTest) collect(view.semanticsOwner.unmergedRootSemanticsNode, out)
            if (view is android.widget.TextView) out += view.text.toString()
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        windows(activity).forEach { walk(it) }
        return out
    }

    /** The screen's node that shows [text] (its own text, or a field's label), in the topmost window that shows it; [index] skips as many before it. */
    fun node(activity: Activity, text: String, index: Int = 0): SemanticsNode {
        settle()
        layout(activity)
        val found = mutableListOf<SemanticsNode>()
        fun search(node: SemanticsNode) {
            if (node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true) found += node
            node.children.forEach { search(it) }
        }
        fun walk(view: View) {
            if (view is ViewRootForTest) search(view.semanticsOwner.unmergedRootSemanticsNode)
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        // The topmost window first: an open dialog takes the taps.
        windows(activity).asReversed().forEach { walk(it) }
        return found.getOrNull(index) ?: error("No \"$text\" in ${texts(activity)}")
    }

    /** Taps what shows [text]: the nearest node at or above it that can be clicked. A disabled one fails, as a tap does nothing. */
    fun click(activity: Activity, text: String, index: Int = 0) {
        var node: SemanticsNode? = node(activity, text, index)
        while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        val action = node?.config?.getOrNull(SemanticsActions.OnClick) ?: error("\"$text\" can't be clicked")
        check(SemanticsProperties.Disabled !in node.config) { "\"$text\" is disabled" }
        action.action?.invoke()
        settle()
    }

    /** Taps the checkbox that follows what shows [text] (beside it on its row). A disabled one fails. */
    fun check(activity: Activity, text: String) {
        val node = node(activity, text)
        val after = node.parent?.children.orEmpty().dropWhile { it.id != node.id }
        val box = after.firstOrNull { it.config.getOrNull(SemanticsProperties.Role) == Role.Checkbox } ?: error("No checkbox after \"$text\"")
        check(SemanticsProperties.Disabled !in box.config) { "The checkbox after \"$text\" is disabled" }
        box.config[SemanticsActions.OnClick].action?.invoke()
        settle()
    }

    /** Types [value] into the field labelled [label]. */
    fun type(activity: Activity, label: String, value: String) {
        var node: SemanticsNode? = node(activity, label)
        while (node != null && node.config.getOrNull(SemanticsActions.SetText) == null) node = node.parent
        node?.config?.getOrNull(SemanticsActions.SetText)?.action?.invoke(AnnotatedString(value)) ?: error("\"$label\" is no field")
        settle()
    }

    /** Runs the main looper until [done] holds (work on other threads, such as calls to the stub backend, may take a while). */
    fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "Timed out" }
            settle()
            Thread.sleep(20)
        }
    }

    private fun collect(node: SemanticsNode, out: MutableList<String>) {
        node.config.getOrNull(SemanticsProperties.Text)?.forEach { out += it.text }
        node.config.getOrNull(SemanticsProperties.EditableText)?.let { if (it.text.isNotEmpty()) out += it.text }
        node.children.forEach { collect(it, out) }
    }

    /** Draws the activity's window into a PNG file. */
    fun png(activity: Activity, file: File) {
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
