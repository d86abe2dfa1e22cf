/*
 * Bean holding the country and provider filter lists. Each getter and setter stores or returns the
 * list reference as is, without copying and without null checks.
 */
package com.dortevan.zawya.rest.models;

import java.util.List;

public class NewsFilters
{
    private List<NewsFilter> countries;
    private List<NewsFilter> providers;
    
    public List<NewsFilter> getCountries()
    {
        return countries;
    }
    
    public void setCountries(List<NewsFilter> countries)
    {
        this.countries = countries;
    }
    
    public List<NewsFilter> getProviders()
    {
        return providers;
    }
    
    public void setProviders(List<NewsFilter> providers)
    {
        this.providers = providers;
    }
}
