/*
 * Supplies two shared composable bodies that each render one string resource as plain text through
 * k4_2.b. PrimaryIcon and SecondaryIcon differ only in kind, and so in which resource id is
 * resolved through StringResources.getString with the composer.
 */
package app.ui.entry;

import C0.q_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import y0.k4_2;

import app.ui5.StringResources;

/**
 * Composable content that shows one string resource as text; {@code kind} selects
 * the resource.
 */
public final class IconLambda implements Function2 {
    public static final IconLambda PrimaryIcon = new IconLambda(0);
    public static final IconLambda SecondaryIcon = new IconLambda(1);

    /**
     * Only 0 is told apart. Any other value, including the 1 used by SecondaryIcon, shows the
     * second resource.
     */
    public final int kind;

    public IconLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object arg, Object changed) {
        switch (kind) {
            case 0: {
                q_2 c = (q_2)arg;
                // Skip when nothing changed and the composer allows skipping.
                if ((((Number)changed).intValue() & 3) == 2 && c.G()) {
                    c.T();
                } else {
                    // The string is looked up on each pass that is not skipped, so it follows the
                    // composer's current resources.
                    k4_2.b(StringResources.getString(2131820857, c), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                            0, null, null, c, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            default: {
                q_2 c = (q_2)arg;
                // With changed 2 or 6, the masked value is 2 and drawing is skipped if G() agrees.
                // With 0 or 3, the mask gives 0 or 3 and the text is drawn.
                if ((((Number)changed).intValue() & 3) == 2 && c.G()) {
                    c.T();
                } else {
                    k4_2.b(StringResources.getString(2131820754, c), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                            0, null, null, c, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
