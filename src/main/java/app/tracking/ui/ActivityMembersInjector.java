/*
 * Fills in the dependency fields of one of ten activity types by reading providers from that
 * activity's generated component. The constructor pairs a host object with an int kind. a()
 * switches on kind, casts the host to the matching activity class and assigns its fields, guarded
 * by that activity's own injected flag. The fields come from the component's appComponent
 * providers and, for some kinds, from the activity-level fragmentManagerProvider. An instance is
 * tied to one host, and calls to a() after the first change nothing.
 */
package app.tracking.ui;

import app.di.ActivityComponent;
import app.di.AppComponent;

import app.activity.ProfileState;
import app.activity.RefreshingStore;
import app.activity.SessionRepository;
import app.activity.TrackingRepository;

import app.flow2.DialogController;

import app.location.LocationLookup;

import app.flight.screen.FlightScreenComponent;
import app.ui4.ButtonScreenComponent;
import app.pairing.ui.PairingComponent;
import app.calendar.CalendarComponent;
import app.contact.detail.ContactDetailComponent;
import app.chooselocation.ChooseLocationComponent;
import app.note.ui.NoteComponent;
import payment.flow.PaymentComponent;
import info.screen.InfoComponent;

import app.account.AccountType;

import d.o_2;
import f.b_2;
import j.h_2;

import com.belvitra.button.ButtonActivity;
import com.belvitra.button.vbttn.VBTTNActivity;
import com.belvitra.calendar.CalendarActivity;
import com.belvitra.contacts.ContactDetailActivity;
import com.belvitra.features.tracking.TrackingActivity;
import com.belvitra.flight.FlightActivity;
import com.belvitra.info.InfoActivity;
import com.belvitra.map.ChooseLocationActivity;
import com.belvitra.note.NoteActivity;
import com.belvitra.payment.PaymentActivity;

/**
 * Every branch of a() reads a ProfileState from appComponent.featureRepository, so all ten
 * activity kinds need that provider. Only kind 0, kind 6 and the default branch also read the
 * activity-level fragmentManagerProvider.
 */
public final class ActivityMembersInjector implements b_2 {
   /**
    * Selects the switch branch in a(): 0 TrackingActivity, 1 FlightActivity, 2 ButtonActivity, 3
    * InfoActivity, 4 VBTTNActivity, 5 CalendarActivity, 6 ContactDetailActivity, 7
    * ChooseLocationActivity, 8 NoteActivity. Any other value, negatives included, selects
    * PaymentActivity.
    */
   public final int kind;
   /**
    * Must be an instance of the class that kind selects. With kind 3 and a NoteActivity host, the
    * cast in a() throws ClassCastException before any field is set.
    */
   public final h_2 host;

   /**
    * Stores the pair as given without checking that host matches kind, so a mismatch only shows up
    * when a() runs.
    */
   public ActivityMembersInjector(h_2 host, int component) {
      this.kind = component;
      this.host = host;
   }

