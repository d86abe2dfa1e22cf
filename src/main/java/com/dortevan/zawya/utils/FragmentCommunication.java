package com.dortevan.zawya.utils;

import java.util.HashMap;

/**
 * Callback through which a fragment passes a result to its host.
 */
public interface FragmentCommunication {
    void respond(int code, String key1, String value1);
    void respond(HashMap extras);
}
