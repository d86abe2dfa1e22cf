/*
 * Defines a fixed two-level set of content categories as static constants, each an instance of the
 * private PillarImpl subclass. Every PillarImpl constructor puts the instance into a static map
 * keyed by id and adds it to its parent's child set, so the whole tree and the id lookup exist
 * once class initialization finishes. Parcelling writes only the id, and reading looks that id up
 * in the map, so an unparcelled Pillar is the same shared constant rather than a copy. The static
 * map must be initialized before any constant is built.
 */
package com.dortevan.zawya.rest.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.dortevan.zawya.R;
import com.dortevan.zawya.rest.deserializers.PillarDeserializer;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Pillar model class that implements Parcelable
 */
@JsonDeserialize(using = PillarDeserializer.class)
public abstract class Pillar implements Parcelable {
    /**
     * Id strings passed to the constants below; they are the keys of the lookup map and the only
     * data written to a Parcel.
     */
    public static final String Z_PILLAR_BUSINESS = "z-pillar-business";
    public static final String Z_SPILLAR_REAL_ESTATE = "z-spillar-real-estate";
    public static final String Z_SPILLAR_CONSTRUCTION = "z-spillar-construction";
    public static final String Z_SPILLAR_ENERGY = "z-spillar-energy";
    public static final String Z_SPILLAR_FINANCIAL_SERVICES = "z-spillar-financial-services";
    public static final String Z_SPILLAR_ISLAMIC_FINANCE = "z-spillar-islamic-finance";
    public static final String Z_SPILLAR_TECHNOLOGY = "z-spillar-technology";
    public static final String Z_PILLAR_ECONOMY = "z-pillar-economy";
    public static final String Z_SPILLAR_GCC = "z-spillar-gcc";
    public static final String Z_SPILLAR_LEVANT = "z-spillar-levant";
    public static final String Z_SPILLAR_NORTH_AFRICA = "z-spillar-north-africa";
    public static final String Z_SPILLAR_GLOBAL = "z-spillar-global";
    public static final String Z_PILLAR_MARKETS = "z-pillar-markets";
    public static final String Z_SPILLAR_EQUITIES = "z-spillar-equities";
    public static final String Z_SPILLAR_CURRENCIES = "z-spillar-currencies";
    public static final String Z_SPILLAR_COMMODITIES = "z-spillar-commodities";
    public static final String Z_PILLAR_LEGAL = "z-pillar-legal";
    public static final String Z_SPILLAR_POLICY = "z-spillar-policy";
    public static final String Z_SPILLAR_RISK = "z-spillar-risk";
    public static final String Z_SPILLAR_COMMERCIAL = "z-spillar-commercial";
    public static final String Z_SPILLAR_PERSONAL_LAW = "z-spillar-personal-law";
    public static final String Z_PILLAR_WEALTH = "z-pillar-wealth";
    public static final String Z_SPILLAR_INVESTMENT_GUIDE = "z-spillar-investment-guides";
    public static final String Z_SPILLAR_WEALTH_MANAGEMENT = "z-spillar-wealth-management";
    public static final String Z_SPILLAR_FUNDS = "z-spillar-funds";
    public static final String Z_SPILLAR_ALTERNATIVE_INVESTMENTS = "z-spillar-alternative-investments";
    public static final String Z_PILLAR_LIFE = "z-pillar-life";
    public static final String Z_SPILLAR_LEISURE = "z-spillar-leisure";
    public static final String Z_SPILLAR_HEALTH = "z-spillar-health";
    public static final String Z_SPILLAR_TRAVEL_AND_TOURISM = "z-spillar-travel-&-tourism";
    public static final String Z_SPILLAR_ENTERTAINMENT = "z-spillar-entertainment";
    public static final String KEY_PILLAR = "key_pillar";

    /**
     * Id-to-instance registry filled by each PillarImpl constructor. Java runs static initializers
     * in textual order, so this declaration has to stay above the constants; moved below them, the
     * first constructor would call put on a null map. Registering a second instance under an
     * existing id replaces the first in lookups.
     */
    private static Map<String, Pillar> cache = new HashMap<>(30);

    /**
     * Set of direct sub-pillars, filled only through addChild from a child's constructor. Field
     * initializers run before PillarImpl's constructor body, so the set already exists when a
     * child is attached. Neither Pillar nor PillarImpl overrides equals, so membership is by
     * identity.
     */
    private Collection<Pillar> children = new HashSet<>();

