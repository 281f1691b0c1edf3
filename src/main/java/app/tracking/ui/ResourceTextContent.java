/*
 * Renders the text inside a button for nineteen fixed cases, with one shared singleton per case;
 * invoke switches on that singleton's index. Most cases pass a numeric id to w5_2.n, or to w5_2.o
 * with arguments read from AppTerms, and show the result through x3_2.b. Four cases show literal
 * English strings instead. Every case applies the same gate first, and every call returns
 * Unit.INSTANCE, so callers depend only on the effects made through the first argument.
 */
package app.tracking.ui;

import C0.m1_2;
import C0.q_2;

import app.data.models.Term;

import app.model.AppTerms;
import app.model.LocalConfig;

import app.ui5.TypedArrayResources;

import app.ui5.w5_2;

import s0.x3_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Implements Kotlin's Function2, so instances are called with two arguments. invoke casts the
 * first to q_2 and the second to Number.
 */
public final class ResourceTextContent implements Function2 {
   /**
    * Each name gives the case's position in counting order, one above its index: eighteenthText is
    * index 17 and firstText is index 0. Indexes 0 through 18 are each used exactly once.
    */
   public static final ResourceTextContent eighteenthText = new ResourceTextContent(17);
   public static final ResourceTextContent eighthText = new ResourceTextContent(7);
   public static final ResourceTextContent eleventhText = new ResourceTextContent(10);
   public static final ResourceTextContent fifteenthText = new ResourceTextContent(14);
   public static final ResourceTextContent fifthText = new ResourceTextContent(4);
   public static final ResourceTextContent firstText = new ResourceTextContent(0);
   public static final ResourceTextContent fourteenthText = new ResourceTextContent(13);
   public static final ResourceTextContent fourthText = new ResourceTextContent(3);
   public static final ResourceTextContent ninteenthText = new ResourceTextContent(18);
   public static final ResourceTextContent ninthText = new ResourceTextContent(8);
   public static final ResourceTextContent secondText = new ResourceTextContent(1);
   public static final ResourceTextContent seventeenthText = new ResourceTextContent(16);
   public static final ResourceTextContent seventhText = new ResourceTextContent(6);
   public static final ResourceTextContent sixteenthText = new ResourceTextContent(15);
   public static final ResourceTextContent sixthText = new ResourceTextContent(5);
   public static final ResourceTextContent tenthText = new ResourceTextContent(9);
   public static final ResourceTextContent thirdText = new ResourceTextContent(2);
   public static final ResourceTextContent thirteenthText = new ResourceTextContent(12);
   public static final ResourceTextContent twelfthText = new ResourceTextContent(11);
   /**
    * Chooses the branch of invoke and never changes after construction. Any value outside 0 to 17,
    * including the 18 held by ninteenthText, takes the default branch.
    */
   public final int index;

   public ResourceTextContent(int index) {
      this.index = index;
   }

