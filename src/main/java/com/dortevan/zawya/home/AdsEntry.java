/*
 * Marks a list entry as an ad slot by reporting the ADS entry type.
 */
package com.dortevan.zawya.home;

import com.dortevan.zawya.rest.models.EntryType;
import com.dortevan.zawya.rest.models.TypedEntry;

public class AdsEntry implements TypedEntry {

    @Override
    public EntryType getType() {
        return EntryType.ADS;
    }
}
