package app.forms;

public abstract class ButtonComposableCache {
   /**
    * Both wrap icon kinds: 15 draws the Up icon and 16 the Info icon.
    */
   public static final K0.c_2 ButtonPrimaryLambda = new K0.c_2(LocationTextLambda.UpArrowIcon, -1787030089, false);
   public static final K0.c_2 ButtonSecondaryLambda = new K0.c_2(LocationTextLambda.InfoIcon, 1426500864, false);
}
