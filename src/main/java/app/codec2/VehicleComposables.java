/*
 * Compose-style functions that show a vehicle label with an icon and, while a remembered flag is
 * true, a dialog with vehicle details. showVehicleSection runs a ServiceBindEffect as a disposable
 * effect that can fill a remembered state. Once that state holds a TrackingBinder, it collects the
 * binder's vehicle state as a Pair of a number and a Vehicle and passes the pair to
 * showVehicleLabel. Both functions work out change bits from the changed mask to decide whether to
 * skip. Every group they start is ended on each path, and the restart scope receives a lambda that
 * captures the arguments.
 */
package app.codec2;

import android.content.Context;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import app.actions.ScreenLambda;
import app.account.ui.ServiceBindEffect;
import app.compose.screens.ComposeSwitchLambda;
import app.data.models.Vehicle;
import app.dialogs.content.ErrorStateLambda;
import app.dialogs.content.FlagResetAction;
import app.dialogs.content.NavLambdas;
import app.dialogs.content.SectionRestartLambda;
import app.flow.ObservableValue;
import app.graphics.Painter;
import app.theme.ColorScheme;
import app.theme.LocalColorScheme;
import app.tracking.TrackingBinder;
import app.ui.Modifier;
import app.ui.ModifierCompanion;
import app.ui5.ConfirmDialog;
import app.ui5.IconResource;
import app.ui5.StringResources;

import com.belvitra.tracking.TrackingService;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import recomposer.internal.ComposableLambdaImpl;
import recomposer.internal.ComposableLambdas;
import recomposer.internal.ComposeEffects;
import recomposer.internal.ComposerEmpty;
import recomposer.internal.ComposerUtils;
import recomposer.internal.Composer;
import recomposer.internal.EmptyMarker;
import recomposer.internal.MutableState;
import recomposer.internal.RecomposeScope;

