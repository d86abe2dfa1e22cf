/*
 * Reads the current JSON value as a tree, takes the text of the first nested attribute field and
 * hands it to Utility.parseDateString with a pattern of date and time joined by a literal T, with
 * no zone or fraction. A value with no children, such as a bare date string, gives null rather
 * than a parsed date.
 */
package com.dortevan.zawya.rest.deserializers;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.ObjectCodec;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;
import com.dortevan.zawya.utils.Utility;

import java.io.IOException;
import java.util.Date;

/**
 * Deserialize from string to date
 */
public class StringToDate extends JsonDeserializer<Date> {

    public StringToDate() {
    }

    @Override
    public Date deserialize(JsonParser parser, DeserializationContext ctxt) throws IOException {
        ObjectCodec codec = parser.getCodec();
        JsonNode node = codec.readTree(parser);

        if (node.size() > 0) {
            return Utility.parseDateString(node.findValue("attribute").textValue(), "yyyy-MM-dd'T'HH:mm:ss");
        }

        return null;
    }
}