   /**
    * Gate, worked through: with it = 6, 6 & 3 is 2, so if $composer.G() also returns true only T()
    * is called and no text is drawn. With it = 3 or 0 the low two bits are not 2, so the text is
    * drawn without calling G().
    */
   @Override
   public final Object invoke(Object $this$Button, Object it) {
      // Declared once for the whole switch and assigned only in the branches that use them.
      q_2 $composer;
      AppTerms terms;
      Term platformName;
      Term timer;
      Object[] args;
      // Each branch skips to the group end when the composer reports nothing changed.
      switch(this.index) {
      case 0:
         $composer = (q_2)$this$Button;
         if ((((Number)it).intValue() & 3) != 2 || !$composer.G()) {
            // Case 10 passes this same id, and case 11 repeats case 2's id, so each of those pairs
            // renders the same text.
            x3_2.b(w5_2.n(2131820624, $composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 0, 0, 131070);
         } else {
            $composer.T();
         }

         return Unit.INSTANCE;
      case 1:
         $composer = (q_2)$this$Button;
         if ((((Number)it).intValue() & 3) != 2 || !$composer.G()) {
            x3_2.b(w5_2.n(2131820969, $composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 0, 0, 131070);
         } else {
            $composer.T();
         }

         return Unit.INSTANCE;
      case 2:
         $composer = (q_2)$this$Button;
         if ((((Number)it).intValue() & 3) != 2 || !$composer.G()) {
            x3_2.b(w5_2.n(2131820968, $composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 0, 0, 131070);
         } else {
            $composer.T();
         }

         return Unit.INSTANCE;
      case 3:
         $composer = (q_2)$this$Button;
         if ((((Number)it).intValue() & 3) != 2 || !$composer.G()) {
            // A literal string replaces the id lookup here. Cases 3 and 16 show the same text, as
            // do cases 4 and 17, and these literal cases pass 6 where the id-based ones pass 0 in
            // the argument after $composer.
            x3_2.b("Out of coverage", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 6, 0, 131070);
         } else {
            $composer.T();
         }

         return Unit.INSTANCE;
      case 4:
         $composer = (q_2)$this$Button;
         if ((((Number)it).intValue() & 3) != 2 || !$composer.G()) {
            x3_2.b("The app has no internet connection", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 6, 0, 131070);
         } else {
            $composer.T();
         }

         return Unit.INSTANCE;
      case 5:
         $composer = (q_2)$this$Button;
         if ((((Number)it).intValue() & 3) != 2 || !$composer.G()) {
            x3_2.b(w5_2.n(2131820723, $composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 0, 0, 131070);
         } else {
            $composer.T();
         }

         return Unit.INSTANCE;
      case 6:
         $composer = (q_2)$this$Button;
         if ((((Number)it).intValue() & 3) != 2 || !$composer.G()) {
            x3_2.b(w5_2.n(2131820724, $composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 0, 0, 131070);
         } else {
            $composer.T();
         }

         return Unit.INSTANCE;
      case 7:
         $composer = (q_2)$this$Button;
         if ((((Number)it).intValue() & 3) != 2 || !$composer.G()) {
            x3_2.b(w5_2.n(2131820628, $composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 0, 0, 131070);
         } else {
            $composer.T();
         }

         return Unit.INSTANCE;
      case 8:
         $composer = (q_2)$this$Button;
         if ((((Number)it).intValue() & 3) != 2 || !$composer.G()) {
            x3_2.b(w5_2.n(2131820884, $composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 0, 0, 131070);
         } else {
            $composer.T();
         }

         return Unit.INSTANCE;
      case 9:
         $composer = (q_2)$this$Button;
         if ((((Number)it).intValue() & 3) != 2 || !$composer.G()) {
            x3_2.b(w5_2.n(2131820883, $composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 0, 0, 131070);
         } else {
            $composer.T();
         }

         return Unit.INSTANCE;
      case 10:
         $composer = (q_2)$this$Button;
         if ((((Number)it).intValue() & 3) != 2 || !$composer.G()) {
            x3_2.b(w5_2.n(2131820969, $composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 0, 0, 131070);
         } else {
            $composer.T();
         }

         return Unit.INSTANCE;
      case 11:
         $composer = (q_2)$this$Button;
         if ((((Number)it).intValue() & 3) != 2 || !$composer.G()) {
            x3_2.b(w5_2.n(2131820968, $composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 0, 0, 131070);
         } else {
            $composer.T();
         }

         return Unit.INSTANCE;
      case 12:
         $composer = (q_2)$this$Button;
         if ((((Number)it).intValue() & 3) != 2 || !$composer.G()) {
            // Each read of LocalConfig.localTerms in this method sits between Z(-922214273) before
            // and q(false) after. Keep the three calls together when moving or adding a terms
            // read.
            $composer.Z(-922214273);
            args = new Object[1];
            terms = (AppTerms)$composer.k(LocalConfig.localTerms);
            $composer.q(false);
            // The single argument is terms.activity.singular after capitalizeFirst; case 13 builds
            // the same argument for a different id.
            args[0] = TypedArrayResources.capitalizeFirst(terms.activity.singular);
            x3_2.b(w5_2.o(2131820593, args, $composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 0, 0, 131070);
         } else {
            $composer.T();
         }

         return Unit.INSTANCE;
      case 13:
         $composer = (q_2)$this$Button;
         if ((((Number)it).intValue() & 3) != 2 || !$composer.G()) {
            $composer.Z(-922214273);
            args = new Object[1];
            terms = (AppTerms)$composer.k(LocalConfig.localTerms);
            $composer.q(false);
            args[0] = TypedArrayResources.capitalizeFirst(terms.activity.singular);
            x3_2.b(w5_2.o(2131820592, args, $composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 0, 0, 131070);
         } else {
            $composer.T();
         }

         return Unit.INSTANCE;
      case 14:
         $composer = (q_2)$this$Button;
         if ((((Number)it).intValue() & 3) != 2 || !$composer.G()) {
            $composer.Z(-922214273);
            args = new Object[1];
            terms = (AppTerms)$composer.k(LocalConfig.localTerms);
            $composer.q(false);
            // Unlike cases 12 and 13, this case uses terms.timer.singular and passes it through
            // capitalizeWords.
            args[0] = TypedArrayResources.capitalizeWords(terms.timer.singular);
            x3_2.b(w5_2.o(2131820877, args, $composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 0, 0, 131070);
         } else {
            $composer.T();
         }

         return Unit.INSTANCE;
      case 15:
         $composer = (q_2)$this$Button;
         if ((((Number)it).intValue() & 3) != 2 || !$composer.G()) {
            $composer.Z(-922214273);
            args = new Object[2];
            // The terms local is read twice, each time inside its own Z/q pair: once for
            // platformName and once for timer.
            m1_2 termsLocal = LocalConfig.localTerms;
            terms = (AppTerms)$composer.k(termsLocal);
            $composer.q(false);
            platformName = terms.platformName;
            $composer.Z(-922214273);
            terms = (AppTerms)$composer.k(termsLocal);
            $composer.q(false);
            timer = terms.timer;
            // Both words go in without capitalization, platformName in slot 0 and timer in slot 1.
            args[0] = platformName.singular;
            args[1] = timer.singular;
            x3_2.b(w5_2.o(2131820876, args, $composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 0, 0, 131070);
         } else {
            $composer.T();
         }

         return Unit.INSTANCE;
      case 16:
         $composer = (q_2)$this$Button;
         if ((((Number)it).intValue() & 3) != 2 || !$composer.G()) {
            x3_2.b("Out of coverage", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 6, 0, 131070);
         } else {
            $composer.T();
         }

         return Unit.INSTANCE;
      case 17:
         $composer = (q_2)$this$Button;
         if ((((Number)it).intValue() & 3) != 2 || !$composer.G()) {
            x3_2.b("The app has no internet connection", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 6, 0, 131070);
         } else {
            $composer.T();
         }

         return Unit.INSTANCE;
      default:
         $composer = (q_2)$this$Button;
         if ((((Number)it).intValue() & 3) != 2 || !$composer.G()) {
            // Index 18 lands here. Its one-element argument array is fixed in the code, and
            // nothing is read from AppTerms.
            x3_2.b(w5_2.o(2131820872, new Object[]{""}, $composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 0, 0, 131070);
         } else {
            $composer.T();
         }

         return Unit.INSTANCE;
      }
   }
}
