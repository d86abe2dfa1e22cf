package com.dortevan.zawya.home;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dortevan.zawya.R;
import com.dortevan.zawya.rest.models.NewsFilter;
import com.dortevan.zawya.utils.Constants;
import com.dortevan.zawya.utils.LocaleUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Rows of the filter screen: the country, provider and date categories, each showing its current
 * choice from the "filter_news" map. A tap opens NewsFilterDetailFragment for the category in place
 * of the filter screen; Apply there brings the merged map back to NewsFilterActivity.
 */
public class NewsFilterAdapter extends RecyclerView.Adapter<NewsFilterAdapter.CategoryHolder> {

    /**
     * Row positions double as category ids: 0 country, 1 provider, 2 date. getItemCount relies on
     * DATE being the last one.
     */
    private static final int COUNTRY = 0;
    private static final int PROVIDER = 1;
    private static final int DATE = 2;

    private final NewsFilterFragment fragment;
    /**
     * Empty until the server lists arrive. A tap before then opens a country or provider detail
     * with no options.
     */
    private List<NewsFilter> countries = Collections.emptyList();
    private List<NewsFilter> providers = Collections.emptyList();

    NewsFilterAdapter(NewsFilterFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Keeps the caller's list itself. openDetail copies it before handing it on.
     */
    void setCountriesFiltersData(List<NewsFilter> countries) {
        this.countries = countries;
        // The rows show only choices from the filter map, so these lists matter only for what a
        // later tap passes on.
        notifyDataSetChanged();
    }

    void setProvidersFiltersData(List<NewsFilter> providers) {
        this.providers = providers;
        notifyDataSetChanged();
    }

    @Override
    public CategoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CategoryHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.filter_category_view, parent, false));
    }

    @Override
    public void onBindViewHolder(CategoryHolder holder, int position) {
        // Read again on every bind, so a rebind after Apply shows the new choices.
        Map filterMap = getFilterMap();
        String selection;
        if (position == COUNTRY) {
            selection = get(filterMap, Constants.SELECTED_COUNTRY_NAME);
        } else if (position == PROVIDER) {
            selection = get(filterMap, Constants.SELECTED_PROVIDER_NAME);
        } else {
            // Only dates that are set have an additionalValue. With none set the text is empty and
            // the row shows "All".
            List<String> dates = new ArrayList<>();
            for (NewsFilter row : getDateRows(getDateMap(filterMap))) {
                if (row.getAdditionalValue() != null) {
                    dates.add(row.getAdditionalValue());
                }
            }
            selection = TextUtils.join("\n", dates);
        }
        holder.name.setText(getTitle(position));
        // A null or empty selection, like a missing map, falls back to "All".
        holder.value.setText(TextUtils.isEmpty(selection) ? fragment.getString(R.string.all) : selection);
    }

    @Override
    public int getItemCount() {
        // Always exactly three rows, one per category.
        return DATE + 1;
    }

    /**
     * The detail screen compares this title with the category strings, so it must be exactly one
     * of them.
     */
    private String getTitle(int position) {
        if (position == COUNTRY) {
            return fragment.getString(R.string.country);
        } else if (position == PROVIDER) {
            return fragment.getString(R.string.provider);
        }
        return fragment.getString(R.string.date);
    }

    /**
     * The current filter choices; null until a filter was applied.
     */
    private Map getFilterMap() {
        // The fragment must have arguments, or this throws. Only the map inside them may be
        // absent.
        return (Map) fragment.getArguments().getSerializable(Constants.ARG_FILTER_NEWS);
    }

    private static String get(Map map, String key) {
        // A missing map and a missing key both give null.
        return map != null ? (String) map.get(key) : null;
    }

    /**
     * The chosen dates keyed "dateFrom"/"dateTo" as the detail screen keeps them ("dd-MM-yyyy");
     * unset dates are left out.
     */
    private static HashMap<String, String> getDateMap(Map filterMap) {
        HashMap<String, String> dateMap = new HashMap<>();
        // Only present dates are copied, so the key set of the result is exactly the dates chosen.
        if (get(filterMap, Constants.SELECTED_FROM_DATE) != null) {
            dateMap.put(Constants.DATE_FROM, get(filterMap, Constants.SELECTED_FROM_DATE));
        }
        if (get(filterMap, Constants.SELECTED_TO_DATE) != null) {
            dateMap.put(Constants.DATE_TO, get(filterMap, Constants.SELECTED_TO_DATE));
        }
        return dateMap;
    }

    /**
     * The two rows of the date category. Their labels contain the date string, which makes the
     * detail screen open a date picker for them; a chosen date is shown as "label: date", the form
     * the detail screen writes after a pick.
     */
    private ArrayList<NewsFilter> getDateRows(Map<String, String> dateMap) {
        ArrayList<NewsFilter> rows = new ArrayList<>();
        rows.add(getDateRow(Constants.DATE_FROM, fragment.getString(R.string.date_from), dateMap.get(Constants.DATE_FROM)));
        rows.add(getDateRow(Constants.DATE_TO, fragment.getString(R.string.date_to), dateMap.get(Constants.DATE_TO)));
        return rows;
    }

    private NewsFilter getDateRow(String key, String label, String date) {
        // An unset date gets no additionalValue, so the row shows its plain label.
        if (date == null) {
            return new NewsFilter(key, label, null);
        }
        String shown = date;
        // Parsed with Locale.ENGLISH so the stored form reads the same on any device, then
        // formatted in the app's locale. If parsing fails the raw stored string is shown instead.
        try {
            shown = new SimpleDateFormat(Constants.DATE_FORMAT_FILTER_DISPLAY, LocaleUtils.getDefaultLocale(fragment.getContext()))
                    .format(new SimpleDateFormat(Constants.DATE_FORMAT_FILTER, Locale.ENGLISH).parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return new NewsFilter(key, label, label + ": " + shown);
    }

    /**
     * Opens the detail of one category with the arguments NewsFilterDetailFragment reads. It gets
     * a copy of the filter map, so its Reset changes nothing here until its Apply.
     */
    private void openDetail(int position) {
        Map filterMap = getFilterMap();
        HashMap<String, String> dateMap = getDateMap(filterMap);
        ArrayList<NewsFilter> data;
        // Keys of the radio rows to show checked: the dates already chosen.
        ArrayList<String> checkedKeys = new ArrayList<>();
        Bundle args = new Bundle();
        if (position == COUNTRY) {
            // Copied into an ArrayList because putParcelableArrayList needs one, and the held list
            // may be any List.
            data = new ArrayList<>(countries);
            args.putString(Constants.ARG_FILTER_KEY_SELECTED, get(filterMap, Constants.SELECTED_COUNTRY_KEY));
            args.putString(Constants.ARG_FILTER_VALUE_SELECTED, get(filterMap, Constants.SELECTED_COUNTRY_NAME));
        } else if (position == PROVIDER) {
            data = new ArrayList<>(providers);
            args.putString(Constants.ARG_FILTER_KEY_SELECTED, get(filterMap, Constants.SELECTED_PROVIDER_KEY));
            args.putString(Constants.ARG_FILTER_VALUE_SELECTED, get(filterMap, Constants.SELECTED_PROVIDER_NAME));
        } else {
            data = getDateRows(dateMap);
            // The date category has no single key or value selection. Its set dates mark the
            // checked rows instead.
            checkedKeys.addAll(dateMap.keySet());
        }
        args.putParcelableArrayList(Constants.ARG_DATA_SOURCE_LIST, data);
        args.putString(Constants.ARG_FILTER_TITLE, getTitle(position));
        args.putStringArrayList(Constants.ARG_FILTER_KEYS_SELECTED, checkedKeys);
        // Always put, even for country or provider, possibly empty.
        args.putSerializable(Constants.ARG_FILTER_DATE_MAP, dateMap);
        // A missing map stays null rather than becoming an empty map.
        args.putSerializable(Constants.ARG_FILTER_NEWS, filterMap != null ? new HashMap(filterMap) : null);
        // The current menu entry is passed through unchanged.
        args.putSerializable(Constants.SELECTED_MENU_ENTRY,
                fragment.getArguments().getSerializable(Constants.SELECTED_MENU_ENTRY));

        NewsFilterDetailFragment detailFragment = new NewsFilterDetailFragment();
        detailFragment.setArguments(args);
        // Back from the detail returns to this filter screen through the back stack.
        fragment.getFragmentManager().beginTransaction()
                .replace(R.id.fragment_manager_container, detailFragment)
                .addToBackStack(null)
                .commit();
    }

    class CategoryHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView value;

        CategoryHolder(View view) {
            super(view);
            name = view.findViewById(R.id.name);
            value = view.findViewById(R.id.value);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The fragment is told of the tap before the detail replaces it.
                    fragment.onItemClick(view, getAdapterPosition());
                    openDetail(getAdapterPosition());
                }
            });
        }
    }
}
