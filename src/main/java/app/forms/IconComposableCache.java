/*
 * Shares one K0.c_2 built at class load around LocationTextLambda kind 14.
 */
package app.forms;

public abstract class IconComposableCache {
   public static final K0.c_2 IconLambda = new K0.c_2(LocationTextLambda.Caption, -1545810991, false);
}
