/*
 * Supplies a navigation destination body. Variant 0 shows the contacts screen, and every other
 * value shows the supervisors screen. Each branch passes its arguments to a0_2.q and reads the
 * ViewModelStoreOwner from the composer. It then obtains a view model using l5_2.c's factory and
 * the owner's creation extras. Next it remembers callbacks keyed on the context, plus the title
 * for supervisors, and hands them to the screen. Each a0 or Z call is paired with a later q(false)
 * in the same branch, and the pairs close in reverse order of opening.
 */
package app.tab;

import C0.q_2;

import settings.ContextActionHandler;

import Y.m_2;

import app.compose.screens.HomeTab;

import android.content.Context;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;

import com.belvitra.contacts.ContactsViewModel;
import com.belvitra.supervisors.SupervisorsViewModel;
import com.google.android.gms.internal.play_billing.a0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

import app.contact.detail.ContactDetailScreens;

import app.ui5.e6_2;
import app.ui5.l5_2;

import Fa.g_2;

import supervisors.ui.SupervisorsScreen;

import W2.i_2;

import app.panic.CheckInUiAction;

/**
 * Composable route content for the contacts screen (variant 0) and the
 * supervisors screen (any other variant). Each obtains its view model from the
 * current ViewModelStoreOwner.
 */
public final class ContactsOrSupervisorsRoute implements Function4 {

    /**
     * Only 0 selects contacts; 1 and every other value fall to the supervisors branch.
     */
    public final int screen;
    /**
     * Stored in the remembered callbacks and used as their change key, so a different Context
     * rebuilds them.
     */
    public final Context context;

    public ContactsOrSupervisorsRoute(Context context, int screen) {
        this.screen = screen;
        this.context = context;
    }

    @Override
    public Object invoke(Object a, Object b, Object c, Object d) {
        switch (screen) {
            case 0: {
                final m_2 scope = (m_2) a;
                final i_2 entry = (i_2) b;
                final q_2 $composer = (q_2) c;
                // The flags number and both receiver arguments go to a0_2.q with their parameter
                // labels, and the flags are not read again afterwards.
                a0_2.q((Number) d, scope, "$this$composable", entry, "it");
                final ContactDetailScreens contactDetailScreens = ContactDetailScreens.previewInstance;

                $composer.a0(1890788296);
                // R2.b_2.a reads the owner from the composer. Without one, no view model can be
                // obtained, so a null result throws IllegalStateException.
                Object localObject = R2.b_2.a($composer);
                if (localObject == null) {
                    throw new IllegalStateException(
                            "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                }

                g_2 hiltFactory = l5_2.c((ViewModelStoreOwner) localObject, $composer);
                $composer.a0(1729797275);

                // Owners that supply default creation extras pass them on, and any other owner
                // falls back to Q2.a_2.b.
                Q2.c_2 creationExtras = (localObject instanceof HasDefaultViewModelProviderFactory)
                        ? ((HasDefaultViewModelProviderFactory) localObject).getDefaultViewModelCreationExtras()
                        : Q2.a_2.b;

                // The class, owner, factory and extras go to e6_2.c, and its result is cast to
                // ContactsViewModel after the two q(false) calls close the groups opened above.
                localObject = e6_2.c(ContactsViewModel.class,
                        (ViewModelStoreOwner) localObject, hiltFactory, creationExtras, $composer);
                $composer.q(false);
                $composer.q(false);

                ContactsViewModel vm = (ContactsViewModel) localObject;
                $composer.Z(-1986733000);
                Object ctx = this.context;
                // The value from P() is reused unless h() reports a changed context or nothing was
                // stored yet (C0.m_2.a). Otherwise a new handler is built and stored with j0, so
                // later recompositions get the same callback object.
                boolean changed = $composer.h(ctx);
                Object onCallContact = $composer.P();
                if (changed || onCallContact == C0.m_2.a) {
                    onCallContact = new ContextActionHandler(this.context, 20);
                    $composer.j0(onCallContact);
                }
                Function0 onCallContact0 = (Function0) onCallContact;
                $composer.q(false);

                $composer.Z(-1986730630);
                ctx = this.context;
                changed = $composer.h(ctx);
                Object onViewCheckIn = $composer.P();
                // The same remember pattern as above, keyed only on the context, builds the
                // CheckInUiAction callback.
                if (changed || onViewCheckIn == C0.m_2.a) {
                    onViewCheckIn = new CheckInUiAction(this.context, 1);
                    $composer.j0(onViewCheckIn);
                }
                Function1 viewCheckInTrigger = (Function1) onViewCheckIn;
                $composer.q(false);

                contactDetailScreens.ContactsContent(vm, onCallContact0, viewCheckInTrigger, null, $composer, 8);
                return Unit.INSTANCE;
            }
            case 1:
            default: {
                final m_2 scope = (m_2) a;
                final i_2 entry = (i_2) b;
                final q_2 $composer = (q_2) c;
                a0_2.q((Number) d, scope, "$this$composable", entry, "it");
                // The title is resolved first because it is part of the key for the handler
                // remembered below.
                String title = HomeTab.SUPERVISORS.label($composer);
                final SupervisorsScreen supervisorsScreens = SupervisorsScreen.INSTANCE;

                $composer.a0(1890788296);
                Object localObject = R2.b_2.a($composer);
                if (localObject == null) {
                    throw new IllegalStateException(
                            "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                }

                g_2 hiltFactory = l5_2.c((ViewModelStoreOwner) localObject, $composer);
                $composer.a0(1729797275);

                Q2.c_2 creationExtras = (localObject instanceof HasDefaultViewModelProviderFactory)
                        ? ((HasDefaultViewModelProviderFactory) localObject).getDefaultViewModelCreationExtras()
                        : Q2.a_2.b;

                localObject = e6_2.c(SupervisorsViewModel.class,
                        (ViewModelStoreOwner) localObject, hiltFactory, creationExtras, $composer);
                $composer.q(false);
                $composer.q(false);

                SupervisorsViewModel vm = (SupervisorsViewModel) localObject;
                $composer.Z(-1986719508);
                Object ctx = this.context;
                // The non-short-circuit | makes both h and f run, so a change in either the
                // context or the title rebuilds the handler.
                boolean changed = $composer.h(ctx) | $composer.f(title);
                Object actionHandler = $composer.P();
                if (changed || actionHandler == C0.m_2.a) {
                    // TabEffectHandler receives 0, the context and the current title.
                    actionHandler = new TabEffectHandler(0, this.context, title);
                    $composer.j0(actionHandler);
                }
                Function1 actionHandler2 = (Function1) actionHandler;
                $composer.q(false);

                supervisorsScreens.render(vm, actionHandler2, $composer, 8);
                return Unit.INSTANCE;
            }
        }
    }
}
