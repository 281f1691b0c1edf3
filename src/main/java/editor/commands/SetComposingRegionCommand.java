/*
 * Edit command that replaces the editing session's composing region with the start and end range,
 * clamped to the buffer and put in ascending order.
 */
package editor.commands;

import com.google.android.gms.internal.play_billing.a0_2;

import kotlin.ranges.RangesKt;

public final class SetComposingRegionCommand implements EditCommand {
    public final int end;
    public final int start;

    public SetComposingRegionCommand(final int start, final int end) {
        this.start = start;
        this.end = end;
    }

    @Override
    public void apply(final EditingSession editingState) {
        int length;
        // Any existing composition is cleared first, so a command with an empty range just removes
        // it.
        if (editingState.compositionStart != -1) {
            editingState.compositionStart = -1;
            editingState.compositionEnd = -1;
        }
        EditBuffer buffer = editingState.buffer;
        length = buffer.length();
        // Both ends are clamped to 0..length. For example, start 7 and end 2 on a 5-character
        // buffer give 5 and 2, and the range set is 2..5.
        int clampedStart = RangesKt.coerceIn(this.start, 0, length);
        length = buffer.length();
        int clampedEnd = RangesKt.coerceIn(this.end, 0, length);
        // Equal ends leave the session with no composition.
        if (clampedStart != clampedEnd) {
            if (clampedStart < clampedEnd) {
                editingState.setComposingRange(clampedStart, clampedEnd);
            } else {
                editingState.setComposingRange(clampedEnd, clampedStart);
            }
        }
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof SetComposingRegionCommand)) {
            return false;
        } else {
            SetComposingRegionCommand setComposingRegionCommand = (SetComposingRegionCommand) obj;
            if (this.start != setComposingRegionCommand.start) {
                return false;
            }
            return this.end == setComposingRegionCommand.end;
        }
    }

    @Override
    public int hashCode() {
        // Combines both fields that equals compares, so equal commands hash alike.
        return (this.start * 31) + this.end;
    }

    @Override
    public String toString() {
        return a0_2.f(new StringBuilder("SetComposingRegionCommand(start=").append(this.start).append(", end="), this.end, ')');
    }
}
