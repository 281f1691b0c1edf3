/*
 * Holds a variant number and an onAction callback, and on invoke switches on the variant to draw
 * one of eighteen small controls: seventeen numbered cases plus a default. Each branch casts obj
 * to q_2 and obj2 to an int flags, and either draws its control or calls T(). Each branch gets its
 * click handler from P(). It builds a new handler wrapping onAction and passes it to j0 only when
 * f(onAction) is true or P() returned m_2.a. SetupContent uses variant 0 as its navigation icon.
 */
package app.setup;

import app.actions.RouteDispatcher;
import app.data.models.Term;
import app.dialogs.LoaderAction;
import app.model.AppTerms;
import app.model.LocalConfig;
import app.save.SaveIcons;
import app.setup.screen.SetupScreenIcons;
import app.ui.callbacks.CallbackIcons;
import app.contact.detail.ContactDetailIcons;
import app.ui3.ScreenNavigationAction;
import app.ui5.AppButtons;
import app.ui5.LabeledButton;
import app.ui5.StringResources;
import app.ui5.TopBar;
import app.ui5.TypedArrayResources;
import app.tracking.ui.TrackingClickLambda;
import C0.m_2;
import C0.q_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import s0.e1_2;
import y0.T1_2;

/**
 * One instance serves one variant for its whole life; both fields are final, so the drawn control
 * never changes between calls.
 */
public final class SetupScreenComposable implements Function2 {
    public final int variant;
    public final Function1 onAction;

