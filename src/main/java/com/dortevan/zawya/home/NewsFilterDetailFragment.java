/*
 * Shows one filter category's options in a list and turns the user's choice into a filter map for
 * the news filter screen. onCreate reads the options, category title, current selections and date
 * map from the arguments, and onViewCreated hands them to the adapter. The adapter's callback
 * writes the clicked key and value, or the updated date map, back into this fragment's fields.
 * apply merges the choice into the argument's filter map under keys specific to the category and
 * starts NewsFilterActivity. reset clears that category in the stored map along with all selection
 * state.
 */
package com.dortevan.zawya.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.dortevan.zawya.LoaderFragment;
import com.dortevan.zawya.R;
import com.dortevan.zawya.rest.models.NewsFilter;
import com.dortevan.zawya.rest.models.NewsFilters;
import com.dortevan.zawya.utils.FragmentCommunication;
import com.dortevan.zawya.utils.FragmentUtils;
import com.dortevan.zawya.utils.OnItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NewsFilterDetailFragment extends LoaderFragment<NewsFilters> implements OnItemClickListener {

    public static final String TAG = NewsFilterFragment.class.getCanonicalName();
    @BindView(R.id.apply)
    Button btnApply;
    @BindView(R.id.rvNewsFilter)
    RecyclerView rvNewsFilter;
    /**
     * Receives row events from the adapter: a single choice overwrites key and value, and a date
     * pick replaces the whole date map.
     */
    FragmentCommunication communication = new FragmentCommunication() {
        @Override
        public void respond(int position, String key, String value) {
            filterKey = key;
            filterValue = value;
        }

        @Override
        public void respond(HashMap map) {
            dateMap = map;
        }
    };
    /**
     * Built when the fragment object is created, before onCreate reads the arguments; the setters
     * in onViewCreated fill it in later.
     */
    NewsFilterDetailAdapter adapter = new NewsFilterDetailAdapter(this, communication);
    ArrayList<? extends NewsFilter> filterData = new ArrayList<>();
    private ArrayList filterKeys = new ArrayList<>();
    private String filterCategory = "";
    private String filterValue = "";
    private String filterKey = "";
    private ArrayList multipleFilterKeys = new ArrayList<String>();
    private ArrayList multipleFilterValues = new ArrayList<String>();
    private HashMap dateMap = new HashMap();
    private MenuEntry filterMenuEntry;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle argument = getArguments();
        // The selection fields are read only when the option list is present; otherwise they keep
        // their empty defaults.
        if (argument.getParcelableArrayList("data_source_list") != null) {
            filterData = argument.getParcelableArrayList("data_source_list");
            filterCategory = argument.getString("filter_title");
            filterKey = argument.getString("filter_key_selected");
            filterValue = argument.getString("filter_value_selected");
            filterKeys = argument.getStringArrayList("filter_keys_selected");
            filterMenuEntry = (MenuEntry) argument.getSerializable("selected_menu_entry");
            dateMap = (HashMap) argument.getSerializable("filter_date_map");
        }
    }

    @Override
    protected int getFragmentContent() {
        return R.layout.content_news_filter;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        btnApply.setText(getString(R.string.add));
        rvNewsFilter.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // The category must reach the adapter before it is attached, because creating holders
        // tests it.
        adapter.setFilterCategory(filterCategory);
        adapter.setFilterData((List) filterData);
        adapter.setFilterKey(filterKey);
        adapter.setFilterValue(filterValue);
        adapter.setFilterKeys(filterKeys);
        adapter.setDateMap(dateMap);
        rvNewsFilter.setAdapter(adapter);
    }

    @Override
    public void onItemClick(View view, int position) {
        Log.d(TAG, "onItemClick, at position: " + position);
    }

    @OnClick(R.id.apply)
    void apply() {
        Intent intent = new Intent(getContext(), NewsFilterActivity.class);
        HashMap filterMap = new HashMap();
        // Starts from the map passed in, so filters set for other categories survive the apply.
        if (getArguments().getSerializable("filter_news") != null)
            filterMap = (HashMap) getArguments().getSerializable("filter_news");
        // Countries allow several choices: the ticked keys and names are joined with commas, so
        // keys A and B become "A,B". The joined keys are stored as both the selected and the
        // modified key.
        if (filterCategory.equalsIgnoreCase(getString(R.string.country))) {
            multipleFilterKeys = adapter.getMultipleFilterKeys();
            multipleFilterValues = adapter.getMultipleFilterValues();
            filterMap.put("selected_country_key", TextUtils.join(",", multipleFilterKeys));
            filterMap.put("selected_country_name", TextUtils.join(",", multipleFilterValues));
            filterMap.put("modified_country_key", TextUtils.join(",", multipleFilterKeys));
        } else if (filterCategory.equalsIgnoreCase(getString(R.string.provider))) {
            // Providers use the single key and value last reported through the callback.
            filterMap.put("selected_provider_key", filterKey);
            filterMap.put("selected_provider_name", filterValue);
            filterMap.put("modified_provider_key", filterKey);
        } else if (filterCategory.equalsIgnoreCase(getString(R.string.date)) && dateMap != null) {
            // These are the dd-MM-yyyy strings written by the adapter's picker; a bound never
            // picked is stored as null.
            String fromDate = (String) dateMap.get("dateFrom");
            String toDate = (String) dateMap.get("dateTo");
            filterMap.put("selected_from_date", fromDate);
            filterMap.put("selected_to_date", toDate);
        }
        intent.putExtra("filter_news", filterMap);
        intent.putExtra("selected_menu_entry", filterMenuEntry);

        startActivity(intent);
    }

    @OnClick(R.id.layout_predicates)
    void close() {
        FragmentUtils.closeFragment(getFragmentManager(), this);
    }

    @OnClick(R.id.reset)
    void reset() {
        // Nulls only the current category's entries and writes the map back into the arguments, so
        // a later apply starts from the cleared map. Without a stored map, an empty one is put in
        // its place.
        if (getArguments().getSerializable("filter_news") != null) {
            HashMap filterMap = (HashMap) getArguments().getSerializable("filter_news");
            if (filterCategory.equalsIgnoreCase(getString(R.string.country))) {
                filterMap.put("selected_country_key", null);
                filterMap.put("selected_country_name", null);
                filterMap.put("modified_country_key", null);
            } else if (filterCategory.equalsIgnoreCase(getString(R.string.provider))) {
                filterMap.put("selected_provider_key", null);
                filterMap.put("selected_provider_name", null);
                filterMap.put("modified_provider_key", null);
            } else if (filterCategory.equalsIgnoreCase(getString(R.string.date))) {
                filterMap.put("selected_from_date", null);
                filterMap.put("selected_to_date", null);
            }

            getArguments().putSerializable("filter_news", filterMap);
        }else{
            getArguments().putSerializable("filter_news", new HashMap());
        }
        // Local selection state is cleared as well, and the adapter reset rebinds its rows
        // unchecked.
        filterKey = null;
        filterValue = null;
        multipleFilterKeys.clear();
        multipleFilterValues.clear();
        dateMap = null;
        adapter.resetFilter();
    }
}
