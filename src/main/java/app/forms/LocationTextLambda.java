/*
 * Renders the texts and icons used by the location screens, one shared instance per kind. Each
 * public constant fixes a kind from 0 to 16, and invoke switches on it. Most kinds pass a resource
 * string from w5_2.n, or a formatted one from w5_2.o, to k4_2.b. Kinds 6 and 7 pass fixed English
 * text, and kinds 15 and 16 draw icons through H1_2. Formatted kinds first read a GhsTerms object
 * from the composer via LocalConfig.config and insert its singular terms as format arguments.
 */
package app.forms;

import C0.m1_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.data.models.Term;
import app.model.GhsTerms;
import app.model.LocalConfig;
import app.text.AnnotatedStringFactory;

import app.ui5.I5_2;
import app.ui5.t5_2;
import app.ui5.w5_2;

import y0.H1_2;
import y0.k4_2;
import y0.o0_2;
import y0.q0_2;

/**
 * The class holds no state beyond kind, so one constant per kind is shared by every cache that
 * refers to it.
 */
public final class LocationTextLambda implements Function2 {
   public static final LocationTextLambda ActionLabel = new LocationTextLambda(2);
   public static final LocationTextLambda ActionLabelFormatted = new LocationTextLambda(3);
   public static final LocationTextLambda ButtonText = new LocationTextLambda(6);
   public static final LocationTextLambda ButtonTextFormatted = new LocationTextLambda(7);
   public static final LocationTextLambda Caption = new LocationTextLambda(14);
   public static final LocationTextLambda HintText = new LocationTextLambda(12);
   public static final LocationTextLambda HintTextFormatted = new LocationTextLambda(13);
   public static final LocationTextLambda InfoIcon = new LocationTextLambda(16);
   public static final LocationTextLambda InfoLabel = new LocationTextLambda(11);
   public static final LocationTextLambda InfoText = new LocationTextLambda(10);
   public static final LocationTextLambda NoticeText = new LocationTextLambda(8);
   public static final LocationTextLambda ScreenSubtitle = new LocationTextLambda(1);
   public static final LocationTextLambda ScreenTitle = new LocationTextLambda(0);
   public static final LocationTextLambda SecondaryLabel = new LocationTextLambda(4);
   public static final LocationTextLambda SecondaryLabelFormatted = new LocationTextLambda(5);
   public static final LocationTextLambda UpArrowIcon = new LocationTextLambda(15);
   public static final LocationTextLambda WarningText = new LocationTextLambda(9);
   /**
    * Values outside 0 to 15, such as 16, reach the default branch, which draws the info icon.
    */
   public final int kind;

   /**
    * Public, so new instances can be made with any kind; the static constants cover 0 to 16 once
    * each.
    */
   public LocationTextLambda(int kind) {
      this.kind = kind;
   }

