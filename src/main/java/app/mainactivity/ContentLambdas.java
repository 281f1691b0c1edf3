/*
 * Builds eight shared c_2 values at class load, each pairing one variant of OkButtonContent or
 * ResourceTextContent with a fixed int and false, so callers reuse the same instances.
 */
package app.mainactivity;

import K0.c_2;

/**
 * Holds static composable lambda instances so they are not recreated on every call.
 *
 * @see OkButtonContent
 * @see ResourceTextContent
 */
public abstract class ContentLambdas {

    /**
     * Each field passes a different int as the second argument, and the variants are interleaved
     * between the two content classes rather than grouped.
     */
    public static final c_2 contentA = new c_2(
            OkButtonContent.VARIANT_ZERO, 1007524751, false);

    public static final c_2 contentB = new c_2(
            ResourceTextContent.FIRST, 441459432, false);

    public static final c_2 contentC = new c_2(
            ResourceTextContent.SECOND, -310089721, false);

    public static final c_2 contentD = new c_2(
            OkButtonContent.VARIANT_ONE, 1748593654, false);

    public static final c_2 contentE = new c_2(
            ResourceTextContent.THIRD, 1619621885, false);

    public static final c_2 contentF = new c_2(
            ResourceTextContent.FOURTH, -322487170, false);

    public static final c_2 contentG = new c_2(
            OkButtonContent.VARIANT_TWO, -680371750, false);

    public static final c_2 contentH = new c_2(
            ResourceTextContent.FIFTH, -1023599373, false);
}
