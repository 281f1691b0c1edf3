/*
 * Builds eleven shared K0.c_2 values once at class load, mixing TextButtonLabelLambda constants
 * with LocationTextLambda kinds 0 to 5. Each one pairs a single content lambda with a distinct
 * fixed integer key and false.
 */
package app.forms;

public abstract class LocationComposableCache {
   public static final K0.c_2 OkLabelLambda = new K0.c_2(TextButtonLabelLambda.okLabelFirst, -127492360, false);
   public static final K0.c_2 CancelLabelLambda = new K0.c_2(TextButtonLabelLambda.cancelLabelFirst, -396657738, false);
   public static final K0.c_2 ActionLabelLambda = new K0.c_2(LocationTextLambda.ActionLabel, 424666897, false);
   public static final K0.c_2 ActionLabelFormattedLambda = new K0.c_2(LocationTextLambda.ActionLabelFormatted, 290084208, false);
   /**
    * Wraps TextButtonLabelLambda.okLabelSecond; the LocationTextLambda.NoticeText constant is
    * wrapped by DialogComposableCache instead, so pick fields by the constant they wrap.
    */
   public static final K0.c_2 NoticeTextLambda = new K0.c_2(TextButtonLabelLambda.okLabelSecond, 1978403231, false);
   public static final K0.c_2 SecondaryLabelLambda = new K0.c_2(LocationTextLambda.SecondaryLabel, -396258970, false);
   /**
    * Wraps kind 5, which formats its text with two config terms rather than one.
    */
   public static final K0.c_2 PermanentlyDeniedSecondaryLabelLambda = new K0.c_2(LocationTextLambda.SecondaryLabelFormatted, 1113762855, false);
   public static final K0.c_2 HintLambda = new K0.c_2(TextButtonLabelLambda.cancelLabelSecond, -1006804820, false);
   public static final K0.c_2 ConfirmLabelLambda = new K0.c_2(TextButtonLabelLambda.confirmLabelSecond, 1882970798, false);
   public static final K0.c_2 ScreenTitleTextLambda = new K0.c_2(LocationTextLambda.ScreenTitle, 1149892659, false);
   public static final K0.c_2 ScreenSubtitle = new K0.c_2(LocationTextLambda.ScreenSubtitle, 447296820, false);
}
