/*
 * Builds ActivityContentLambda(2, this) inside setContent and invokes it at once, so all of the
 * screen's content comes from that lambda. The injected themeRepository is not read in this file.
 */
package com.belvitra.riskassessment

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import app.activity.ProfileState
import app.compose.ActivityContentLambda
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(AppCompatActivity::class)
class RiskAssessmentActivity : Hilt_RiskAssessmentActivity() {

    @Inject
    lateinit var themeRepository: ProfileState

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            ActivityContentLambda(2, this)()
        }
    }
}
