/*
 * Draws a row of three tabs for choosing a mode, each with its own icon from ComposableIcons. The
 * tab whose position equals index is shown selected, and all three are enabled according to the
 * ActivityType's isTimerEditable flag. Each tab's click handler is a ClickLambda wrapping
 * onSelect, remembered in the Composer so the same instance is reused across recompositions.
 */
package app.setup.ui;

import recomposer.internal.Composer;
import recomposer.internal.ComposerEmpty;

import app.setup.ClickLambda;

import app.data.models.ActivityType;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import widgets.Agreeable;

public final class RadioGroupContent implements Function2
{
	public final int index;
	public final ActivityType data;
	public final Function1 onSelect;

	public RadioGroupContent(int index, ActivityType data, Function1 onSelect)
	{
		this.index = index;
		this.data = data;
		this.onSelect = onSelect;
	}

	@Override
	public final Object invoke(Object composer, Object changed)
	{
		Composer composer1 = (Composer) composer;
		// When the low two bits of changed equal 2 and the composer allows skipping, the whole
		// body is skipped and the previous output is kept.
		if ((((Number) changed).intValue() & 0x3) == 2 && composer1.isSkipping()) composer1.skipToGroupEnd();
		else
		{
			boolean selected = index == 0;
			// With no ActivityType the tabs stay enabled.
			boolean enabled = data != null ? data.isTimerEditable : true;
			composer1.startReplaceGroup(-1057733930);
			boolean lambdaChanged = composer1.changed(onSelect);
			Object remembered = composer1.rememberedValue();
			// The click wrapper is rebuilt only when onSelect differs from the last composition or
			// nothing has been remembered yet; each tab uses its own code, 20, 21 or 22.
			if (lambdaChanged || remembered == ComposerEmpty.EMPTY)
			{
				remembered = new ClickLambda(20, onSelect);
				composer1.updateRememberedValue(remembered);
			}
			Function0 onTabOne = (Function0) remembered;
			composer1.endGroup(false);
			Agreeable.tab(selected, onTabOne, null, enabled, null, 0L, 0L, ComposableIcons.primaryIcon, composer1, 12582912);
			// For example, index 1 selects only this second tab; an index outside 0 to 2 leaves
			// all three unselected.
			selected = index == 1;
			enabled = data != null ? data.isTimerEditable : true;
			composer1.startReplaceGroup(-1057702989);
			lambdaChanged = composer1.changed(onSelect);
			remembered = composer1.rememberedValue();
			if (lambdaChanged || remembered == ComposerEmpty.EMPTY)
			{
				remembered = new ClickLambda(21, onSelect);
				composer1.updateRememberedValue(remembered);
			}
			Function0 onTabTwo = (Function0) remembered;
			composer1.endGroup(false);
			Agreeable.tab(selected, onTabTwo, null, enabled, null, 0L, 0L, ComposableIcons.secondaryIcon, composer1, 12582912);
			selected = index == 2;
			enabled = data != null ? data.isTimerEditable : true;
			composer1.startReplaceGroup(-1057672171);
			lambdaChanged = composer1.changed(onSelect);
			remembered = composer1.rememberedValue();
			if (lambdaChanged || remembered == ComposerEmpty.EMPTY)
			{
				remembered = new ClickLambda(22, onSelect);
				composer1.updateRememberedValue(remembered);
			}
			onTabOne = (Function0) remembered;
			composer1.endGroup(false);
			Agreeable.tab(selected, onTabOne, null, enabled, null, 0L, 0L, ComposableIcons.tertiaryIcon, composer1, 12582912);
		}
		return Unit.INSTANCE;
	}
}
