/*
 * Builds four shared K0.c_2 values at class load: two from TextButtonLabelLambda constants and two
 * from LocationTextLambda kinds 6 and 7, the fixed-text cases.
 */
package app.forms;

public abstract class SettingsComposableCache {
   public static final K0.c_2 ScreenTitle = new K0.c_2(TextButtonLabelLambda.okLabelFourth, 665305282, false);
   public static final K0.c_2 SettingsButtonLambda = new K0.c_2(TextButtonLabelLambda.cancelLabelFourth, 2111886148, false);
   public static final K0.c_2 ButtonTextLambda = new K0.c_2(LocationTextLambda.ButtonText, 2142408201, false);
   public static final K0.c_2 ButtonTextFormattedLambda = new K0.c_2(LocationTextLambda.ButtonTextFormatted, -1429268662, false);
}
