/*
 * Writes a SessionEvent as three named fields through the d9.e_2 context it is given. It uses one
 * shared instance and descriptors built once.
 */
package app.session;

import java.io.IOException;

final public class SessionEventEncoder implements d9.d_2 {
    public static final SessionEventEncoder INSTANCE = new SessionEventEncoder();

    public static final d9.c_2 EVENT_TYPE_DESCRIPTOR = d9.c_2.c("eventType");

    public static final d9.c_2 SESSION_DATA_DESCRIPTOR = d9.c_2.c("sessionData");

    public static final d9.c_2 APPLICATION_INFO_DESCRIPTOR = d9.c_2.c("applicationInfo");

    @Override
    public final void a(Object obj, Object obj2) throws IOException {
        SessionEvent sessionEvent = (SessionEvent) obj;
        d9.e_2 objectEncoderContext = (d9.e_2) obj2;
        // The event type is not read from the event; it is fixed to SESSION_START, which matches
        // the constant in SessionEvent.
        EventType eventType = EventType.SESSION_START;
        objectEncoderContext.b(EVENT_TYPE_DESCRIPTOR, eventType);
        objectEncoderContext.b(SESSION_DATA_DESCRIPTOR, sessionEvent.sessionData);
        objectEncoderContext.b(APPLICATION_INFO_DESCRIPTOR, sessionEvent.applicationInfo);
    }
}
