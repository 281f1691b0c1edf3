package com.belvitra.info

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import app.activity.ProfileState
import app.activity.RefreshingStore
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(ComponentActivity::class)
class InfoActivity : Hilt_InfoActivity() {
    @Inject lateinit var navigator: ProfileState
    @Inject lateinit var infoState: RefreshingStore

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            AppTheme {
                // The injected RefreshingStore is handed to the content as its state, and exit is
                // delegated to the injected navigator.
                InfoContent(
                    infoState = infoState,
                    exit = navigator::moveBack
                )
            }
        }
    }
}
