/*
 * One Function0 class serves many call sites: the int kind chosen at construction selects a
 * branch, and the single Object target is cast to the type that branch expects. Some branches
 * finish an activity, some forward a fixed event object to a state's callback, and others build
 * and return a new object or compute a value. So the type that invoke returns depends on kind. A
 * target whose runtime type does not match its kind fails with ClassCastException when invoked,
 * not when constructed.
 */
package app.dialogs.content;

import app.data.models.Location2;

import app.alert.AlertNotifier;

import app.reminder.ReminderEvent;
import app.reminder.ReminderState;

import app.selrera.FlicButtonListener;

import app.contact.detail.ContactAction;
import app.contact.detail.ContactScreenState;

import app.silent.ui.ScreenStateLambda;

import app.ui5.ViewModelBindings;

import app.dialog.StringState;

import app.ui.entry.ButtonState;
import app.ui.entry.EntryAction;

import app.screens.ChooseLocationViewModel2;

import app.chooselocation.ChooseLocationAction;
import app.chooselocation.ChooseLocationState;

import app.note.ui.NoteState;

import app.permission.PermissionState;

import payment.flow.PaymentClose;

import android.graphics.pdf.PdfRenderer;

import com.belvitra.GHSFirebaseMessagingService;
import com.belvitra.attachment.AttachmentActivity;
import com.belvitra.button.calnolin.Flic2ViewModel;
import com.belvitra.calendar.CalendarActivity;
import com.belvitra.contacts.ContactDetailActivity;
import com.belvitra.contacts.ContactsViewModel;
import com.belvitra.features.signup.PersonalSignUpActivity;
import com.belvitra.features.signup.ProfileActivity;
import com.belvitra.flight.FlightActivity;
import com.belvitra.info.InfoActivity;
import com.belvitra.note.NoteActivity;
import com.belvitra.payment.PaymentActivity;
import com.belvitra.payment.PaymentViewModel;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DispatchingAction implements Function0 {

    public final Object target;
    public final int kind;

    public DispatchingAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // Kinds 1, 2, 4, 6, 8, 9, 11 and 19 only call finish() on the target activity and return
        // Unit.a. Kinds 0, 12, 16 and 18 pass a singleton event to the target's callback.
        switch (this.kind) {

            case 0: {
                ReminderState state = (ReminderState) this.target;
                state.perform.invoke(ReminderEvent.INSTANCE);
                return Unit.a;
            }

            case 1: {
                PersonalSignUpActivity activity = (PersonalSignUpActivity) this.target;
                activity.finish();
                return Unit.a;
            }

            case 2: {
                ProfileActivity activity = (ProfileActivity) this.target;
                activity.finish();
                return Unit.a;
            }

            case 3: {
                GHSFirebaseMessagingService service = (GHSFirebaseMessagingService) this.target;
                int unusedFlags = GHSFirebaseMessagingService.defaultFlags;
                // Returns a new AlertNotifier built around the messaging service rather than Unit.
                return new AlertNotifier(service);
            }

            case 4: {
                AttachmentActivity activity = (AttachmentActivity) this.target;
                activity.finish();
                return Unit.a;
            }

            case 5: {
                PdfRenderer renderer = (PdfRenderer) this.target;
                // Returns the renderer's page count, boxed as an Integer, instead of Unit.
                return renderer.getPageCount();
            }

            case 6: {
                FlightActivity activity = (FlightActivity) this.target;
                activity.finish();
                return Unit.a;
            }

            case 7: {
                Flic2ViewModel viewModel = (Flic2ViewModel) this.target;
                // Returns a new FlicButtonListener for the view model, so callers of this kind get
                // the listener, not Unit.
                return new FlicButtonListener(viewModel);
            }

            case 8: {
                InfoActivity activity = (InfoActivity) this.target;
                activity.finish();
                return Unit.a;
            }

            case 9: {
                CalendarActivity activity = (CalendarActivity) this.target;
                activity.finish();
                return Unit.a;
            }

            case 10: {
                // Computes the mean of the bearing field over a list of Location2 objects:
                // bearings are first copied into a Float list, then summed as doubles. For
                // bearings 10, 20 and 30 the sum is 60.0 and the count 3, giving 20.0. An empty
                // list skips both loops and returns NaN instead of dividing by zero.
                List coords = (List) this.target;
                Iterable list = coords;
                int size = Mb.c_2.m(list, 10);
                ArrayList<Float> bearings = new ArrayList<>(size);

                for (Object obj : list) {
                    Location2 location = (Location2) obj;
                    bearings.add(location.bearing);
                }

                double sum = 0.0;
                int count = 0;

                for (Number b : bearings) {
                    float bearing = b.floatValue();
                    int before = count;
                    sum += bearing;
                    count = before + 1;
                    // This branch is reached only if the int counter overflows past
                    // Integer.MAX_VALUE; it calls Mb.b_2.k() and then throws null, which raises a
                    // NullPointerException.
                    if (count < 0) {
                        Mb.b_2.k();
                        throw null;
                    }
                }

                if (count == 0) {
                    return Double.NaN;
                }

                return sum / count;
            }

            case 11: {
                ContactDetailActivity activity = (ContactDetailActivity) this.target;
                activity.finish();
                return Unit.a;
            }

            case 12: {
                ContactScreenState state = (ContactScreenState) this.target;
                state.onEvent.invoke(ContactAction.INSTANCE);
                return Unit.a;
            }

            case 13: {
                ContactsViewModel viewModel = (ContactsViewModel) this.target;
                // Returns the binding made by ViewModelBindings.bind for the contacts view model
                // together with a ScreenStateLambda of kind 2 over the same model.
                return ViewModelBindings.bind(
                        viewModel,
                        new ScreenStateLambda(viewModel, 2)
                );
            }

            case 14: {
                PermissionState permissionState = (PermissionState) this.target;
                g.c_2 launcher = permissionState.launcher;

                Unit result;
                // The permissions go to the launcher only when it is non-null. A null launcher
                // leaves result null, which becomes the IllegalStateException below rather than a
                // silent no-op.
                if (launcher != null) {
                    launcher.a(permissionState.permissions);
                    result = Unit.a;
                } else {
                    result = null;
                }

                if (result == null) {
                    throw new IllegalStateException(
                            "ActivityResultLauncher cannot be null"
                    );
                }
                return Unit.a;
            }

            case 15: {
                String value = (String) this.target;
                // Wraps the target string in a new StringState and returns it.
                return new StringState(value);
            }

            case 16: {
                ButtonState state = (ButtonState) this.target;
                state.onEvent.invoke(EntryAction.INSTANCE);
                return Unit.a;
            }

            case 17: {
                ChooseLocationViewModel2 viewModel = (ChooseLocationViewModel2) this.target;
                Boolean value = (Boolean) viewModel.flagState.getValue();
                // Dereferencing the value makes a null flag fail here with NullPointerException,
                // so this branch only ever returns a non-null Boolean.
                value.getClass();
                return value;
            }

            case 18: {
                ChooseLocationState state = (ChooseLocationState) this.target;
                state.onEvent.invoke(ChooseLocationAction.INSTANCE);
                return Unit.a;
            }

            case 19: {
                NoteActivity activity = (NoteActivity) this.target;
                activity.finish();
                return Unit.a;
            }

            case 20: {
                NoteState state = (NoteState) this.target;
                Object initialValue = state.initialValue;
                // Unlike the finishing branches, this returns a value built from the note state's
                // initialValue, passed to C0.e_2.C together with C0.j0_2.e.
                return C0.e_2.C(initialValue, C0.j0_2.e);
            }

            // Every kind outside 0 to 20, negatives included, lands here and treats target as a
            // PaymentActivity. The PaymentViewModel read from its viewModelLazy receives
            // PaymentClose.INSTANCE.
            default: {
                PaymentActivity activity = (PaymentActivity) this.target;
                int unused = PaymentActivity.initialState;
                ((PaymentViewModel) activity.viewModelLazy.getValue()).onEvent(PaymentClose.INSTANCE);
                return Unit.a;
            }
        }
    }
}
