package com.belvitra.features.signup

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
import profile.SignUpContent
import ui.ViewModelFactories

class PersonalSignUpActivity : ListenerContext(), ComponentAccessor {
    var savedStateHolder: TaggedWrapper? = null

    @Volatile
    var componentHolder: ActivityComponentHolder? = null
    lateinit var themeRepository: ProfileState
    val lock = Any()
    var injected = false

    init {
        // Registered in init so the injection listener exists before the context becomes
        // available.
        addOnContextAvailableListener(ActivityInjector(this, 19))
    }

    override fun component(): Any = componentManager().component()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = ViewModelFactories.forActivity(this, super.defaultViewModelProviderFactory)

    // Creates the component manager once, with double-checked locking
    fun componentManager(): ActivityComponentHolder {
        // The volatile check avoids locking after creation; the check inside the lock keeps
        // creation to a single holder.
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
        // Must run instead of a direct super.onCreate call, because the state holder is read only
        // after super.onCreate.
        super.onCreate(savedInstanceState)
        // Without a ComponentAccessor application no holder is read, and savedStateHolder stays
        // null.
        if (application is ComponentAccessor) {
            val holder = componentManager().stateHolder()
            savedStateHolder = holder
            if (holder.isInvalid()) {
                holder.extras = defaultViewModelCreationExtras
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        initOnCreate(savedInstanceState)
        val content = SignUpContent(this, 2)
        ButtonAction.setContent(this, ComposableLambda(content, -543713654, true))
    }

    override fun onDestroy() {
        super.onDestroy()
        val holder = savedStateHolder
        if (holder != null) {
            // Dropping the extras keeps the holder from referencing this destroyed activity's
            // creation extras.
            holder.extras = null
        }
    }
}
