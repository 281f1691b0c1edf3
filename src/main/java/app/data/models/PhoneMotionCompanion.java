package app.data.models;

import oc.a_2;

public final class PhoneMotionCompanion {
    public final a_2 serializer() {
        // Always returns the shared PhoneMotionSerializer instance; nothing is built per call.
        return PhoneMotionSerializer.INSTANCE;
    }
}
