/*
 * Builds three shared K0.c_2 values at class load, each wrapping a TextButtonLabelLambda constant
 * with its own fixed key and false.
 */
package app.forms;

public abstract class PermissionComposableCache {
   public static final K0.c_2 PermissionTitleLambda = new K0.c_2(TextButtonLabelLambda.confirmLabel, -1875628137, false);
   public static final K0.c_2 PermissionRationaleLambda = new K0.c_2(TextButtonLabelLambda.okLabelThird, 1779764782, false);
   public static final K0.c_2 PermissionButtonLambda = new K0.c_2(TextButtonLabelLambda.cancelLabelThird, -211066283, false);
}
