package com.belvitra.features.login

import android.os.Bundle
import androidx.activity.compose.setContent
import dagger.hilt.android.AndroidEntryPoint
import j.h_2
import javax.inject.Inject
import navigation.Navigator

@AndroidEntryPoint
class PersonalAppEntryActivity : h_2() {
    @Inject lateinit var navigator: Navigator

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The navigator is injected during super.onCreate, so setContent must follow that call.
        setContent {
            EntryScreen(navigator)
        }
    }
}
