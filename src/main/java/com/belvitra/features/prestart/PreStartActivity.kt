/*
 * Shows the pre-start screen. Once super.onCreate has let Hilt inject the fields, PreStartContent
 * is wrapped in a ComposableLambda and passed to ButtonAction.setContent.
 */
package com.belvitra.features.prestart

import app.activity.ProfileState
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import composables.ComposableLambda
import content.ButtonAction
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.calnolin.ui.PreStartContent

@AndroidEntryPoint(AppCompatActivity::class)
class PreStartActivity : Hilt_PreStartActivity() {
    @Inject
    lateinit var themeRepository: ProfileState

    /**
     * Created lazily on first access and kept across configuration changes, with Hilt supplying
     * its constructor dependencies.
     */
    val viewModel: PreStartViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val content = PreStartContent(this, 1)
        ButtonAction.setContent(this, ComposableLambda(content, 1424804501, true))
    }
}
