/*
 * Packs several settings-screen actions into one no-argument callback. Each constructor stores a
 * kind and up to five captured objects in fixed slots, and invoke switches on kind, casts the
 * slots back and acts. Kinds 1, 3, 4 and 5 each have their own constructor, while no constructor
 * but the six-argument one can produce kinds 0 and 2. Results go back into captured state holders
 * or to captured callbacks. Kind 0 returns a Boolean and every other branch returns Unit.
 */
package app.settings.ui;

import android.content.Context;

import app.android.AndroidContextKt;
import app.data.models.Credentials;
import app.dialog.StringState;
import app.login.ResetPasswordEvent;
import app.support.ui.SendMessageEvent;
import app.support.ui.SendState;
import app.ui5.ValidationUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.ui5.L5_2;
import app.ui5.V5_2;

public final class SettingsActionFunction implements Function0 {
    /**
     * Chosen once by the constructor; kind 5 and any value above 4 or below 0 run the default
     * branch.
     */
    public final int kind;
    /**
     * What each slot holds depends on kind. invoke casts slots to the types that kind expects, so
     * a wrongly typed slot fails with ClassCastException only when invoked, not at construction.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;

    /**
     * Kind 4: first is the error text that picks the branch, second holds the email, third is
     * cleared on success, fourth is set on error, and fifth receives the event.
     */
    public SettingsActionFunction(
        String errorText,
        Function1 sendState,
        C0.i0_2 $this_LaunchedEffect,
        C0.i0_2 sheetMessage,
        C0.i0_2 sheetErrorMessage
    )
    {
        this.kind = 4;
        this.first = errorText;
        this.fifth = sendState;
        this.second = $this_LaunchedEffect;
        this.third = sheetMessage;
        this.fourth = sheetErrorMessage;
    }

    /**
     * Kind 3: second and third hold the email and password text, first is read as a Boolean
     * checkbox flag, fourth is set true on invalid input, and fifth receives the built
     * Credentials.
     */
    public SettingsActionFunction(
        Function1 sendState,
        C0.i0_2 sheetMessage,
        C0.i0_2 sheetErrorMessage,
        C0.l1_2 credentials,
        C0.i0_2 showGoogleError)
    {
        this.kind = 3;
        this.fifth = sendState;
        this.second = sheetMessage;
        this.third = sheetErrorMessage;
        this.first = credentials;
        this.fourth = showGoogleError;
    }

    /**
     * Kind 5, run by the default branch: fourth is called with first, fifth maps first to the text
     * stored in second, and third is set false.
     */
    public SettingsActionFunction(
        Function1 setShowAuthState,
        Object Camera,
        Function1 signInGoogle,
        C0.i0_2 showAuth,
        C0.i0_2 showSheet)
    {
        this.kind = 5;
        this.fourth = setShowAuthState;
        this.first = Camera;
        this.fifth = signInGoogle;
        this.second = showAuth;
        this.third = showSheet;
    }

    /**
     * Kind 1: second and fourth are read as Boolean flags, third or fifth may be set true, and
     * first is the Context used to open notification settings.
     */
    public SettingsActionFunction(
        Context activity,
        C0.i0_2 callback,
        C0.i0_2 credentials,
        C0.i0_2 sheetMessage,
        C0.i0_2 showGoogleErrorDialog
    )
    {
        this.kind = 1;
        this.first = activity;
        this.second = callback;
        this.third = credentials;
        this.fourth = sheetMessage;
        this.fifth = showGoogleErrorDialog;
    }

    /**
     * Kind comes from i. The argument order differs from the slot order: messageValue goes to
     * first and sendState to second.
     */
    public SettingsActionFunction
    (
        Object sendState,
        Object subjectValue,
        Object options,
        Object messageValue,
        C0.l1_2 selectedIndex,
        int i
    )
    {
        this.kind = i;
        this.second = sendState;
        this.third = subjectValue;
        this.fourth = options;
        this.first = messageValue;
        this.fifth = selectedIndex;
    }

