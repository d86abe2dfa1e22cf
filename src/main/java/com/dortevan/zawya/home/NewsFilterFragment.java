/*
 * Loads the country and provider filters from the stories service and lists them, with apply and
 * reset buttons that return to the home screen. onViewCreated starts the request in the device
 * language. success removes one empty-key entry from each list, hands both lists to the adapter
 * and attaches it. apply forwards the filter map and menu entry from the arguments to
 * HomeScreenActivity, while reset sends an empty filter map instead.
 */
package com.dortevan.zawya.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.dortevan.zawya.LoaderFragment;
import com.dortevan.zawya.R;
import com.dortevan.zawya.rest.RestClient;
import com.dortevan.zawya.rest.models.NewsFilter;
import com.dortevan.zawya.rest.models.NewsFilters;
import com.dortevan.zawya.utils.FragmentUtils;
import com.dortevan.zawya.utils.OnItemClickListener;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import retrofit2.Response;

public class NewsFilterFragment extends LoaderFragment<NewsFilters> implements OnItemClickListener {

    public static final String TAG = NewsFilterFragment.class.getCanonicalName();
    NewsFilterAdapter adapter;
    @BindView(R.id.rvNewsFilter)
    RecyclerView rvNewsFilter;
    List<NewsFilter> countries = Collections.emptyList();
    List<NewsFilter> providers = Collections.emptyList();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new NewsFilterAdapter(this);
    }

    @Override
    protected int getFragmentContent() {
        return R.layout.content_news_filter;
    }

    @Override
    public void success(Response<NewsFilters> response, Bundle args) {
        super.success(response, args);
        NewsFilters newsFilters = response.body();
        countries = newsFilters.getCountries();
        providers = newsFilters.getProviders();
        // Only the first entry with an empty key is removed; breaking right after the removal
        // stops the for-each loop from going on over the changed list.
        for(NewsFilter filter: countries){
            if (filter.getKey().equals("")) {
                countries.remove(filter);
                break;
            }
        }
        for(NewsFilter filter: providers){
            if (filter.getKey().equals("")) {
                providers.remove(filter);
                break;
            }
        }
        adapter.setCountriesFiltersData(countries);
        adapter.setProvidersFiltersData(providers);
        rvNewsFilter.setAdapter(adapter);

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The request carries the device's language code, such as "en"; its result arrives in
        // success.
        onLoad(RestClient.getInstance().getStoriesService().getNewsFilters(Locale.getDefault().getLanguage()),null);

        // The layout manager is set here, but the adapter is attached only in success once the
        // data has arrived.
        rvNewsFilter.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
    }

    @Override
    public void onItemClick(View view, int position) {
        Log.d(TAG, "onItemClick, at position: " + position);

    }

    @OnClick(R.id.apply)
    void apply() {
        Intent intent = new Intent(getContext(), HomeScreenActivity.class);
        intent.putExtra("filter_news", getArguments().getSerializable("filter_news"));
        MenuEntry menuEntry = (MenuEntry) getArguments().getSerializable("selected_menu_entry");
        // Without a menu entry in the arguments, only the filter map is passed on.
        if (menuEntry != null) {
            intent.putExtra("selected_menu_entry", menuEntry);
            intent.putExtra("arg_menu_item", menuEntry.item);
        }
        startActivity(intent);
    }

    @OnClick(R.id.layout_predicates)
    void close() {
        FragmentUtils.closeFragment(getFragmentManager(), this);
    }

    @OnClick(R.id.reset)
    void reset() {
        Intent intent = new Intent(getContext(), HomeScreenActivity.class);
        // An empty map clears every filter at once, unlike the detail screen's reset, which clears
        // only one category.
        intent.putExtra("filter_news", new HashMap());
        MenuEntry menuEntry = (MenuEntry) getArguments().getSerializable("selected_menu_entry");
        if (menuEntry != null) {
            intent.putExtra("selected_menu_entry", menuEntry);
            intent.putExtra("arg_menu_item", menuEntry.item);
        }
        startActivity(intent);
    }
}
