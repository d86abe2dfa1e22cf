/*
 * Public-field record of a device registration, mapped by Jackson with unknown JSON keys ignored.
 */
package com.dortevan.zawya.rest.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Device
{
    public String type;
    public String endpoint;
    public String token;
    public String language;
}
