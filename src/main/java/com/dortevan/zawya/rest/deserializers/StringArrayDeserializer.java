package com.dortevan.zawya.rest.deserializers;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.ObjectCodec;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Reads a JSON array of attribute objects, e.g. [{"attribute":"x"},{"attribute":"y"}], as the
 * list ["x","y"]. A single attribute object counts as a one-element array. Each element gives the
 * first "attribute" text found inside it, as in ArrayToString; scalar and empty elements are
 * skipped. The result is never null.
 */
public class StringArrayDeserializer extends JsonDeserializer<List<String>> {

    public StringArrayDeserializer() {
    }

    @Override
    public List<String> deserialize(JsonParser parser, DeserializationContext ctxt) throws IOException {
        ObjectCodec codec = parser.getCodec();
        JsonNode node = codec.readTree(parser);

        List<String> values = new ArrayList<>();
        // A lone object is wrapped as a one-element list. A top-level scalar is wrapped too and
        // then skipped.
        for (JsonNode element : node.isArray() ? node : Collections.singletonList(node)) {
            // size() is 0 for scalars, {} and [], so those elements add nothing.
            if (element.size() > 0) {
                // A non-empty element without any "attribute" field throws here, like the
                // siblings do.
                values.add(element.findValue("attribute").textValue());
            }
        }
        return values;
    }
}
