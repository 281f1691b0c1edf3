/*
 * Three shared icon lambdas, each wrapping one TabContent value with a fixed key, passed to the
 * three tabs drawn in RadioGroupContent.
 */
package app.setup.ui;

import lambdas.ComposableLambda;

public abstract class ComposableIcons
{
	public static final ComposableLambda primaryIcon = new ComposableLambda(TabContent.TAB_ONE, -1635266980, false);
	public static final ComposableLambda secondaryIcon = new ComposableLambda(TabContent.TAB_TWO, -1937069883, false);
	public static final ComposableLambda tertiaryIcon = new ComposableLambda(TabContent.TAB_THREE, 1927551140, false);
}
