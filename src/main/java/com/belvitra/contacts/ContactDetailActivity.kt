package com.belvitra.contacts

import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.activity.ProfileState
import app.contact.detail.ActivityViewModelSource
import app.contact.detail.ContactBackAction
import app.contact.detail.ContactCloseEffect
import app.contact.detail.ContactDetailDone
import app.contact.detail.ContactDetailEvent
import app.contact.detail.ContactDetailLoading
import app.contact.detail.ContactDetailScreens
import app.contact.detail.ContactEffect
import app.contact.detail.ContactImportEffect
import app.contact.detail.ContactLaunchLambda
import app.contact.detail.ContactPermissionEffect
import app.contact.detail.ContactPickerResultListener
import app.contact.detail.FailureEvent
import app.contact.detail.SetEmailEvent
import app.contact.detail.SetEmailEvent2
import app.contact.detail.SetNameEvent
import app.contact.detail.SetNameEvent2
import app.contact.detail.SetPhoneEvent
import app.contact.detail.SetPhoneEvent2
import app.flow2.DialogController
import app.ui.TopBar
import com.belvitra.settings.ApplyTheme
import common.ErrorDialogFactory
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * One contact of the user (the "mode" extra, a Contact), or a new one when the extra is absent:
 * its form (ContactDetailScreens.ContactDetailContent) saves it on the server, removes it, or
 * fills it from the phone's contacts.
 */
@AndroidEntryPoint(FragmentActivity::class)
class ContactDetailActivity : Hilt_ContactDetailActivity() {
    @Inject
    lateinit var themeRepository: ProfileState

    @Inject
    lateinit var progressDialogUtil: DialogController

    val viewModel: ContactDetailViewModel by ViewModelLazy(
        ContactDetailViewModel::class,
        ActivityViewModelSource(this, 1) as () -> androidx.lifecycle.ViewModelStore,
        ActivityViewModelSource(this, 0) as () -> androidx.lifecycle.ViewModelProvider.Factory,
        ActivityViewModelSource(this, 2) as () -> androidx.lifecycle.viewmodel.CreationExtras,
    )

    /** Picks a contact from the phone's contacts; the listener fills the form from it. */
    @Suppress("UNCHECKED_CAST")
    val contactPickerLauncher = registerForActivityResult(ActivityResultContracts.PickContact(), ContactPickerResultListener(this, 1) as ActivityResultCallback<Uri?>)

    /** Asks for the contacts permission; once given, the picker opens. */
    @Suppress("UNCHECKED_CAST")
    val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission(), ContactPickerResultListener(this, 0) as ActivityResultCallback<Boolean>)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            ApplyTheme {
                Scaffold(topBar = { TopBar.render(stringResource(2131820775), null, ::finish) }) { padding ->
                    Box(Modifier.padding(padding)) {
                        ContactDetailScreens.instance.ContactDetailContent(viewModel, ::onEffect, currentComposer, 0)
                    }
                }
            }
        }
        lifecycleScope.launch { repeatOnLifecycle(Lifecycle.State.STARTED) { ContactLaunchLambda(this@ContactDetailActivity)(this) } }
    }

    /**
     * What the form asks (ui.effects.EffectHandler kind 16, written out): its edits and requests go
     * to the view model; a pick asks for the contacts permission first.
     */
    fun onEffect(effect: ContactEffect) {
        when (effect) {
            ContactImportEffect -> viewModel.onEvent(ContactDetailLoading)
            ContactPermissionEffect ->
                if (ContextCompat.checkSelfPermission(this, "android.permission.READ_CONTACTS") == PackageManager.PERMISSION_GRANTED) {
                    contactPickerLauncher.launch(null)
                } else {
                    permissionLauncher.launch("android.permission.READ_CONTACTS")
                }
            ContactCloseEffect -> viewModel.onEvent(ContactBackAction)
            is SetEmailEvent -> viewModel.onEvent(SetEmailEvent2(effect.value))
            is SetNameEvent -> viewModel.onEvent(SetNameEvent2(effect.value))
            is SetPhoneEvent -> viewModel.onEvent(SetPhoneEvent2(effect.value))
            else -> Unit
        }
    }

    /**
     * What the view model went through (app.settings.ui.EventCollector's contact branch, written
     * out): saving or removing shows its progress; done closes the screen; a failure shows its error.
     */
    fun onEvent(event: ContactDetailEvent) {
        when (event) {
            ContactBackAction -> progressDialogUtil.show(getString(2131820806))
            ContactDetailLoading -> progressDialogUtil.show(getString(2131821385))
            ContactDetailDone -> finish()
            is FailureEvent -> {
                progressDialogUtil.dismiss()
                ErrorDialogFactory.create(this, event.error).show(supportFragmentManager, "error")
            }
            else -> Unit
        }
    }
}
