/*
 * Holds the arguments of one of two composable calls so the call can be replayed later as a
 * Function2 of a Composer and an int. The kind field, fixed by the constructor used, picks the
 * call. The MainNavigation constructor sets kind 1, and the default branch replays NavigationBar.
 * The M0.t_2 constructor sets kind 0 and replays WaypointList. The shared Object fields carry
 * different types per kind, so each branch casts them back to what its constructor stored.
 */
package app.setup;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.compose.screens.HomeTab;
import app.compose.screens.MainNavigation;
import app.data.models.UnreadCount;
import app.ui5.JourneyScreensKt;

import java.util.List;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposeActionWrapper implements Function2 {
    public final int kind;
    public final int changedBits;
    public final Function1 onAction;
    public final Object owner;
    public final Object payload;
    public final Object selected;
    public final Object badge;
    public final Function content;

    public ComposeActionWrapper(MainNavigation mainNavigation, List list, HomeTab homeTab, UnreadCount unreadCount, Function1 onAction, K0.c_2 content, int changedBits) {
        this.kind = 1;
        this.owner = mainNavigation;
        this.payload = list;
        this.selected = homeTab;
        this.badge = unreadCount;
        this.onAction = onAction;
        this.content = content;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // The second argument is only cast to Integer and otherwise unused; the stored
                // change mask gets bit 0 set and goes through updateChangedFlags before being
                // passed as the last argument.
                int i = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                // For kind 0 the payload, selected, badge and content fields all hold Function0
                // values.
                JourneyScreensKt.WaypointList((M0.t_2) this.owner, (Function0) this.payload, this.onAction, (Function0) this.selected, (Function0) this.badge, (Function0) this.content, composer, i);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                int i2 = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                ((MainNavigation) this.owner).NavigationBar((List) this.payload, (HomeTab) this.selected, (UnreadCount) this.badge, this.onAction, (K0.c_2) this.content, composer2, i2);
                return Unit.INSTANCE;
        }
    }

    public ComposeActionWrapper(M0.t_2 owner, Function0 function0, Function1 onAction, Function0 function02, Function0 function03, Function0 function04, int changedBits) {
        this.kind = 0;
        this.owner = owner;
        this.payload = function0;
        this.onAction = onAction;
        this.selected = function02;
        this.badge = function03;
        this.content = function04;
        this.changedBits = changedBits;
    }
}
