/*
 * Builds twenty-two c_2 constants in one static initializer, each pairing a content singleton with
 * a fixed int and false. It takes the TextButtonContent constants INDEX_8 through INDEX_18 and the
 * ResourceTextContent instances with index 8 through 18. Between this class and ComposeLambdas,
 * each ResourceTextContent singleton is wrapped exactly once. The values are created on first
 * access to the class and shared by every caller after that.
 */
package app.tracking.ui;

import K0.c_2;

/**
 * Abstract with no instance members, so callers use only its static fields.
 */
public abstract class ComposeLambdasExtra {
   public static final c_2 composeLambda1;
   public static final c_2 composeLambda10;
   public static final c_2 composeLambda11;
   public static final c_2 composeLambda12;
   public static final c_2 composeLambda13;
   public static final c_2 composeLambda14;
   public static final c_2 composeLambda15;
   public static final c_2 composeLambda16;
   public static final c_2 composeLambda17;
   public static final c_2 composeLambda18;
   public static final c_2 composeLambda19;
   public static final c_2 composeLambda2;
   public static final c_2 composeLambda20;
   public static final c_2 composeLambda21;
   public static final c_2 composeLambda22;
   public static final c_2 composeLambda3;
   public static final c_2 composeLambda4;
   public static final c_2 composeLambda5;
   public static final c_2 composeLambda6;
   public static final c_2 composeLambda7;
   public static final c_2 composeLambda8;
   public static final c_2 composeLambda9;

   static {
      // Field suffixes do not follow content order here either: composeLambda1 wraps INDEX_8 while
      // composeLambda2 wraps INDEX_15.
      TextButtonContent content1 = TextButtonContent.INDEX_8;
      composeLambda1 = new c_2(content1, -837801585, false);
      TextButtonContent content2 = TextButtonContent.INDEX_15;
      composeLambda2 = new c_2(content2, -286557747, false);
      // fifteenthText has index 14, so this value renders case 14 of ResourceTextContent.invoke.
      // That case formats terms.timer.singular after passing it through capitalizeWords.
      ResourceTextContent content3 = ResourceTextContent.fifteenthText;
      composeLambda3 = new c_2(content3, -1075036727, false);
      ResourceTextContent content4 = ResourceTextContent.sixteenthText;
      composeLambda4 = new c_2(content4, 1348068840, false);
      // seventeenthText (16) and eighteenthText (17) show literal English strings, the same texts
      // that indexes 3 and 4 show through ComposeLambdas.
      ResourceTextContent content5 = ResourceTextContent.seventeenthText;
      composeLambda5 = new c_2(content5, -2000700731, false);
      ResourceTextContent content6 = ResourceTextContent.eighteenthText;
      composeLambda6 = new c_2(content6, -799559388, false);
      TextButtonContent content7 = TextButtonContent.INDEX_17;
      composeLambda7 = new c_2(content7, 1417486828, false);
      TextButtonContent content8 = TextButtonContent.INDEX_18;
      composeLambda8 = new c_2(content8, -475197782, false);
      // ninteenthText has index 18, which no case label in ResourceTextContent.invoke names, so it
      // renders through the default branch.
      ResourceTextContent content9 = ResourceTextContent.ninteenthText;
      composeLambda9 = new c_2(content9, -683594842, false);
      TextButtonContent content10 = TextButtonContent.INDEX_9;
      composeLambda10 = new c_2(content10, -1640043314, false);
      TextButtonContent content11 = TextButtonContent.INDEX_10;
      composeLambda11 = new c_2(content11, 1710929164, false);
      ResourceTextContent content12 = ResourceTextContent.ninthText;
      composeLambda12 = new c_2(content12, -97883896, false);
      ResourceTextContent content13 = ResourceTextContent.tenthText;
      composeLambda13 = new c_2(content13, -569881305, false);
      TextButtonContent content14 = TextButtonContent.INDEX_11;
      composeLambda14 = new c_2(content14, -447503707, false);
      TextButtonContent content15 = TextButtonContent.INDEX_12;
      composeLambda15 = new c_2(content15, 224329187, false);
      ResourceTextContent content16 = ResourceTextContent.eleventhText;
      composeLambda16 = new c_2(content16, 966039519, false);
      ResourceTextContent content17 = ResourceTextContent.twelfthText;
      composeLambda17 = new c_2(content17, -845527682, false);
      TextButtonContent content18 = TextButtonContent.INDEX_13;
      composeLambda18 = new c_2(content18, -1575506787, false);
      TextButtonContent content19 = TextButtonContent.INDEX_14;
      composeLambda19 = new c_2(content19, -719924756, false);
      TextButtonContent content20 = TextButtonContent.INDEX_16;
      composeLambda20 = new c_2(content20, -1341081614, false);
      ResourceTextContent content21 = ResourceTextContent.thirteenthText;
      composeLambda21 = new c_2(content21, 351206520, false);
      ResourceTextContent content22 = ResourceTextContent.fourteenthText;
      composeLambda22 = new c_2(content22, -2128273287, false);
   }
}
