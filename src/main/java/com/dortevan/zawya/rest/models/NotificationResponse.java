/*
 * Public-field record of a notification call's reply: a result, an endpointArn value and error
 * details, with unknown JSON keys ignored.
 */
package com.dortevan.zawya.rest.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class NotificationResponse
{
    public String result;
    public String endpointArn;
    public String errorCode;
    public String userMessage;
    public String developerMessage;
    public String moreInfo;
}
