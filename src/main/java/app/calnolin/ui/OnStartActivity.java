/*
 * A stateless FlowProvider singleton whose equals accepts any OnStartActivity instance, with a
 * constant hashCode so equal instances hash alike, and toString returning the bare class name.
 */
package app.calnolin.ui;

public final class OnStartActivity implements FlowProvider {
    public static final OnStartActivity INSTANCE = new OnStartActivity();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OnStartActivity)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 840115131;
    }

    @Override
    public final String toString() {
        return "OnStartActivity";
    }
}
