/*
 * Holds an error code and a user-facing message; the one-argument constructor leaves errorCode
 * null.
 */
package com.dortevan.zawya.rest.models;

public class ServerError {
    public String errorCode;
    public String userMessage;

    public ServerError() {
    }

    public ServerError(String userMessage) {
        this.userMessage = userMessage;
    }
}
