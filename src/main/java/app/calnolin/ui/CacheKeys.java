/*
 * Builds four static c_2 values once, when the class initializes: two from TextButtonLabelContent
 * labels and two from ComposableStrings singletons, each paired with its own int constant and
 * false.
 */
package app.calnolin.ui;

import K0.c_2;

public abstract class CacheKeys {
    public static final c_2 firstLabel;
    public static final c_2 secondLabel;
    public static final c_2 text2131820977;
    public static final c_2 text2131820976;

    static {
        TextButtonLabelContent firstLabelContent = TextButtonLabelContent.firstLabel;
        firstLabel = new c_2(firstLabelContent, 1525903692, false);
        TextButtonLabelContent secondLabelContent = TextButtonLabelContent.secondLabel;
        secondLabel = new c_2(secondLabelContent, 774236750, false);
        // The field name repeats the ComposableStrings singleton it wraps, kind 0 here and kind 1
        // below.
        ComposableStrings text2131820977Content = ComposableStrings.text2131820977;
        text2131820977 = new c_2(text2131820977Content, 59148498, false);
        ComposableStrings text2131820976Content = ComposableStrings.text2131820976;
        text2131820976 = new c_2(text2131820976Content, -316684973, false);
    }
}