    /**
     * Returns the registered instance for the id, or null for an id no constant uses;
     * createFromParcel relies on this to restore shared instances.
     */
    public static Pillar getByID(String id) {
        return cache.get(id);
    }

    public abstract String getId();
    public abstract int getNameStringId();
    /**
     * Level marker: PillarImpl treats 1 as a top-level pillar in isPillar, and the constants use 0
     * for sub-pillars.
     */
    public abstract int getOrder();
    public abstract boolean isPillar();
    public abstract String getSection();
    public abstract Pillar getParent(); // returns null for pillars(L1)

    /**
     * Returns the live set rather than a copy, so changes made by a caller alter the shared tree.
     * Entries without children return an empty set.
     */
    public Collection<Pillar> getChildren() {
        return children;
    }

    /**
     * Private, but reachable from the nested PillarImpl constructor. Returns false when the child
     * is already present, which the constructor ignores.
     */
    private boolean addChild(Pillar child) {
        return children.add(child);
    }

    /**
     * Returns the first non-null element in list order, or null when the list is empty or holds
     * only nulls. For example, [null, MARKETS, ECONOMY] yields MARKETS. A null list throws
     * NullPointerException from the for-each loop.
     */
    public static Pillar getPrimary(List<Pillar> pillars) {
        Pillar primary = null;
        for (Pillar pillar : pillars) {
            primary = pillar;
            if (primary != null) {
                break;
            }
        }
        return primary;
    }

    /**
     * Pillars Structure
     * -Pillars ->  are level 1 pillar, they do not have parents
     * -Sub-Pillars -> are level 2 pillar, they have parents and do not have children.
     * For example:
     * - z-pillar-business -> L1
     *  - z-spillar-energy -> L2
     */

    public static final Pillar BUSINESS = new PillarImpl(Z_PILLAR_BUSINESS, R.string.pillar_name_business, 1, null);
    /**
     * Sub-pillars pass order 0 and a parent declared above them, so the parent is already non-null
     * here and the constructor adds each one to BUSINESS's child set.
     */
    public static final Pillar REAL_ESTATE = new PillarImpl(Z_SPILLAR_REAL_ESTATE, R.string.pillar_name_real_estate, 0, BUSINESS);
    public static final Pillar CONSTRUCTION = new PillarImpl(Z_SPILLAR_CONSTRUCTION, R.string.pillar_name_construction, 0, BUSINESS);
    public static final Pillar ENERGY = new PillarImpl(Z_SPILLAR_ENERGY, R.string.pillar_name_energy, 0, BUSINESS);
    public static final Pillar FINANCIAL_SERVICES = new PillarImpl(Z_SPILLAR_FINANCIAL_SERVICES, R.string.pillar_name_financial_services, 0, BUSINESS);
    public static final Pillar ISLAMIC_FINANCE = new PillarImpl(Z_SPILLAR_ISLAMIC_FINANCE, R.string.pillar_name_islamic_finance, 0, BUSINESS);
    public static final Pillar TECHNOLOGY = new PillarImpl(Z_SPILLAR_TECHNOLOGY, R.string.pillar_name_technology, 0, BUSINESS);

    public static final Pillar ECONOMY = new PillarImpl(Z_PILLAR_ECONOMY, R.string.pillar_name_economy, 1, null);
    public static final Pillar GCC = new PillarImpl(Z_SPILLAR_GCC, R.string.pillar_name_gcc, 0, ECONOMY);
    public static final Pillar LEVANT = new PillarImpl(Z_SPILLAR_LEVANT, R.string.pillar_name_levant, 0, ECONOMY);
    public static final Pillar NORTH_AFRICA = new PillarImpl(Z_SPILLAR_NORTH_AFRICA, R.string.pillar_name_north_africa, 0, ECONOMY);
    public static final Pillar GLOBAL = new PillarImpl(Z_SPILLAR_GLOBAL, R.string.pillar_name_global, 0, ECONOMY);

    public static final Pillar MARKETS = new PillarImpl(Z_PILLAR_MARKETS, R.string.pillar_name_markets, 1, null);
    public static final Pillar EQUITIES = new PillarImpl(Z_SPILLAR_EQUITIES, R.string.pillar_name_equities, 0, MARKETS);
    public static final Pillar CURRENCIES = new PillarImpl(Z_SPILLAR_CURRENCIES, R.string.pillar_name_currencies, 0, MARKETS);
    public static final Pillar COMMODITIES = new PillarImpl(Z_SPILLAR_COMMODITIES, R.string.pillar_name_commodities, 0, MARKETS);

