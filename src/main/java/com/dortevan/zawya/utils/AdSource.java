/*
 * Ad placements; AdViewImpl picks the request's Type targeting from each.
 */
package com.dortevan.zawya.utils;

public enum AdSource {
    STORY_DETAILS,
    STORY_LISTING,
    COMPANY_DETAILS
}
