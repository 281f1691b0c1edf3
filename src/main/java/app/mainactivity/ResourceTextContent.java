/*
 * Renders one string resource as text through k4_2.b, and the variant fixed at construction picks
 * which resource. Each invoke call receives a composer and a changed-flags number, and it skips
 * rendering when the composer allows. Five shared instances cover variants 0 to 4. Variants 0 to 3
 * have their own cases, and 4 reaches the default branch.
 */
package app.mainactivity;

import C0.q_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.ui5.w5_2;

import y0.k4_2;

/**
 * Composable text content: each variant shows one string resource.
 */
public final class ResourceTextContent implements Function2 {

    public static final ResourceTextContent FIRST = new ResourceTextContent(0);
    public static final ResourceTextContent SECOND = new ResourceTextContent(1);
    public static final ResourceTextContent THIRD = new ResourceTextContent(2);
    public static final ResourceTextContent FOURTH = new ResourceTextContent(3);
    public static final ResourceTextContent FIFTH = new ResourceTextContent(4);

    /**
     * Read on every invoke call. Values 0 to 3 pick their own resource, and any other value,
     * including 4 or a negative number, gets the default resource.
     */
    public final int variant;

    public ResourceTextContent(int variant) {
        this.variant = variant;
    }

    @Override
    public Object invoke(Object a, Object b) {
        switch (variant) {
            case 0: {
                q_2 $composer = (q_2) a;
                int $changed = ((Number) b).intValue();
                // Rendering is replaced by T() only when the low two bits of $changed equal 2 and
                // G() returns true. For example, $changed 6 (binary 110) has low bits 2 and may
                // skip, while 7 (binary 111) has low bits 3 and always renders.
                if ((($changed & 3) == 2) && $composer.G()) {
                    $composer.T();
                } else {
                    // w5_2.n resolves the resource id using the composer. The trailing run of
                    // null, zero and false arguments ending in 131070 is the same in every branch,
                    // so only the id differs between variants.
                    k4_2.b(w5_2.n(2131820822, $composer), null, 0L, 0L, null, null, null, 0L, null,
                            null, 0L, 0, false, 0, 0, null, null, $composer, 0, 0, 131070);
                }
                // Unit.INSTANCE is returned on both the skip and render paths, because Function2
                // must return an Object.
                return Unit.INSTANCE;
            }
            case 1: {
                q_2 $composer = (q_2) a;
                int $changed = ((Number) b).intValue();
                if ((($changed & 3) == 2) && $composer.G()) {
                    $composer.T();
                } else {
                    k4_2.b(w5_2.n(2131820823, $composer), null, 0L, 0L, null, null, null, 0L,
                            null, null, 0L, 0, false, 0, 0, null, null, $composer, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            case 2: {
                q_2 $composer = (q_2) a;
                int $changed = ((Number) b).intValue();
                if ((($changed & 3) == 2) && $composer.G()) {
                    $composer.T();
                } else {
                    k4_2.b(w5_2.n(2131820580, $composer), null, 0L, 0L, null, null, null, 0L, null,
                            null, 0L, 0, false, 0, 0, null, null, $composer, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            case 3: {
                q_2 $composer = (q_2) a;
                int $changed = ((Number) b).intValue();
                if ((($changed & 3) == 2) && $composer.G()) {
                    $composer.T();
                } else {
                    k4_2.b(w5_2.n(2131820581, $composer), null, 0L, 0L, null, null, null,
                            0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            default: {
                q_2 $composer = (q_2) a;
                int $changed = ((Number) b).intValue();
                if ((($changed & 3) == 2) && $composer.G()) {
                    $composer.T();
                } else {
                    k4_2.b(w5_2.n(2131820819, $composer), null, 0L, 0L, null, null,
                            null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
