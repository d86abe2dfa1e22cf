/*
 * Two callbacks: a position with key and value, or a map.
 */
package com.dortevan.zawya.utils;

import java.util.HashMap;

public interface FragmentCommunication {
    void respond(int position, String key, String value);
    void respond(HashMap extras);
}