   // Injects the host activity's fields once, the activity being chosen by kind.
   @Override
   public final void a(o_2 context) {
      // Each branch sets the flag before calling any provider's get(). A second a() therefore
      // returns at once, even if a get() threw during the first call and left fields unassigned.
      switch(this.kind) {
      case 0: {
         TrackingActivity activity = (TrackingActivity)this.host;
         if (!activity.trackingActivity_trackingActivity_injected) {
            activity.trackingActivity_trackingActivity_injected = true;
            // generatedComponent() must return an object that implements both TrackingComponent
            // and ActivityComponent, since the result is cast through both. Its appComponent
            // supplies four of the five fields below.
            ActivityComponent activityComponent = (ActivityComponent)(TrackingComponent)activity.generatedComponent();
            AppComponent appComponent = activityComponent.appComponent;
            activity.trackingRepository = (TrackingRepository)appComponent.currentTaskRepository.get();
            // This field comes from the activity-level component rather than from appComponent, as
            // it also does in kind 6 and the default branch.
            activity.trackingState = (DialogController)activityComponent.fragmentManagerProvider.get();
            activity.themeRepository = (ProfileState)appComponent.featureRepository.get();
            activity.locationProvider = (LocationLookup)appComponent.sensorProvider.get();
            activity.sessionRepository = (SessionRepository)appComponent.userRepository.get();
         }
         return;
      }
      case 1: {
         FlightActivity activity = (FlightActivity)this.host;
         if (!activity.trackingActivity_trackingActivity_injected) {
            activity.trackingActivity_trackingActivity_injected = true;
            activity.navigator = (ProfileState)((ActivityComponent)(FlightScreenComponent)activity.generatedComponent()).appComponent.featureRepository.get();
         }
         return;
      }
      case 2: {
         ButtonActivity activity = (ButtonActivity)this.host;
         if (!activity.trackingActivity_trackingActivity_injected) {
            activity.trackingActivity_trackingActivity_injected = true;
            activity.navigator = (ProfileState)((ActivityComponent)(ButtonScreenComponent)activity.generatedComponent()).appComponent.featureRepository.get();
         }
         return;
      }
      case 3: {
         InfoActivity activity = (InfoActivity)this.host;
         if (!activity.trackingActivity_trackingActivity_injected) {
            activity.trackingActivity_trackingActivity_injected = true;
            // Both of this activity's fields come from the same appComponent: featureRepository
            // for navigator and environmentRepository for infoState.
            AppComponent appComponent = ((ActivityComponent)(InfoComponent)activity.generatedComponent()).appComponent;
            activity.navigator = (ProfileState)appComponent.featureRepository.get();
            activity.infoState = (RefreshingStore)appComponent.environmentRepository.get();
         }
         return;
      }
      case 4: {
         VBTTNActivity activity = (VBTTNActivity)this.host;
         if (!activity.trackingActivity_trackingActivity_injected) {
            activity.trackingActivity_trackingActivity_injected = true;
            activity.appState = (ProfileState)((ActivityComponent)(PairingComponent)activity.generatedComponent()).appComponent.featureRepository.get();
         }
         return;
      }
      case 5: {
         CalendarActivity activity = (CalendarActivity)this.host;
         if (!activity.trackingActivity_trackingActivity_injected) {
            activity.trackingActivity_trackingActivity_injected = true;
            AppComponent appComponent = ((ActivityComponent)(CalendarComponent)activity.generatedComponent()).appComponent;
            activity.navigator = (ProfileState)appComponent.featureRepository.get();
            RefreshingStore refreshingStore = (RefreshingStore)appComponent.environmentRepository.get();
         }
         return;
      }
      case 6: {
         ContactDetailActivity activity = (ContactDetailActivity)this.host;
         if (!activity.trackingActivity_trackingActivity_injected) {
            activity.trackingActivity_trackingActivity_injected = true;
            ActivityComponent activityComponent = (ActivityComponent)(ContactDetailComponent)activity.generatedComponent();
            activity.appState = (ProfileState)activityComponent.appComponent.featureRepository.get();
            activity.stateHolder = (DialogController)activityComponent.fragmentManagerProvider.get();
         }
         return;
      }
      case 7: {
         ChooseLocationActivity activity = (ChooseLocationActivity)this.host;
         if (!activity.trackingActivity_trackingActivity_injected) {
            activity.trackingActivity_trackingActivity_injected = true;
            activity.navigator = (ProfileState)((ActivityComponent)(ChooseLocationComponent)activity.generatedComponent()).appComponent.featureRepository.get();
            // appVariant gets the constant AccountType.PERSONAL directly rather than a value from
            // a provider.
            activity.appVariant = AccountType.PERSONAL;
         }
         return;
      }
      case 8: {
         NoteActivity activity = (NoteActivity)this.host;
         if (!activity.trackingActivity_trackingActivity_injected) {
            activity.trackingActivity_trackingActivity_injected = true;
            activity.navigator = (ProfileState)((ActivityComponent)(NoteComponent)activity.generatedComponent()).appComponent.featureRepository.get();
         }
         return;
      }
      // Reached for every kind outside 0 to 8. A new activity kind therefore needs its own case,
      // or its host will be cast to PaymentActivity.
      default: {
         PaymentActivity activity = (PaymentActivity)this.host;
         if (!activity.trackingActivity_trackingActivity_injected) {
            activity.trackingActivity_trackingActivity_injected = true;
            ActivityComponent activityComponent = (ActivityComponent)(PaymentComponent)activity.generatedComponent();
            activity.navigator = (ProfileState)activityComponent.appComponent.featureRepository.get();
            activity.progressDialogUtil = (DialogController)activityComponent.fragmentManagerProvider.get();
         }
         return;
      }
      }
   }
}
