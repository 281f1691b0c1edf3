/*
 * Re-runs one of twenty-one functions that take a Composer, from a single Function2, and caseIndex
 * chooses which one. A constructor captures a receiver, two argument slots, a callback and a set
 * of changed bits. Later, invoke receives a Composer and an Integer, casts each captured slot to
 * the type its branch needs, and calls the target with the Composer and flags derived from the
 * captured bits. Every branch reuses the same five slots, so their meaning depends on caseIndex. A
 * mismatch between the index and the stored values only shows up as a ClassCastException inside
 * invoke.
 */
package app.editor.ui;

import recomposer.internal.Composer;

import recomposer.internal.ComposerUtils;

import app.setup.ActivityFormState;
import app.setup.JourneyStateHolder;
import app.setup.WarningsSaveAction;

import actions.ActionHandler;

import app.data.models.Id;

import modifier.Modifier;

import app.setup.screen.SetupScreen;

import app.ui3.ViewState;
import app.ui3.TaskScreens;

import app.ui.callbacks.ProfileListState;
import app.ui.callbacks.RouteScreens;

import app.calnolin.ui.StartState;

import alert.countdown.TrackingScreens;

import app.checkin.ui.CheckInComponents;
import app.checkin.ui.Success2;

import com.belvitra.button.ButtonViewModel;
import com.belvitra.features.org.OrgViewModel;
import com.belvitra.login.appversion.AppVersionViewModel;
import com.belvitra.login.environment.EnvironmentViewModel;
import com.belvitra.login.personal.entry.PersonalAppEntryViewModel;
import com.belvitra.setup.SetupViewModel;
import com.belvitra.tasks.TasksViewModel;

import composable.ComposableLambda;

import painter.Painter;

import app.ui4.ButtonContent;
import app.ui4.ButtonState;

import app.contact.detail.ContactDetailScreens;
import app.contact.detail.ContactScreenState;

import app.ui5.JourneyScreensKt;
import app.ui5.PermissionContentKt;
import app.ui5.AppVersionScreens;

import app.codec2.ApprovalStateKt;

import app.update.UpdateState;

import app.environment.EnvironmentScreen;

