package com.belvitra.riskassessment.editor

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import app.editor.ui.Input

/**
 * Branch 3 of the app's merged result contract (app.actions.ScreenIntentContract, type 3): opens
 * EditorActivity with the input's title, hint and text; the edited text when it ended with
 * RESULT_OK, else null. ScreenIntentContract stays out of the build until the screens of its other
 * branches are in (CalendarActivity, TaskActivity); the risk assessment then registers
 * ScreenIntentContract(3) again.
 */
class EditorContract(@Suppress("UNUSED_PARAMETER") type: Int) : ActivityResultContract<Any?, Any?>() {
    override fun createIntent(context: Context, input: Any?): Intent {
        val editorInput = input as Input
        return Intent(context, EditorActivity::class.java).putExtra("title", editorInput.title)
            .putExtra("hint", editorInput.hint).putExtra("text", editorInput.text)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Any? =
        if (resultCode == Activity.RESULT_OK && intent != null) intent.getStringExtra("result") else null
}
