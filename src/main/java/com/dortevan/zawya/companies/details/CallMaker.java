package com.dortevan.zawya.companies.details;

import com.dortevan.zawya.rest.models.Company;

/**
 * Asks the owner of a company detail page to request that company's details. The page at
 * position is filled once they arrive.
 */
public interface CallMaker {

    /**
     * position is the page that will receive the details once they arrive.
     */
    void makeACall(int position, Company company);
}
