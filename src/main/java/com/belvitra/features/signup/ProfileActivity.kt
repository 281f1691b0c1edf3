package com.belvitra.features.signup

import app.actions.ActivityInjector
import app.activity.ProfileState
import android.app.Activity
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import base.ListenerContext
import com.belvitra.signup.ProfileViewModel
import components.ComponentAccessor
import composables.ComposableLambda
import content.ButtonAction
import coroutines.CoroutineLauncher
import app.ctrl.TaggedWrapper
import app.flow2.DialogController
import managers.ActivityComponentHolder
import prefs.FlagPreference
import app.signup.profile.ActivityStoreProvider
import profile.ProfileContent
import app.signup.profile.ProfileLoadCoroutine
import ui.ViewModelFactories

class ProfileActivity : ListenerContext(), ComponentAccessor {
    var savedStateHolder: TaggedWrapper? = null

    @Volatile
    var componentHolder: ActivityComponentHolder? = null
    lateinit var progressDialogUtil: DialogController
    lateinit var themeRepository: ProfileState
    val lock = Any()
    var injected = false

    init {
        // Registered in init, ahead of every lifecycle callback, so injection cannot be skipped.
        addOnContextAvailableListener(ActivityInjector(this, 20))
    }

    private val profileViewModel by FlagPreference(
        ProfileViewModel::class,
        ActivityStoreProvider(this, 1),
        ActivityStoreProvider(this, 0),
        ActivityStoreProvider(this, 2)
    )

    override fun component(): Any = componentManager().component()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = ViewModelFactories.forActivity(this, super.defaultViewModelProviderFactory)

    // Creates the component manager once, with double-checked locking
    fun componentManager(): ActivityComponentHolder {
        // Reading the volatile field first avoids the lock once the holder exists; rechecking
        // under the lock keeps creation to one instance.
        if (componentHolder == null) {
            synchronized(lock) {
                if (componentHolder == null) {
                    componentHolder = ActivityComponentHolder(this as Activity)
                }
            }
        }
        return componentHolder!!
    }

    fun initOnCreate(savedInstanceState: Bundle?) {
        // super.onCreate comes first; callers use this method in place of super.onCreate.
        super.onCreate(savedInstanceState)
        // The state holder is used only when the application is a ComponentAccessor; otherwise
        // savedStateHolder remains null.
        if (application is ComponentAccessor) {
            val holder = componentManager().stateHolder()
            savedStateHolder = holder
            if (holder.isInvalid()) {
                // Only an invalid holder receives this activity's extras; existing extras are left
                // unchanged.
                holder.extras = defaultViewModelCreationExtras
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        initOnCreate(savedInstanceState)
        val content = ProfileContent(this, 2)
        ButtonAction.setContent(this, ComposableLambda(content, 1108549340, true))
        // Profile loading starts after the content is set and runs in lifecycleScope, so it is
        // cancelled when the activity is destroyed.
        CoroutineLauncher.launch(lifecycleScope, null, null, ProfileLoadCoroutine(this, null), 3)
    }

    override fun onDestroy() {
        super.onDestroy()
        val holder = savedStateHolder
        if (holder != null) {
            // Null check covers applications that are not a ComponentAccessor, where no holder was
            // stored.
            holder.extras = null
        }
    }
}
