/*
 * Runs one of several small no-argument actions over a single MutableState, chosen by an integer
 * fixed at construction. Most branches write true or false into the state and return
 * Unit.INSTANCE. A few read it instead, returning a PIN field from a User, a Boolean phone check,
 * or a pair of numbers parsed from a location string. The state must hold the type that the chosen
 * branch casts it to.
 */
package app.actions;

import app.arrow.raise.AbortException;
import app.arrow.raise.RaiseScope;
import app.data.models.User;
import app.ui5.ErrorContent;
import app.ui5.ErrorReporter;
import app.ui5.ValidationUtils;
import editor.commands.PointerInputState;
import java.util.List;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import recomposer.internal.MutableState;
import text.NumberUtils;
import text.StringUtils;

public final class StateCommand implements Function0 {
    // Selects which of the merged lambdas this instance runs.
    public final int classId;
    /**
     * Each branch either reads or overwrites this holder; the value type it must contain depends
     * on classId: User, String, PointerInputState or Boolean.
     */
    public final MutableState state;

    /**
     * The state comes first and the selector second.
     */
    public StateCommand(MutableState mutableState, int i) {
        this.classId = i;
        this.state = mutableState;
    }

    /**
     * Return type varies by branch: a String or null for 0 and 1, a Boolean for 8 and 9, a Pair
     * for 24, and Unit.INSTANCE for all others.
     */
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.classId) {
            // A null User gives null rather than throwing; case 1 reads duressPin the same way.
            case 0:
                User user = (User) this.state.getValue();
                return user != null ? user.accessPin : null;
            case 1:
                User user2 = (User) this.state.getValue();
                return user2 != null ? user2.duressPin : null;
            // The writer branches set false, except 12, 14, 17, 22 and 26, which set true; the
            // default, taken by any unlisted selector, also sets false.
            case 2:
                this.state.setValue(false);
                return Unit.INSTANCE;
            case 3:
                this.state.setValue(false);
                return Unit.INSTANCE;
            case 4:
                this.state.setValue(false);
                return Unit.INSTANCE;
            case 5:
                this.state.setValue(false);
                return Unit.INSTANCE;
            case 6:
                this.state.setValue(false);
                return Unit.INSTANCE;
            case 7:
                this.state.setValue(false);
                return Unit.INSTANCE;
            case 8:
                // Returns true for null or blank text, so an empty field passes; only non-blank
                // text reaches isValidPhone. Case 9 is identical.
                String str = (String) this.state.getValue();
                return Boolean.valueOf(str == null || StringUtils.isBlank(str) || ValidationUtils.isValidPhone(str));
            case 9:
                String str2 = (String) this.state.getValue();
                return Boolean.valueOf(str2 == null || StringUtils.isBlank(str2) || ValidationUtils.isValidPhone(str2));
            case 10:
                this.state.setValue(false);
                return Unit.INSTANCE;
            case 11:
                this.state.setValue(false);
                return Unit.INSTANCE;
            case 12:
                this.state.setValue(true);
                return Unit.INSTANCE;
            case 13:
                this.state.setValue(false);
                return Unit.INSTANCE;
            case 14:
                this.state.setValue(true);
                return Unit.INSTANCE;
            case 15:
                this.state.setValue(false);
                return Unit.INSTANCE;
            case 16:
                this.state.setValue(false);
                return Unit.INSTANCE;
            case 17:
                this.state.setValue(true);
                return Unit.INSTANCE;
            case 18:
                this.state.setValue(false);
                return Unit.INSTANCE;
            case 19:
                this.state.setValue(false);
                return Unit.INSTANCE;
            case 20:
                this.state.setValue(false);
                return Unit.INSTANCE;
            case 21:
                this.state.setValue(false);
                return Unit.INSTANCE;
            case 22:
                this.state.setValue(true);
                return Unit.INSTANCE;
            case 23:
                this.state.setValue(false);
                return Unit.INSTANCE;
            case 24:
                // Parses a "first,second" location string into a pair of numbers; raises when malformed.
                String str3 = ((PointerInputState) this.state.getValue()).data.location;
                // The state value and its location are read before the try, so a failure there
                // bypasses the catch blocks and ErrorReporter.
                RaiseScope raiseScope = new RaiseScope();
                try {
                    List split = StringUtils.split(str3, new String[]{","}, 0, 6);
                    // Exactly two parts are required; a string that yields one part or three parts
                    // is rejected here.
                    if (!(split.size() == 2)) {
                        raiseScope.raise(null);
                        throw null;
                    }
                    // Each part is trimmed before conversion, so surrounding spaces are allowed; a
                    // null conversion result rejects the input.
                    Double doubleOrNull = NumberUtils.toDoubleOrNull(StringUtils.trim((String) split.get(0)).toString());
                    if (doubleOrNull == null) {
                        raiseScope.raise(null);
                        throw null;
                    }
                    Double doubleOrNull2 = NumberUtils.toDoubleOrNull(StringUtils.trim((String) split.get(1)).toString());
                    if (doubleOrNull2 != null) {
                        Pair pair = new Pair(doubleOrNull, doubleOrNull2);
                        // reset runs on every exit path, whether success, abort or another
                        // failure, before returning or rethrowing.
                        raiseScope.reset();
                        return pair;
                    }
                    raiseScope.raise(null);
                    throw null;
                } catch (AbortException e) {
                    raiseScope.reset();
                    // An AbortException from the scope is passed with the scope to
                    // ErrorContent.unwrapExpected, and its result, cast to Pair, becomes the
                    // branch result.
                    return (Pair) ErrorContent.unwrapExpected(e, raiseScope);
                } catch (Throwable th) {
                    raiseScope.reset();
                    // Any other Throwable is reported and then rethrown unchanged.
                    ErrorReporter.report(th);
                    throw th;
                }
            case 25:
                this.state.setValue(false);
                return Unit.INSTANCE;
            case 26:
                this.state.setValue(true);
                return Unit.INSTANCE;
            case 27:
                this.state.setValue(false);
                return Unit.INSTANCE;
            case 28:
                this.state.setValue(false);
                return Unit.INSTANCE;
            default:
                this.state.setValue(false);
                return Unit.INSTANCE;
        }
    }
}