    public SetupScreenComposable(int variant, Function1 onAction) {
        this.variant = variant;
        this.onAction = onAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int variant = this.variant;
        Function1 onAction = this.onAction;
        // Variants outside 0 to 16, such as -1 or 17, fall to the default branch.
        switch (variant) {
            // Variant 0 is the navigation icon used by SetupContent. Its click handler is a
            // RouteDispatcher built with 22, and it is drawn through e1_2.a with the shared
            // iconContent.
            case 0: {
                q_2 composer = (q_2) obj;
                int flags = ((Number) obj2).intValue();
                // Same gate as every branch: flags 0, 1 or 3 draw at once. Flags 2 or 6 draw only
                // when G() is false, and otherwise call T().
                if ((flags & 3) != 2 || !composer.G()) {
                    composer.Z(-1890291911);
                    boolean changed = composer.f(onAction);
                    Object remembered = composer.P();
                    // A new handler is built only when f(onAction) is true or P() returned m_2.a;
                    // otherwise the object from P() is reused as is.
                    if (changed || remembered == m_2.a) {
                        remembered = new RouteDispatcher(22, onAction);
                        composer.j0(remembered);
                    }
                    // The cast to Function0 relies on every value passed to j0 in this branch
                    // being a Function0 handler.
                    Function0 onClick = (Function0) remembered;
                    // q(false) closes the bracket opened by Z before the handler lookup, so each Z
                    // in a branch is matched by a q(false) before drawing.
                    composer.q(false);
                    e1_2.a(onClick, null, false, null, ComposableSingletons$SetupActivityFormScreenKt.iconContent, composer, 24576, 14);
                    break;
                } else {
                    composer.T();
                    break;
                }
            }
            // Variant 1 draws a top bar with the fixed text "Search location" and a ClickLambda
            // built with 1.
            case 1: {
                q_2 composer = (q_2) obj;
                int flags = ((Number) obj2).intValue();
                if ((flags & 3) != 2 || !composer.G()) {
                    composer.Z(-148630722);
                    boolean changed = composer.f(onAction);
                    Object remembered = composer.P();
                    if (changed || remembered == m_2.a) {
                        remembered = new ClickLambda(1, onAction);
                        composer.j0(remembered);
                    }
                    Function0 onClick = (Function0) remembered;
                    composer.q(false);
                    // Calls with a literal label pass 6 in the first int slot, while calls whose
                    // label is computed at run time pass 0.
                    TopBar.show("Search location", null, onClick, composer, 6, 2);
                    break;
                } else {
                    composer.T();
                    break;
                }
            }
            // Variant 2 draws a labeled button with the fixed text "Settings Check" and a
            // ClickLambda built with 2.
            case 2: {
                q_2 composer = (q_2) obj;
                int flags = ((Number) obj2).intValue();
                if ((flags & 3) != 2 || !composer.G()) {
                    composer.Z(-2126080202);
                    boolean changed = composer.f(onAction);
                    Object remembered = composer.P();
                    if (changed || remembered == m_2.a) {
                        remembered = new ClickLambda(2, onAction);
                        composer.j0(remembered);
                    }
                    Function0 onClick = (Function0) remembered;
                    composer.q(false);
                    LabeledButton.LabeledButtonContent("Settings Check", null, onClick, composer, 6, 2);
                    break;
                } else {
                    composer.T();
                    break;
                }
            }
            // Variant 3 fills the format keyed 2131820587 with the activity term's singular form
            // and capitalizes the result. The first Z/q pair brackets the term read, and a second
            // pair brackets the handler lookup with a ClickLambda built with 4.
            case 3: {
                q_2 composer = (q_2) obj;
                int flags = ((Number) obj2).intValue();
                if ((flags & 3) != 2 || !composer.G()) {
                    composer.Z(-922214273);
                    AppTerms terms = (AppTerms) composer.k(LocalConfig.termsKey);
                    composer.q(false);
                    Object[] formatArgs = {terms.activity.singular};
                    String label = TypedArrayResources.capitalizeWords(StringResources.format(2131820587, formatArgs, composer));
                    composer.Z(234114863);
                    boolean changed = composer.f(onAction);
                    Object remembered = composer.P();
                    if (changed || remembered == m_2.a) {
                        remembered = new ClickLambda(4, onAction);
                        composer.j0(remembered);
                    }
                    Function0 onClick = (Function0) remembered;
                    composer.q(false);
                    LabeledButton.LabeledButtonContent(label, null, onClick, composer, 0, 2);
                    break;
                } else {
                    composer.T();
                    break;
                }
            }
            // Variant 4 labels its button with the capitalized journey term. It wires two
            // handlers: a LoaderAction built with 0, the label and onAction, and a ClickLambda
            // built with 6.
            case 4: {
                q_2 composer = (q_2) obj;
                int flags = ((Number) obj2).intValue();
                if ((flags & 3) != 2 || !composer.G()) {
                    composer.Z(-922214273);
                    AppTerms terms = (AppTerms) composer.k(LocalConfig.termsKey);
                    composer.q(false);
                    String label = TypedArrayResources.capitalizeWords(terms.journey.singular);
                    composer.Z(721362902);
                    // The non-short-circuit | runs both f calls on every pass. The LoaderAction is
                    // rebuilt when either onAction or the label reports a change, since it
                    // captures both.
                    boolean changed = composer.f(onAction) | composer.f(label);
                    Object remembered = composer.P();
                    if (changed || remembered == m_2.a) {
                        remembered = new LoaderAction(0, label, onAction);
                        composer.j0(remembered);
                    }
                    Function0 onClick = (Function0) remembered;
                    composer.q(false);
                    composer.Z(721376659);
                    // The second handler depends only on onAction, so only f(onAction) is checked,
                    // inside its own Z/q pair.
                    boolean changedAction = composer.f(onAction);
                    Object rememberedAction = composer.P();
                    if (changedAction || rememberedAction == m_2.a) {
                        rememberedAction = new ClickLambda(6, onAction);
                        composer.j0(rememberedAction);
                    }
                    composer.q(false);
                    // The LoaderAction goes in the second slot and the ClickLambda in the third,
                    // with trailing ints 0, 0. The single-handler calls pass null in the second
                    // slot and 0 or 6, then 2.
                    LabeledButton.LabeledButtonContent(label, onClick, (Function0) rememberedAction, composer, 0, 0);
                    break;
                } else {
                    composer.T();
                    break;
                }
            }
            // Variant 5 draws through AppButtons.show with SetupScreenIcons.buttonContent and a
            // ClickLambda built with 8.
            case 5: {
                q_2 composer = (q_2) obj;
                int flags = ((Number) obj2).intValue();
                if ((flags & 3) != 2 || !composer.G()) {
                    composer.Z(1260886097);
                    boolean changed = composer.f(onAction);
                    Object remembered = composer.P();
                    if (changed || remembered == m_2.a) {
                        remembered = new ClickLambda(8, onAction);
                        composer.j0(remembered);
                    }
                    Function0 onClick = (Function0) remembered;
                    composer.q(false);
                    AppButtons.show(onClick, null, false, null, SetupScreenIcons.buttonContent, composer, 805306368, 510);
                    break;
                } else {
                    composer.T();
                    break;
                }
            }
            // Variant 6 reads its top bar text with StringResources.get for key 2131821305 before
            // any Z call, and uses a ClickLambda built with 9.
            case 6: {
                q_2 composer = (q_2) obj;
                int flags = ((Number) obj2).intValue();
                if ((flags & 3) != 2 || !composer.G()) {
                    String label = StringResources.get(2131821305, composer);
                    composer.Z(-1552240760);
                    boolean changed = composer.f(onAction);
                    Object remembered = composer.P();
                    if (changed || remembered == m_2.a) {
                        remembered = new ClickLambda(9, onAction);
                        composer.j0(remembered);
                    }
                    Function0 onClick = (Function0) remembered;
                    composer.q(false);
                    TopBar.show(label, null, onClick, composer, 0, 2);
                    break;
                } else {
                    composer.T();
                    break;
                }
            }
            // Variant 7 draws through T1_2.l with SaveIcons.buttonContent and a ClickLambda built
            // with 11. Nulls fill the slots between the handler and the content.
            case 7: {
                q_2 composer = (q_2) obj;
                int flags = ((Number) obj2).intValue();
                if ((flags & 3) != 2 || !composer.G()) {
                    composer.Z(-1160801461);
                    boolean changed = composer.f(onAction);
                    Object remembered = composer.P();
                    if (changed || remembered == m_2.a) {
                        remembered = new ClickLambda(11, onAction);
                        composer.j0(remembered);
                    }
                    Function0 onClick = (Function0) remembered;
                    composer.q(false);
                    T1_2.l(onClick, null, false, null, null, null, null, null, null, SaveIcons.buttonContent, composer, 805306368, 510);
                    break;
                } else {
                    composer.T();
                    break;
                }
            }
            // Variant 8 labels its button with the capitalized site term and uses a ClickLambda
            // built with 12.
            case 8: {
                q_2 composer = (q_2) obj;
                int flags = ((Number) obj2).intValue();
                if ((flags & 3) != 2 || !composer.G()) {
                    composer.Z(-922214273);
                    AppTerms terms = (AppTerms) composer.k(LocalConfig.termsKey);
                    composer.q(false);
                    String label = TypedArrayResources.capitalizeWords(terms.site.singular);
                    composer.Z(-1855144761);
                    boolean changed = composer.f(onAction);
                    Object remembered = composer.P();
                    if (changed || remembered == m_2.a) {
                        remembered = new ClickLambda(12, onAction);
                        composer.j0(remembered);
                    }
                    Function0 onClick = (Function0) remembered;
                    composer.q(false);
                    LabeledButton.LabeledButtonContent(label, null, onClick, composer, 0, 2);
                    break;
                } else {
                    composer.T();
                    break;
                }
            }
            // Variant 9 draws the same site-term button as variant 8. Only its Z key and its
            // ClickLambda, built with 16, differ.
            case 9: {
                q_2 composer = (q_2) obj;
                int flags = ((Number) obj2).intValue();
                if ((flags & 3) != 2 || !composer.G()) {
                    composer.Z(-922214273);
                    AppTerms terms = (AppTerms) composer.k(LocalConfig.termsKey);
                    composer.q(false);
                    String label = TypedArrayResources.capitalizeWords(terms.site.singular);
                    composer.Z(-538891966);
                    boolean changed = composer.f(onAction);
                    Object remembered = composer.P();
                    if (changed || remembered == m_2.a) {
                        remembered = new ClickLambda(16, onAction);
                        composer.j0(remembered);
                    }
                    Function0 onClick = (Function0) remembered;
                    composer.q(false);
                    LabeledButton.LabeledButtonContent(label, null, onClick, composer, 0, 2);
                    break;
                } else {
                    composer.T();
                    break;
                }
            }
            // Variant 10 again draws the site-term button, with its own Z key and a ClickLambda
            // built with 17.
            case 10: {
                q_2 composer = (q_2) obj;
                int flags = ((Number) obj2).intValue();
                if ((flags & 3) != 2 || !composer.G()) {
                    composer.Z(-922214273);
                    AppTerms terms = (AppTerms) composer.k(LocalConfig.termsKey);
                    composer.q(false);
                    String label = TypedArrayResources.capitalizeWords(terms.site.singular);
                    composer.Z(1354113579);
                    boolean changed = composer.f(onAction);
                    Object remembered = composer.P();
                    if (changed || remembered == m_2.a) {
                        remembered = new ClickLambda(17, onAction);
                        composer.j0(remembered);
                    }
                    Function0 onClick = (Function0) remembered;
                    composer.q(false);
                    LabeledButton.LabeledButtonContent(label, null, onClick, composer, 0, 2);
                    break;
                } else {
                    composer.T();
                    break;
                }
            }
            // Variant 11 reads the terms twice, each read in its own Z(-922214273)/q(false) pair,
            // taking the activity term from the first and the time term from the second.
            case 11: {
                q_2 composer = (q_2) obj;
                int flags = ((Number) obj2).intValue();
                if ((flags & 3) != 2 || !composer.G()) {
                    composer.Z(-922214273);
                    AppTerms terms = (AppTerms) composer.k(LocalConfig.termsKey);
                    composer.q(false);
                    Term term = terms.activity;
                    composer.Z(-922214273);
                    AppTerms timeTerms = (AppTerms) composer.k(LocalConfig.termsKey);
                    composer.q(false);
                    Term term2 = timeTerms.time;
                    // The activity singular comes first and the time singular second in the
                    // arguments for the format keyed 2131820600. The formatted text is then
                    // capitalized.
                    Object[] formatArgs = {term.singular, term2.singular};
                    String label = TypedArrayResources.capitalizeWords(StringResources.format(2131820600, formatArgs, composer));
                    composer.Z(1760531669);
                    // As in variant 4, the LoaderAction, here built with 1, captures the label, so
                    // a change in either f(onAction) or f(label) rebuilds it.
                    boolean changed = composer.f(onAction) | composer.f(label);
                    Object remembered = composer.P();
                    if (changed || remembered == m_2.a) {
                        remembered = new LoaderAction(1, label, onAction);
                        composer.j0(remembered);
                    }
                    Function0 onClick = (Function0) remembered;
                    composer.q(false);
                    composer.Z(1760545147);
                    boolean changedAction = composer.f(onAction);
                    Object rememberedAction = composer.P();
                    if (changedAction || rememberedAction == m_2.a) {
                        // The second handler is a ClickLambda built with 18, rebuilt only on
                        // f(onAction) or m_2.a.
                        rememberedAction = new ClickLambda(18, onAction);
                        composer.j0(rememberedAction);
                    }
                    composer.q(false);
                    LabeledButton.LabeledButtonContent(label, onClick, (Function0) rememberedAction, composer, 0, 0);
                    break;
                } else {
                    composer.T();
                    break;
                }
            }
            // Variant 12 labels its button with the capitalized activity type term and uses a
            // ClickLambda built with 23.
            case 12: {
                q_2 composer = (q_2) obj;
                int flags = ((Number) obj2).intValue();
                if ((flags & 3) != 2 || !composer.G()) {
                    composer.Z(-922214273);
                    AppTerms terms = (AppTerms) composer.k(LocalConfig.termsKey);
                    composer.q(false);
                    String label = TypedArrayResources.capitalizeWords(terms.activityType.singular);
                    composer.Z(1913959297);
                    boolean changed = composer.f(onAction);
                    Object remembered = composer.P();
                    if (changed || remembered == m_2.a) {
                        remembered = new ClickLambda(23, onAction);
                        composer.j0(remembered);
                    }
                    Function0 onClick = (Function0) remembered;
                    composer.q(false);
                    LabeledButton.LabeledButtonContent(label, null, onClick, composer, 0, 2);
                    break;
                } else {
                    composer.T();
                    break;
                }
            }
            // Variant 13 reads its top bar text with StringResources.get for key 2131821414 and
            // uses a ClickLambda built with 25.
            case 13: {
                q_2 composer = (q_2) obj;
                int flags = ((Number) obj2).intValue();
                if ((flags & 3) != 2 || !composer.G()) {
                    String label = StringResources.get(2131821414, composer);
                    composer.Z(229522772);
                    boolean changed = composer.f(onAction);
                    Object remembered = composer.P();
                    if (changed || remembered == m_2.a) {
                        remembered = new ClickLambda(25, onAction);
                        composer.j0(remembered);
                    }
                    Function0 onClick = (Function0) remembered;
                    composer.q(false);
                    TopBar.show(label, null, onClick, composer, 0, 2);
                    break;
                } else {
                    composer.T();
                    break;
                }
            }
            // Variant 14 draws through T1_2.l with CallbackIcons.buttonContent and a
            // ScreenNavigationAction built with 5.
            case 14: {
                q_2 composer = (q_2) obj;
                int flags = ((Number) obj2).intValue();
                if ((flags & 3) != 2 || !composer.G()) {
                    composer.Z(-1156707596);
                    boolean changed = composer.f(onAction);
                    Object remembered = composer.P();
                    if (changed || remembered == m_2.a) {
                        remembered = new ScreenNavigationAction(5, onAction);
                        composer.j0(remembered);
                    }
                    Function0 onClick = (Function0) remembered;
                    composer.q(false);
                    T1_2.l(onClick, null, false, null, null, null, null, null, null, CallbackIcons.buttonContent, composer, 805306368, 510);
                    break;
                } else {
                    composer.T();
                    break;
                }
            }
            // Variant 15 matches variant 14 except for CallbackIcons.altButtonContent and a
            // ScreenNavigationAction built with 6.
            case 15: {
                q_2 composer = (q_2) obj;
                int flags = ((Number) obj2).intValue();
                if ((flags & 3) != 2 || !composer.G()) {
                    composer.Z(-1156636620);
                    boolean changed = composer.f(onAction);
                    Object remembered = composer.P();
                    if (changed || remembered == m_2.a) {
                        remembered = new ScreenNavigationAction(6, onAction);
                        composer.j0(remembered);
                    }
                    Function0 onClick = (Function0) remembered;
                    composer.q(false);
                    T1_2.l(onClick, null, false, null, null, null, null, null, null, CallbackIcons.altButtonContent, composer, 805306368, 510);
                    break;
                } else {
                    composer.T();
                    break;
                }
            }
            // Variant 16 draws a labeled button with the fixed text "Pre-start" and a
            // ScreenNavigationAction built with 14.
            case 16: {
                q_2 composer = (q_2) obj;
                int flags = ((Number) obj2).intValue();
                if ((flags & 3) != 2 || !composer.G()) {
                    composer.Z(969109656);
                    boolean changed = composer.f(onAction);
                    Object remembered = composer.P();
                    if (changed || remembered == m_2.a) {
                        remembered = new ScreenNavigationAction(14, onAction);
                        composer.j0(remembered);
                    }
                    Function0 onClick = (Function0) remembered;
                    composer.q(false);
                    LabeledButton.LabeledButtonContent("Pre-start", null, onClick, composer, 6, 2);
                    break;
                } else {
                    composer.T();
                    break;
                }
            }
            // The default branch draws through AppButtons.show with
            // ContactDetailIcons.buttonContent and a TrackingClickLambda built with 6.
            default: {
                q_2 composer = (q_2) obj;
                int flags = ((Number) obj2).intValue();
                if ((flags & 3) != 2 || !composer.G()) {
                    composer.Z(46442471);
                    boolean changed = composer.f(onAction);
                    Object remembered = composer.P();
                    if (changed || remembered == m_2.a) {
                        remembered = new TrackingClickLambda(6, onAction);
                        composer.j0(remembered);
                    }
                    Function0 onClick = (Function0) remembered;
                    composer.q(false);
                    AppButtons.show(onClick, null, false, null, ContactDetailIcons.buttonContent, composer, 805306368, 510);
                    break;
                } else {
                    composer.T();
                    break;
                }
            }
        }
        // Every branch, drawn or not, ends here and returns Unit.a.
        return Unit.a;
    }
}
