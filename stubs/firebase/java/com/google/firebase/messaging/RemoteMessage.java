/*
 * Stand-in for Firebase's push message (com.google.firebase.messaging), part of the push client
 * library no registry serves at the API this app calls.
 */
package com.google.firebase.messaging;

import java.util.Map;

/**
 * One push message: its sender and its data payload of string keys and values.
 */
public final class RemoteMessage {

    private final String mFrom;
    private final Map<String, String> mData;

    public RemoteMessage(String from, Map<String, String> data) {
        mFrom = from;
        mData = data;
    }

    /** The sender, or null when the message names none. */
    public String getFrom() {
        return mFrom;
    }

    /** The data payload; empty when the message carries none. */
    public Map<String, String> getData() {
        return mData;
    }
}
