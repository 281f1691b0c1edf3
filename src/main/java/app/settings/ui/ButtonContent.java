/*
 * Renders one settings-screen row per kind as a Compose content lambda that takes a Composer and
 * change flags. Kinds 0 through 4 each remember an EventInvoker tied to the SettingsState owner.
 * That invoker is the click action passed to ButtonColumnLayout.render together with a
 * row-specific SettingsComposables entry. Any other kind renders text formatted with the owner's
 * emailOrDefault. The remembered click action is rebuilt only when the owner changes, so
 * recompositions with the same owner reuse one instance.
 */
package app.settings.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import recomposer.internal.Composer;
import recomposer.internal.ComposerEmpty;

import resources.StringResources;

import widgets.ButtonColumnLayout;
import widgets.Text;

/**
 * Composable content for the settings screen's buttons and the reset-password text.
 */
public final class ButtonContent
        implements Function2 {
    /**
     * Selects the row: kinds 0 to 4 map to EventInvoker kinds 0, 5, 8, 11 and 12, and anything
     * else shows the email text.
     */
    public final int kind;
    public final SettingsState owner;

    public ButtonContent(SettingsState owner, int i) {
        this.kind = i;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        // Throws ClassCastException if the first argument is not a Composer; the second argument
        // must be a Number.
        Composer composer = (Composer) p0;

        switch (this.kind) {
            case 0: {
                int i = ((Number) p1).intValue();

                // Skips only when the low two bits of the flags equal 2 and the composer is
                // skipping. For example, flags 6 (binary 110) give 2 and may skip, while flags 7
                // give 3 and always recompose.
                if (((i & 3) == 2) && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // The replace group brackets the remember steps so their slot is found at the
                    // same place on the next composition; end(false) closes it before rendering.
                    composer.startReplaceGroup(2056105818);

                    final SettingsState settingsState = this.owner;
                    boolean changed = composer.changed(settingsState);
                    Object rememberedValue2 = composer.rememberedValue();

                    // A new EventInvoker is stored when the owner differs from the last
                    // composition, or when nothing has been remembered yet (the EMPTY marker on
                    // first composition).
                    if (changed || rememberedValue2 == ComposerEmpty.EMPTY) {
                        // EventInvoker kind 0 sends StartLocationRepository.INSTANCE when clicked.
                        rememberedValue2 = new EventInvoker(settingsState, 0);

                        composer.updateRememberedValue(rememberedValue2);
                    }
                    Function0 function = (Function0) rememberedValue2;

                    composer.end(false);
                    // The click action is the first argument and the SettingsComposables entry the
                    // tenth; the other leading arguments are passed as null or false.
                    ButtonColumnLayout.render(function, null, false, null, null, null, null, null, null, SettingsComposables.settingEntryH, composer, 805306368, 510);
                }
                return Unit.a;
            }
            case 1: {
                int i1 = ((Number) p1).intValue();
                if (((i1 & 3) == 2) && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    composer.startReplaceGroup(-2039259225);
                    final SettingsState settingsState4 = this.owner;

                    boolean changed2 = composer.changed(settingsState4);

                    Object rememberedValue4 = composer.rememberedValue();

                    if (changed2 || rememberedValue4 == ComposerEmpty.EMPTY) {
                        // EventInvoker kind 5 sends ToggleAction.INSTANCE when clicked.
                        rememberedValue4 = new EventInvoker(settingsState4, 5);

                        composer.updateRememberedValue(rememberedValue4);
                    }
                    Function0 function = (Function0) rememberedValue4;

                    composer.end(false);
                    ButtonColumnLayout.render(function, null, false, null, null, null, null, null, null, SettingsComposables.settingEntryN, composer, 805306368, 510);
                }
                return Unit.a;
            }
            case 2: {
                int i2 = ((Number) p1).intValue();
                if (((i2 & 3) == 2) && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    composer.startReplaceGroup(2056464501);
                    final SettingsState settingsState6 = this.owner;

                    boolean changed3 = composer.changed(settingsState6);
                    Object rememberedValue6 = composer.rememberedValue();

                    if (changed3 || rememberedValue6 == ComposerEmpty.EMPTY) {
                        // EventInvoker kind 8 sends PlannedTasksRepository.INSTANCE when clicked.
                        rememberedValue6 = new EventInvoker(settingsState6, 8);

                        composer.updateRememberedValue(rememberedValue6);
                    }
                    Function0 function = (Function0) rememberedValue6;

                    composer.end(false);
                    ButtonColumnLayout.render(function, null, false, null, null, null, null, null, null, SettingsComposables.settingEntryP, composer, 805306368, 510);
                }
                return Unit.a;
            }
            case 3: {
                int i2 = ((Number) p1).intValue();
                if (((i2 & 3) == 2) && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    composer.startReplaceGroup(2055942104);

                    final SettingsState settingsState3 = this.owner;

                    boolean changed4 = composer.changed(settingsState3);

                    Object rememberedValue3 = composer.rememberedValue();
                    if (changed4 || rememberedValue3 == ComposerEmpty.EMPTY) {
                        // EventInvoker kind 11 sends SelectAction.INSTANCE when clicked.
                        rememberedValue3 = new EventInvoker(settingsState3, 11);

                        composer.updateRememberedValue(rememberedValue3);
                    }
                    Function0 function = (Function0) rememberedValue3;

                    composer.end(false);
                    ButtonColumnLayout.render(function, null, false, null, null, null, null, null, null, SettingsComposables.settingEntryA, composer, 805306368, 510);
                }
                return Unit.a;
            }
            case 4: {
                int i4 = ((Number) p1).intValue();
                if (((i4 & 3) == 2) && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    composer.startReplaceGroup(2055976234);

                    final SettingsState settingsState5 = this.owner;

                    boolean changed5 = composer.changed(settingsState5);
                    Object rememberedValue5 = composer.rememberedValue();
                    if (changed5 || rememberedValue5 == ComposerEmpty.EMPTY) {
                        // Kind 12 reaches EventInvoker's default branch, which builds a
                        // ResetPasswordAction from the owner's emailOrDefault at click time.
                        rememberedValue5 = new EventInvoker(settingsState5, 12);

                        composer.updateRememberedValue(rememberedValue5);
                    }
                    Function0 function = (Function0) rememberedValue5;

                    composer.end(false);
                    ButtonColumnLayout.render(function, null, false, null, null, null, null, null, null, SettingsComposables.settingEntryD, composer, 805306368, 510);
                }
                return Unit.a;
            }
            default: {
                int i4 = ((Number) p1).intValue();
                if (((i4 & 3) == 2) && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // emailOrDefault is the single format argument, and the string is formatted
                    // again on each composition of this lambda that is not skipped.
                    String o = StringResources.format(2131821362, new Object[]{this.owner.emailOrDefault}, composer);

                    Text.render(o, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                }
                return Unit.a;
            }
        }
    }
}
