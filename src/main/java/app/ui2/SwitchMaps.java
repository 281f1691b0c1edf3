/*
 * Holds a lookup table indexed by position in AccountType, used to turn an enum value into a case
 * number for a switch.
 */
package app.ui2;

import app.account.AccountType;

public abstract class SwitchMaps {
    public static final int[] $SwitchMap$app$model$AccountType;

    static {
        // The array is sized to the enum's current number of constants, so each unset entry reads
        // 0.
        int[] is = new int[AccountType.values().length];
        try {
            // PERSONAL is mapped at index 5
            AccountType personal = AccountType.PERSONAL;
            is[5] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$model$AccountType = is;
    }
}
