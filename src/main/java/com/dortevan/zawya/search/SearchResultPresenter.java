package com.dortevan.zawya.search;

/**
 * Interface for search results presenter
 */

public interface SearchResultPresenter
{
    /**
     * submit is true when the query was submitted and false on each text change.
     */
    void update(String newText, boolean submit);
}
