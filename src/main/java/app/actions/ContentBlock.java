/*
 * Draws one of several small pieces of UI, chosen by an integer given at construction, and every
 * piece is bound to the single MutableState the instance holds. The runtime calls invoke with a
 * Composer and an int of change flags. Each branch first decides whether it may skip. If not, it
 * opens a replaceable group, fetches a click or change callback from the composer's slot storage
 * or builds and stores one, and closes the group. It then passes that callback to a button, button
 * column, text field or dropdown helper. Storing the callbacks means later recompositions hand the
 * helpers the same object instead of a fresh allocation, unless the branch also checks whether the
 * state object itself has changed.
 */
package app.actions;

import recomposer.internal.ComposerEmpty;
import recomposer.internal.Composer;
import recomposer.internal.EmptyMarker;
import recomposer.internal.MutableState;
import recomposer.internal.ComposeEffects;

import app.setup.FlagSetter;
import app.setup.RefreshEffect;

import app.account.ui.AccountComposables;

import app.calnolin.ui.FlagResetAction;
import app.calnolin.ui.CacheKeys;
import app.calnolin.ui.StateKeys;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import keyboard.KeyboardOptions;

import textfield.OutlinedTextFieldKt;

import material.TextFieldKt;
import material.ButtonColumnLayout;
import material.ExposedDropdownMenuDefaults;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.ui.focus.FocusRequesterModifierKt;

import app.ui5.AppButtons;
import modifier.ModifierCompanion;
import focus.FocusState;
import editor.commands.PointerInputState;

import app.settings.SettingsItems;
import app.settings.ui.SettingsComposables;
import app.setup.EditScreenLambdas;
import app.setup.screen.SetupScreenComposables;
import app.contacts.ui2.ContactComposables;
import setup.ui.SetupUiComposables;
import app.smd.ui.SmdComposables;
import app.dialogs.content.ComposeLambdaHolder;
import app.dialogs.content.DialogStateAction;
import app.dialogs.content.NavLambdas;
import alert.countdown.SyncComposables;
import app.ui3.StateSetterAction;
import app.ui3.ComposableLambdaCache;
import app.save.StateSetterLambda;
import app.tab.ScreenLambdas;

/* Composable content blocks over one shared state; the variant selects which block is rendered. */
public final class ContentBlock implements Function2 {
    /**
     * Read on every invoke call to pick the branch. Values 0 to 28 have their own case; any other
     * value, negative ones included, falls through to the default branch.
     */
    public final int variant;
    /**
     * Shared by every branch as the target of the callback it builds. Variants 6, 9 and 16 also
     * read its value directly, so it must hold a Boolean, a PointerInputState or a String
     * respectively when used with those variants.
     */
    public final MutableState state;

    /**
     * The state comes first and the variant number second, the reverse of the field order, so
     * callers passing two arguments must keep this order.
     */
    public ContentBlock(MutableState state, int i) {
        this.variant = i;
        this.state = state;
    }

