/*
 * Reacts to TimePicker changes in one of two ways chosen by kind. For 0, target is a Function1
 * that receives a SetCountdownTimeAction holding the hour and minute. For any other kind, target
 * is a MutableState that is set to a Duration built from them.
 */
package app.setup.ui;

import app.setup.SetCountdownTimeAction;

import android.widget.TimePicker;

import app.tracking.ui.TrackingScreenContent3;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.KProperty;
import kotlin.time.Duration;
import kotlin.time.DurationKt;
import kotlin.time.DurationUnit;

import recomposer.internal.MutableState;

public final class TimeChangeListener implements TimePicker.OnTimeChangedListener
{
	public final int kind;
	public final Object target;

	public TimeChangeListener(Object target, int kind)
	{
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final void onTimeChanged(TimePicker timePicker, int hour, int minute)
	{
		switch (kind)
		{
			case 0:
				Function1 listener = (Function1) target;
				SetCountdownTimeAction action = new SetCountdownTimeAction(hour, minute);
				listener.invoke(action);
				break;

			default:
				MutableState state = (MutableState) target;
				Duration.Companion companion = Duration.Companion;
				// Hours and minutes are turned into separate durations and joined by Duration.o
				// before the result is boxed into the state.
				long duration = DurationKt.toDuration(hour, DurationUnit.HOURS);
				long mins = DurationKt.toDuration(minute, DurationUnit.MINUTES);
				duration = Duration.o(duration, mins);
				KProperty[] props = TrackingScreenContent3.properties;
				Duration difference = new Duration(duration);
				state.setValue(difference);
				break;
		}
	}
}
