package app.tab;

import K0.c_2;

/**
 * Holds static composable lambda instances so they are not recreated on every call.
 *
 * @see TextButtonLabel
 * @see FormattedTextContent
 */
public abstract class ScreenLambdas {

    /**
     * Each shared label or content instance is wrapped once at class initialization, with its own
     * integer and false.
     */
    public static final c_2 contentA = new c_2(
            TextButtonLabel.LABEL_ICON, -2024081835, false);

    public static final c_2 contentB = new c_2(
            TextButtonLabel.LABEL_TEXT_ARGS, -423889844, false);

    public static final c_2 contentC = new c_2(
            TextButtonLabel.LABEL_STRING, -1223150121, false);

    public static final c_2 contentD = new c_2(
            FormattedTextContent.FIRST, 1086169372, false);

    /**
     * SECOND reaches the default branch of FormattedTextContent, the two-argument text.
     */
    public static final c_2 contentE = new c_2(
            FormattedTextContent.SECOND, -660848419, false);
}