    public static final Pillar LEGAL = new PillarImpl(Z_PILLAR_LEGAL, R.string.pillar_name_legal, 1, null);
    public static final Pillar POLICY = new PillarImpl(Z_SPILLAR_POLICY, R.string.pillar_name_policy, 0, LEGAL);
    public static final Pillar RISK = new PillarImpl(Z_SPILLAR_RISK, R.string.pillar_name_risk, 0, LEGAL);
    public static final Pillar COMMERCIAL = new PillarImpl(Z_SPILLAR_COMMERCIAL, R.string.pillar_name_commercial, 0, LEGAL);
    public static final Pillar PERSONAL_LAW = new PillarImpl(Z_SPILLAR_PERSONAL_LAW, R.string.pillar_name_personal_law, 0, LEGAL);

    public static final Pillar WEALTH = new PillarImpl(Z_PILLAR_WEALTH, R.string.pillar_name_wealth, 1, null);
    public static final Pillar INVESTMENT_GUIDE = new PillarImpl(Z_SPILLAR_INVESTMENT_GUIDE, R.string.pillar_name_investment_guide, 0, WEALTH);
    public static final Pillar WEALTH_MANAGEMENT = new PillarImpl(Z_SPILLAR_WEALTH_MANAGEMENT, R.string.pillar_name_wealth_management, 0, WEALTH);
    public static final Pillar FUNDS = new PillarImpl(Z_SPILLAR_FUNDS, R.string.pillar_name_funds, 0, WEALTH);
    public static final Pillar ALTERNATIVE_INVESTMENTS = new PillarImpl(Z_SPILLAR_ALTERNATIVE_INVESTMENTS, R.string.pillar_name_alternative_investments, 0, WEALTH);

    /**
     * These five entries pass order 1 and no parent, so isPillar returns true for each and none
     * has children.
     */
    public static final Pillar LIFE = new PillarImpl(Z_PILLAR_LIFE, R.string.pillar_name_life, 1, null);
    public static final Pillar LEISURE = new PillarImpl(Z_SPILLAR_LEISURE, R.string.pillar_name_leisure, 1, null);
    public static final Pillar HEALTH = new PillarImpl(Z_SPILLAR_HEALTH, R.string.pillar_name_health, 1, null);
    public static final Pillar TRAVEL_AND_TOURISM = new PillarImpl(Z_SPILLAR_TRAVEL_AND_TOURISM, R.string.pillar_name_travel, 1, null);
    public static final Pillar ENTERTAINMENT = new PillarImpl(Z_SPILLAR_ENTERTAINMENT, R.string.pillar_name_entertainment, 1, null);

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the id is written; every other property is recovered by the CREATOR's map lookup.
        dest.writeString(getId());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Pillar> CREATOR = new Creator<Pillar>() {
        @Override
        public Pillar createFromParcel(Parcel source) {
            // Returns the registered constant for the parcelled id, so identity comparisons with
            // the static constants hold after unparcelling; an id absent from the map yields null.
            return getByID(source.readString());
        }

        @Override
        public PillarImpl[] newArray(int size) {
            return new PillarImpl[size];
        }
    };

    /**
     * Internal Pillar implementation, registered in the cache by its id
     */
    private static class PillarImpl extends Pillar {
        private int nameStringId;
        private String id;
        private int order;
        private Pillar parent;
        private String section;

        /**
         * Registers the new instance as a side effect: it joins the parent's child set when a
         * parent is given and is put into the static map under its id.
         */
        public PillarImpl(String id, int nameStringId, int order, Pillar parent) {
            this.id = id;
            this.nameStringId = nameStringId;
            this.order = order;
            this.parent = parent;
            // Every instance gets the same fixed section value; no constructor argument sets it.
            this.section = "zawya";

            if (parent != null) {
                parent.addChild(this);
            }
            cache.put(id, this);
        }

        @Override
        public int getNameStringId() {
            return nameStringId;
        }

        @Override
        public String getId() {
            return id;
        }

        @Override
        public int getOrder() {
            return order;
        }

        @Override
        public String getSection() {
            return section;
        }

        @Override
        public Pillar getParent() {
            return parent;
        }

        @Override
        public boolean isPillar() {
            // Top-level status comes from order alone, not from whether parent is null.
            return order == 1;
        }
    }
}
