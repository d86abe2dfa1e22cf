/*
 * Lists every company result for a search query in one paged section, opened from the "See all"
 * button of the mixed results page. getAdapter supplies the list adapter, and getCall builds the
 * request for one page of a given size and offset with the search type fixed to companies.
 * getInstance stores the query and the already-loaded entries straight into fields. A row tap
 * hands the company details screen the adapter's data-carrying entries and the tapped position.
 */
package com.dortevan.zawya.search;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dortevan.zawya.companies.CompaniesRecyclerViewAdapter;
import com.dortevan.zawya.companies.details.CompanyDetailsActivity;
import com.dortevan.zawya.rest.RestClient;
import com.dortevan.zawya.rest.models.Company;
import com.dortevan.zawya.rest.models.TypedEntry;
import com.dortevan.zawya.utils.EndlessRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * Fragment for showing a list of company results from the search action
 */
public class CompanySearchResultSectionFragment extends SearchResultSectionFragment<Company>
{
    public static final String TAG = CompanySearchResultSectionFragment.class.getCanonicalName();

    @Override
    public void onItemClick(View view, int position)
    {
        Bundle args = new Bundle();
        // The list passed is the filtered one from getCompanies, while the position is the raw
        // adapter position of the tapped row.
        args.putParcelableArrayList("data_source_list", (ArrayList) getCompanies());
        args.putString("parent_page", TAG);
        args.putInt("detail_position", position);
        Intent intent = new Intent(getContext(), CompanyDetailsActivity.class);
        intent.putExtras(args);
        startActivity(intent);
    }

    @Override
    protected EndlessRecyclerViewAdapter getAdapter()
    {
        return new CompaniesRecyclerViewAdapter(this);
    }

    @Override
    protected Call<List<Company>> getCall(String query, int size, int offset, String language)
    {
        // The "company" argument limits the search to companies, and size and offset come from the
        // caller for paging.
        return RestClient.getInstance().getSearchService().getCompanySeachResults(query,
                "company", size, offset, language);
    }

    /**
     * Skips a constructor with arguments, so the query and datasource are not saved in the
     * arguments; onSaveInstanceState keeps the query over recreation, the datasource is gone.
     */
    public static CompanySearchResultSectionFragment getInstance(String query, List<Company> datasource)
    {
        CompanySearchResultSectionFragment instance = new CompanySearchResultSectionFragment();
        instance.queryParam = query;
        instance.datasource = datasource;
        return instance;
    }

    /**
     * Returns only the entries that carry data
     */
    public List<TypedEntry> getCompanies()
    {
        // Capacity is set to the full adapter list size, the most entries that can be kept, so the
        // list never has to grow while it is filled.
        List<TypedEntry> companies = new ArrayList<>(mAdapter.getEntries().size());
        for (TypedEntry entry : (List<TypedEntry>) mAdapter.getEntries())
        {
            // Entries whose type reports no data are skipped, so the result can be shorter than
            // the adapter's list.
            if (entry.getType().hasData)
            {
                companies.add(entry);
            }
        }
        return companies;
    }
}
