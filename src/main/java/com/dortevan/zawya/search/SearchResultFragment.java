/*
 * Shows the mixed search page: one request returns stories and companies, and each fills its own
 * list with a result-count header and a "See all" button. The fragment is also the activity's
 * SearchResultPresenter: it pushes itself on start and pops itself on stop. update always stores
 * the text, but only a submit hides the keyboard and reloads. onReload clears both sections and
 * issues the request through onLoad; success then fills or hides each section, or shows the empty
 * view when both are empty. Row taps open story or company details with the section's list, and
 * "See all" stacks a paged section fragment for the current query.
 */
package com.dortevan.zawya.search;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.common.collect.ImmutableList;
import com.dortevan.zawya.R;
import com.dortevan.zawya.SwipeToRefreshFragment;
import com.dortevan.zawya.ZawyaApplication;
import com.dortevan.zawya.companies.CompaniesRecyclerViewAdapter;
import com.dortevan.zawya.companies.details.CompanyDetailsActivity;
import com.dortevan.zawya.home.MenuEntry;
import com.dortevan.zawya.rest.RestClient;
import com.dortevan.zawya.rest.models.SearchResult;
import com.dortevan.zawya.rest.models.TypedEntry;
import com.dortevan.zawya.story.DetailScreenActivity;
import com.dortevan.zawya.support.Analytics;
import com.dortevan.zawya.utils.Constants;
import com.dortevan.zawya.utils.DividerItemDecoration;
import com.dortevan.zawya.utils.EndlessRecyclerViewAdapter;
import com.dortevan.zawya.utils.OnItemClickListener;
import com.dortevan.zawya.utils.Utility;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * A fragment to show the landing page of a search action.
 * It could contain sections of stories or companies resulting from the search action
 * and for each list a "See all" button, shown when the section has more than 3 results,
 * that leads to another view containing all the items of the section
 */
public class SearchResultFragment extends SwipeToRefreshFragment<SearchResult> implements SearchResultPresenter
{
    public static final String TAG = SearchResultFragment.class.getCanonicalName();

    @BindView(R.id.tvStoriesResults) TextView tvStoriesResults;
    @BindView(R.id.tvCompaniesResults) TextView tvCompaniesResults;
    @BindView(R.id.btnShowAllStoriesResults) TextView btnShowAllStoriesResults;
    @BindView(R.id.btnShowAllCompaniesResults) TextView btnShowAllCompaniesResults;
    @BindView(R.id.rvStories) RecyclerView rvStories;
    @BindView(R.id.rvCompanies) RecyclerView rvCompanies;

