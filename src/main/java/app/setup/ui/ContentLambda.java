/*
 * Callback that, when invoked with a Composer, renders its owner SetupScreen again with the state
 * and the two callbacks captured at construction.
 */
package app.setup.ui;

import recomposer.internal.Composer;

import recomposer.internal.ComposerUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ContentLambda implements Function2
{
	public final int mode;
	public final SetupScreen owner;
	public final ScreenState content;
	public final Function1 onValueChange;
	public final Function1 onClose;
	public final int changedFlags;

	public ContentLambda(SetupScreen owner, ScreenState content, Function1 onValueChange, Function1 onClose, int changedFlags, int mode)
	{
		this.mode = mode;
		this.owner = owner;
		this.content = content;
		this.onValueChange = onValueChange;
		this.onClose = onClose;
		this.changedFlags = changedFlags;
	}

	@Override
	public final Object invoke(Object composer, Object changed)
	{
		// Both branches do the same work, so mode does not change the result.
		switch (mode)
		{
			case 0:
			{
				((Integer)changed).intValue();
				// Bit 0x1 is OR-ed into the captured flags before ComposerUtils.updateChangedFlags
				// derives the flags passed to render; the changed argument is only unboxed and
				// otherwise ignored.
				int i = ComposerUtils.updateChangedFlags(changedFlags | 0x1);
				owner.render(content, onValueChange, onClose, (Composer)composer, i);
				return Unit.INSTANCE;
			}
			default:
			{
				((Integer)changed).intValue();
				int i = ComposerUtils.updateChangedFlags(changedFlags | 0x1);
				owner.render(content, onValueChange, onClose, (Composer)composer, i);
				return Unit.INSTANCE;
			}
		}
	}
}
