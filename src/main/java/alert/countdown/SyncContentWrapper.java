/*
 * Lets one class stand in for three different composable calls so they can be re-invoked later
 * with a composer. Each constructor records its arguments and a variant number, and invoke replays
 * the matching call with the composer and a changed mask derived from the stored flags. Variant 0
 * calls TrackingContent on a TrackingScreens, variant 1 calls FormComponents.textInputSection, and
 * variant 2 calls PermissionRationaleDialogs.permissionRationale. The slots are untyped and mean
 * different things per variant, so each constructor and invoke must agree on which argument goes
 * where.
 */
package alert.countdown;

import account.AccountType;

import app.dialog.StringState;

import editor.SessionRefresher;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import permission.PermissionRequester;

import recomposer.internal.Composer;
import recomposer.internal.ComposerUtils;

import text.KeyboardActions;
import text.KeyboardOptions;

import app.tracking.TrackingState;

import app.ui5.FormComponents;
import app.ui5.PermissionRationaleDialogs;

public final class SyncContentWrapper implements Function2 {
    public final boolean enabled;
    /**
     * Holds AccountType for variant 0, KeyboardOptions for variant 1 and a String for variant 2;
     * invoke casts it back by variant, so a mismatched assignment surfaces only as a
     * ClassCastException when the call is replayed.
     */
    public final Object modifier;
    /**
     * Holds a Function1, KeyboardActions or Function0 for variants 0, 1 and 2 respectively.
     */
    public final Object onAction;
    public final Object owner;
    public final Object title;
    public final Object content;
    /**
     * Changed mask captured at construction and reused every time invoke runs.
     */
    public final int changedFlags;
    /**
     * Selects the call invoke replays; any value other than 0 or 1 falls into the
     * permissionRationale branch.
     */
    public final int variant;

    // TrackingContent wrapper capture
    public SyncContentWrapper(TrackingScreens owner,
                              ContactDetailBlock title,
                              TrackingState content,
                              AccountType modifier,
                              boolean enabled,
                              Function1 onAction,
                              int changedFlags) {
        this.variant = 0;
        this.owner = owner;
        this.title = title;
        this.content = content;
        this.modifier = modifier;
        this.enabled = enabled;
        this.onAction = onAction;
        this.changedFlags = changedFlags;
    }

    // textInputSection wrapper capture
    public SyncContentWrapper(StringState owner,
                              String title,
                              SessionRefresher content,
                              boolean enabled,
                              KeyboardOptions modifier,
                              KeyboardActions onAction,
                              int changedFlags) {
        this.variant = 1;
        this.owner = owner;
        this.title = title;
        this.content = content;
        this.enabled = enabled;
        this.modifier = modifier;
        this.onAction = onAction;
        this.changedFlags = changedFlags;
    }

    // permissionRationale wrapper capture
    public SyncContentWrapper(PermissionRequester owner,
                              boolean enabled,
                              String title,
                              String content,
                              String modifier,
                              Function0 onAction,
                              int changedFlags) {
        this.variant = 2;
        this.owner = owner;
        this.enabled = enabled;
        this.title = title;
        this.content = content;
        this.modifier = modifier;
        this.onAction = onAction;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        // In every branch the caller's changedArg is unboxed but otherwise ignored; only the
        // stored changedFlags shape the mask.
        switch (this.variant) {
            case 0: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // Sets the lowest bit of the stored mask before passing it through
                // updateChangedFlags; for example stored flags 6 become 7, and the adjusted result
                // is what TrackingContent receives.
                int changed = ComposerUtils.updateChangedFlags(this.changedFlags | 1);
                ((TrackingScreens) this.owner).TrackingContent(
                        (ContactDetailBlock) this.title,
                        (TrackingState) this.content,
                        (AccountType) this.modifier,
                        this.enabled,
                        (Function1) this.onAction,
                        composer, changed);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // Same mask derivation as variant 0, so all three variants treat the stored flags
                // alike.
                int changed = ComposerUtils.updateChangedFlags(this.changedFlags | 1);
                FormComponents.textInputSection(
                        (StringState) this.owner,
                        (String) this.title,
                        (SessionRefresher) this.content,
                        this.enabled,
                        (KeyboardOptions) this.modifier,
                        (KeyboardActions) this.onAction,
                        composer, changed);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int changed = ComposerUtils.updateChangedFlags(this.changedFlags | 1);
                PermissionRationaleDialogs.permissionRationale(
                        (PermissionRequester) this.owner,
                        this.enabled,
                        (String) this.title,
                        (String) this.content,
                        (String) this.modifier,
                        (Function0) this.onAction,
                        composer, changed);
                return Unit.INSTANCE;
            }
        }
    }
}