    @Override
    public Object invoke() {
        switch (this.kind) {
            case 0:
            {
                // The result is true only when the email is valid, both texts are non-null and not
                // blank, and both flags in first and fifth are true.
                final boolean emailValid = ValidationUtils.isValidEmail((String)((C0.i0_2)this.second).getValue());
                // The labeled block lets every failed check fall through to the single valid =
                // false assignment.
                boolean valid;
                check: {
                    if (emailValid) {
                        String text = (String)((C0.i0_2)this.third).getValue();
                        if (text != null && !kotlin.text.StringsKt.isBlank(text)) {
                            text = (String)((C0.i0_2)this.fourth).getValue();
                            if (text != null && !kotlin.text.StringsKt.isBlank(text)) {
                                // A null flag value throws NullPointerException on unboxing
                                // instead of counting as false.
                                if (((Boolean)((C0.l1_2)this.first).getValue()).booleanValue() && ((Boolean)((C0.l1_2)this.fifth).getValue()).booleanValue()) {
                                    valid = true;
                                    break check;
                                }
                            }
                        }
                    }

                    valid = false;
                }

                return valid;
            }

            case 1:
                // Checked in order, and exactly one action runs: second true sets third; otherwise
                // fourth true opens the app notification settings with first; otherwise fifth is
                // set true.
                if ((Boolean)(((C0.i0_2)this.second)).getValue())  ((C0.i0_2)(this).third).setValue(true);
                else if ((Boolean)(((C0.i0_2)(this).fourth)).getValue()) AndroidContextKt.openAppNotificationSettings((Context)(this).first);
                else ((C0.i0_2)(this).fifth).setValue(true);

                return Unit.INSTANCE;

            case 2:
            {
                Function1   perform = ((SendState)   this.second).perform;
                String      subject = ((StringState) this.third).getState();
                // A null subject or message is sent as an empty string.
                String      _sub    = subject != null? subject : "";
                int         sel     = ((C0.n0_2)     this.fifth).e();
                String[]    options = ((String[])    this.fourth);
                // sel indexes options directly, so a value outside 0 to options.length - 1 throws.
                // For example, with three options and sel 1, the second option is sent.
                String      choice  = options[sel];
                String      msgText = ((StringState) this.first).getState();
                String      content = msgText != null? msgText : "";
                perform.invoke(new SendMessageEvent(_sub, choice, content));

                return Unit.INSTANCE;
            }

            case 3:
            {
                C0.l1_2 email = (C0.i0_2)this.second;
                C0.l1_2 password = (C0.i0_2)this.third;
                C0.l1_2 checked = (C0.l1_2)this.first;
                P3.a_2 raise = new P3.a_2();
                Object result;
                // raise.a(...) always throws; the following throw is never reached
                try {
                    // Checks run as email present, email valid, password present, then password
                    // strong with the flag true; the first failure stops the rest.
                    String emailValue = (String)email.getValue();
                    if (emailValue == null) {
                        raise.a(null);
                        throw null;
                    }
                    if (!ValidationUtils.isValidEmail(emailValue)) {
                        raise.a(null);
                        throw null;
                    }
                    String passwordValue = (String)password.getValue();
                    if (passwordValue == null) {
                        raise.a(null);
                        throw null;
                    }
                    if (!ValidationUtils.isStrongPassword(passwordValue) || !((Boolean)checked.getValue()).booleanValue()) {
                        raise.a(null);
                        throw null;
                    }
                    result = new Credentials(emailValue, passwordValue);
                    raise.c();
                } catch (P3.b_2 cancelled) {
                    raise.c();
                    result = V5_2.b(cancelled, raise);
                } catch (Throwable error) {
                    raise.c();
                    L5_2.a(error);
                    throw error;
                }

                Credentials credentials = (Credentials)result;
                // A null result counts as failed validation and sets fourth true; otherwise fifth
                // receives the Credentials.
                if (credentials == null) {
                    ((C0.i0_2)this.fourth).setValue(true);
                } else {
                    ((Function1)this.fifth).invoke(credentials);
                }

                return Unit.INSTANCE;
            }

            case 4:
            {
                String error = (String)this.first;
                // With no error text, fifth gets a ResetPasswordEvent for the email in second,
                // which may be null, and third is set false. With error text, only fourth is set
                // true.
                if (error == null)  {
                    Function1 sendState  = ((Function1)     this.fifth);
                    String    email      = (String) ((C0.i0_2)this.second).getValue();
                    sendState.invoke(new ResetPasswordEvent(email));

                    ((C0.i0_2)(this.third)).setValue(false);
                } else {
                    ((C0.i0_2)(this.fourth)).setValue(true);
                }

                return Unit.INSTANCE;
            }

            // Reached by kind 5 and any other unlisted kind.
            default:
            {
                ((Function1)this.fourth).invoke(this.first);
                // fifth is applied to first twice, and the second result gives the length. For a
                // five-character text, 5 is passed to TextRange as both arguments.
                String text = (String)((Function1)this.fifth).invoke(this.first);
                int length = ((String)((Function1)this.fifth).invoke(this.first)).length();
                long range = androidx.compose.ui.text.TextRangeKt.TextRange(length, length);
                // The new value is written to second before third is cleared.
                C1.D_2 value = new C1.D_2(4, range, text);
                ((C0.i0_2)this.second).setValue(value);

                ((C0.i0_2)this.third).setValue(false);
                return Unit.INSTANCE;
            }
        }
    }
}
