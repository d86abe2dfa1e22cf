/*
 * Carries search results: company and media-story lists, each with a separate count field.
 */
package com.dortevan.zawya.rest.models;

import java.util.List;

public class SearchResult {
    public List<Company> companies;
    public int companiesCount;
    public List<Story> media;
    public int mediaCount;

}
