/*
 * Contract for reading and writing values through streams, with a fallback default value.
 */
package app.flow;

import java.io.InputStream;
import java.io.OutputStream;

import kotlin.Unit;

public interface Serializer {

    Object getDefaultValue();

    Object readFrom(InputStream inputStream);

    Unit writeTo(Object t, OutputStream outputStream);

}
