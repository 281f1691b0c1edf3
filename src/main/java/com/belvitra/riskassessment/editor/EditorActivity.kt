/*
 * Shows the editor built by EditorContentLambda(this, 2). Through updateText, it returns the
 * edited text to the caller under the "result" extra with RESULT_OK.
 */
package com.belvitra.riskassessment.editor

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import app.activity.ProfileState
import app.editor.ui.EditorContentLambda
import app.editor.ui.OnSave
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(AppCompatActivity::class)
class EditorActivity : Hilt_EditorActivity() {

    @Inject
    lateinit var themeRepository: ProfileState

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            EditorContentLambda(this, 2)()
        }
    }

    /** Done: the edited text goes back to the caller as "result"; a null text leaves the editor open. */
    fun updateText(save: OnSave) {
        val text = save.text
        if (text != null) {
            setResult(RESULT_OK, Intent().putExtra("result", text))
            // finish comes after setResult, so the Intent set just before is the one the caller
            // receives.
            finish()
        }
    }
}
