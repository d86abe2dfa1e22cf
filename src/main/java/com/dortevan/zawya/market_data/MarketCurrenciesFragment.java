/*
 * Market currencies tab: one request returns the list of currencies, which replaces the contents
 * of a single adapter on each success. onViewCreated sets up the list and its adapter before
 * starting the first load. Rows get their arrow and colour from PriceChange like the commodities
 * rows, and becoming visible sends an analytics event.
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
import com.dortevan.zawya.databinding.RecyclerViewCurrencyItemBinding;
import com.dortevan.zawya.rest.RestClient;
import com.dortevan.zawya.rest.models.Currency;
import com.dortevan.zawya.support.Analytics;
import com.dortevan.zawya.utils.DividerItemDecoration;

import java.util.List;
import java.util.Locale;

import retrofit2.Response;

/**
 * Lists currency rates, each row coloured by its percentage change.
 */
public class MarketCurrenciesFragment extends SwipeToRefreshFragment<List<Currency>> {

    /**
     * Created in onViewCreated before the first load is started, so it exists when the first
     * response arrives.
     */
    private CurrenciesAdapter mAdapter;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The layout's list, vertical with dividers, like each commodities list.
        RecyclerView rvCurrencies = ButterKnife.findById(view, R.id.recycler_view);
        rvCurrencies.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rvCurrencies.addItemDecoration(new DividerItemDecoration(getContext()));
        mAdapter = new CurrenciesAdapter();
        rvCurrencies.setAdapter(mAdapter);

        // Loads each time the view is created, as the indices page does.
        onReload();
    }

    @Override
    protected void onReload() {
        // Passes the device's language code, for example "en", with the request, as the
        // commodities tab does.
        onLoad(RestClient.getInstance().getMarketDataService().getMarketCurrencies(Locale.getDefault().getLanguage()));
    }

    @Override
    public void success(Response<List<Currency>> response, Bundle args) {
        // Base handling first, before the rows change.
        super.success(response, args);
        // Replaced rather than appended, so a refresh does not duplicate rows.
        mAdapter.clear();
        mAdapter.addAll(response.body());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Fires on each switch to this tab, tagged "Currencies"; the event name is shared with the
        // commodities tab.
        if (isVisibleToUser) {
            Bundle analyticData = new Bundle();
            analyticData.putString("item_category", "Currencies");
            Analytics.track(getContext(), "MarketData_List_View", analyticData);
        }
    }

    @Override
    protected int getFragmentContent() {
        return R.layout.fragment_market_data_currencies;
    }

    static class CurrenciesAdapter extends RecyclerViewAdapter<Currency, CurrenciesAdapter.ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated unattached; the RecyclerView attaches the row itself.
            RecyclerViewCurrencyItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.recycler_view_currency_item, parent, false);
            return new ViewHolder(binding);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            holder.bind(getItem(position));
        }

        static class ViewHolder extends RecyclerView.ViewHolder {
            private final RecyclerViewCurrencyItemBinding binding;

            ViewHolder(RecyclerViewCurrencyItemBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }

            /**
             * Sets the currency, then the arrow and colour from its pctChange.
             */
            void bind(Currency currency) {
                binding.setCurrency(currency);
                // Example: a pctChange of -0.25 sets the down arrow and returns orange_red; a
                // missing value counts as no change and gives black.
                int colorRes = PriceChange.showDirection(currency.pctChange, binding.ivDirection);
                // Turns the colour resource into a colour value for the binding.
                binding.setColor(itemView.getResources().getColor(colorRes));
                // Bound at once so a recycled row never shows the previous currency.
                binding.executePendingBindings();
            }
        }
    }
}
