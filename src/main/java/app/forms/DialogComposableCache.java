/*
 * Builds four shared K0.c_2 values at class load, each with its own fixed key. Two come from
 * TextButtonLabelLambda constants and two from LocationTextLambda kinds 8 and 9.
 */
package app.forms;

public abstract class DialogComposableCache {
   public static final K0.c_2 DialogTitleLambda = new K0.c_2(TextButtonLabelLambda.amountLabel, -43311375, false);
   public static final K0.c_2 DialogMessageLambda = new K0.c_2(TextButtonLabelLambda.cancelLabelFifth, -472969681, false);
   public static final K0.c_2 DialogConfirmLambda = new K0.c_2(LocationTextLambda.NoticeText, -347813942, false);
   public static final K0.c_2 DialogCancelLambda = new K0.c_2(LocationTextLambda.WarningText, -562643095, false);
}
