/*
 * Immutable phone-motion event wrapping a single enabled flag. Equality and hash depend on that
 * flag alone. toString passes a builder, the flag and a closing ')' to
 * ComposeNodeReconciler.appendAndClose.
 */
package app.settings.ui;

import util.ComposeNodeReconciler;

/**
 * @noinspection unused
 */
public final class OnToggleEnabled implements PhoneMotionEvent {
    public final boolean enabled;

    public OnToggleEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OnToggleEnabled)) {
            return false;
        }
        OnToggleEnabled onToggleEnabled = (OnToggleEnabled) obj;

        return this.enabled == onToggleEnabled.enabled;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(enabled);
    }

    @Override
    public final String toString() {
        return ComposeNodeReconciler.appendAndClose(new StringBuilder("OnToggleEnabled(enabled="), enabled, ')');
    }
}
