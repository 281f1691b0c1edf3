/*
 * Builds two int lookup tables sized by each enum's values() count, holding the case number for
 * each listed slot. For DueStatus, slots 2, 1 and 0 get 1, 2 and 3; for StatusType, slots 1 and 0
 * get 1 and 2. Slots not listed stay 0. Each store sits in its own try that ignores
 * NoSuchFieldError, so one failure does not stop the rest.
 */
package app.ui3;

import app.data.models.DueStatus;
import app.data.models.StatusType;
import app.data.models.StatusTypeCompanion;

public abstract class EnumSwitchMaps {
    public static final int[] $SwitchMap$app$data$models$DueStatus;
    public static final int[] $SwitchMap$app$data$models$StatusType;

    static {
        // Example: if DueStatus has three values, the table is [3, 2, 1] after the three stores.
        int[] statusMap = new int[DueStatus.values().length];
        try {
            DueStatus dueStatus = DueStatus.DUE;
            statusMap[2] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            DueStatus dueStatus = DueStatus.DUE;
            statusMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            DueStatus dueStatus = DueStatus.DUE;
            statusMap[0] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$data$models$DueStatus = statusMap;
        int[] typeMap = new int[StatusType.values().length];
        try {
            StatusTypeCompanion companion = StatusType.Companion;
            typeMap[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            StatusTypeCompanion companion = StatusType.Companion;
            typeMap[0] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$data$models$StatusType = typeMap;
    }
}
