/*
 * Builds seven shared K0.c_2 values once at class load, each with its own fixed key and false.
 * Three wrap TextButtonLabelLambda constants and four wrap LocationTextLambda kinds 10 to 13, so
 * ToolbarBackLambda and ToolbarSearchLambda both end up passing the same resource id.
 */
package app.forms;

public abstract class ToolbarComposableCache {
   public static final K0.c_2 ToolbarTitleLambda = new K0.c_2(TextButtonLabelLambda.okLabelFifth, -1881666058, false);
   public static final K0.c_2 ToolbarSubtitleLambda = new K0.c_2(TextButtonLabelLambda.cancelLabelSixth, 650475512, false);
   public static final K0.c_2 ToolbarBackLambda = new K0.c_2(LocationTextLambda.InfoText, -1608192643, false);
   public static final K0.c_2 ToolbarActionLambda = new K0.c_2(LocationTextLambda.InfoLabel, -342121858, false);
   public static final K0.c_2 ToolbarMenuLambda = new K0.c_2(TextButtonLabelLambda.okLabelSixth, -1138871377, false);
   public static final K0.c_2 ToolbarSearchLambda = new K0.c_2(LocationTextLambda.HintText, 1016688712, false);
   public static final K0.c_2 ToolbarOverflowLambda = new K0.c_2(LocationTextLambda.HintTextFormatted, -1567627737, false);
}
