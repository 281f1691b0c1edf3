package com.belvitra.features.dev

import android.os.Bundle
import androidx.activity.compose.setContent
import dagger.hilt.android.AndroidEntryPoint
import j.h_2
import javax.inject.Inject
import navigation.Navigator

@AndroidEntryPoint
class DevActivity : h_2() {
    @Inject lateinit var setupState: Navigator

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Content is set after super.onCreate, which is where Hilt injects setupState.
        setContent {
            DevScreen(setupState)
        }
    }
}
