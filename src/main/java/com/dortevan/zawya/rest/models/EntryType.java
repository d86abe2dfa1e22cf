/*
 * Fixed set of entry-type singletons, meant to be compared by identity, each with a numeric id and
 * a hasData flag. The static block builds the name lookup table once, and forName uses it.
 */
package com.dortevan.zawya.rest.models;

import android.support.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds news entry type.
 * It determines how entry should be represented and used in app.
 */
public class EntryType
{
    public static final EntryType PROGRESS = new EntryType(1, "PROGRESS");
    public static final EntryType VIDEO = new EntryType(2, "VIDEO", true);
    public static final EntryType AUDIO = new EntryType(3, "AUDIO", true);
    public static final EntryType DEFAULT = new EntryType(0, "DEFAULT", true);
    public static final EntryType FEATURED = new EntryType(5, "FEATURED", true);
    public static final EntryType ADS = new EntryType(6, "ADS");
    
    public final int id;
    private final String name;
    public final boolean hasData;
    /**
     * Keyed by each type's private name string and filled only by the static block below.
     */
    private static final Map<String, EntryType> types = new HashMap<>(5);
    
    /**
     * The two-argument form sets hasData to false, as PROGRESS and ADS use it.
     */
    private EntryType(int id, @NonNull String name)
    {
        this.id = id;
        this.name = name;
        this.hasData = false;
    }
    
    private EntryType(int id, @NonNull String name,
                      boolean hasData)
    {
        this.id = id;
        this.name = name;
        this.hasData = hasData;
    }
    
    /**
     * Must stay after the types field declaration, because static initializers run in textual
     * order and the map would still be null before it. It also relies on the constants above
     * already being built.
     */
    static
    {
        types.put(DEFAULT.name, DEFAULT);
        types.put(PROGRESS.name, PROGRESS);
        types.put(VIDEO.name, VIDEO);
        types.put(AUDIO.name, AUDIO);
        types.put(FEATURED.name, FEATURED);
    }
    
    /**
     * Null, unknown names and any name not registered in the static block (ADS among them) fall
     * back to DEFAULT rather than null.
     */
    public static EntryType forName(String name)
    {
        if(types.containsKey(name))
            return types.get(name);
        else return DEFAULT;
    }
    
    public final int getID()
    {
        return id;
    }
}
