/*
 * Writes a DataCollectionStatus as three named fields through the d9.e_2 context it is given. It
 * uses one shared instance and field descriptors built once from fixed names.
 */
package app.session;

import java.io.IOException;

final public class DataCollectionStatusEncoder implements d9.d_2 {
    public static final DataCollectionStatusEncoder INSTANCE = new DataCollectionStatusEncoder();

    public static final d9.c_2 PERFORMANCE_DESCRIPTOR = d9.c_2.c("performance");

    public static final d9.c_2 CRASHLYTICS_DESCRIPTOR = d9.c_2.c("crashlytics");

    public static final d9.c_2 SESSION_SAMPLING_RATE_DESCRIPTOR = d9.c_2.c("sessionSamplingRate");

    /**
     * Both arguments are cast unchecked, so obj must be a DataCollectionStatus and obj2 a d9.e_2.
     * The two states are written through b and the rate through g.
     */
    @Override
    public final void a(Object obj, Object obj2) throws IOException {
        DataCollectionStatus dataCollectionStatus = (DataCollectionStatus) obj;
        d9.e_2 objectEncoderContext = (d9.e_2) obj2;
        objectEncoderContext.b(PERFORMANCE_DESCRIPTOR, dataCollectionStatus.performance);
        objectEncoderContext.b(CRASHLYTICS_DESCRIPTOR, dataCollectionStatus.crashlytics);
        objectEncoderContext.g(SESSION_SAMPLING_RATE_DESCRIPTOR, dataCollectionStatus.sessionSamplingRate);
    }
}
