/*
 * Builds seven K0.c_2 values once, during class initialization, and holds them in static final
 * fields. Each wraps one shared variant of OkButtonLambda or ResourceTextComposable together with
 * a fixed int and false.
 */
package app.actions;

/**
 * Declared abstract with only static members, so it cannot be instantiated directly and is used
 * through its fields.
 */
public abstract class ComposableSingletons {

    public static final K0.c_2 composableOne;
    public static final K0.c_2 composableTwo;
    public static final K0.c_2 composableThree;
    public static final K0.c_2 composableFour;
    public static final K0.c_2 composableFive;
    public static final K0.c_2 composableSix;
    public static final K0.c_2 composableSeven;

    static {
        // All seven ints differ, OkButtonLambda variants zero to two each appear once, and
        // ResourceTextComposable variants 0 to 3 each appear once.
        OkButtonLambda OkButtonLambdaInstance = OkButtonLambda.VARIANT_ZERO;
        composableOne = new K0.c_2(OkButtonLambdaInstance, -656817782, false);
        OkButtonLambda OkButtonLambdaInstance2 = OkButtonLambda.VARIANT_ONE;
        composableTwo = new K0.c_2(OkButtonLambdaInstance2, -1665531533, false);
        ResourceTextComposable defaultVariant = ResourceTextComposable.defaultVariant;
        composableThree = new K0.c_2(defaultVariant, -2063103443, false);
        ResourceTextComposable secondVariant = ResourceTextComposable.secondVariant;
        composableFour = new K0.c_2(secondVariant, 1886948108, false);
        OkButtonLambda OkButtonLambdaInstance3 = OkButtonLambda.VARIANT_TWO;
        composableFive = new K0.c_2(OkButtonLambdaInstance3, 211737362, false);
        ResourceTextComposable thirdVariant = ResourceTextComposable.thirdVariant;
        composableSix = new K0.c_2(thirdVariant, -185834548, false);
        ResourceTextComposable fourthVariant = ResourceTextComposable.fourthVariant;
        composableSeven = new K0.c_2(fourthVariant, -530750293, false);
    }
}
