package com.belvitra.riskassessment

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import app.activity.ProfileState
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Hilt injects profileState during super.onCreate, so it is set before Screen is composed.
 */
@AndroidEntryPoint
class RiskAssessmentActivity : AppCompatActivity() {

    @Inject
    lateinit var profileState: ProfileState

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            Screen()
        }
    }
}
