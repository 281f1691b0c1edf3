package app.codec2;

import com.google.gson.JsonElement;
import com.google.gson.JsonIOException;
import com.google.gson.JsonNull;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.internal.Streams;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.MalformedJsonException;
import java.io.IOException;
import java.io.StringReader;

public abstract class JsonParser {

    /**
     * Parses the specified JSON string into a parse tree.
     *
     * @param json JSON data to parse
     * @return parsed {@link JsonElement}
     * @throws JsonSyntaxException if {@code json} cannot be parsed into valid JSON
     */
    public static JsonElement parseJson(String json) throws JsonSyntaxException {
        try {
            JsonReader jsonReader = new JsonReader(new StringReader(json));
            JsonElement element = parseReader(jsonReader);
            // When the result is JsonNull, the rest of the input is not peeked, so trailing text
            // after it is not rejected.
            if (element.getClass() != JsonNull.class /* JsonNull. */ && jsonReader.peek() != JsonToken.END_DOCUMENT) {
                throw new JsonSyntaxException("Did not consume the entire document.");
            }
            return element;
        } catch (MalformedJsonException e) {
            throw new JsonSyntaxException(e);
        } catch (IOException e) {
            throw new JsonIOException(e);
        } catch (NumberFormatException e) {
            throw new JsonSyntaxException(e);
        }
    }

    /**
     * Parses the JSON provided by the specified {@link JsonReader} into a parse tree,
     * reading leniently and restoring the reader's previous leniency afterwards.
     *
     * @param jsonReader {@link JsonReader} to parse from
     * @return parsed {@link JsonElement}
     * @throws JsonParseException if {@code jsonReader} cannot be parsed into valid JSON
     */
    public static JsonElement parseReader(JsonReader jsonReader) throws JsonParseException {
        boolean oldLenient = jsonReader.isLenient();
        // Lenient mode accepts input that strict mode rejects. The finally block restores the
        // caller's setting even when parsing fails.
        jsonReader.setLenient(true);
        try {
            return Streams.parse(jsonReader);
        } catch (StackOverflowError e) {
            throw new JsonParseException("Failed parsing JSON source: " + jsonReader + " to Json", e);
        } catch (OutOfMemoryError e) {
            throw new JsonParseException("Failed parsing JSON source: " + jsonReader + " to Json", e);
        } finally {
            jsonReader.setLenient(oldLenient);
        }
    }
}
