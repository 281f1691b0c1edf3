/*
 * Immutable phone-motion event holding one boolean flag. Two instances are equal exactly when
 * their enabled values match, and the hash is Boolean.hashCode of the flag. toString passes its
 * builder, the flag and ')' to ComposeNodeReconciler.appendAndClose.
 */
package app.settings.ui;

import util.ComposeNodeReconciler;

public final class OnToggleAutoEnable implements PhoneMotionEvent {
    public final boolean enabled;

    public OnToggleAutoEnable(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OnToggleAutoEnable)) {
            return false;
        }
        OnToggleAutoEnable onToggleAutoEnable = (OnToggleAutoEnable) obj;

        return this.enabled == onToggleAutoEnable.enabled;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(enabled);
    }

    @Override
    public final String toString() {
        return ComposeNodeReconciler.appendAndClose(new StringBuilder("OnToggleAutoEnable(enabled="), enabled, ')');
    }
}
