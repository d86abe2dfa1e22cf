/*
 * Holds two index lists, internationalIndices and menaIndices. Each getter returns its list as
 * stored, and the lists are null until assigned.
 */
package com.dortevan.zawya.rest.models;

import java.util.List;

public class MarketData
{
    public MarketData()
    {
    }
    
    private List<Index> internationalIndices;
    private List<Index> menaIndices;
    
    public List<Index> getInternationalIndices()
    {
        return internationalIndices;
    }
    
    public List<Index> getMenaIndices()
    {
        return menaIndices;
    }
}
