/*
 * Eleven shared Function2 singletons each pick one fixed string id by their kind, produce a label
 * and pass it to x3_2.b with the composer. Callers hand invoke the composer object and an int
 * change mask. When the mask's low two bits equal 2 and $composer.G() returns true, the branch
 * calls $composer.T() and builds nothing. Otherwise kinds 0, 2, 8, 9 and 10 fetch a plain string
 * with StringResources.getString. Kinds 1 and 3 to 7 first read text from the Terminology that
 * $composer.k(LocalConfig.terminology) returns and format it in with
 * StringResources.getFormattedString. Every call returns Unit.INSTANCE.
 */
package app.calnolin.ui;

import C0.q_2;

import app.model.LocalConfig;
import app.model.Terminology;
import app.ui5.StringResources;
import app.ui5.TypedArrayResources;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import s0.x3_2;

public final class ComposableStrings implements Function2 {
    /**
     * The number in each field name equals the string id its kind passes; text2131820977 is kind 0
     * and uses id 2131820977.
     */
    public static final ComposableStrings text2131820977;
    public static final ComposableStrings text2131820976;
    public static final ComposableStrings text2131820968;
    public static final ComposableStrings text2131821371;
    public static final ComposableStrings text2131821370;
    public static final ComposableStrings text2131821478;
    public static final ComposableStrings text2131821477;
    public static final ComposableStrings text2131820590;
    public static final ComposableStrings text2131820884;
    public static final ComposableStrings text2131820883;
    public static final ComposableStrings text2131820969;
    /**
     * Selects the switch branch in invoke; values 0 to 9 have their own case and anything else,
     * including 10, runs the default branch.
     */
    public final int kind;

    public ComposableStrings(int kind) {
        this.kind = kind;
    }

    static {
        // Kinds run 0 to 10 in field order; the constructor is public, and a new
        // ComposableStrings(42) would take the default branch and show the same string as
        // text2131820969.
        text2131820977 = new ComposableStrings(0);
        text2131820976 = new ComposableStrings(1);
        text2131820968 = new ComposableStrings(2);
        text2131821371 = new ComposableStrings(3);
        text2131821370 = new ComposableStrings(4);
        text2131821478 = new ComposableStrings(5);
        text2131821477 = new ComposableStrings(6);
        text2131820590 = new ComposableStrings(7);
        text2131820884 = new ComposableStrings(8);
        text2131820883 = new ComposableStrings(9);
        text2131820969 = new ComposableStrings(10);
    }

