/*
 * Shows the shared mobile devices screen and manages its own dependency component. A lazily built
 * ActivityComponentHolder backs component(), and a listener registered in init runs
 * ActivityInjector. During onCreate the holder's state holder may receive the default view-model
 * creation extras, which onDestroy clears again.
 */
package com.belvitra.features.smd

import app.actions.ActivityInjector
import app.activity.ProfileState
import android.app.Activity
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import base.ListenerContext
import com.belvitra.smd.SharedMobileDevicesViewModel
import components.ComponentAccessor
import composables.ComposableLambda
import content.ButtonAction
import app.ctrl.TaggedWrapper
import devices.ActivityFactoryProvider
import devices.SharedDevicesContent
import managers.ActivityComponentHolder
import prefs.FlagPreference
import ui.ViewModelFactories

class SharedMobileDevicesActivity : ListenerContext(), ComponentAccessor {
    var savedStateHolder: TaggedWrapper? = null

    /**
     * Volatile, so a holder written under the lock is seen by threads that take the unlocked check
     * in componentManager.
     */
    @Volatile
    var componentHolder: ActivityComponentHolder? = null
    lateinit var themeRepository: ProfileState
    val lock = Any()
    var injected = false

    /**
     * Registered during construction, ahead of onCreate.
     */
    init {
        addOnContextAvailableListener(ActivityInjector(this, 21))
    }

    private val sharedDevicesViewModel by FlagPreference(
        SharedMobileDevicesViewModel::class,
        ActivityFactoryProvider(this, 1),
        ActivityFactoryProvider(this, 0),
        ActivityFactoryProvider(this, 2)
    )

    override fun component(): Any = componentManager().component()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = ViewModelFactories.forActivity(this, super.defaultViewModelProviderFactory)

    // Creates the component manager once, with double-checked locking
    fun componentManager(): ActivityComponentHolder {
        // Fast path: once the holder is set, it is returned without taking the lock.
        if (componentHolder == null) {
            synchronized(lock) {
                // Re-checked under the lock because another thread may have created the holder
                // while this one waited.
                if (componentHolder == null) {
                    componentHolder = ActivityComponentHolder(this as Activity)
                }
            }
        }
        return componentHolder!!
    }

    fun initOnCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (application is ComponentAccessor) {
            val holder = componentManager().stateHolder()
            savedStateHolder = holder
            // Extras are assigned only when the holder reports itself invalid; otherwise its
            // current extras stay.
            if (holder.isInvalid()) {
                holder.extras = defaultViewModelCreationExtras
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        initOnCreate(savedInstanceState)
        val content = SharedDevicesContent(this, 1)
        ButtonAction.setContent(this, ComposableLambda(content, 2059581262, true))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Null when the application is not a ComponentAccessor, in which case there are no extras
        // to clear.
        val holder = savedStateHolder
        if (holder != null) {
            holder.extras = null
        }
    }
}
