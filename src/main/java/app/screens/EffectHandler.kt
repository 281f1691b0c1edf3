/*
 * Turns effects emitted by setup, contact, share, time, site, organisation and contact-search
 * screens into navigation or setup view-model events. kind picks which effect family the argument
 * is cast to, so the handler must be paired with the screen whose effects match that kind, or the
 * cast throws. Branches act through three shared routes: popBack or navigate on navHost,
 * handleEvent on activity.setupViewModel, and InfoNavigator for info screens. Where a branch both
 * sends an event and navigates, the event goes first, so the view model sees the change before the
 * destination changes.
 */
package app.screens

import android.content.Intent
import android.os.Parcelable
import com.belvitra.contacts.ContactDetailActivity
import com.belvitra.features.setup.ActivitySetupActivity
import helpers.NavOptionsFactory
import infolauncher.InfoNavigator
import navblocks.NavOptionsBlock
import navigation.NavController
import app.save.ActionEffect
import app.save.ActionEffectDismiss
import app.save.ActionEffectOpen
import app.contacts.ui.ContactDetailClose
import app.contacts.ui.ContactDetailDone
import app.contacts.ui.ContactDetailEffect
import app.contacts.ui.OnCheckEvent
import app.contacts.ui.OnClearEvent
import app.contacts.ui.OnEditEvent
import app.setup.OnAddContact
import app.setup.OnAddSiteContact
import app.setup.OnGoToFavourites
import app.setup.OnRemoveContact
import app.setup.SetSiteEvent
import app.setup.screen.InfoAction
import app.setup.screen.InfoEffectDismiss
import app.search2.OrganisationEffect
import app.search2.OrganisationEffectDismiss
import app.search2.SelectSite
import app.dialogs.ShareEffect
import app.dialogs.ShareEffectDismiss
import app.contacts.ui2.SiteEffect
import app.contacts.ui2.SiteEffectConfirm
import app.contacts.ui2.SiteEffectContacts
import app.contacts.ui2.SiteEffectDismiss
import app.contacts.ui2.SiteEffectSearch
import app.search.ContactIntent
import app.search.ContactsEffectDismiss
import app.search.SelectContact
import app.setup.ui.TimeEffect
import app.setup.ui.TimeEffectCheck
import app.setup.ui.TimeEffectDismiss

class EffectHandler(val kind: Int, val navHost: NavController, val activity: ActivitySetupActivity) : Function1<Any, Unit> {

    /**
     * Building without a kind gives the contact-detail handler.
     */
    constructor(navHost: NavController, activity: ActivitySetupActivity) : this(2, navHost, activity)

    override fun invoke(argument: Any) {
        when (kind) {
            0 -> run {
                // Dismiss pops back; an info request opens the info screen with the effect's title
                // and resource ids.
                when (val action = argument as InfoAction) {
                    InfoEffectDismiss -> navHost.popBack()
                    is setupinfo.OnShowInfo -> InfoNavigator.show(activity, action.title, action.resIds)
                }
            }
            1 -> run {
                // ActionEffectOpen forwards its activity id to the view model as a favourites
                // request.
                when (val action = argument as ActionEffect) {
                    ActionEffectDismiss -> navHost.popBack()
                    is ActionEffectOpen -> {
                        val event = OnGoToFavourites(action.activityId)
                        activity.setupViewModel.handleEvent(event)
                    }
                }
            }
            2 -> run {
                when (val action = argument as ContactDetailEffect) {
                    ContactDetailClose -> {
                        // Close starts ContactDetailActivity with a null "mode" extra, while edit
                        // passes the contact as the mode.
                        val intent = Intent(activity, ContactDetailActivity::class.java).putExtra("mode", null as Parcelable?)
                        activity.startActivity(intent)
                    }
                    is OnCheckEvent -> {
                        // Checking a contact adds it to the setup, and clearing one removes it.
                        val event = OnAddContact(action.contact)
                        activity.setupViewModel.handleEvent(event)
                    }
                    is OnClearEvent -> {
                        val event = OnRemoveContact(action.contact)
                        activity.setupViewModel.handleEvent(event)
                    }
                    ContactDetailDone -> navHost.popBack()
                    is OnEditEvent -> {
                        val intent = Intent(activity, ContactDetailActivity::class.java).putExtra("mode", action.contact)
                        activity.startActivity(intent)
                    }
                }
            }
            3 -> run {
                when (val action = argument as ShareEffect) {
                    ShareEffectDismiss -> navHost.popBack()
                    is setupshare.OnShowInfo -> InfoNavigator.show(activity, action.title, action.resIds)
                }
            }
            4 -> run {
                when (val action = argument as TimeEffect) {
                    // Check opens the time-check route, dismiss pops, and info opens the info
                    // screen.
                    TimeEffectCheck -> navHost.navigate("setup/time/check")
                    TimeEffectDismiss -> navHost.popBack()
                    is setuptime.OnShowInfo -> InfoNavigator.show(activity, action.title, action.resIds)
                }
            }
            5 -> run {
                when (argument as SiteEffect) {
                    SiteEffectContacts -> navHost.navigate("setup/site/contacts")
                    // Confirming sends a SetSiteEvent with a null site, then pops back to the
                    // previous screen.
                    SiteEffectConfirm -> run {

                        val event = SetSiteEvent(null)
                        activity.setupViewModel.handleEvent(event)
                        navHost.popBack()
                    }
                    SiteEffectDismiss -> navHost.popBack()
                    // Contacts and search each push their own setup/site sub-route.
                    SiteEffectSearch -> navHost.navigate("setup/site/search")
                }
            }
            6 -> run {
                when (val action = argument as OrganisationEffect) {
                    OrganisationEffectDismiss -> navHost.popBack()
                    is SelectSite -> {

                        // The selected site is stored first, then the app moves to "setup/site"
                        // with options from the given block.
                        val event = SetSiteEvent(action.site)
                        activity.setupViewModel.handleEvent(event)
                        navHost.navigate("setup/site", NavOptionsFactory.navOptions(NavOptionsBlock(25)))
                    }
                }
            }
            else -> run {
                when (val action = argument as ContactIntent) {
                    ContactsEffectDismiss -> navHost.popBack()
                    is SelectContact -> {
                        // The picked contact is added as a site contact before the search screen
                        // is popped.
                        val event = OnAddSiteContact(action.contact)
                        activity.setupViewModel.handleEvent(event)
                        navHost.popBack()
                    }
                }
            }
        }
    }
}
