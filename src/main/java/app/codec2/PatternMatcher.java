/*
 * Reports whether a target contains any pattern as a substring or fully matches it as a regular
 * expression; an empty list gives false.
 */
package app.codec2;

import java.util.List;

public abstract class PatternMatcher {
    public static boolean matchesAny(String target, List patterns) {
        if (patterns.isEmpty()) {
            return false;
        }
        java.util.Iterator it = patterns.iterator();
        while (it.hasNext()) {
            String pattern = (String) it.next();
            // Containment is tried first, so "a.b" hits "xa.by", which matches() alone rejects
            // because it needs the whole string.
            if (target.contains(pattern)) {
                return true;
            }
            try {
                if (target.matches(pattern)) {
                    return true;
                }
            } catch (Exception e) {
                // An invalid regular expression counts as no match.
            }
        }
        return false;
    }
}
