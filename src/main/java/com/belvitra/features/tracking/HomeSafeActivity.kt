package com.belvitra.features.tracking

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.belvitra.tracking.safe.HomeSafeViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.activity.ProfileState
import app.activity.RemoteStore
import storage.ActivityStoreHolder

/**
 * Hilt fills the lateinit fields during super.onCreate; reading them before that throws
 * UninitializedPropertyAccessException.
 */
@AndroidEntryPoint
class HomeSafeActivity : AppCompatActivity() {
    @Inject
    lateinit var state: ProfileState

    @Inject
    lateinit var safeState: ActivityStoreHolder

    @Inject
    lateinit var checkedInState: RemoteStore

    private val viewModel: HomeSafeViewModel by viewModels()

    /**
     * Keep super.onCreate first so injected fields and the view model are ready before content is
     * built.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        setContent {

        }


        lifecycleScope.launch { }
    }
}
