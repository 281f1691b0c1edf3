package com.belvitra

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The README's start command: starts the app under Robolectric through its application class and
 * launcher activity, prints the texts the screen shows and writes target/screen.png. The app
 * talks to the stub backend, started here, unless -Dapi.base.url points it elsewhere.
 * Not a test (its name keeps surefire from running it with the tests).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    @Test
    fun start() {
        val backend = if (System.getProperty("api.base.url") == null) Backend() else null
        val activity = Screen.launch().get()
        println("== ${activity.javaClass.name} shows:")
        Screen.texts(activity).forEach { println("  $it") }
        val png = File(System.getProperty("screen.png", "target/screen.png"))
        Screen.png(activity, png)
        println("== screen written to ${png.absolutePath}")
        backend?.close()
    }
}
