/*
 * Shows the personal sign-up screen. Once super.onCreate has let Hilt inject the theme repository,
 * SignUpContent is wrapped in a ComposableLambda and passed to ButtonAction.setContent.
 */
package com.belvitra.features.signup

import app.activity.ProfileState
import android.os.Bundle
import androidx.activity.ComponentActivity
import composables.ComposableLambda
import content.ButtonAction
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import profile.SignUpContent

@AndroidEntryPoint(ComponentActivity::class)
class PersonalSignUpActivity : Hilt_PersonalSignUpActivity() {
    @Inject lateinit var themeRepository: ProfileState

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val content = SignUpContent(this, 2)
        ButtonAction.setContent(this, ComposableLambda(content, -543713654, true))
    }
}
