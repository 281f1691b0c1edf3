// Stand-in (not the project's code): `content.ButtonAction.setContent(activity, lambda)` is the
// decompiled form of activity-compose's `ComponentActivity.setContent { ... }` (an R8-renamed
// holder of that extension). It hands on to the real setContent.
package content

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer

object ButtonAction {
    /** Sets [content], a composable lambda in its compiled form (Composer, changed), as the activity's UI. */
    @JvmStatic
    fun setContent(activity: ComponentActivity, content: Function2<Composer, Int, Any?>) {
        activity.setContent { content.invoke(currentComposer, 0) }
    }
}
