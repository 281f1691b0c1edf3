/*
 * Wraps TextButtonLabelContent.thirdLabel, a fixed int and false in a single static c_2 field.
 */
package app.calnolin.ui;

import K0.c_2;

public abstract class CacheKey {
    public static final c_2 thirdLabel;

    static {
        TextButtonLabelContent thirdLabelContent = TextButtonLabelContent.thirdLabel;
        thirdLabel = new c_2(thirdLabelContent, -1530248559, false);
    }
}
