/*
 * Jackson deserializer that reads the current JSON value as a tree and returns the text of the
 * first field named attribute found in it, searching nested objects too. An empty array or object,
 * or a scalar, has size zero and yields null.
 */
package com.dortevan.zawya.rest.deserializers;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.ObjectCodec;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;

import java.io.IOException;

public class ArrayToString extends JsonDeserializer<String> {
	
	public ArrayToString() {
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
