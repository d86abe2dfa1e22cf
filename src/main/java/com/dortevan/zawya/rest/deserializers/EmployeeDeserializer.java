/*
 * Turns a JSON object into an Employee whose values list holds one key and text pair per field, in
 * the order the fields appear. For example {"name":"A","title":"B"} adds (name, A) and then
 * (title, B). Fields holding numbers or nested objects are added with null text, because textValue
 * returns null for them, and a non-object value adds nothing.
 */
package com.dortevan.zawya.rest.deserializers;

import android.support.v4.util.Pair;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;
import com.dortevan.zawya.rest.models.Employee;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;

public class EmployeeDeserializer extends JsonDeserializer<Employee> {
    public EmployeeDeserializer() {
    }

    @Override
    public Employee deserialize(JsonParser parser, DeserializationContext ctxt) throws IOException {
        JsonNode node = parser.readValueAsTree();
        Employee employee = new Employee();

        Iterator<Map.Entry<String, JsonNode>> mapIterator = node.fields();
        while(mapIterator.hasNext()) {
            Map.Entry<String, JsonNode> entry = mapIterator.next();
            employee.values.add(new Pair<>(entry.getKey(), entry.getValue().textValue()));
        }

        return employee;
    }
}
