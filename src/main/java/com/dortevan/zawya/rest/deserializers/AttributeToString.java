/*
 * Reads the current JSON value as a tree and returns the text of the first attribute field found
 * in it, so {"attribute":"x"} gives "x". A value with no children, such as a bare string or an
 * empty object, gives null, and a non-text attribute gives null from textValue.
 */
package com.dortevan.zawya.rest.deserializers;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.ObjectCodec;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;

import java.io.IOException;

public class AttributeToString extends JsonDeserializer<String> {

    public AttributeToString() {
    }

    @Override
    public String deserialize(JsonParser parser, DeserializationContext ctxt) throws IOException {
        ObjectCodec codec = parser.getCodec();
        JsonNode node = codec.readTree(parser);

        if (node.size() > 0) {
            return node.findValue("attribute").textValue();
        }

        return null;
    }
}