   @Override
   public final Object invoke(Object var1, Object var2) {
      // each case skips its content when nothing changed and the composer allows skipping
      switch (this.kind) {
         case 0: {
            C0.q_2 composer = (C0.q_2) var1;
            // The low two bits of the flag word decide the path. A value of 2 or 6 gives 2 and
            // takes the T() path when G() is true, while 0, 1 or 3 always render.
            if ((((Number) var2).intValue() & 3) == 2 && composer.G()) {
               composer.T();
            } else {
               // Only the text and the composer vary between text cases. The remaining arguments,
               // including the trailing 0, 0, 131070, are the same in all of them except kinds 6
               // and 7.
               k4_2.b(w5_2.n(2131820660, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
            }
            return Unit.INSTANCE;
         }
         case 1: {
            C0.q_2 composer = (C0.q_2) var1;
            if ((((Number) var2).intValue() & 3) == 2 && composer.G()) {
               composer.T();
            } else {
               k4_2.b(w5_2.n(2131820659, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
            }
            return Unit.INSTANCE;
         }
         case 2: {
            C0.q_2 composer = (C0.q_2) var1;
            if ((((Number) var2).intValue() & 3) == 2 && composer.G()) {
               composer.T();
            } else {
               k4_2.b(w5_2.n(2131820661, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
            }
            return Unit.INSTANCE;
         }
         case 3: {
            C0.q_2 composer = (C0.q_2) var1;
            if ((((Number) var2).intValue() & 3) == 2 && composer.G()) {
               composer.T();
            } else {
               // The config read is bracketed by composer.Z with key 585337536 and
               // composer.q(false); every config read in this file uses the same pair, so keep
               // them matched.
               composer.Z(585337536);
               Object[] args = new Object[1];
               GhsTerms terms = (GhsTerms) composer.k(LocalConfig.config);
               composer.q(false);
               // Fills argument index 0, the only slot this format call receives.
               args[0] = terms.activity.singular;
               k4_2.b(w5_2.o(2131821353, args, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
            }
            return Unit.INSTANCE;
         }
         case 4: {
            C0.q_2 composer = (C0.q_2) var1;
            if ((((Number) var2).intValue() & 3) == 2 && composer.G()) {
               composer.T();
            } else {
               composer.Z(585337536);
               Object[] args = new Object[1];
               GhsTerms terms = (GhsTerms) composer.k(LocalConfig.config);
               composer.q(false);
               args[0] = terms.activity.singular;
               // Uses the same resource id as kind 2, but formats it through w5_2.o with the
               // activity term; a change to that string affects both kinds.
               k4_2.b(w5_2.o(2131820661, args, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
            }
            return Unit.INSTANCE;
         }
         case 5: {
            C0.q_2 composer = (C0.q_2) var1;
            if ((((Number) var2).intValue() & 3) == 2 && composer.G()) {
               composer.T();
            } else {
               composer.Z(585337536);
               // args[0] gets the activity term and args[1] the platform name; swapping them
               // changes which value goes to each format position.
               Object[] args = new Object[2];
               m1_2 config = LocalConfig.config;
               GhsTerms terms = (GhsTerms) composer.k(config);
               composer.q(false);
               Term activity = terms.activity;
               // The config is read a second time under its own Z and q(false) pair rather than
               // reusing terms; both reads go through the same config key.
               composer.Z(585337536);
               GhsTerms terms2 = (GhsTerms) composer.k(config);
               composer.q(false);
               Term platformName = terms2.platformName;
               args[0] = activity.singular;
               args[1] = platformName.singular;
               k4_2.b(w5_2.o(2131821358, args, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
            }
            return Unit.INSTANCE;
         }
         case 6: {
            C0.q_2 composer = (C0.q_2) var1;
            if ((((Number) var2).intValue() & 3) == 2 && composer.G()) {
               composer.T();
            } else {
               // Fixed English text, not taken from resources; the 6 passed here differs from the
               // 0 that every resource-backed call passes.
               k4_2.b("Enable location services", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
            }
            return Unit.INSTANCE;
         }
         case 7: {
            C0.q_2 composer = (C0.q_2) var1;
            if ((((Number) var2).intValue() & 3) == 2 && composer.G()) {
               composer.T();
            } else {
               // Same fixed-text form as kind 6, with the same 6 in place of 0.
               k4_2.b("Location services must be enabled in order to proceed.", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
            }
            return Unit.INSTANCE;
         }
         case 8: {
            C0.q_2 composer = (C0.q_2) var1;
            if ((((Number) var2).intValue() & 3) == 2 && composer.G()) {
               composer.T();
            } else {
               // Plain resource text with no format arguments; DialogComposableCache wraps this
               // kind for its confirm slot.
               k4_2.b(w5_2.n(2131821003, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
            }
            return Unit.INSTANCE;
         }
         case 9: {
            C0.q_2 composer = (C0.q_2) var1;
            if ((((Number) var2).intValue() & 3) == 2 && composer.G()) {
               composer.T();
            } else {
               k4_2.b(w5_2.n(2131821002, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
            }
            return Unit.INSTANCE;
         }
         case 10: {
            C0.q_2 composer = (C0.q_2) var1;
            if ((((Number) var2).intValue() & 3) == 2 && composer.G()) {
               composer.T();
            } else {
               // Kinds 10 and 12 pass the same resource id, so editing that string changes both
               // InfoText and HintText.
               k4_2.b(w5_2.n(2131821239, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
            }
            return Unit.INSTANCE;
         }
         case 11: {
            C0.q_2 composer = (C0.q_2) var1;
            if ((((Number) var2).intValue() & 3) == 2 && composer.G()) {
               composer.T();
            } else {
               composer.Z(585337536);
               Object[] args = new Object[1];
               GhsTerms terms = (GhsTerms) composer.k(LocalConfig.config);
               composer.q(false);
               args[0] = terms.activity.singular;
               // Formats a different id from kind 10, with the activity term as argument 0.
               k4_2.b(w5_2.o(2131821237, args, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
            }
            return Unit.INSTANCE;
         }
         case 12: {
            C0.q_2 composer = (C0.q_2) var1;
            if ((((Number) var2).intValue() & 3) == 2 && composer.G()) {
               composer.T();
            } else {
               k4_2.b(w5_2.n(2131821239, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
            }
            return Unit.INSTANCE;
         }
         case 13: {
            C0.q_2 composer = (C0.q_2) var1;
            if ((((Number) var2).intValue() & 3) == 2 && composer.G()) {
               composer.T();
            } else {
               composer.Z(585337536);
               Object[] args = new Object[2];
               m1_2 config = LocalConfig.config;
               GhsTerms terms = (GhsTerms) composer.k(config);
               composer.q(false);
               Term activity = terms.activity;
               composer.Z(585337536);
               GhsTerms terms2 = (GhsTerms) composer.k(config);
               composer.q(false);
               Term platformName = terms2.platformName;
               args[0] = activity.singular;
               args[1] = platformName.singular;
               // Unlike kind 5, the formatted string goes through AnnotatedStringFactory.annotate
               // before k4_2.b receives it.
               k4_2.b(AnnotatedStringFactory.annotate(w5_2.o(2131821240, args, composer)), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
            }
            return Unit.INSTANCE;
         }
         case 14: {
            C0.q_2 composer = (C0.q_2) var1;
            if ((((Number) var2).intValue() & 3) == 2 && composer.G()) {
               composer.T();
            } else {
               k4_2.b(w5_2.n(2131821391, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
            }
            return Unit.INSTANCE;
         }
         case 15: {
            C0.q_2 composer = (C0.q_2) var1;
            if ((((Number) var2).intValue() & 3) == 2 && composer.G()) {
               composer.T();
            } else {
               // Draws the icon from I5_2.a() with the string Up as its second argument; the 48
               // and 12 are passed as given.
               H1_2.b(I5_2.a(), "Up", null, 0L, composer, 48, 12);
            }
            return Unit.INSTANCE;
         }
         default: {
            C0.q_2 composer = (C0.q_2) var1;
            if ((((Number) var2).intValue() & 3) == 2 && composer.G()) {
               composer.T();
            } else {
               // Reached by kind 16 and any other unlisted kind. The icon comes from t5_2.b with a
               // resource id, and the fourth argument is the a field of the value read from
               // composer.k(q0_2.a).
               H1_2.a(t5_2.b(2131230871, composer), "Info", null, ((o0_2) composer.k(q0_2.a)).a, composer, 48, 4);
            }
            return Unit.INSTANCE;
         }
      }
   }
}
