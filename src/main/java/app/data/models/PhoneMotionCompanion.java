/*
 * Returns the object in PhoneMotionSerializer.INSTANCE; nothing is built per call.
 */
package app.data.models;

import kotlinx.serialization.KSerializer;

public final class PhoneMotionCompanion {
    public final KSerializer serializer() {
        return PhoneMotionSerializer.INSTANCE;
    }
}
