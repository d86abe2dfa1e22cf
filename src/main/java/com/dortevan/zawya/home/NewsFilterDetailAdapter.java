/*
 * Backs the filter detail list, where each row shows an option's label with either a radio button
 * for a single choice or a check box for several. The control is chosen by whether the category
 * text contains the country string. The owning fragment sets data, category, preselected key or
 * keys, value and date map before attaching the adapter, and onCreateViewHolder seeds the
 * multi-select lists once from them. Row clicks update the adapter's selection state, open a date
 * picker for date rows and report the choice back through the FragmentCommunication callback.
 * resetFilter clears all selection state and rebinds every row.
 */
package com.dortevan.zawya.home;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dortevan.zawya.R;
import com.dortevan.zawya.rest.models.NewsFilter;
import com.dortevan.zawya.utils.DatePickerFragment;
import com.dortevan.zawya.utils.FragmentCommunication;
import com.dortevan.zawya.utils.LocaleUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class NewsFilterDetailAdapter extends RecyclerView.Adapter<NewsFilterDetailAdapter.FilterContentHolder> {

    /**
     * Starts as an empty list so that getItemCount returns 0 before setFilterData is called.
     */
    private List<NewsFilter> filterData = Collections.emptyList();
    private NewsFilterDetailFragment fragment;
    private String filterCategory;
    private String filterValue;
    private String filterKey;
    private ArrayList<String> filterKeys;
    /**
     * Adapter position of the last radio row clicked; -1 means none.
     */
    private int lastCheckedPosition = -1;
    /**
     * Maps "dateFrom" and "dateTo" to dates kept as dd-MM-yyyy text; the whole map is sent back to
     * the fragment after each pick.
     */
    private HashMap dateMap = new HashMap();
    /**
     * Set by resetFilter so that rows show the plain value rather than the additional value from
     * then on.
     */
    private boolean isReset = false;
    /**
     * Country keys and their shown names that the user has ticked, added and removed in pairs by
     * the check box listener; the fragment reads both on apply.
     */
    private ArrayList<String> multipleFilterKeys = new ArrayList<String>();
    private ArrayList<String> multipleFilterValues = new ArrayList<String>();
    /**
     * Makes the seeding in onCreateViewHolder happen once, so later holders don't overwrite the
     * user's ticks.
     */
    private boolean multipleFilterSeeded = false;
    private FragmentCommunication mCommunicator;
    NewsFilterDetailAdapter(NewsFilterDetailFragment fragment, FragmentCommunication communicator) {
        this.fragment = fragment;
        mCommunicator = communicator;
    }

    @Override
    public NewsFilterDetailAdapter.FilterContentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        int layoutId;
        // Seeds the multi-select lists once from the comma-joined key string, so "AE,SA" becomes
        // two entries; holders created later keep the user's changes.
        if (!multipleFilterSeeded && filterKey != null && !filterKey.equals("") && filterCategory.contains(fragment.getString(R.string.country))) {
            multipleFilterKeys = new ArrayList<>(Arrays.asList(filterKey.split(",")));
        }
        if (!multipleFilterSeeded && filterValue != null && !filterValue.equals("") && filterCategory.contains(fragment.getString(R.string.country))) {
            multipleFilterValues = new ArrayList<>(Arrays.asList(filterValue.split(",")));
        }
        multipleFilterSeeded = true;
        // filterCategory must be set before any holder is created, since both this test and the
        // holder constructor call contains on it. The multiple layout supplies the check box and
        // the other layout supplies the radio button.
        if (filterCategory.contains(fragment.getString(R.string.country))) {
            layoutId = R.layout.filter_content_view_multiple;
        } else {
            layoutId = R.layout.filter_content_view;
        }

        return new FilterContentHolder(inflater.inflate(layoutId,
                parent, false), mCommunicator);
    }

    @Override
    public void onBindViewHolder(FilterContentHolder holder, int position) {
        NewsFilter current = (NewsFilter) getItem(position);

        // The additional value is shown when it is non-empty, unless a reset has happened, in
        // which case the base value is shown.
        if (current.getAdditionalValue() != null && !current.getAdditionalValue().isEmpty() && !isReset) {
            holder.name.setText(current.getAdditionalValue());
        }else{
            holder.name.setText(current.getValue());
        }
        // The listeners read this key rather than the position to record which option was chosen.
        holder.key = current.getKey();
        // With a preselected key list, a radio row is checked if it is the last clicked position
        // or its key matches any list entry. The loop only ever sets true, so a match wins over
        // the position test.
        if (filterKeys != null && !filterKeys.isEmpty() && holder.radioButton != null) {
            holder.radioButton.setChecked(position == lastCheckedPosition);
            for (String filterKey: filterKeys){
                if (current.getKey().equals(filterKey)){
                    holder.radioButton.setChecked(true);
                }
            }
        } else {
            if (filterKey != null && !filterKey.equals("")) {
                // A row is checked when its key is one of the keys of a comma-joined filterKey;
                // a recycled row of another key is unchecked. Boxes show the multi-select list,
                // which also holds what the user ticked or unticked since.
                boolean selected = current.getKey().equals(filterKey) || Arrays.asList(filterKey.split(",")).contains(current.getKey());
                if (holder.radioButton != null)
                    holder.radioButton.setChecked(selected);
                else if (holder.checkBox != null)
                    holder.checkBox.setChecked(multipleFilterKeys.contains(current.getKey()));
            } else {
                // With no preselected key, only the last clicked row is checked (the value -1
                // checks nothing), and the boxes whose keys the user ticked.
                if (holder.radioButton != null)
                    holder.radioButton.setChecked(position == lastCheckedPosition);
                else if (holder.checkBox != null)
                    holder.checkBox.setChecked(multipleFilterKeys.contains(current.getKey()));
            }
        }
    }

    @Override
    public int getItemCount() {
        return filterData.size();
    }

    private Object getItem(int position) {
        return filterData.get(position);
    }

    /**
     * Only the reference is stored and nothing is notified, so this belongs before the adapter is
     * attached.
     */
    void setFilterData(List<NewsFilter> filterData) {
        this.filterData = filterData;
    }

    void setFilterKey(String filterKey) {
        this.filterKey = filterKey;
    }

    /**
     * Takes the raw list from the fragment's arguments; onBindViewHolder compares its entries with
     * row keys through equals.
     */
    public void setFilterKeys(ArrayList filterKeys) {
        this.filterKeys = filterKeys;
    }

    void setDateMap(HashMap dateMap) {
        this.dateMap = dateMap;
    }

    public void setFilterCategory(String filterCategory) {
        this.filterCategory = filterCategory;
    }

    /**
     * Returns the adapter's own list, so ticks made afterwards are visible to the caller.
     */
    public ArrayList<String> getMultipleFilterKeys() {
        return multipleFilterKeys;
    }

    public ArrayList<String> getMultipleFilterValues() {
        return multipleFilterValues;
    }

    public void setFilterValue(String filterValue) {
        this.filterValue = filterValue;
    }

    /**
     * Clears every selection source that onBindViewHolder reads, so after the rebind no radio
     * button or box is checked. dateMap is replaced rather than emptied.
     */
    public void resetFilter() {
        filterKey = "";
        filterValue = "";
        filterKeys = new ArrayList<>();
        // These lists are cleared in place, so references already handed out by the getters see
        // them empty too.
        multipleFilterKeys.clear();
        multipleFilterValues.clear();
        lastCheckedPosition = -1;
        dateMap = new HashMap();
        isReset = true;
        notifyDataSetChanged();
    }

    /**
     * Holds one row's views and key; as an inner class, its listeners read and change the
     * adapter's selection state directly.
     */
    class FilterContentHolder extends RecyclerView.ViewHolder {

        @Nullable
        @BindView(R.id.select)
        RadioButton radioButton;
        @Nullable
        @BindView(R.id.multi_select)
        CheckBox checkBox;
        @BindView(R.id.name)
        TextView name;
        FragmentCommunication mCommunication;
        String key;

        FilterContentHolder(View view, FragmentCommunication communication) {
            super(view);
            ButterKnife.bind(this, view);
            mCommunication = communication;
            // Only the control present in the chosen layout gets a listener; the other field is
            // null here.
            if (filterCategory.contains(fragment.getString(R.string.country))) {
                checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // isChecked already shows the new state when onClick runs. The key and its
                        // shown name are added or removed together to keep the two lists in step.
                        if (checkBox.isChecked()) {
                            multipleFilterKeys.add(key);
                            multipleFilterValues.add(name.getText().toString());
                        } else {
                            multipleFilterKeys.remove(key);
                            multipleFilterValues.remove(name.getText().toString());
                        }
                    }
                });
            } else {
                radioButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A row whose label contains the date string opens a picker instead of
                        // selecting. The picker gets only the other bound of the range: editing
                        // dateTo passes the stored dateFrom and leaves dateTo null.
                        if (name.getText().toString().contains(fragment.getString(R.string.date))) {
                            DateFormat storedFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
                            DateFormat displayFormat = new SimpleDateFormat("MMMM dd, yyyy", LocaleUtils.getDefaultLocale(fragment.getContext()));
                            Date dateFrom = null;
                            Date dateTo = null;
                            try {
                                // Stored bounds are parsed back from dd-MM-yyyy; a parse failure
                                // is printed and leaves that bound null.
                                if (dateMap.get("dateFrom") != null && !key.equals("dateFrom")) {
                                    dateFrom = storedFormat.parse(dateMap.get("dateFrom").toString());
                                }
                                if (dateMap.get("dateTo") != null && !key.equals("dateTo")) {
                                    dateTo = storedFormat.parse(dateMap.get("dateTo").toString());
                                }
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            DatePickerFragment datePickerFragment = new DatePickerFragment();
                            Bundle args = new Bundle();
                            args.putSerializable("dateFrom", dateFrom);
                            args.putSerializable("dateTo", dateTo);
                            datePickerFragment.setArguments(args);
                            datePickerFragment.show(fragment.getFragmentManager(), new DatePickerDialog.OnDateSetListener() {
                                @Override
                                public void onDateSet(DatePicker view, int year, int month, int day) {
                                    Calendar cal = Calendar.getInstance();
                                    // A from date is set to 00:00:00 and a to date to 23:59:59, so
                                    // a one-day range covers the whole day. Calendar.set leaves
                                    // the milliseconds of the current time in place.
                                    if (key.equals("dateFrom"))
                                        cal.set(year, month, day, 0, 0, 0);
                                    else
                                        cal.set(year, month, day, 23, 59, 59);
                                    Date pickedDate = cal.getTime();
                                    String formatted = storedFormat.format(pickedDate);

                                    // Drops any earlier ": date" suffix, so a label such as "From:
                                    // <old date>" is cut back to "From" before the new display
                                    // date is appended.
                                    String[] labelParts = name.getText().toString().split(":");
                                    if (labelParts.length>0)
                                        name.setText(labelParts[0]);

                                    String dateText = name.getText() + ": " + displayFormat.format(pickedDate);
                                    name.setText(dateText);
                                    // The map keeps the dd-MM-yyyy form, which the fragment passes
                                    // on when applying and the next picker parses back.
                                    dateMap.put(key, formatted);
                                    mCommunication.respond(dateMap);
                                }
                            });
                        } else {
                            lastCheckedPosition = getAdapterPosition();
                            // Clearing filterKey and filterKeys makes onBindViewHolder fall back
                            // to lastCheckedPosition, so only the clicked row stays checked.
                            filterKey = "";
                            filterKeys = new ArrayList<>();
                            notifyDataSetChanged();
                        }
                        // For date rows this runs right after the picker is shown, so it reports
                        // the label as it was before any date is picked.
                        mCommunication.respond(getAdapterPosition(), key, name.getText().toString());
                    }
                });
            }
        }
    }
}
