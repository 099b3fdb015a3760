/*
 * Lets the next JSON object name be read as a string value. A tree reader takes the next entry
 * from the iterator on top of its stack and pushes the value and then the key, while a streaming
 * reader only rewrites its cached peeked token.
 */
package app.serial;

import com.google.gson.JsonPrimitive;
import com.google.gson.internal.bind.JsonTreeReader;

import java.util.Iterator;
import java.util.Map;

public final class MapEntryWriter {
    public static MapEntryWriter instance;

    // Turns the pending object name into a string value.
    public static void writeEntry(JsonTokenReader jsonTokenReader) throws ActivityTracker {
        if (jsonTokenReader instanceof JsonTreeReader) {
            JsonTreeReader treeReader = (JsonTreeReader) jsonTokenReader;
            treeReader.J(5);
            Map.Entry entry = (Map.Entry) ((Iterator) treeReader.peekStack()).next();
            // The value is pushed first so the key sits on top and is read before it.
            treeReader.push(entry.getValue());
            treeReader.push(new JsonPrimitive((String) entry.getKey()));
            return;
        }
        int peeked = jsonTokenReader.peeked;
        // Zero means nothing has been peeked yet, so doPeek computes the token before the checks.
        if (peeked == 0) {
            peeked = jsonTokenReader.doPeek();
        }
        // Each kind of name becomes the matching kind of string value.
        if (peeked == 13) {
            jsonTokenReader.peeked = 9;
        } else if (peeked == 12) {
            jsonTokenReader.peeked = 8;
        } else if (peeked == 14) {
            jsonTokenReader.peeked = 10;
        } else {
            throw new IllegalStateException("Expected a name but was "
                    + kotlin.reflect.jvm.internal.impl.serialization.deserialization.a.l(jsonTokenReader.peek())
                    + jsonTokenReader.locationString());
        }
    }
}
