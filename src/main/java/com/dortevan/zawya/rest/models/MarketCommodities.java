/*
 * Groups commodity quotes into energy, grains and metals lists. Each getter returns the stored
 * list directly, and the lists are null until assigned.
 */
package com.dortevan.zawya.rest.models;

import java.util.List;

public class MarketCommodities
{
    public MarketCommodities()
    {
    }
    
    private List<Commodity> energy;
    private List<Commodity> grains;
    private List<Commodity> metals;
    
    public List<Commodity> getMetals()
    {
        return metals;
    }
    
    public List<Commodity> getEnergy()
    {
        return energy;
    }
    
    public List<Commodity> getGrains()
    {
        return grains;
    }
}
