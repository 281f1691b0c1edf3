/*
 * Builds sixteen c_2 values once, when the class is first initialized, and exposes them as static
 * constants. Each wraps one shared singleton together with a fixed int and false. The singletons
 * are the TextButtonContent constants INDEX_0 through INDEX_7 and the ResourceTextContent
 * instances with index 0 through 7; ComposeLambdasExtra wraps the rest of both types.
 */
package app.tracking.ui;

import K0.c_2;

/**
 * Abstract and holding only static members, so it is used only through its fields.
 */
public abstract class ComposeLambdas {
   public static final c_2 composeLambda1;
   public static final c_2 composeLambda10;
   public static final c_2 composeLambda11;
   public static final c_2 composeLambda12;
   public static final c_2 composeLambda13;
   public static final c_2 composeLambda14;
   public static final c_2 composeLambda15;
   public static final c_2 composeLambda16;
   public static final c_2 composeLambda2;
   public static final c_2 composeLambda3;
   public static final c_2 composeLambda4;
   public static final c_2 composeLambda5;
   public static final c_2 composeLambda6;
   public static final c_2 composeLambda7;
   public static final c_2 composeLambda8;
   public static final c_2 composeLambda9;

   static {
      // Reading any field runs this whole block first, which also initializes ResourceTextContent
      // and TextButtonContent if they are not yet initialized.
      TextButtonContent content1 = TextButtonContent.INDEX_0;
      composeLambda1 = new c_2(content1, 1243030870, false);
      TextButtonContent content2 = TextButtonContent.INDEX_3;
      composeLambda2 = new c_2(content2, 612954445, false);
      TextButtonContent content3 = TextButtonContent.INDEX_4;
      composeLambda3 = new c_2(content3, 288946062, false);
      // A field's number does not follow the index of the content it wraps: composeLambda4 holds
      // sixthText (index 5) and composeLambda10 holds firstText (index 0). Find a field by its
      // content, not by its suffix.
      ResourceTextContent content4 = ResourceTextContent.sixthText;
      composeLambda4 = new c_2(content4, 947045925, false);
      ResourceTextContent content5 = ResourceTextContent.seventhText;
      composeLambda5 = new c_2(content5, -1875642778, false);
      TextButtonContent content6 = TextButtonContent.INDEX_5;
      composeLambda6 = new c_2(content6, 614798731, false);
      TextButtonContent content7 = TextButtonContent.INDEX_6;
      composeLambda7 = new c_2(content7, -1395473395, false);
      ResourceTextContent content8 = ResourceTextContent.eighthText;
      composeLambda8 = new c_2(content8, 2139106705, false);
      TextButtonContent content9 = TextButtonContent.INDEX_7;
      composeLambda9 = new c_2(content9, 1375888066, false);
      ResourceTextContent content10 = ResourceTextContent.firstText;
      composeLambda10 = new c_2(content10, 1652003144, false);
      TextButtonContent content11 = TextButtonContent.INDEX_1;
      composeLambda11 = new c_2(content11, -470100457, false);
      TextButtonContent content12 = TextButtonContent.INDEX_2;
      composeLambda12 = new c_2(content12, -1411021099, false);
      ResourceTextContent content13 = ResourceTextContent.secondText;
      composeLambda13 = new c_2(content13, -218616879, false);
      ResourceTextContent content14 = ResourceTextContent.thirdText;
      composeLambda14 = new c_2(content14, 1458406448, false);
      ResourceTextContent content15 = ResourceTextContent.fourthText;
      composeLambda15 = new c_2(content15, -317628870, false);
      ResourceTextContent content16 = ResourceTextContent.fifthText;
      composeLambda16 = new c_2(content16, -776264389, false);
   }
}
