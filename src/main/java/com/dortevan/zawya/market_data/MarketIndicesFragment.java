/*
 * Shows the indices page of market data as two lists, MENA and international, each with its own
 * MarketIndicesAdapter. One market data request in the device language feeds both: on success each
 * list is cleared and refilled, both expandable sections are expanded and their header labels
 * enabled. The request runs when the view is created and again on reload, and becoming visible in
 * the pager logs an analytics view.
 */
package com.dortevan.zawya.market_data;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.dortevan.zawya.R;
import com.dortevan.zawya.SwipeToRefreshFragment;
import com.dortevan.zawya.rest.RestClient;
import com.dortevan.zawya.rest.models.Index;
import com.dortevan.zawya.rest.models.MarketData;
import com.dortevan.zawya.support.Analytics;
import com.dortevan.zawya.utils.DividerItemDecoration;
import com.dortevan.zawya.widgets.ExpandableLayout;

import java.util.List;
import java.util.Locale;

import retrofit2.Response;

public class MarketIndicesFragment extends SwipeToRefreshFragment<MarketData> {
    private static final String TAG = "MarketIndicesFragment";

    @BindView(R.id.rvIndicesMena)
    RecyclerView rvIndicesMena;
    @BindView(R.id.rvIndicesInternational)
    RecyclerView rvIndicesInternational;
    @BindView(R.id.elIndiciesMena)
    ExpandableLayout elIndiciesMena;
    @BindView(R.id.elIndiciesInternational)
    ExpandableLayout elIndiciesInternational;
    @BindView(R.id.tvIndiciesMena)
    TextView tvIndiciesMena;
    @BindView(R.id.tvIndiciesInternational)
    TextView tvIndiciesInternational;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rvIndicesMena.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rvIndicesMena.addItemDecoration(new DividerItemDecoration(getContext()));
        rvIndicesMena.setAdapter(new MarketIndicesAdapter());

        rvIndicesInternational.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rvIndicesInternational.addItemDecoration(new DividerItemDecoration(getContext()));
        rvIndicesInternational.setAdapter(new MarketIndicesAdapter());

        // Loads only after both lists have adapters, since success casts each list's adapter to
        // MarketIndicesAdapter.
        onReload();
    }

    @Override
    protected void onReload() {
        // No extra arguments are needed, so args is null here.
        onLoad(RestClient.getInstance().getMarketDataService().getMarketData(Locale.getDefault().getLanguage()), null);
    }

    @Override
    public void success(Response<MarketData> response, Bundle args) {
        super.success(response, args);

        MarketData data = response.body();
        fillSection(rvIndicesMena, data.getMenaIndices());
        fillSection(rvIndicesInternational, data.getInternationalIndices());

        // Sections are expanded and headers enabled only once data has arrived, so until the first
        // success they stay as the layout leaves them.
        elIndiciesMena.expand(true);
        elIndiciesInternational.expand(true);

        tvIndiciesMena.setEnabled(true);
        tvIndiciesInternational.setEnabled(true);
    }

    /**
     * Clearing first makes a reload replace the rows instead of appending a second copy.
     */
    private void fillSection(RecyclerView rv, List<Index> items) {
        ((MarketIndicesAdapter) rv.getAdapter()).clear();
        ((MarketIndicesAdapter) rv.getAdapter()).addAll(items);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Tracks each time the page is shown, not just once, and nothing when it is hidden.
        if (isVisibleToUser) {
            // Analytics
            Bundle analyticData = new Bundle();
            analyticData.putString("item_category", "Indices");
            Analytics.track(getContext(), "MarketData_List_View", analyticData);
        }
    }

    @Override
    protected int getFragmentContent() {
        return R.layout.fragment_market_data_indices;
    }
}
