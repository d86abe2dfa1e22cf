/*
 * Exchange identified by id, whose name passes through the AttributeToString deserializer instead
 * of being read as a plain JSON string. Unknown keys are ignored.
 */
package com.dortevan.zawya.rest.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.dortevan.zawya.rest.deserializers.AttributeToString;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Exchange
{
    @JsonProperty("id")
    public String id;
    
    @JsonProperty("name")
    @JsonDeserialize(using = AttributeToString.class)
    public String name;
}
