/*
 * Shows, over a themed activity, a dialog reporting a location provider error, with Cancel and OK
 * buttons. Dismissing the dialog or pressing Cancel finishes the activity. OK opens the system
 * location source settings but leaves this activity running, so the dialog is still there on
 * return. Hilt sets profileState, resumeSource and sessionStore, but none of them is read in this
 * file.
 */
package com.belvitra.settings

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.window.Dialog
import app.activity.ProfileState
import app.activity.ResumeSource
import app.activity.SessionStore
import com.belvitra.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(ComponentActivity::class)
class LocationProviderActivity : Hilt_LocationProviderActivity() {

    @Inject
    lateinit var profileState: ProfileState

    @Inject
    lateinit var resumeSource: ResumeSource

    @Inject
    lateinit var sessionStore: SessionStore

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            ApplyTheme {
                // With Compose's default dialog properties, onDismissRequest fires on back press
                // and on a tap outside the dialog, so both close the whole activity.
                Dialog(
                    onDismissRequest = {
                        finish()
                    }
                ) {
                    // fillMaxSize followed by wrapContentHeight and wrapContentWidth centres the
                    // card and shrinks it to its content, keeping Padding.Double clear around it.
                    Surface(
                        modifier = Modifier
                            .fillMaxSize()
                            .wrapContentHeight()
                            .padding(Padding.Double)
                            .wrapContentWidth(),
                        color = colorResource(android.R.color.white),
                        shape = RoundedCornerShape(Shape.Default)
                    ) {
                        Column(
                            modifier = Modifier
                                .padding(Padding.Double),
                            verticalArrangement = Arrangement.spacedBy(Padding.Default)
                        ) {
                            Text(
                                text = stringResource(R.string.location_provider_error)
                            )

                            AssistiveDualRow(
                                startButtonText = stringResource(R.string.cancel),
                                endButtonText = stringResource(R.string.ok),
                                onStartClick = {
                                    finish()
                                },
                                onEndClick = {
                                    Intent().apply {
                                        // The intent carries only an action, so the system
                                        // resolves the settings screen. Inside apply, this is the
                                        // intent being started.
                                        action = Settings.ACTION_LOCATION_SOURCE_SETTINGS
                                        startActivity(this)
                                    }
                                }
                            )
                        }
                    }
                }
            }
        }
    }
}
