package com.dortevan.zawya.home;

import com.dortevan.zawya.R;
import com.dortevan.zawya.rest.models.Pillar;

/**
 * Items of the navigation menu, declared in drawer order: each pillar is followed by its
 * sub-pillars. Pillar items carry the id of their rest.models.Pillar, the other items none.
 */
public enum PillarItem {
    /**
     * Items built from a title only have no Pillar id, so getByID never returns them.
     */
    LatestNews(R.string.menu_latest_news, R.color.group_latest_news),

    /**
     * Each coloured pillar heads the colourless sub-pillar items that follow it.
     */
    Business(Pillar.BUSINESS, R.color.group_business),
    RealEstate(Pillar.REAL_ESTATE),
    Construction(Pillar.CONSTRUCTION),
    Energy(Pillar.ENERGY),
    FinancialServices(Pillar.FINANCIAL_SERVICES),
    IslamicFinance(Pillar.ISLAMIC_FINANCE),
    Technology(Pillar.TECHNOLOGY),

    Economy(Pillar.ECONOMY, R.color.group_economy),
    Gcc(Pillar.GCC),
    Levant(Pillar.LEVANT),
    NorthAfrica(Pillar.NORTH_AFRICA),
    Global(Pillar.GLOBAL),

    Markets(Pillar.MARKETS, R.color.group_markets),
    Equities(Pillar.EQUITIES),
    Currencies(Pillar.CURRENCIES),
    Commodities(Pillar.COMMODITIES),

    Legal(Pillar.LEGAL, R.color.group_legal),
    Policy(Pillar.POLICY),
    Risk(Pillar.RISK),
    Commercial(Pillar.COMMERCIAL),
    PersonalLaw(Pillar.PERSONAL_LAW),

    Companies(R.string.menu_companies, R.color.group_companies),
    MarketData(R.string.menu_market_data, R.color.group_market_data),
    Settings(R.string.settings, R.color.group_settings);

    /**
     * The Pillar id, sent as the pillar or subpillar of a stories request; null for non-pillars.
     */
    public final String id;
    /**
     * For items without a Pillar, both flags are false.
     */
    public final boolean isPillar;
    public final boolean isSubPillar;
    private final String parentId;
    /**
     * Title and group colour resources; a sub-pillar takes its colour from its group (0 here).
     */
    final int titleId;
    final int colorId;

    PillarItem(int titleId, int colorId) {
        this.id = null;
        this.isPillar = false;
        this.isSubPillar = false;
        this.parentId = null;
        this.titleId = titleId;
        this.colorId = colorId;
    }

    PillarItem(Pillar pillar, int colorId) {
        this.id = pillar.getId();
        this.isPillar = pillar.isPillar();
        // An item counts as a sub-pillar exactly when its Pillar has a parent.
        this.isSubPillar = pillar.getParent() != null;
        this.parentId = isSubPillar ? pillar.getParent().getId() : null;
        this.titleId = pillar.getNameStringId();
        this.colorId = colorId;
    }

    PillarItem(Pillar pillar) {
        // Colour 0 means no own colour resource.
        this(pillar, 0);
    }

    /**
     * Id of the parent pillar of a sub-pillar, null for every other item.
     */
    public String getParentId() {
        return parentId;
    }

    /**
     * The item whose Pillar has this id, or null when no menu item stands for it.
     */
    public static PillarItem getByID(String id) {
        // Linear scan in declaration order. The first match wins, and a null or unknown id gives
        // null.
        for (PillarItem item : values()) {
            // The null check on item.id lets title-only items be skipped. A null argument never
            // matches.
            if (item.id != null && item.id.equals(id)) {
                return item;
            }
        }
        return null;
    }
}
