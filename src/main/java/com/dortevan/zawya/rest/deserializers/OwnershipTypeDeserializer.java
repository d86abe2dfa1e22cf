/*
 * Maps a scalar JSON value to an OwnershipType by passing its string form to
 * OwnershipType.forName. getValueAsString gives null for JSON null and for values that are not
 * scalars, such as objects or arrays, so forName then receives null.
 */
package com.dortevan.zawya.rest.deserializers;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.dortevan.zawya.rest.models.OwnershipType;

import java.io.IOException;

public class OwnershipTypeDeserializer extends JsonDeserializer<OwnershipType> {
    public OwnershipTypeDeserializer() {
    }

    @Override
    public OwnershipType deserialize(JsonParser parser, DeserializationContext ctxt) throws IOException, JsonProcessingException {
        return OwnershipType.forName(parser.getValueAsString());
    }
}