    /**
     * Casts composerObject to q_2 and changedObject to Number, so any numeric box works for the
     * mask but a non-numeric one throws ClassCastException; the result is always Unit.INSTANCE.
     */
    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        q_2 $composer;
        int $changed;
        switch (this.kind) {
            case 0:


            	$composer = (q_2) composerObject;
                $changed = ((Number) changedObject).intValue();

                // Worked mask: $changed = 6 gives 6 & 3 = 2, so the outcome depends on
                // $composer.G(); $changed = 5 gives 1, which builds the label whatever G()
                // returns.
                if (($changed & 3) != 2 || !$composer.G()) {
                    x3_2.b(StringResources.getString(2131820977, $composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 0, 0, 131070);
                } else {
                    // Only path that leaves x3_2.b uncalled; no string is looked up.
                    $composer.T();
                }
                return Unit.INSTANCE;
            // Formats id 2131820976 with one argument, the platformName text from the current
            // Terminology.
            case 1:
            	$composer = (q_2) composerObject;
                $changed = ((Number) changedObject).intValue();

                Object[] formatArgs;

                if (($changed & 3) != 2 || !$composer.G()) {
                    // Each terminology read sits between $composer.Z(-922214273) and
                    // $composer.q(false); keep that pair around any read added to a branch.
                    $composer.Z(-922214273);

		    formatArgs = new Object[1];
		    formatArgs[0] = ((Terminology) $composer.k(LocalConfig.terminology)).platformName.text;
                    $composer.q(false);
		    String label = StringResources.getFormattedString(2131820976, formatArgs, $composer);

		    // Every branch passes the label first, the composer as the eighteenth argument and
		    // 131070 last, with the other slots filled by null, 0, 0L or false.
		    x3_2.b(label, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 0, 0, 131070);
                } else {
                    $composer.T();
                }
                return Unit.INSTANCE;
            case 2:
            	$composer = (q_2) composerObject;
                $changed = ((Number) changedObject).intValue();

                if (($changed & 3) != 2 || !$composer.G()) {
                    x3_2.b(StringResources.getString(2131820968, $composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 0, 0, 131070);
                } else {
                    $composer.T();
                }
                return Unit.INSTANCE;
            // Kinds 3, 4 and 6 all feed the raw activity text to their own ids, 2131821371,
            // 2131821370 and 2131821477.
            case 3:

            	$composer = (q_2) composerObject;
                $changed = ((Number) changedObject).intValue();

                if (($changed & 3) != 2 || !$composer.G()) {
                    $composer.Z(-922214273);

		    formatArgs = new Object[1];
		    formatArgs[0] = ((Terminology) $composer.k(LocalConfig.terminology)).activity.text;
                    $composer.q(false);

		    String label = StringResources.getFormattedString(2131821371, formatArgs, $composer);


		    x3_2.b(label, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 0, 0, 131070);
                } else {
                    $composer.T();
                }
                return Unit.INSTANCE;
            case 4:

            	$composer = (q_2) composerObject;
                $changed = ((Number) changedObject).intValue();

                if (($changed & 3) != 2 || !$composer.G()) {
                    $composer.Z(-922214273);

		    formatArgs = new Object[1];
		    formatArgs[0] = ((Terminology) $composer.k(LocalConfig.terminology)).activity.text;
                    $composer.q(false);


		    String label = StringResources.getFormattedString(2131821370, formatArgs, $composer);

		    x3_2.b(label, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 0, 0, 131070);
                } else {
                    $composer.T();
                }
                return Unit.INSTANCE;
            // The only branch with two format arguments: the capitalized start text first, then
            // the activity text, so getFormattedString receives them in that order.
            case 5:

            	$composer = (q_2) composerObject;
                $changed = ((Number) changedObject).intValue();

                if (($changed & 3) != 2 || !$composer.G()) {
                    $composer.Z(-922214273);

		    formatArgs = new Object[2];
		    formatArgs[0] = TypedArrayResources.capitalizeFirst(((Terminology) $composer.k(LocalConfig.terminology)).start.text);
                    $composer.q(false);
                    // A second Z/q pair wraps the second read rather than sharing the first.
                    $composer.Z(-922214273);
		    formatArgs[1] = ((Terminology) $composer.k(LocalConfig.terminology)).activity.text;
                    $composer.q(false);


		    String label = StringResources.getFormattedString(2131821478, formatArgs, $composer);


		    x3_2.b(label, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 0, 0, 131070);
                } else {
                    $composer.T();
                }
                return Unit.INSTANCE;
            case 6:

            	$composer = (q_2) composerObject;
                $changed = ((Number) changedObject).intValue();

                if (($changed & 3) != 2 || !$composer.G()) {
                    $composer.Z(-922214273);

		    formatArgs = new Object[1];
		    formatArgs[0] = ((Terminology) $composer.k(LocalConfig.terminology)).activity.text;
                    $composer.q(false);

		    String label = StringResources.getFormattedString(2131821477, formatArgs, $composer);

		    x3_2.b(label, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 0, 0, 131070);
                } else {
                    $composer.T();
                }
                return Unit.INSTANCE;
            // Unlike kinds 3, 4 and 6, the activity text goes through
            // TypedArrayResources.capitalizeWords before formatting; kind 5 uses capitalizeFirst
            // on the start text instead.
            case 7:
            	$composer = (q_2) composerObject;
                $changed = ((Number) changedObject).intValue();

                if (($changed & 3) != 2 || !$composer.G()) {
                    $composer.Z(-922214273);

		    formatArgs = new Object[1];

		    formatArgs[0] = TypedArrayResources.capitalizeWords(((Terminology) $composer.k(LocalConfig.terminology)).activity.text);
                    $composer.q(false);

		    String label = StringResources.getFormattedString(2131820590, formatArgs, $composer);

		    x3_2.b(label, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 0, 0, 131070);
                } else {
                    $composer.T();
                }
                return Unit.INSTANCE;
            // Kinds 8 and 9 and the default differ only in the id passed to getString.
            case 8:
            	$composer = (q_2) composerObject;
                $changed = ((Number) changedObject).intValue();

                if (($changed & 3) != 2 || !$composer.G()) {
                    x3_2.b(StringResources.getString(2131820884, $composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 0, 0, 131070);
                } else {
                    $composer.T();
                }
                return Unit.INSTANCE;
            case 9:
            	$composer = (q_2) composerObject;
                $changed = ((Number) changedObject).intValue();

                if (($changed & 3) != 2 || !$composer.G()) {
                    x3_2.b(StringResources.getString(2131820883, $composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 0, 0, 131070);
                } else {
                    $composer.T();
                }
                return Unit.INSTANCE;
            // Reached by kind 10 and by any kind outside 0 to 9, including negative values.
            default:
            	$composer = (q_2) composerObject;
                $changed = ((Number) changedObject).intValue();
                if (($changed & 3) != 2 || !$composer.G()) {
                    x3_2.b(StringResources.getString(2131820969, $composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 0, 0, 131070);
                } else {
                    $composer.T();
                }
                return Unit.INSTANCE;
        }
    }
}
