/*
 * Holds 24 final static c_2 values, built once when the class initializes. Each one wraps a shared
 * content singleton, 15 from TextButtonLabelContent and 9 from ComposableStrings, together with
 * its own int constant and false as the third argument. Reading a singleton here triggers its
 * class's static initialization if that has not yet run. Fields are assigned in the same order
 * they are declared, and ordinal labels are interleaved with ComposableStrings entries rather than
 * kept in number order.
 */
package app.calnolin.ui;

import K0.c_2;

public abstract class StateKeys {
    /**
     * TextButtonLabelContent entries use ordinal names; ComposableStrings entries keep the
     * text-number name of the singleton they wrap, so text2131820884 wraps
     * ComposableStrings.text2131820884 (kind 8).
     */
    public static final c_2 fourthLabel;
    public static final c_2 eleventhLabel;
    public static final c_2 fifteenthLabel;
    public static final c_2 text2131820884;
    public static final c_2 text2131820883;
    public static final c_2 sixteenthLabel;
    public static final c_2 seventeenthLabel;
    public static final c_2 eighteenthLabel;
    public static final c_2 text2131820969;
    public static final c_2 text2131820968;
    public static final c_2 fifthLabel;
    public static final c_2 sixthLabel;
    public static final c_2 seventhLabel;
    public static final c_2 eighthLabel;
    public static final c_2 text2131821371;
    public static final c_2 text2131821370;
    public static final c_2 ninthLabel;
    public static final c_2 tenthLabel;
    public static final c_2 text2131821478;
    public static final c_2 text2131821477;
    public static final c_2 twelfthLabel;
    public static final c_2 thirteenthLabel;
    public static final c_2 fourteenthLabel;
    public static final c_2 text2131820590;

    static {
        // Each entry reads the singleton into a local, then passes it with a constant; no two
        // entries here, or in CacheKeys, CacheKey and ButtonCacheKeys, share a constant. Together
        // with CacheKeys, this class wraps all eleven ComposableStrings singletons once each.
        TextButtonLabelContent fourthLabelContent = TextButtonLabelContent.fourthLabel;
        fourthLabel = new c_2(fourthLabelContent, -1836230705, false);
        TextButtonLabelContent eleventhLabelContent = TextButtonLabelContent.eleventhLabel;
        eleventhLabel = new c_2(eleventhLabelContent, -1618311162, false);
        TextButtonLabelContent fifteenthLabelContent = TextButtonLabelContent.fifteenthLabel;
        fifteenthLabel = new c_2(fifteenthLabelContent, 197176327, false);
        // ComposableStrings kinds 8 and 9, both plain getString branches.
        ComposableStrings text2131820884Content = ComposableStrings.text2131820884;
        text2131820884 = new c_2(text2131820884Content, -337241872, false);
        ComposableStrings text2131820883Content = ComposableStrings.text2131820883;
        text2131820883 = new c_2(text2131820883Content, 386048561, false);
        TextButtonLabelContent sixteenthLabelContent = TextButtonLabelContent.sixteenthLabel;
        sixteenthLabel = new c_2(sixteenthLabelContent, 1846964053, false);
        TextButtonLabelContent seventeenthLabelContent = TextButtonLabelContent.seventeenthLabel;
        seventeenthLabel = new c_2(seventeenthLabelContent, 24774348, false);
        TextButtonLabelContent eighteenthLabelContent = TextButtonLabelContent.eighteenthLabel;
        eighteenthLabel = new c_2(eighteenthLabelContent, -533209715, false);
        // Kind 10, reached through the default branch, then kind 2; both use plain getString.
        ComposableStrings text2131820969Content = ComposableStrings.text2131820969;
        text2131820969 = new c_2(text2131820969Content, -1783825610, false);
        ComposableStrings text2131820968Content = ComposableStrings.text2131820968;
        text2131820968 = new c_2(text2131820968Content, -1081891017, false);
        TextButtonLabelContent fifthLabelContent = TextButtonLabelContent.fifthLabel;
        fifthLabel = new c_2(fifthLabelContent, 1813527252, false);
        TextButtonLabelContent sixthLabelContent = TextButtonLabelContent.sixthLabel;
        sixthLabel = new c_2(sixthLabelContent, 1735536981, false);
        TextButtonLabelContent seventhLabelContent = TextButtonLabelContent.seventhLabel;
        seventhLabel = new c_2(seventhLabelContent, 1212392825, false);
        TextButtonLabelContent eighthLabelContent = TextButtonLabelContent.eighthLabel;
        eighthLabel = new c_2(eighthLabelContent, 1710949627, false);
        // Kinds 3 and 4, which format the activity text into their ids.
        ComposableStrings text2131821371Content = ComposableStrings.text2131821371;
        text2131821371 = new c_2(text2131821371Content, -453111681, false);
        ComposableStrings text2131821370Content = ComposableStrings.text2131821370;
        text2131821370 = new c_2(text2131821370Content, -203833280, false);
        TextButtonLabelContent ninthLabelContent = TextButtonLabelContent.ninthLabel;
        ninthLabel = new c_2(ninthLabelContent, -1504668112, false);
        TextButtonLabelContent tenthLabelContent = TextButtonLabelContent.tenthLabel;
        tenthLabel = new c_2(tenthLabelContent, 867048754, false);
        // Kinds 5 and 6; kind 5 is the two-argument branch with the capitalized start text.
        ComposableStrings text2131821478Content = ComposableStrings.text2131821478;
        text2131821478 = new c_2(text2131821478Content, -31696970, false);
        ComposableStrings text2131821477Content = ComposableStrings.text2131821477;
        text2131821477 = new c_2(text2131821477Content, -993322185, false);
        TextButtonLabelContent twelfthLabelContent = TextButtonLabelContent.twelfthLabel;
        twelfthLabel = new c_2(twelfthLabelContent, -1963399628, false);
        TextButtonLabelContent thirteenthLabelContent = TextButtonLabelContent.thirteenthLabel;
        thirteenthLabel = new c_2(thirteenthLabelContent, 509377963, false);
        TextButtonLabelContent fourteenthLabelContent = TextButtonLabelContent.fourteenthLabel;
        fourteenthLabel = new c_2(fourteenthLabelContent, -48606100, false);
        // Kind 7, which passes the activity text through capitalizeWords before formatting.
        ComposableStrings text2131820590Content = ComposableStrings.text2131820590;
        text2131820590 = new c_2(text2131820590Content, -1299221995, false);
    }
}
