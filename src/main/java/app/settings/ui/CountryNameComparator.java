/*
 * Sorts Locale values by their country name as shown in the JVM default locale, so the order
 * follows the device language. An argument that is not a Locale throws ClassCastException.
 */
package app.settings.ui;

import java.util.Comparator;
import java.util.Locale;

import kotlin.comparisons.ComparisonsKt;

/**
 * Orders locales by their display country name.
 */
public final class CountryNameComparator implements Comparator {

    @Override
    public final int compare(Object first, Object second) {
        Locale o1 = (Locale) first;
        Locale o2 = (Locale) second;
        String aCountry = o1.getDisplayCountry();
        String bCountry = o2.getDisplayCountry();
        return ComparisonsKt.compareValues(aCountry, bCountry);
    }
}
