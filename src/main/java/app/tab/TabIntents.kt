/*
 * Builds intents that bring TabActivity to the front, with an optional path extra.
 */
package app.tab

import android.content.Context
import android.content.Intent
import com.belvitra.features.tab.TabActivity

object TabIntents {
    /**
     * CLEAR_TOP with SINGLE_TOP reuses a running TabActivity, closes the activities above it and
     * delivers the intent to onNewIntent instead of recreating it.
     */
    @JvmStatic
    fun createIntent(context: Context, path: String?): Intent =
        Intent(context, TabActivity::class.java)
            .addFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP
                        or Intent.FLAG_ACTIVITY_SINGLE_TOP
            )
            .putExtra("path", path)

    /**
     * NEW_TASK with CLEAR_TASK discards the current task so that TabActivity becomes its root; the
     * path extra is stored as null.
     */
    @JvmStatic
    fun startTab(context: Context) {
        context.startActivity(
            createIntent(context, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        )
    }
}
