/*
 * Decodes values from an input reader, encodes them to a writer, and supplies a default value.
 */
package serialization;

import app.streams.ForEachTarget;
import app.streams.InputReader;

import java.io.IOException;

public interface ValueCodec {
    Object decode(Object obj, InputReader inputReader, DecodeOptions decodeOptions) throws IOException;

    Object encode(ForEachTarget jsonWriter, ButtonCacheHolder serializers);

    Object getDefaultValue();
}
