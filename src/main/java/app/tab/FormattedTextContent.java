/*
 * Renders text from a formatted string resource whose arguments come from the AppTerms read
 * through LocalConfig.terms. Variant 0 fills in the activity's singular term and passes the result
 * through s7_2.b. Any other variant fills in both the activity and finish singular terms.
 * Rendering is skipped when the low two bits of the changed flags equal 2 and G() returns true.
 */
package app.tab;

import C0.q_2;

import app.data.models.Term;
import model.AppTerms;
import app.model.LocalConfig;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.ui5.s7_2;
import app.ui5.w5_2;

import y0.k4_2;

/**
 * Composable text content built from formatted string resources filled with terms.
 */
public final class FormattedTextContent implements Function2 {

    public static final FormattedTextContent FIRST = new FormattedTextContent(0);
    public static final FormattedTextContent SECOND = new FormattedTextContent(1);

    /**
     * 0 picks the one-argument resource, and every other value, 1 included, picks the two-argument
     * resource.
     */
    public final int variant;

    public FormattedTextContent(int variant) {
        this.variant = variant;
    }

    @Override
    public Object invoke(Object a, Object b) {
        switch (variant) {
            case 0: {
                final q_2 $composer = (q_2) a;
                int $changed = ((Number) b).intValue();
                if ((($changed & 3) == 2) && $composer.G()) {
                    $composer.T();
                } else {
                    $composer.Z(585337536);
                    // k reads the current terms value inside its own Z/q(false) pair.
                    Object localObject = (AppTerms) $composer.k(LocalConfig.terms);
                    $composer.q(false);
                    String activitySing = ((AppTerms) localObject).activity.singular;
                    // Only this branch wraps the formatted string with s7_2.b before handing it to
                    // k4_2.b.
                    k4_2.b(
                            s7_2.b(
                                    w5_2.o(2131820598, new Object[] { activitySing }, $composer)),
                            null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            default: {
                final q_2 $composer = (q_2) a;
                int $changed = ((Number) b).intValue();
                if ((($changed & 3) == 2) && $composer.G()) {
                    $composer.T();
                } else {
                    $composer.Z(585337536);
                    Object localObject = (AppTerms) $composer.k(LocalConfig.terms);
                    $composer.q(false);
                    Term activityTerm = ((AppTerms) localObject).activity;
                    // The terms are read a second time in a new Z/q(false) pair with the same key,
                    // instead of reusing the first read.
                    $composer.Z(585337536);
                    localObject = (AppTerms) $composer.k(LocalConfig.terms);
                    $composer.q(false);
                    Term finishTerm = ((AppTerms) localObject).finish;
                    // Array order decides which term fills each positional argument: the activity
                    // term comes first and the finish term second.
                    Object[] fedArgs = { activityTerm.singular, finishTerm.singular };
                    k4_2.b(
                            w5_2.o(2131820599, fedArgs, $composer),
                            null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
