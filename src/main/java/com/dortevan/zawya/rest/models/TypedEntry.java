/*
 * Lets an entry report its EntryType so mixed entries can be told apart.
 */
package com.dortevan.zawya.rest.models;

public interface TypedEntry {
    EntryType getType();
}