import java.util.List;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DispatchLambda implements Function2 {
    /**
     * Selects the branch of invoke: 0 through 19 each name one call, and any other value,
     * including 20 or a negative number, falls to the default branch that calls
     * EnvironmentScreen.Screen.
     */
    public final int caseIndex;
    /**
     * Usually the object the target method is called on; for the static calls it is an argument
     * instead, the first one in cases 1, 2, 9, 16, 17 and 19 and the second one in case 18.
     */
    public final Object receiver;
    /**
     * Declared Object because its type varies by case: a Function0 or Function1 in most cases, a
     * Painter in case 12 and a ComposableLambda in cases 16 to 19.
     */
    public final Object callback;
    /**
     * Argument slot whose type also follows caseIndex, for example a String in cases 0, 12 and 18,
     * a Modifier in cases 4, 13 and 14, and an Id in cases 5 and 6.
     */
    public final Object first;
    /**
     * Second argument slot; it holds the view model or state in cases 4, 5, 6, 13, 14 and the
     * default, and a boxed Float in case 11.
     */
    public final Object second;
    /**
     * Captured flag bits, never changed after construction, since each invoke works on a copy with
     * bit 1 forced on.
     */
    public final int changedBits;

    /**
     * General constructor: the caller supplies caseIndex and must store values whose types match
     * that branch's casts, because nothing is checked until invoke runs.
     */
    public DispatchLambda(Object receiver, Object first, Object second, Function callback, int changedBits, int caseIndex) {
        this.caseIndex = caseIndex;
        this.receiver = receiver;
        this.first = first;
        this.second = second;
        this.callback = callback;
        this.changedBits = changedBits;
    }

    /**
     * Fixes caseIndex at 12 and stores the Painter in callback, the slot case 12 passes as the
     * first argument of IconWithLabel, ahead of the two strings.
     */
    public DispatchLambda(CheckInComponents receiver, Painter painter, String first, String second, int changedBits) {
        caseIndex = 12;
        this.receiver = receiver;
        callback = painter;
        this.first = first;
        this.second = second;
        this.changedBits = changedBits;
    }

    /**
     * Fixes caseIndex at 18; the String goes to first and the three content lambdas to receiver,
     * second and callback, which case 18 passes in the order first, receiver, second, callback.
     */
    public DispatchLambda(String first, ComposableLambda receiver, ComposableLambda second, ComposableLambda callback, int changedBits) {
        caseIndex = 18;
        this.first = first;
        this.receiver = receiver;
        this.second = second;
        this.callback = callback;
        this.changedBits = changedBits;
    }

    /**
     * Fills the same fields as the first constructor, but here callback must be a Function1 and
     * second a Function; the caller still supplies caseIndex.
     */
    public DispatchLambda(Object receiver, Object first, Function1 callback, Function second, int changedBits, int caseIndex) {
        this.caseIndex = caseIndex;
        this.receiver = receiver;
        this.first = first;
        this.callback = callback;
        this.second = second;
        this.changedBits = changedBits;
    }

    // Calls the composable selected by caseIndex again with the captured arguments.
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Every branch follows one pattern: cast composerArg to Composer, check that changedArg is
        // an Integer, derive the flags, call the target, return Unit.INSTANCE. The Integer's value
        // is discarded, and the intValue or getClass call only makes a null or non-Integer
        // argument throw before the target runs.
        switch (caseIndex) {
            case 0:
                {
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    // Bit 1 is forced on before updateChangedFlags, whatever was captured:
                    // captured bits 6 become 7, while 7 stays 7. Every branch uses this same
                    // expression.
                    int updatedFlags = ComposerUtils.updateChangedFlags(changedBits | 1);
                    ((EditorForm) receiver).Content((String) first, (String) second, (Function1) callback, composer, updatedFlags);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    int updatedFlags = ComposerUtils.updateChangedFlags(changedBits | 1);
                    // These locals shadow the fields, so the fields are reached below as
                    // this.receiver, this.second and this.first.
                    ActionHandler receiver = (ActionHandler) this.receiver;
                    Function2 second = (Function2) this.second;
                    Function1 callbackFn = (Function1) callback;
                    JourneyScreensKt.ReorderableWaypointList(receiver, (Function0) this.first, second, callbackFn, composer, updatedFlags);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    int updatedFlags = ComposerUtils.updateChangedFlags(changedBits | 1);
                    // All three callbacks are Function0 here, so first, second and callback must
                    // each be a no-argument function.
                    JourneyScreensKt.EditJourneyForm((JourneyStateHolder) this.receiver, (Function0) this.first, (Function0) this.second, (Function0) callback, composer, updatedFlags);
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    int updatedFlags = ComposerUtils.updateChangedFlags(changedBits | 1);
                    ((WarningsSaveAction) this.receiver).WarningsSaveForm((ActivityFormState) this.first, (Function1) callback, (Function1) this.second, composer, updatedFlags);
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    int updatedFlags = ComposerUtils.updateChangedFlags(changedBits | 1);
                    // Cases 4, 13, 14 and the default share this shape: first leads, second holds
                    // the view model or state, and callback is the trailing Function1.
                    SetupViewModel viewModel = (SetupViewModel) this.second;
                    Function1 callbackFn = (Function1) callback;
                    ((SetupScreen) this.receiver).showWithViewModel((Modifier) this.first, viewModel, callbackFn, composer, updatedFlags);
                    return Unit.INSTANCE;
                }
            case 5:
                {
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    int updatedFlags = ComposerUtils.updateChangedFlags(changedBits | 1);
                    // TasksScreen takes a TasksViewModel in the second slot, whereas case 6 passes
                    // a ViewState to ScreenState on the same receiver type.
                    TasksViewModel viewModel = (TasksViewModel) this.second;
                    Function1 callbackFn = (Function1) callback;
                    ((TaskScreens) this.receiver).TasksScreen((Id) this.first, viewModel, callbackFn, composer, updatedFlags);
                    return Unit.INSTANCE;
                }
            case 6:
                {
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    int updatedFlags = ComposerUtils.updateChangedFlags(changedBits | 1);
                    ((TaskScreens) this.receiver).ScreenState((Id) this.first, (ViewState) this.second, (Function1) callback, composer, updatedFlags);
                    return Unit.INSTANCE;
                }
            case 7:
                {
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    int updatedFlags = ComposerUtils.updateChangedFlags(changedBits | 1);
                    // Cases 7 and 8 pass callback before second, so the ComposableLambda in second
                    // is the last argument ahead of the Composer.
                    ComposableLambda content = (ComposableLambda) this.second;
                    ((RouteScreens) this.receiver).renderOrgScreen((OrgViewModel) this.first, (Function1) callback, content, composer, updatedFlags);
                    return Unit.INSTANCE;
                }
            case 8:
                {
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    int updatedFlags = ComposerUtils.updateChangedFlags(changedBits | 1);
                    ComposableLambda content = (ComposableLambda) this.second;
                    ((RouteScreens) this.receiver).renderState((ProfileListState) this.first, (Function1) callback, content, composer, updatedFlags);
                    return Unit.INSTANCE;
                }
            case 9:
                {
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    int updatedFlags = ComposerUtils.updateChangedFlags(changedBits | 1);
                    // Here callback goes in the middle, between the two Function0 values held in
                    // first and second.
                    ApprovalStateKt.ApprovalContent((StartState) this.receiver, (Function0) this.first, (Function1) callback, (Function0) this.second, composer, updatedFlags);
                    return Unit.INSTANCE;
                }
            case 10:
                {
                    // All three slots hold Function0 values for CancelFinishDialog, passed as
                    // first, second, callback.
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    int updatedFlags = ComposerUtils.updateChangedFlags(changedBits | 1);
                    ((TrackingScreens) this.receiver).CancelFinishDialog((Function0) this.first, (Function0) this.second, (Function0) callback, composer, updatedFlags);
                    return Unit.INSTANCE;
                }
            case 11:
                {
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    // LoadingIndicator receives second cast to a boxed Float, so case 11 must be
                    // built with a Float or null in that slot.
                    int updatedFlags = ComposerUtils.updateChangedFlags(changedBits | 1);
                    ((CheckInComponents) this.receiver).LoadingIndicator((Success2) this.first, (Float) this.second, (Function1) callback, composer, updatedFlags);
                    return Unit.INSTANCE;
                }
            case 12:
                {
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    // The Painter is read from callback, matching the case 12 constructor.
                    int updatedFlags = ComposerUtils.updateChangedFlags(changedBits | 1);
                    ((CheckInComponents) this.receiver).IconWithLabel((Painter) callback, (String) this.first, (String) this.second, composer, updatedFlags);
                    return Unit.INSTANCE;
                }
            case 13:
                {
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    int updatedFlags = ComposerUtils.updateChangedFlags(changedBits | 1);
                    ButtonViewModel viewModel = (ButtonViewModel) this.second;
                    Function1 callbackFn = (Function1) callback;
                    ((ButtonContent) this.receiver).ButtonScreen((Modifier) this.first, viewModel, callbackFn, composer, updatedFlags);
                    return Unit.INSTANCE;
                }
            case 14:
                {
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    int updatedFlags = ComposerUtils.updateChangedFlags(changedBits | 1);
                    // Case 14 differs from case 13 only in the second slot, a ButtonState instead
                    // of a ButtonViewModel, and in the method called.
                    ButtonState buttonState = (ButtonState) this.second;
                    Function1 callbackFn = (Function1) callback;
                    ((ButtonContent) this.receiver).ButtonContent((Modifier) this.first, buttonState, callbackFn, composer, updatedFlags);
                    return Unit.INSTANCE;
                }
            case 15:
                {
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    // Here second is a Function0 and callback a Function1, passed in that order
                    // after the state in first.
                    int updatedFlags = ComposerUtils.updateChangedFlags(changedBits | 1);
                    ((ContactDetailScreens) this.receiver).ContactsStatusContent((ContactScreenState) this.first, (Function0) this.second, (Function1) callback, composer, updatedFlags);
                    return Unit.INSTANCE;
                }
            case 16:
                {
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    int updatedFlags = ComposerUtils.updateChangedFlags(changedBits | 1);
                    // In cases 16 and 17, callback holds composable content and is passed last,
                    // after the two Function0 values.
                    ComposableLambda content = (ComposableLambda) callback;
                    AppVersionScreens.AppVersionDialog((AppVersionViewModel) this.receiver, (Function0) this.first, (Function0) this.second, content, composer, updatedFlags);
                    return Unit.INSTANCE;
                }
            case 17:
                {
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    int updatedFlags = ComposerUtils.updateChangedFlags(changedBits | 1);
                    ComposableLambda content = (ComposableLambda) callback;
                    AppVersionScreens.AppVersionDialogContent((UpdateState) this.receiver, (Function0) this.first, (Function0) this.second, content, composer, updatedFlags);
                    return Unit.INSTANCE;
                }
            case 18:
                {
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    int updatedFlags = ComposerUtils.updateChangedFlags(changedBits | 1);
                    // No method is called on receiver here; it is the second argument, after the
                    // String in first.
                    PermissionContentKt.SinglePermissionContent((String) this.first, (ComposableLambda) this.receiver, (ComposableLambda) this.second, (ComposableLambda) callback, composer, updatedFlags);
                    return Unit.INSTANCE;
                }
            case 19:
                {
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    int updatedFlags = ComposerUtils.updateChangedFlags(changedBits | 1);
                    ComposableLambda firstContent = (ComposableLambda) this.first;
                    ComposableLambda secondContent = (ComposableLambda) this.second;
                    ComposableLambda callbackContent = (ComposableLambda) callback;
                    // The receiver is passed as a raw List, followed by the three content lambdas
                    // in first, second, callback order.
                    PermissionContentKt.MultiplePermissionsContent((List) this.receiver, firstContent, secondContent, callbackContent, composer, updatedFlags);
                    return Unit.INSTANCE;
                }
            default:
                {
                    // Reached for 20 and for every value outside 0 to 19; if the slots were filled
                    // for another case, the first cast that fails throws ClassCastException.
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    int updatedFlags = ComposerUtils.updateChangedFlags(changedBits | 1);
                    EnvironmentViewModel viewModel = (EnvironmentViewModel) this.second;
                    Function1 callbackFn = (Function1) callback;
                    ((EnvironmentScreen) this.receiver).Screen((PersonalAppEntryViewModel) this.first, viewModel, callbackFn, composer, updatedFlags);
                    return Unit.INSTANCE;
                }
        }
    }
}