public abstract class VehicleComposables {
    /**
     * changed carries three bits per parameter from the caller: mask 6 for vehicleNo, 48 (plus 64)
     * for vehicle and 384 for color. Bit 0 is tested in the defaults block.
     */
    public static final void showVehicleLabel(int vehicleNo, Vehicle vehicle, long color, Composer composer, int changed) {
        int dirty;
        composer.startRestartGroup(-107720993);
        // When the caller leaves a parameter's bits clear, the composer is asked, and the slot
        // becomes 4 if the value changed or 2 if not; for example, an unchanged vehicleNo gives
        // dirty bit 2.
        if ((changed & 6) == 0) {
            dirty = (composer.changed(vehicleNo) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            // Bit 64 selects changedInstance instead of changed for vehicle; the result sets 32
            // for changed or 16 for unchanged.
            dirty |= ((changed & 64) == 0 ? composer.changed(vehicle) : composer.changedInstance(vehicle)) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            dirty |= composer.changed(color) ? 256 : 128;
        }
        // 147 masks bit 0 plus the unchanged bit of each slot. The result 146 means all three
        // slots report unchanged (2, 16 and 128) and bit 0 is clear, so the body is skipped when
        // the composer allows it.
        if ((dirty & 147) == 146 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            composer.startDefaults();
            // With no default parameters, this block only skips to the group end when bit 0 is set
            // and defaults are still valid.
            if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
            }
            composer.endDefaults();
            // The Boolean state starts false and is created only when the slot is empty, so it
            // survives recomposition; the dialog below is shown while it is true.
            composer.startReplaceGroup(-2098176850);
            Object rememberedState = composer.rememberedValue();
            Object empty = ComposerEmpty.EMPTY;
            if (rememberedState == empty) {
                rememberedState = ComposerUtils.mutableStateOf(Boolean.FALSE, EmptyMarker.DEFAULT_POLICY);
                composer.updateRememberedValue(rememberedState);
            }
            MutableState mutableState = (MutableState) rememberedState;
            composer.endGroup(false);
            ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
            composer.startReplaceGroup(-2098174047);
            // The click action is built over the same state and stored once, so the modifier gets
            // the same object on later recompositions.
            Object rememberedClick = composer.rememberedValue();
            if (rememberedClick == empty) {
                rememberedClick = new FlagResetAction(mutableState, 6);
                composer.updateRememberedValue(rememberedClick);
            }
            Function0 onClick = (Function0) rememberedClick;
            composer.endGroup(false);
            Modifier modifier = androidx.compose.foundation.d_2.c(modifierCompanion, false, null, null, onClick, 7);
            Painter painter = IconResource.load(2131231014, composer);
            String label;
            // Each branch has its own replace group key. Example: vehicleNo 12 with no vehicle
            // gives string 2131821588 followed by ": 12".
            if (vehicle == null) {
                composer.startReplaceGroup(-2098168320);
                label = StringResources.getString(2131821588, composer) + ": " + vehicleNo;
                composer.endGroup(false);
            } else {
                composer.startReplaceGroup(-2098165982);
                label = StringResources.getString(2131821587, composer) + ": " + vehicle.displayName;
                composer.endGroup(false);
            }
            // dirty << 6 & 57344 moves color's bits from mask 896 into mask 57344, which is
            // LabeledIcon's fifth parameter slot; 384 fills the third slot, the literal
            // description.
            LabeledIconKt.LabeledIcon(modifier, painter, "Vehicle", label, color, composer, (dirty << 6 & 57344) | 384);
            // The dialog group is entered only while the flag is true. Its dismiss action and
            // title lambda share the same state, and details is null when there is no vehicle.
            if (((Boolean) mutableState.getValue()).booleanValue()) {
                composer.startReplaceGroup(-2098160606);
                Object rememberedDismiss = composer.rememberedValue();
                if (rememberedDismiss == empty) {
                    rememberedDismiss = new FlagResetAction(mutableState, 7);
                    composer.updateRememberedValue(rememberedDismiss);
                }
                Function0 onDismiss = (Function0) rememberedDismiss;
                composer.endGroup(false);
                ComposableLambdaImpl title = ComposableLambdas.composableLambda(579474604, new ScreenLambda(mutableState, 26), composer);
                ComposableLambdaImpl closeButton = NavLambdas.closeButton;
                composer.startReplaceGroup(-2098150688);
                ComposableLambdaImpl details = vehicle == null ? null : ComposableLambdas.composableLambda(342928836, new ComposeSwitchLambda(vehicle, 13), composer);
                composer.endGroup(false);
                ConfirmDialog.show(onDismiss, title, null, null, closeButton, details, null, 0L, 0L, null, composer, 24630, 972);
            }
        }
        // When a scope is returned, it gets a lambda holding the original arguments, including the
        // caller's changed bits rather than dirty.
        RecomposeScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new ErrorStateLambda(vehicleNo, vehicle, color, changed);
        }
    }

    /**
     * defaults bit 0 means color was not supplied; in that case it is read from LocalColorScheme's
     * content color.
     */
    public static final void showVehicleSection(long color, Composer composer, int changed, int defaults) {
        int dirty;
        composer.startRestartGroup(-1615208804);
        if ((changed & 6) == 0) {
            // With a defaulted color the composer is not asked, and the slot is simply set to 2.
            dirty = ((defaults & 1) == 0 && composer.changed(color) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // Skipped when bit 1 is set and bit 0 is clear, that is, when color is reported unchanged.
        if ((dirty & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            composer.startDefaults();
            if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
                // -15 equals ~14, so when color is defaulted its slot bits are cleared and no
                // caller change bit is passed on to showVehicleLabel.
                if ((defaults & 1) != 0) {
                    dirty &= -15;
                }
            } else if ((defaults & 1) != 0) {
                color = ((ColorScheme) composer.consume(LocalColorScheme.INSTANCE)).getContentColor();
                dirty &= -15;
            }
            composer.endDefaults();
            // Three nested replace groups open here. The innermost closes after the state is
            // remembered, a fourth group wraps the effect setup, the middle one closes after the
            // state is read, and the outermost closes on each branch of the null check below. Any
            // edit must keep starts and ends paired.
            composer.startReplaceGroup(-156300257);
            composer.startReplaceGroup(-1393199634);
            composer.startReplaceGroup(852345423);
            Object rememberedState = composer.rememberedValue();
            Object empty = ComposerEmpty.EMPTY;
            if (rememberedState == empty) {
                // The state starts null; ServiceBindEffect receives it, and the section shows
                // nothing while it stays null.
                rememberedState = ComposerUtils.mutableStateOf(null, EmptyMarker.DEFAULT_POLICY);
                composer.updateRememberedValue(rememberedState);
            }
            MutableState mutableState = (MutableState) rememberedState;
            composer.endGroup(false);
            Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            composer.startReplaceGroup(852349469);
            // The effect object is rebuilt whenever either changedInstance check reports a change
            // or the slot is still empty.
            boolean invalid = composer.changedInstance(context) | composer.changedInstance(TrackingService.class);
            Object rememberedEffect = composer.rememberedValue();
            if (invalid || rememberedEffect == empty) {
                rememberedEffect = new ServiceBindEffect(context, mutableState, 5);
                composer.updateRememberedValue(rememberedEffect);
            }
            Function1 effect = (Function1) rememberedEffect;
            composer.endGroup(false);
            // context is passed to disposableEffect together with the remembered effect function.
            ComposeEffects.disposableEffect(context, effect, composer);
            Object value = mutableState.getValue();
            composer.endGroup(false);
            if (value == null) {
                composer.endGroup(false);
            } else {
                // The state holds a TrackingBinder. Its vehicleState is collected as state, and
                // the current value is a Pair of a Number and a Vehicle, or null.
                Pair assignment = (Pair) ComposerUtils.collectAsState((ObservableValue) ((TrackingBinder) value).vehicleState.getValue(), composer).getValue();
                composer.startReplaceGroup(-2022715660);
                if (assignment != null) {
                    // 64 makes showVehicleLabel compare vehicle with changedInstance. dirty << 6 &
                    // 896 moves color's bits from mask 14 to mask 896, the label's color slot; for
                    // example, dirty 2 becomes 128, meaning unchanged. vehicleNo's slot is left
                    // clear, so the label asks the composer.
                    showVehicleLabel(((Number) assignment.getFirst()).intValue(), (Vehicle) assignment.getSecond(), color, composer, 64 | (dirty << 6 & 896));
                }
                composer.endGroup(false);
                composer.endGroup(false);
            }
        }
        RecomposeScope scope = composer.endRestartGroup();
        if (scope != null) {
            // The restart lambda receives color as resolved here, together with the original
            // changed and defaults bits.
            scope.block = new SectionRestartLambda(changed, defaults, color);
        }
    }
}
