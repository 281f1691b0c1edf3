package app.ui.entry;

import K0.c_2;

/**
 * Shared composable lambda instances, each wrapping a fixed content lambda under
 * its own key.
 */
public abstract class ComposableLambdas {
    /**
     * Each instance is built once at class initialization with its own int key and false. lambda3
     * and lambda6 reuse the shared IconLambda instances.
     */
    public static final c_2 lambda1 = new c_2(TextButtonLabels.Lambda1Content, 2015177968, false);
    public static final c_2 lambda2 = new c_2(TextButtonLabels.Lambda2Content, 1325346478, false);
    public static final c_2 lambda3 = new c_2(IconLambda.PrimaryIcon, 1272690313, false);
    public static final c_2 lambda4 = new c_2(TextButtonLabels.Lambda4Content, 1493311289, false);
    public static final c_2 lambda5 = new c_2(TextButtonLabels.Lambda5Content, 2002090103, false);
    public static final c_2 lambda6 = new c_2(IconLambda.SecondaryIcon, 165165842, false);
}
