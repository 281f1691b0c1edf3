/*
 * Writes a ProcessDetails as four named fields through the d9.e_2 context it is given. It uses one
 * shared instance and descriptors built once from fixed names.
 */
package app.session;

import java.io.IOException;

final public class ProcessDetailsEncoder implements d9.d_2 {
    public static final ProcessDetailsEncoder INSTANCE = new ProcessDetailsEncoder();

    public static final d9.c_2 PROCESS_NAME_DESCRIPTOR = d9.c_2.c("processName");

    public static final d9.c_2 PID_DESCRIPTOR = d9.c_2.c("pid");

    public static final d9.c_2 IMPORTANCE_DESCRIPTOR = d9.c_2.c("importance");

    public static final d9.c_2 DEFAULT_PROCESS_DESCRIPTOR = d9.c_2.c("defaultProcess");

    /**
     * Writes follow the descriptor order: the name goes through b, pid and importance through f,
     * and the defaultProcess flag through a.
     */
    @Override
    public final void a(Object obj, Object obj2) throws IOException {
        ProcessDetails processDetails = (ProcessDetails) obj;
        d9.e_2 objectEncoderContext = (d9.e_2) obj2;
        objectEncoderContext.b(PROCESS_NAME_DESCRIPTOR, processDetails.processName);
        objectEncoderContext.f(PID_DESCRIPTOR, processDetails.pid);
        objectEncoderContext.f(IMPORTANCE_DESCRIPTOR, processDetails.importance);
        objectEncoderContext.a(DEFAULT_PROCESS_DESCRIPTOR, processDetails.defaultProcess);
    }
}
