/*
 * Market commodities tab: one request returns energy, grains and metals groups, each shown in its
 * own list inside an expandable section with a header view. onViewCreated builds the three lists
 * and collects the sections and headers before starting the first load. success then refills every
 * list, expands each section and enables its header. Rows get their arrow and colour from
 * PriceChange, and becoming visible sends an analytics event.
 */
package com.dortevan.zawya.market_data;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.dortevan.zawya.R;
import com.dortevan.zawya.RecyclerViewAdapter;
import com.dortevan.zawya.SwipeToRefreshFragment;
import com.dortevan.zawya.databinding.RecyclerViewCommodityItemBinding;
import com.dortevan.zawya.rest.RestClient;
import com.dortevan.zawya.rest.models.Commodity;
import com.dortevan.zawya.rest.models.MarketCommodities;
import com.dortevan.zawya.support.Analytics;
import com.dortevan.zawya.utils.DividerItemDecoration;
import com.dortevan.zawya.widgets.ExpandableLayout;

import java.util.List;
import java.util.Locale;

import retrofit2.Response;

/**
 * Shows energy, grains and metals commodities from a single request, each in its own list and
 * expandable section, every row coloured by its percentage change.
 */
public class MarketCommoditiesFragment extends SwipeToRefreshFragment<MarketCommodities> {

    /**
     * One adapter per group, created empty in onViewCreated and refilled on every successful load.
     */
    private CommoditiesAdapter mEnergyAdapter;
    private CommoditiesAdapter mGrainsAdapter;
    private CommoditiesAdapter mMetalsAdapter;
    /**
     * Sections and their header views, kept in the same energy, grains, metals order; success only
     * loops over them.
     */
    private ExpandableLayout[] mSections;
    private View[] mSectionHeaders;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mEnergyAdapter = setUpList(view, R.id.rvEnergy);
        mGrainsAdapter = setUpList(view, R.id.rvGrains);
        mMetalsAdapter = setUpList(view, R.id.rvMetals);
        mSections = new ExpandableLayout[]{ButterKnife.findById(view, R.id.elEnergy),
                ButterKnife.findById(view, R.id.elGrains), ButterKnife.findById(view, R.id.elMetals)};
        mSectionHeaders = new View[]{ButterKnife.findById(view, R.id.tvEnergy),
                ButterKnife.findById(view, R.id.tvGrains), ButterKnife.findById(view, R.id.tvMetals)};

        // Loads each time the view is created, as the indices page does.
        onReload();
    }

    /**
     * Gives the list with this id a vertical layout and dividers, attaches a new empty adapter and
     * returns it so success can fill that group.
     */
    private CommoditiesAdapter setUpList(View view, int id) {
        RecyclerView rv = ButterKnife.findById(view, id);
        rv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rv.addItemDecoration(new DividerItemDecoration(getContext()));
        CommoditiesAdapter adapter = new CommoditiesAdapter();
        rv.setAdapter(adapter);
        return adapter;
    }

    @Override
    protected void onReload() {
        // The device's language code, for example "en", is passed with the request.
        onLoad(RestClient.getInstance().getMarketDataService().getMarketCommodities(Locale.getDefault().getLanguage()));
    }

    @Override
    public void success(Response<MarketCommodities> response, Bundle args) {
        // The base handling runs before any list changes.
        super.success(response, args);

        // The body is taken as present here; only the groups inside it may be null, which
        // fillSection handles.
        MarketCommodities data = response.body();
        fillSection(mEnergyAdapter, data.getEnergy());
        fillSection(mGrainsAdapter, data.getGrains());
        fillSection(mMetalsAdapter, data.getMetals());

        // As on the indices page, sections open and their headers can toggle them only once data
        // arrived.
        for (ExpandableLayout section : mSections)
            section.expand(true);
        for (View header : mSectionHeaders)
            header.setEnabled(true);
    }

    /**
     * Replaces the list contents, so a refresh does not duplicate rows. A missing group leaves
     * its section empty.
     */
    private void fillSection(CommoditiesAdapter adapter, List<Commodity> items) {
        adapter.clear();
        if (items != null)
            adapter.addAll(items);
    }

    /**
     * Sends the event each time this tab becomes visible, with "Commodities" as the category; the
     * currencies tab sends the same event name with its own category.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            Bundle analyticData = new Bundle();
            analyticData.putString("item_category", "Commodities");
            Analytics.track(getContext(), "MarketData_List_View", analyticData);
        }
    }

    @Override
    protected int getFragmentContent() {
        return R.layout.fragment_market_data_commodities;
    }

    /**
     * clear, addAll and getItem come from RecyclerViewAdapter; this class only creates and binds
     * rows.
     */
    static class CommoditiesAdapter extends RecyclerViewAdapter<Commodity, CommoditiesAdapter.ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated without attaching to parent, as RecyclerView adds the row view itself.
            RecyclerViewCommodityItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.recycler_view_commodity_item, parent, false);
            return new ViewHolder(binding);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            holder.bind(getItem(position));
        }

        static class ViewHolder extends RecyclerView.ViewHolder {
            /**
             * Kept so bind can set variables without looking up views again.
             */
            private final RecyclerViewCommodityItemBinding binding;

            ViewHolder(RecyclerViewCommodityItemBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }

            void bind(Commodity commodity) {
                binding.setCommodity(commodity);
                // PriceChange sets the arrow and returns a colour resource: a pctChange of -0.8
                // gives the down arrow and orange_red, 1.5 the up arrow and olive_drab, and 0 or
                // null the no-change mark and black.
                int colorRes = PriceChange.showDirection(commodity.pctChange, binding.ivDirection);
                // The resource id is resolved to an actual colour value before it reaches the
                // layout.
                binding.setColor(itemView.getResources().getColor(colorRes));
                // Bound at once so a recycled row never shows the previous commodity.
                binding.executePendingBindings();
            }
        }
    }
}
