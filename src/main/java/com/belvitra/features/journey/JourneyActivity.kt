package com.belvitra.features.journey

import android.os.Bundle
import androidx.activity.compose.setContent
import dagger.hilt.android.AndroidEntryPoint
import j.h_2
import javax.inject.Inject
import navigation.Navigator
import navigation.Router
import navigation.ScreenState

@AndroidEntryPoint
internal class JourneyActivity : h_2() {
    @Inject lateinit var screenState: ScreenState
    @Inject lateinit var navigator: Navigator
    @Inject lateinit var router: Router

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // All three injected fields are set during super.onCreate, so they are ready before
        // JourneyContent reads them.
        setContent {
            JourneyContent(screenState, navigator, router)
        }
    }
}
