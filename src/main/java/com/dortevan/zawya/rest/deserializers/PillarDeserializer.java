/*
 * Reads a JSON object and looks up a Pillar by the text of its id field. An absent id, or an id
 * whose text is empty, gives null without calling Pillar.getByID. A numeric id such as 3 is looked
 * up as the string "3", because asText converts it.
 */
package com.dortevan.zawya.rest.deserializers;

import android.text.TextUtils;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;
import com.dortevan.zawya.rest.models.Pillar;

import java.io.IOException;

public class PillarDeserializer extends JsonDeserializer<Pillar> {

    @Override
    public Pillar deserialize(JsonParser parser, DeserializationContext ctxt) throws IOException, JsonProcessingException {
        JsonNode rootNode = parser.getCodec().readTree(parser);
        JsonNode pillarId = rootNode.get("id");
        if (pillarId != null) {
            String text = pillarId.asText();
            if (!TextUtils.isEmpty(text)) {
                return Pillar.getByID(text);
            }
        }
        return null;
    }
}
