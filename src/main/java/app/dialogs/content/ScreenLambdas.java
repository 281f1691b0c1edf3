/*
 * Thirteen c_2 instances created once at class load, each wrapping either a DialogButtonLabels
 * entry or a ConnectionTextLambda variant with its own fixed int key and false.
 */
package app.dialogs.content;

import K0.c_2;

public abstract class ScreenLambdas {

    public static final c_2 firstScreenLabel = new c_2(DialogButtonLabels.firstScreenLabel, -1062277052, false);
    public static final c_2 secondScreenLabel = new c_2(DialogButtonLabels.secondScreenLabel, 1410500539, false);
    public static final c_2 thirdScreenLabel = new c_2(DialogButtonLabels.thirdScreenLabel, 852516476, false);
    /**
     * The five ConnectionTextLambda entries wrap that class's shared static instances, so each
     * holds the same object as the matching field there, whose variant selects one literal text:
     * connected, connecting, connect prompt, connect failed or cannot connect.
     */
    public static final c_2 connectedText = new c_2(ConnectionTextLambda.connectedText, -398099419, false);
    public static final c_2 fourthScreenLabel = new c_2(DialogButtonLabels.fourthScreenLabel, -691926597, false);
    public static final c_2 fifthScreenLabel = new c_2(DialogButtonLabels.fifthScreenLabel, 530423666, false);
    public static final c_2 connectingText = new c_2(ConnectionTextLambda.connectingText, 1927618908, false);
    public static final c_2 sixthScreenLabel = new c_2(DialogButtonLabels.sixthScreenLabel, -1463097573, false);
    public static final c_2 seventhScreenLabel = new c_2(DialogButtonLabels.seventhScreenLabel, 407629906, false);
    public static final c_2 connectPromptText = new c_2(ConnectionTextLambda.connectPromptText, -559614148, false);
    public static final c_2 eighthScreenLabel = new c_2(DialogButtonLabels.eighthScreenLabel, -310728073, false);
    public static final c_2 connectFailedText = new c_2(ConnectionTextLambda.connectFailedText, 320223229, false);
    public static final c_2 cannotConnectText = new c_2(ConnectionTextLambda.cannotConnectText, 513154430, false);
}