    /**
     * The current query. A request is made only when it is non-null and non-empty.
     */
    private String queryParam = "";
    private SearchResultsAdapter storiesAdapter;
    private CompaniesRecyclerViewAdapter companiesAdapter;
    private MenuEntry menuEntry;
    /**
     * Each section's header and "See all" button, hidden together when a new load starts.
     */
    private List<View> storiesSection, companiesSection;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, root);
        // The bound views exist only after ButterKnife.bind, so these lists must be built after
        // that call.
        storiesSection = ImmutableList.of(tvStoriesResults, btnShowAllStoriesResults);
        companiesSection = ImmutableList.of(tvCompaniesResults, btnShowAllCompaniesResults);
        // A null transformation method shows each button label exactly as written, without a
        // transformation such as the all caps a button style may apply.
        btnShowAllStoriesResults.setTransformationMethod(null);
        btnShowAllCompaniesResults.setTransformationMethod(null);
        // Arguments are read here, before onViewCreated and onStart, so the reload in onStart
        // already has the query.
        readArguments(savedInstanceState);
        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        rvStories.setLayoutManager(new LinearLayoutManager(getContext()));
        storiesAdapter = new SearchResultsAdapter(onStoryClickListener);
        rvStories.setAdapter(storiesAdapter);
        rvStories.addItemDecoration(new DividerItemDecoration(getContext()));
        // Both lists have nested scrolling turned off, and fixed size is disabled because their
        // contents change with every response.
        rvStories.setNestedScrollingEnabled(false);
        rvStories.setHasFixedSize(false);
        rvCompanies.setLayoutManager(new LinearLayoutManager(getContext()));
        companiesAdapter = new CompaniesRecyclerViewAdapter(onCompanyClickListener);
        rvCompanies.setAdapter(companiesAdapter);
        rvCompanies.addItemDecoration(new DividerItemDecoration(getContext()));
        rvCompanies.setNestedScrollingEnabled(false);
        rvCompanies.setHasFixedSize(false);
        setEmptyViewMessage();
    }

    @Override
    public void onStart()
    {
        super.onStart();
        ((SearchActivity) getActivity()).pushSearchResultsPresenter(this);
        onReload();
    }

    @Override
    public void onStop()
    {
        ((SearchActivity) getActivity()).popSearchResultsPresenter();
        super.onStop();
    }

    @Override
    protected int getFragmentContent()
    {
        return R.layout.content_search_screen;
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        // The query is saved here because getInstance keeps it only in a field, so the arguments
        // would not restore it on recreation.
        outState.putString(SearchManager.QUERY, queryParam);
        outState.putSerializable("arg_menu_entry", menuEntry);
        super.onSaveInstanceState(outState);
    }

    private void readArguments(Bundle savedInstanceState)
    {
        // Saved state is read first, then the arguments. If both are null, the query set by
        // getInstance stays. A bundle without the query key sets it to null, which onReload treats
        // as empty.
        Bundle args = savedInstanceState;
        if (args == null)
        {
            args = getArguments();
        }
        if (args != null)
        {
            queryParam = args.getString(SearchManager.QUERY);
            menuEntry = (MenuEntry) args.getSerializable("arg_menu_entry");
        }
    }

    @OnClick(R.id.btnShowAllStoriesResults)
    void showAllStoriesResults()
    {
        // The section fragment gets the query and the entries already loaded. It is added over
        // this page on the back stack, so Back returns here.
        Fragment storySearchResultSectionFragment = StorySearchResultSectionFragment.
                getInstance(queryParam, storiesAdapter.getEntries());
        getActivity().getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.fragment_manager_container, storySearchResultSectionFragment, SearchResultSectionFragment.TAG)
                .addToBackStack(null)
                .commit();
    }

    @OnClick(R.id.btnShowAllCompaniesResults)
    void showAllCompaniesResults()
    {
        // Works like the stories button, but with the company entries and the company section
        // fragment.
        Fragment companySearchResultSectionFragment = CompanySearchResultSectionFragment.
                getInstance(queryParam, companiesAdapter.getEntries());
        getActivity().getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.fragment_manager_container, companySearchResultSectionFragment, SearchResultSectionFragment.TAG)
                .addToBackStack(null)
                .commit();
    }

    @Override
    public void update(String newText, boolean submit)
    {
        this.queryParam = newText;
        // Typing alone only updates the query; the next submit or the next onStart reload uses it.
        if (submit)
        {
            // Hide keyboard
            View view = getView();
            // If there is no view, the token is null, and it is still passed to hideSoftInput.
            IBinder token = view != null ? view.getApplicationWindowToken() : null;
            ZawyaApplication.hideSoftInput(token, 0);
            onReload();
        }
    }

    @Override
    protected void onReload()
    {
        // A null or empty query skips the request and only stops the progress indicator.
        if (queryParam != null && queryParam.length() > 0)
        {
            clearStoriesSection();
            clearCompaniesSection();
            // The "mixed" type asks for stories and companies in one response. onLoad receives no
            // payload bundle.
            Call<SearchResult> call = RestClient.getInstance().getSearchService().getMixedSearchResults(queryParam, "mixed", null);
            onLoad(call, null);
            //analytic event
            Bundle args = new Bundle();
            args.putString("search_term", queryParam);
            Analytics.track(getContext(), "Search_Action", args);
        }
        else
        {
            hideProgress();
        }
    }

    private void clearStoriesSection()
    {
        storiesAdapter.clear();
        tvStoriesResults.setText(null);
        ButterKnife.apply(storiesSection, VISIBILITY, View.GONE);
    }

    private void clearCompaniesSection()
    {
        companiesAdapter.clear();
        tvCompaniesResults.setText(null);
        ButterKnife.apply(companiesSection, VISIBILITY, View.GONE);
    }

    @Override
    public void success(Response<SearchResult> response, Bundle payload)
    {
        super.success(response, payload);
        SearchResult searchResult = response.body();
        // Both adapters are cleared before filling, so each response replaces the lists instead of
        // adding to them.
        storiesAdapter.clear();
        companiesAdapter.clear();
        // The empty view is shown only when both lists are null or empty. Otherwise each section
        // decides on its own whether to show.
        if (Utility.isNullOrEmpty(searchResult.media) && Utility.isNullOrEmpty(searchResult.companies))
        {
            mEmptyView.setVisibility(View.VISIBLE);
        }
        else
        {
            mEmptyView.setVisibility(View.GONE);
            fillStorySection(searchResult);
            fillCompaniesSection(searchResult);
        }
    }

    private void fillStorySection(SearchResult searchResult)
    {
        if (Utility.isNullOrEmpty(searchResult.media))
        {
            tvStoriesResults.setVisibility(View.GONE);
            btnShowAllStoriesResults.setVisibility(View.GONE);
        }
        else
        {
            storiesAdapter.addAll(searchResult.media);
            tvStoriesResults.setVisibility(View.VISIBLE);
            // The header uses mediaCount from the response, not the number of rows added, and
            // picks the plural form for that count. See all appears only above three: a mediaCount
            // of 4 shows it, and 3 or fewer hides it.
            String storyResultsNumber = getResources().getQuantityString(R.plurals.result, searchResult.mediaCount, searchResult.mediaCount);
            tvStoriesResults.setText(String.format(getString(R.string.stories_results), storyResultsNumber));
            btnShowAllStoriesResults.setVisibility(searchResult.mediaCount > 3 ? View.VISIBLE : View.GONE);
        }
    }

    private void fillCompaniesSection(SearchResult searchResult)
    {
        if (Utility.isNullOrEmpty(searchResult.companies))
        {
            tvCompaniesResults.setVisibility(View.GONE);
            btnShowAllCompaniesResults.setVisibility(View.GONE);
        }
        else
        {
            companiesAdapter.addAll(searchResult.companies);
            tvCompaniesResults.setVisibility(View.VISIBLE);
            // Follows the same rules as the story section, using companiesCount for the header and
            // the above-three check.
            String companyResultsNumber = getResources().getQuantityString(R.plurals.result, searchResult.companiesCount, searchResult.companiesCount);
            tvCompaniesResults.setText(String.format(getString(R.string.companies_results), companyResultsNumber));
            btnShowAllCompaniesResults.setVisibility(searchResult.companiesCount > 3 ? View.VISIBLE : View.GONE);
        }
    }

    protected void setEmptyViewMessage()
    {
        // mEmptyView is checked for null before its title text is set.
        if (mEmptyView != null)
        {
            TextView textView = mEmptyView.findViewById(R.id.tvTitle);
            textView.setText(R.string.no_results);
        }
    }

    /**
     * The query goes into a field, not the arguments; onSaveInstanceState carries it over
     * recreation.
     */
    public static SearchResultFragment getInstance(String query)
    {
        SearchResultFragment instance = new SearchResultFragment();
        instance.queryParam = query;
        return instance;
    }

    /**
     * Setter used with ButterKnife.apply to give every view in a section list the same visibility.
     */
    private static final ButterKnife.Setter<View, Integer> VISIBILITY = new ButterKnife.Setter<View, Integer>()
    {
        @Override
        public void set(View view, Integer value, int index)
        {
            view.setVisibility(value);
        }
    };

    private OnItemClickListener onStoryClickListener = new OnItemClickListener()
    {
        @Override
        public void onItemClick(View view, int position)
        {
            Context context = view.getContext();
            Bundle args = new Bundle();
            args.putInt("detail_position", position);
            // The whole story adapter list is passed with the unchanged position, plus the query,
            // so the details screen gets the search context.
            args.putParcelableArrayList("data_source_list",
                    (ArrayList) ((EndlessRecyclerViewAdapter) rvStories.getAdapter()).getEntries());
            args.putString("parent_page", TAG);
            args.putString(SearchManager.QUERY, queryParam);
            Intent intent = new Intent(context, DetailScreenActivity.class);
            intent.putExtras(args);
            startActivity(intent);
        }
    };

    private OnItemClickListener onCompanyClickListener = new OnItemClickListener()
    {
        @Override
        public void onItemClick(View view, int position)
        {
            Log.d(TAG, "onItemClick, at position: " + position);
            Bundle args = new Bundle();
            args.putParcelableArrayList("data_source_list", (ArrayList) getCompanies());
            args.putString("parent_page", TAG);
            // The list passed is filtered by getCompanies, and positions after
            // Constants.ADS_LIST_POSITION are shifted down by one. For example, a tap one past
            // that constant maps to an index equal to the constant, while positions up to the
            // constant pass through unchanged.
            if (position > Constants.ADS_LIST_POSITION)
            {
                args.putInt("detail_position", position - 1);
            }
            else
            {
                args.putInt("detail_position", position);
            }
            Intent intent = new Intent(getContext(), CompanyDetailsActivity.class);
            intent.putExtras(args);
            startActivity(intent);
        }
    };

    /**
     * Returns only the entries that carry data
     */
    public List<TypedEntry> getCompanies()
    {
        // Capacity matches the full adapter list, the most entries that can be kept, so the list
        // never grows while it is filled.
        List<TypedEntry> companies = new ArrayList<>(companiesAdapter.getEntries().size());
        for (TypedEntry entry : companiesAdapter.getEntries())
        {
            if (entry.getType().hasData)
            {
                companies.add(entry);
            }
        }
        return companies;
    }
}
