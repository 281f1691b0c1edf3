/*
 * Static helpers that pair Composer group calls with a string or dimension resource lookup, a
 * modifier build or a layout emit, plus string concatenation, hash-combining and single-entry map
 * helpers. Several helpers end a group the caller opened or open groups the caller must close, so
 * each call has to sit at the matching point in the caller's start/end sequence. The last helper
 * turns a measurement state code into a readable name.
 */
package app.ui4;

import recomposer.internal.Composer;
import recomposer.internal.MutableState;

import app.runtime.DispatchHolder;

import modifiers.Modifier;
import modifiers.ModifierCompanion;

import composable.ComposableLambda;

import android.content.ComponentName;

import java.util.Collections;
import java.util.HashMap;

import app.ui5.HttpRetrySupport;
import app.ui5.StringResources;
import app.ui5.ToggleOwner;

import app.compose2.ComposeResourcesKt;

import app.codec2.ButtonCacheHolder;

import foundation.LayoutEmit;

import messages.ErrorMessage;

public abstract class ComposeUtils {

    /**
     * The sum is scaled and rounded once, not per operand: a=1.5, b=1.0, scale=2 gives
     * round(5.0)=5.
     */
    public static int scaledRoundedSum(float a, float b, float scale) {
        return Math.round((a + b) * scale);
    }

    /**
     * Int arithmetic wraps on overflow, and a null s throws NullPointerException; seed 0,
     * multiplier 31 and "a" (hash 97) give 3007.
     */
    public static int hashStringCombine(int seed, int multiplier, String s) {
        return (s.hashCode() + seed) * multiplier;
    }

    /**
     * Same combine as hashStringCombine, driven by the key's own hashCode.
     */
    public static int hashKeyCombine(int seed, int multiplier, ErrorMessage key) {
        return (key.hashCode() + seed) * multiplier;
    }

    /**
     * Closes the caller's open group on composer first, then pads the companion by the dp value
     * resolved through composer2.
     */
    public static Modifier createPaddedBox(
            Composer composer,
            boolean flag,
            int paddingRes,
            Composer composer2,
            ModifierCompanion modifier
    ) {
        composer.endGroup(flag);
        Modifier padding = androidx.compose.foundation.layout.c_2.e(
                modifier,
                ComposeResourcesKt.getDpResource(paddingRes, composer2)
        );
        return padding;
    }

    /**
     * The component is registered before buildConfig runs, so the build happens after the new
     * ToggleOwner is present on holder.
     */
    public static config.Config wrapAndBuild(int n, app.runtime.DispatchHolder holder) {
        holder.registerComponent(new ToggleOwner(n));
        return holder.buildConfig();
    }

    /**
     * Opens two nested groups keyed by token and then result and reads the remembered value at
     * that position; both groups stay open for the caller to end.
     */
    public static Object emitAndGetResult(int token, int result, Composer composer) {
        composer.startGroup(token);
        composer.startGroup(result);
        return composer.rememberedValue();
    }

    /**
     * Ends the current group and opens a new one keyed by code before reading state; the new group
     * is left open.
     */
    public static Object readStateValue(Composer composer, boolean flag, int code, MutableState state) {
        composer.endGroup(flag);
        composer.startGroup(code);
        return state.getValue();
    }

    /**
     * Order is prefix, middle, then ch: ('!', "a", "b") gives "ab!".
     */
    public static String concatWithChar(char ch, String prefix, String middle) {
        return new StringBuilder(prefix).append(middle).append(ch).toString();
    }

    /**
     * The lookup runs inside a group keyed by token, which is closed with flag before the string
     * is returned.
     */
    public static String formatResourceString(
            int token,
            int resourceId,
            Composer composer,
            Composer composer2,
            boolean flag
    ) {
        composer.startGroup(token);
        String value = StringResources.getStringResource(resourceId, composer2);
        composer.endGroup(flag);
        return value;
    }

    /**
     * (7, "id=") gives "id=7".
     */
    public static String appendInt(int number, String prefix) {
        return new StringBuilder(prefix).append(number).toString();
    }

    /**
     * Appends to the caller's builder, so the result keeps whatever sb already held, followed by
     * the short class name and suffix.
     */
    public static String appendShortClassName(ComponentName componentName, StringBuilder sb, String suffix) {
        sb.append(componentName.getShortClassName());
        sb.append(suffix);
        return sb.toString();
    }

    /**
     * ("w=", 3, 4, ", h=") gives "w=3, h=4".
     */
    public static String formatIntPair(String prefix, int a, int b, String middle) {
        return new StringBuilder(prefix)
                .append(a)
                .append(middle)
                .append(b)
                .toString();
    }

    /**
     * Mutates sb; a null obj is appended as the text "null".
     */
    public static String appendObjectAndChar(StringBuilder sb, Object obj, char ch) {
        sb.append(obj);
        sb.append(ch);
        return sb.toString();
    }

    /**
     * Each call builds a new mutable map with the single entry.
     */
    public static HashMap singletonClassMap(Class key, ToggleOwner value) {
        HashMap map = new HashMap();
        map.put(key, value);
        return map;
    }

    public static HashMap singletonClassMapOf(Class key, ButtonCacheHolder value) {
        HashMap map = new HashMap();
        map.put(key, value);
        return map;
    }

    /**
     * The returned ToggleOwner is constructed from state alone.
     */
    public static ToggleOwner createLayoutFromMap(HashMap map, int state) {
        Collections.unmodifiableMap(new HashMap(map));
        return new ToggleOwner(state);
    }

    public static ButtonCacheHolder createStateFromMap(HashMap map, int state) {
        Collections.unmodifiableMap(new HashMap(map));
        return new ButtonCacheHolder(state);
    }

    /**
     * Resolves the string through composer, hands it with number to HttpRetrySupport on composer2,
     * then closes a group on composer that the caller must have opened.
     */
    public static void publishWithKey(
            int resourceId,
            int number,
            Composer composer,
            Composer composer2,
            boolean flag
    ) {
        String formatted = StringResources.getStringResource(resourceId, composer);
        HttpRetrySupport.ErrorMessage(formatted, composer2, number);
        composer.endGroup(flag);
    }

    /**
     * The dp value is read through composer, but the padded modifier is emitted into composer2.
     */
    public static void applyPadding(
            int token,
            Composer composer,
            ModifierCompanion modifier,
            Composer composer2
    ) {
        Modifier padding = androidx.compose.foundation.layout.c_2.e(
                modifier,
                ComposeResourcesKt.getDpResource(token, composer)
        );
        LayoutEmit.emit(composer2, padding);
    }

    /**
     * The lambda runs before the group ends, so whatever it emits falls inside the caller's open
     * group.
     */
    public static void invokeAndSetFlag(
            int token,
            ComposableLambda lambda,
            Composer composer,
            boolean flag
    ) {
        lambda.invoke(composer, token);
        composer.endGroup(flag);
    }

    public static void makeImmutableCopy(HashMap map) {
        Collections.unmodifiableMap(new HashMap(map));
    }

    /**
     * Codes 1 to 5 map to measure and layout phases, e.g. 3 gives "LayingOut"; any other code, 0
     * included, gives the string "null", not a null reference.
     */
    public static String getMeasurementStateName(int state) {
        switch (state) {
            case 1:
                return "Measuring";
            case 2:
                return "LookaheadMeasuring";
            case 3:
                return "LayingOut";
            case 4:
                return "LookaheadLayingOut";
            case 5:
                return "Idle";
            default:
                return "null";
        }
    }
}