    /**
     * The runtime passes the Composer as obj and the change-flag integer as obj2. Both are cast
     * without checks, so any other types throw ClassCastException. Every branch returns
     * Unit.INSTANCE, whatever content it emitted or skipped.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        // All branches repeat the same skip test and group bracketing; a change to that pattern
        // has to be made in each case to keep them consistent.
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                // The body runs unless the low two bits of the flags equal 2 and the composer also
                // reports it may skip. For flags 6, 6 & 3 is 2, so with isSkipping true the branch
                // only calls skipToGroupEnd. For flags 3 the masked value is 3, and for 0 it is 0,
                // so the content is emitted even if skipping is allowed.
                if ((((Number) obj2).intValue() & 3) != 2 || !composer.isSkipping()) {
                    // The group key is a fixed integer unique to this call site. The group must be
                    // closed by the matching endGroup before the button call, so the stored slot
                    // covers only this lookup and not the button's own content.
                    composer.startReplaceableGroup(1823561229);
                    Object remembered = composer.rememberedValue();
                    // ComposerEmpty.empty is what the composer returns for a slot that was never
                    // filled, which is the case on the first composition of this group. Only then
                    // is the StateCommand built and stored, so every later pass reuses that same
                    // instance.
                    if (remembered == ComposerEmpty.empty) {
                        remembered = new StateCommand(this.state, 5);
                        composer.updateRememberedValue(remembered);
                    }
                    composer.endGroup(false);
                    // The stored object is cast to Function0, so it must be a no-argument
                    // function. ComposableSingletons.composableFive supplies the button's inner
                    // content, and the remaining arguments are passed through to the helper
                    // unchanged.
                    AppButtons.appButton((Function0) remembered, null, false, null, ComposableSingletons.composableFive, composer, 805306374, 510);
                } else {
                    // On a skip the previously emitted button stays as it was; the stored callback
                    // is neither read nor replaced.
                    composer.skipToGroupEnd();
                }
                return unit;
            case 1:
                Composer composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer2.isSkipping()) {
                    // Same shape as variant 0; only the group key, the StateCommand code (6) and
                    // the content lambda differ.
                    composer2.startReplaceableGroup(1823493744);
                    Object remembered2 = composer2.rememberedValue();
                    if (remembered2 == ComposerEmpty.empty) {
                        remembered2 = new StateCommand(this.state, 6);
                        composer2.updateRememberedValue(remembered2);
                    }
                    composer2.endGroup(false);
                    AppButtons.appButton((Function0) remembered2, null, false, null, ComposableSingletons.composableOne, composer2, 805306374, 510);
                } else {
                    composer2.skipToGroupEnd();
                }
                return unit;
            case 2:
                Composer composer3 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer3.isSkipping()) {
                    // Same shape as variant 0, with StateCommand code 7 and composableTwo as the
                    // content.
                    composer3.startReplaceableGroup(1823542574);
                    Object remembered3 = composer3.rememberedValue();
                    if (remembered3 == ComposerEmpty.empty) {
                        remembered3 = new StateCommand(this.state, 7);
                        composer3.updateRememberedValue(remembered3);
                    }
                    composer3.endGroup(false);
                    AppButtons.appButton((Function0) remembered3, null, false, null, ComposableSingletons.composableTwo, composer3, 805306374, 510);
                } else {
                    composer3.skipToGroupEnd();
                }
                return unit;
            case 3:
                Composer composer4 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer4.isSkipping()) {
                    composer4.startReplaceableGroup(2056117874);
                    MutableState mutableState4 = this.state;
                    // Unlike variants 0 to 2, this branch asks the composer whether the state
                    // object differs from the one seen on the previous pass. If it does, or if the
                    // slot is still empty, a new StateCommand (code 11) replaces the stored one,
                    // so the callback always refers to the state currently held.
                    boolean changed4 = composer4.changed(mutableState4);
                    Object remembered4 = composer4.rememberedValue();
                    if (changed4 || remembered4 == ComposerEmpty.empty) {
                        remembered4 = new StateCommand(mutableState4, 11);
                        composer4.updateRememberedValue(remembered4);
                    }
                    composer4.endGroup(false);
                    // The column helper takes nine optional arguments, left null or false here,
                    // before its content lambda. The fixed integer passed here differs from the
                    // one used by branches that have no changed check.
                    ButtonColumnLayout.buttonColumn((Function0) remembered4, null, false, null, null, null, null, null, null, SettingsComposables.settingEntryI, composer4, 805306368, 510);
                } else {
                    composer4.skipToGroupEnd();
                }
                return unit;
            case 4:
                Composer composer5 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer5.isSkipping()) {
                    composer5.startReplaceableGroup(2056481746);
                    MutableState mutableState5 = this.state;
                    // Same changed-or-empty rule as variant 3. The callback is a StateCommand with
                    // code 16, shown with settingEntryQ.
                    boolean changed5 = composer5.changed(mutableState5);
                    Object remembered5 = composer5.rememberedValue();
                    if (changed5 || remembered5 == ComposerEmpty.empty) {
                        remembered5 = new StateCommand(mutableState5, 16);
                        composer5.updateRememberedValue(remembered5);
                    }
                    composer5.endGroup(false);
                    ButtonColumnLayout.buttonColumn((Function0) remembered5, null, false, null, null, null, null, null, null, SettingsComposables.settingEntryQ, composer5, 805306368, 510);
                } else {
                    composer5.skipToGroupEnd();
                }
                return unit;
            case 5:
                Composer composer6 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer6.isSkipping()) {
                    composer6.startReplaceableGroup(2055989938);
                    MutableState mutableState6 = this.state;
                    // Same changed-or-empty rule as variant 3. The callback is a StateCommand with
                    // code 19, shown with settingEntryE.
                    boolean changed6 = composer6.changed(mutableState6);
                    Object remembered6 = composer6.rememberedValue();
                    if (changed6 || remembered6 == ComposerEmpty.empty) {
                        remembered6 = new StateCommand(mutableState6, 19);
                        composer6.updateRememberedValue(remembered6);
                    }
                    composer6.endGroup(false);
                    ButtonColumnLayout.buttonColumn((Function0) remembered6, null, false, null, null, null, null, null, null, SettingsComposables.settingEntryE, composer6, 805306368, 510);
                } else {
                    composer6.skipToGroupEnd();
                }
                return unit;
            case 6:
                Composer composer7 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer7.isSkipping()) {
                    // No callback is stored here. The state's value is cast to Boolean and unboxed
                    // on every pass that is not skipped, so a value of another type throws
                    // ClassCastException and a null value throws NullPointerException.
                    ExposedDropdownMenuDefaults.INSTANCE.menu(((Boolean) this.state.getValue()).booleanValue(), null, composer7, 0);
                } else {
                    composer7.skipToGroupEnd();
                }
                return unit;
            case 7:
                Composer composer8 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer8.isSkipping()) {
                    composer8.startReplaceableGroup(-1863786667);
                    Object remembered7 = composer8.rememberedValue();
                    if (remembered7 == ComposerEmpty.empty) {
                        // Built once with code 27 and kept without a changed check, so it holds
                        // whichever state this block had when the slot was first filled.
                        remembered7 = new StateCommand(this.state, 27);
                        composer8.updateRememberedValue(remembered7);
                    }
                    composer8.endGroup(false);
                    ButtonColumnLayout.buttonColumn((Function0) remembered7, null, false, null, null, null, null, null, null, EditScreenLambdas.lambdaI, composer8, 805306374, 510);
                } else {
                    composer8.skipToGroupEnd();
                }
                return unit;
            case 8:
                Composer composer9 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer9.isSkipping()) {
                    composer9.startReplaceableGroup(-1863697227);
                    MutableState mutableState7 = this.state;
                    // The changed check makes a replaced state object produce a fresh StateCommand
                    // (code 28) for the EditScreenLambdas.lambdaM column.
                    boolean changed7 = composer9.changed(mutableState7);
                    Object remembered8 = composer9.rememberedValue();
                    if (changed7 || remembered8 == ComposerEmpty.empty) {
                        remembered8 = new StateCommand(mutableState7, 28);
                        composer9.updateRememberedValue(remembered8);
                    }
                    composer9.endGroup(false);
                    ButtonColumnLayout.buttonColumn((Function0) remembered8, null, false, null, null, null, null, null, null, EditScreenLambdas.lambdaM, composer9, 805306368, 510);
                } else {
                    composer9.skipToGroupEnd();
                }
                return unit;
            case 9:
                Composer composer10 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer10.isSkipping()) {
                    composer10.startReplaceableGroup(-1863687780);
                    Object remembered9 = composer10.rememberedValue();
                    // The empty marker is held in a local because this branch compares against it
                    // three times, once for each stored object.
                    EmptyMarker emptyMarker = ComposerEmpty.empty;
                    if (remembered9 == emptyMarker) {
                        // A single FocusState is created on first composition and reused
                        // afterwards. Because of this, the focus modifier on the text field and
                        // the effect started below both refer to the same instance.
                        remembered9 = new FocusState();
                        composer10.updateRememberedValue(remembered9);
                    }
                    FocusState focusState = (FocusState) remembered9;
                    composer10.endGroup(false);
                    MutableState mutableState8 = this.state;
                    // The state must hold a PointerInputState. It is read outside any group and
                    // passed as the text field's current value.
                    PointerInputState pointerInputState = (PointerInputState) mutableState8.getValue();
                    composer10.startReplaceableGroup(-1863681523);
                    Object remembered10 = composer10.rememberedValue();
                    if (remembered10 == emptyMarker) {
                        // StateUpdater with code 16 becomes the text field's change callback. It
                        // is stored without a changed check, so it keeps the state it was first
                        // built with.
                        remembered10 = new StateUpdater(mutableState8, 16);
                        composer10.updateRememberedValue(remembered10);
                    }
                    Function1 function1 = (Function1) remembered10;
                    composer10.endGroup(false);
                    // focusRequester attaches the stored FocusState to the base modifier.
                    // EditScreenLambdas.lambdaN fills one content slot, and the other options are
                    // left null, false or zero. The long trailing integers are passed through
                    // unchanged.
                    TextFieldKt.textField(pointerInputState, function1, FocusRequesterModifierKt.focusRequester(ModifierCompanion.modifier, focusState), false, false, null, EditScreenLambdas.lambdaN, null, null, null, null, null, null, false, null, null, null, false, 0, 0, null, null, null, composer10, 1572912, 0, 0, 8388536);
                    composer10.startReplaceableGroup(-1863672288);
                    Object remembered11 = composer10.rememberedValue();
                    if (remembered11 == emptyMarker) {
                        // RefreshEffect gets the same FocusState the text field uses, plus a null
                        // second argument. It is built once and then passed as the effect body.
                        remembered11 = new RefreshEffect(focusState, null);
                        composer10.updateRememberedValue(remembered11);
                    }
                    composer10.endGroup(false);
                    // The effect is keyed on Unit, a constant, so the key never differs between
                    // recompositions of this block. This call comes after the text field, so the
                    // field and its focus modifier are already part of this pass when the effect
                    // is handed over.
                    ComposeEffects.runEffect(composer10, unit, (Function2) remembered11);
                } else {
                    composer10.skipToGroupEnd();
                }
                return unit;
            case 10:
                Composer composer11 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer11.isSkipping()) {
                    composer11.startReplaceableGroup(919631439);
                    Object remembered12 = composer11.rememberedValue();
                    if (remembered12 == ComposerEmpty.empty) {
                        // This branch switches to FlagSetter callbacks (code 5 here). It is built
                        // once without a changed check and shown with SettingsItems.itemA.
                        remembered12 = new FlagSetter(this.state, 5);
                        composer11.updateRememberedValue(remembered12);
                    }
                    composer11.endGroup(false);
                    ButtonColumnLayout.buttonColumn((Function0) remembered12, null, false, null, null, null, null, null, null, SettingsItems.itemA, composer11, 805306374, 510);
                } else {
                    composer11.skipToGroupEnd();
                }
                return unit;
            case 11:
                Composer composer12 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer12.isSkipping()) {
                    composer12.startReplaceableGroup(919753231);
                    Object remembered13 = composer12.rememberedValue();
                    if (remembered13 == ComposerEmpty.empty) {
                        // Same as variant 10 except for FlagSetter code 6 and SettingsItems.itemD
                        // as content.
                        remembered13 = new FlagSetter(this.state, 6);
                        composer12.updateRememberedValue(remembered13);
                    }
                    composer12.endGroup(false);
                    ButtonColumnLayout.buttonColumn((Function0) remembered13, null, false, null, null, null, null, null, null, SettingsItems.itemD, composer12, 805306374, 510);
                } else {
                    composer12.skipToGroupEnd();
                }
                return unit;
            case 12:
                Composer composer13 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer13.isSkipping()) {
                    composer13.startReplaceableGroup(1260892385);
                    MutableState mutableState11 = this.state;
                    // Unlike variants 10 and 11, this branch rebuilds its FlagSetter (code 9)
                    // whenever the composer reports that the state object changed. It then uses an
                    // app button rather than a column.
                    boolean changed10 = composer13.changed(mutableState11);
                    Object remembered14 = composer13.rememberedValue();
                    if (changed10 || remembered14 == ComposerEmpty.empty) {
                        remembered14 = new FlagSetter(mutableState11, 9);
                        composer13.updateRememberedValue(remembered14);
                    }
                    composer13.endGroup(false);
                    AppButtons.appButton((Function0) remembered14, null, false, null, SetupScreenComposables.composableB, composer13, 805306368, 510);
                } else {
                    composer13.skipToGroupEnd();
                }
                return unit;
            case 13:
                Composer composer14 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer14.isSkipping()) {
                    composer14.startReplaceableGroup(52303818);
                    Object remembered15 = composer14.rememberedValue();
                    if (remembered15 == ComposerEmpty.empty) {
                        // FlagSetter code 18 is built once for the state and paired with
                        // ContactComposables.composableC as the button content.
                        remembered15 = new FlagSetter(this.state, 18);
                        composer14.updateRememberedValue(remembered15);
                    }
                    composer14.endGroup(false);
                    AppButtons.appButton((Function0) remembered15, null, false, null, ContactComposables.composableC, composer14, 805306374, 510);
                } else {
                    composer14.skipToGroupEnd();
                }
                return unit;
            case 14:
                Composer composer15 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer15.isSkipping()) {
                    composer15.startReplaceableGroup(1913932100);
                    Object remembered16 = composer15.rememberedValue();
                    if (remembered16 == ComposerEmpty.empty) {
                        // FlagSetter code 23 is built once and paired with
                        // SetupUiComposables.composableC.
                        remembered16 = new FlagSetter(this.state, 23);
                        composer15.updateRememberedValue(remembered16);
                    }
                    composer15.endGroup(false);
                    AppButtons.appButton((Function0) remembered16, null, false, null, SetupUiComposables.composableC, composer15, 805306374, 510);
                } else {
                    composer15.skipToGroupEnd();
                }
                return unit;
            case 15:
                Composer composer16 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer16.isSkipping()) {
                    composer16.startReplaceableGroup(1914048551);
                    Object remembered17 = composer16.rememberedValue();
                    if (remembered17 == ComposerEmpty.empty) {
                        // FlagSetter code 25 is built once and paired with
                        // SetupUiComposables.composableG.
                        remembered17 = new FlagSetter(this.state, 25);
                        composer16.updateRememberedValue(remembered17);
                    }
                    composer16.endGroup(false);
                    AppButtons.appButton((Function0) remembered17, null, false, null, SetupUiComposables.composableG, composer16, 805306374, 510);
                } else {
                    composer16.skipToGroupEnd();
                }
                return unit;
            case 16:
                Composer composer17 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer17.isSkipping()) {
                    MutableState mutableState15 = this.state;
                    // The state must hold a String. Its current value becomes the field's text,
                    // and it is read before the group opens so the group contains only the
                    // callback lookup.
                    String str = (String) mutableState15.getValue();
                    composer17.startReplaceableGroup(1914061365);
                    Object remembered18 = composer17.rememberedValue();
                    if (remembered18 == ComposerEmpty.empty) {
                        // StateSetterLambda with code 3 is the field's change callback. It is
                        // stored once with no changed check, like the other single-lookup
                        // branches.
                        remembered18 = new StateSetterLambda(mutableState15, 3);
                        composer17.updateRememberedValue(remembered18);
                    }
                    composer17.endGroup(false);
                    // fillMaxWidth with a fraction of 1.0f makes the field span all available
                    // width. SetupUiComposables.composableI fills one content slot, and the
                    // KeyboardOptions instance is built fresh on every pass that reaches this
                    // line.
                    OutlinedTextFieldKt.outlinedTextField(str, (Function1) remembered18, SizeKt.fillMaxWidth(ModifierCompanion.modifier, 1.0f), false, false, null, null, SetupUiComposables.composableI, null, null, false, null, new KeyboardOptions(3, null, 0, 0, 126), null, false, 0, 0, null, null, null, composer17, 12583344, 384, 1044344);
                } else {
                    composer17.skipToGroupEnd();
                }
                return unit;
            case 17:
                Composer composer18 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer18.isSkipping()) {
                    composer18.startReplaceableGroup(-1317197132);
                    Object remembered19 = composer18.rememberedValue();
                    if (remembered19 == ComposerEmpty.empty) {
                        // FlagSetter code 29 is built once and given to a button column whose
                        // content is SmdComposables.composableB.
                        remembered19 = new FlagSetter(this.state, 29);
                        composer18.updateRememberedValue(remembered19);
                    }
                    composer18.endGroup(false);
                    ButtonColumnLayout.buttonColumn((Function0) remembered19, null, false, null, null, null, null, null, null, SmdComposables.composableB, composer18, 805306374, 510);
                } else {
                    composer18.skipToGroupEnd();
                }
                return unit;
            case 18:
                Composer composer19 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer19.isSkipping()) {
                    composer19.startReplaceableGroup(1164748708);
                    Object remembered20 = composer19.rememberedValue();
                    if (remembered20 == ComposerEmpty.empty) {
                        // From here the callbacks are StateSetterAction instances. Code 4 is built
                        // once and shown in a column with ComposableLambdaCache.lambdaTwo.
                        remembered20 = new StateSetterAction(this.state, 4);
                        composer19.updateRememberedValue(remembered20);
                    }
                    composer19.endGroup(false);
                    ButtonColumnLayout.buttonColumn((Function0) remembered20, null, false, null, null, null, null, null, null, ComposableLambdaCache.lambdaTwo, composer19, 805306374, 510);
                } else {
                    composer19.skipToGroupEnd();
                }
                return unit;
            case 19:
                Composer composer20 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer20.isSkipping()) {
                    composer20.startReplaceableGroup(-1136709149);
                    Object remembered21 = composer20.rememberedValue();
                    if (remembered21 == ComposerEmpty.empty) {
                        // StateSetterAction code 22 is built once, for an app button with
                        // AccountComposables.composableB.
                        remembered21 = new StateSetterAction(this.state, 22);
                        composer20.updateRememberedValue(remembered21);
                    }
                    composer20.endGroup(false);
                    AppButtons.appButton((Function0) remembered21, null, false, null, AccountComposables.composableB, composer20, 805306374, 510);
                } else {
                    composer20.skipToGroupEnd();
                }
                return unit;
            case 20:
                Composer composer21 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer21.isSkipping()) {
                    composer21.startReplaceableGroup(1602522009);
                    Object remembered22 = composer21.rememberedValue();
                    if (remembered22 == ComposerEmpty.empty) {
                        // StateSetterAction code 23 is built once, for an app button with
                        // AccountComposables.composableR.
                        remembered22 = new StateSetterAction(this.state, 23);
                        composer21.updateRememberedValue(remembered22);
                    }
                    composer21.endGroup(false);
                    AppButtons.appButton((Function0) remembered22, null, false, null, AccountComposables.composableR, composer21, 805306374, 510);
                } else {
                    composer21.skipToGroupEnd();
                }
                return unit;
            case 21:
                Composer composer22 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer22.isSkipping()) {
                    composer22.startReplaceableGroup(1684418084);
                    Object remembered23 = composer22.rememberedValue();
                    if (remembered23 == ComposerEmpty.empty) {
                        // StateSetterAction code 24 is built once, for an app button with
                        // AccountComposables.composableV.
                        remembered23 = new StateSetterAction(this.state, 24);
                        composer22.updateRememberedValue(remembered23);
                    }
                    composer22.endGroup(false);
                    AppButtons.appButton((Function0) remembered23, null, false, null, AccountComposables.composableV, composer22, 805306374, 510);
                } else {
                    composer22.skipToGroupEnd();
                }
                return unit;
            case 22:
                Composer composer23 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer23.isSkipping()) {
                    composer23.startReplaceableGroup(-1656733807);
                    MutableState mutableState21 = this.state;
                    // The changed check applies here, so a different state object leads to a fresh
                    // FlagResetAction (code 1) before the button with CacheKeys.keyB is drawn.
                    boolean changed19 = composer23.changed(mutableState21);
                    Object remembered24 = composer23.rememberedValue();
                    if (changed19 || remembered24 == ComposerEmpty.empty) {
                        remembered24 = new FlagResetAction(mutableState21, 1);
                        composer23.updateRememberedValue(remembered24);
                    }
                    composer23.endGroup(false);
                    AppButtons.appButton((Function0) remembered24, null, false, null, CacheKeys.keyB, composer23, 805306368, 510);
                } else {
                    composer23.skipToGroupEnd();
                }
                return unit;
            case 23:
                Composer composer24 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer24.isSkipping()) {
                    composer24.startReplaceableGroup(448973792);
                    Object remembered25 = composer24.rememberedValue();
                    if (remembered25 == ComposerEmpty.empty) {
                        // FlagResetAction code 6 is built once, with no changed check, for the
                        // StateKeys.keyN button.
                        remembered25 = new FlagResetAction(this.state, 6);
                        composer24.updateRememberedValue(remembered25);
                    }
                    composer24.endGroup(false);
                    AppButtons.appButton((Function0) remembered25, null, false, null, StateKeys.keyN, composer24, 805306374, 510);
                } else {
                    composer24.skipToGroupEnd();
                }
                return unit;
            case 24:
                Composer composer25 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer25.isSkipping()) {
                    composer25.startReplaceableGroup(449010754);
                    Object remembered26 = composer25.rememberedValue();
                    if (remembered26 == ComposerEmpty.empty) {
                        // FlagResetAction code 7 is built once, with no changed check, for the
                        // StateKeys.keyR button.
                        remembered26 = new FlagResetAction(this.state, 7);
                        composer25.updateRememberedValue(remembered26);
                    }
                    composer25.endGroup(false);
                    AppButtons.appButton((Function0) remembered26, null, false, null, StateKeys.keyR, composer25, 805306374, 510);
                } else {
                    composer25.skipToGroupEnd();
                }
                return unit;
            case 25:
                Composer composer26 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer26.isSkipping()) {
                    composer26.startReplaceableGroup(-732325767);
                    MutableState mutableState22 = this.state;
                    // The changed-or-empty rule rebuilds FlagResetAction code 17 whenever the
                    // state object differs. It is used with ComposeLambdaHolder.cachedLambda as
                    // content.
                    boolean changed20 = composer26.changed(mutableState22);
                    Object remembered27 = composer26.rememberedValue();
                    if (changed20 || remembered27 == ComposerEmpty.empty) {
                        remembered27 = new FlagResetAction(mutableState22, 17);
                        composer26.updateRememberedValue(remembered27);
                    }
                    composer26.endGroup(false);
                    AppButtons.appButton((Function0) remembered27, null, false, null, ComposeLambdaHolder.cachedLambda, composer26, 805306368, 510);
                } else {
                    composer26.skipToGroupEnd();
                }
                return unit;
            case 26:
                Composer composer27 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer27.isSkipping()) {
                    composer27.startReplaceableGroup(-2022688895);
                    Object remembered28 = composer27.rememberedValue();
                    if (remembered28 == ComposerEmpty.empty) {
                        // From here the callbacks are DialogStateAction instances. Code 8 is built
                        // once and shown with NavLambdas.first.
                        remembered28 = new DialogStateAction(this.state, 8);
                        composer27.updateRememberedValue(remembered28);
                    }
                    composer27.endGroup(false);
                    AppButtons.appButton((Function0) remembered28, null, false, null, NavLambdas.first, composer27, 805306374, 510);
                } else {
                    composer27.skipToGroupEnd();
                }
                return unit;
            case 27:
                Composer composer28 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer28.isSkipping()) {
                    composer28.startReplaceableGroup(211928733);
                    Object remembered29 = composer28.rememberedValue();
                    if (remembered29 == ComposerEmpty.empty) {
                        // DialogStateAction code 19 is built once and shown with
                        // SyncComposables.errorLambda.
                        remembered29 = new DialogStateAction(this.state, 19);
                        composer28.updateRememberedValue(remembered29);
                    }
                    composer28.endGroup(false);
                    AppButtons.appButton((Function0) remembered29, null, false, null, SyncComposables.errorLambda, composer28, 805306374, 510);
                } else {
                    composer28.skipToGroupEnd();
                }
                return unit;
            case 28:
                Composer composer29 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer29.isSkipping()) {
                    composer29.startReplaceableGroup(-219280936);
                    MutableState mutableState23 = this.state;
                    // This is the only numbered branch that emits two controls. This first group
                    // stores DialogStateAction code 23 for the contentA column and rebuilds it
                    // when the state object changes.
                    boolean changed21 = composer29.changed(mutableState23);
                    Object remembered30 = composer29.rememberedValue();
                    if (changed21 || remembered30 == ComposerEmpty.empty) {
                        remembered30 = new DialogStateAction(mutableState23, 23);
                        composer29.updateRememberedValue(remembered30);
                    }
                    composer29.endGroup(false);
                    ButtonColumnLayout.buttonColumn((Function0) remembered30, null, false, null, null, null, null, null, null, ScreenLambdas.contentA, composer29, 805306368, 510);
                    // A second, separately keyed group follows, so the second callback gets its
                    // own slot rather than overwriting the first. It repeats the changed check on
                    // the same state and rebuilds DialogStateAction code 24 for the contentB
                    // column on its own.
                    composer29.startReplaceableGroup(-219270248);
                    boolean changed22 = composer29.changed(mutableState23);
                    Object remembered31 = composer29.rememberedValue();
                    if (changed22 || remembered31 == ComposerEmpty.empty) {
                        remembered31 = new DialogStateAction(mutableState23, 24);
                        composer29.updateRememberedValue(remembered31);
                    }
                    composer29.endGroup(false);
                    ButtonColumnLayout.buttonColumn((Function0) remembered31, null, false, null, null, null, null, null, null, ScreenLambdas.contentB, composer29, 805306368, 510);
                } else {
                    composer29.skipToGroupEnd();
                }
                return unit;
            // Reached for every variant outside 0 to 28. It draws one column with
            // ScreenLambdas.contentC and a DialogStateAction with code 25.
            default:
                Composer composer30 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer30.isSkipping()) {
                    composer30.startReplaceableGroup(-219247448);
                    MutableState mutableState24 = this.state;
                    // As in variant 28, the callback is rebuilt when the composer reports a
                    // different state object. Otherwise the stored instance from an earlier pass
                    // is reused.
                    boolean changed23 = composer30.changed(mutableState24);
                    Object remembered32 = composer30.rememberedValue();
                    if (changed23 || remembered32 == ComposerEmpty.empty) {
                        remembered32 = new DialogStateAction(mutableState24, 25);
                        composer30.updateRememberedValue(remembered32);
                    }
                    composer30.endGroup(false);
                    ButtonColumnLayout.buttonColumn((Function0) remembered32, null, false, null, null, null, null, null, null, ScreenLambdas.contentC, composer30, 805306368, 510);
                } else {
                    composer30.skipToGroupEnd();
                }
                return unit;
        }
    }
}
