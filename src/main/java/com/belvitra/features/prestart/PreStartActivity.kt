package com.belvitra.features.prestart

import app.actions.ActivityInjector
import app.activity.ProfileState
import android.app.Activity
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import base.ListenerContext
import components.ComponentAccessor
import composables.ComposableLambda
import content.ButtonAction
import app.ctrl.TaggedWrapper
import managers.ActivityComponentHolder
import prefs.FlagPreference
import app.calnolin.ui.ActivityDefaultsLambda
import app.calnolin.ui.PreStartContent
import ui.ViewModelFactories

class PreStartActivity : ListenerContext(), ComponentAccessor {
    var savedStateHolder: TaggedWrapper? = null

    @Volatile
    var componentHolder: ActivityComponentHolder? = null
    lateinit var themeRepository: ProfileState
    val lock = Any()
    var injected = false

    init {
        // Registered in init, before any lifecycle callback runs, so the injection listener is in
        // place when the context becomes available.
        addOnContextAvailableListener(ActivityInjector(this, 17))
    }

    private val preStartViewModel by FlagPreference(
        PreStartViewModel::class,
        ActivityDefaultsLambda(this, 1),
        ActivityDefaultsLambda(this, 0),
        ActivityDefaultsLambda(this, 2)
    )

    override fun component(): Any = componentManager().component()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = ViewModelFactories.forActivity(this, super.defaultViewModelProviderFactory)

    // Creates the component manager once, with double-checked locking
    fun componentManager(): ActivityComponentHolder {
        // The volatile read skips the lock once the holder exists; the second check inside the
        // lock stops two threads from each creating one.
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
        // super.onCreate runs before the state holder is read, so onCreate must call this method
        // rather than super directly.
        super.onCreate(savedInstanceState)
        // Only an application that is a ComponentAccessor gets a state holder; otherwise
        // savedStateHolder stays null and onDestroy does nothing.
        if (application is ComponentAccessor) {
            val holder = componentManager().stateHolder()
            savedStateHolder = holder
            // Extras are set only while the holder reports invalid, so extras already set are not
            // overwritten.
            if (holder.isInvalid()) {
                holder.extras = defaultViewModelCreationExtras
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        initOnCreate(savedInstanceState)
        val content = PreStartContent(this, 1)
        ButtonAction.setContent(this, ComposableLambda(content, 1424804501, true))
    }

    override fun onDestroy() {
        super.onDestroy()
        val holder = savedStateHolder
        if (holder != null) {
            // Cleared on destroy so the holder keeps no reference to this activity's creation
            // extras.
            holder.extras = null
        }
    }
}
