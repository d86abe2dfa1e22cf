/*
 * Hosts the search screen: a toolbar search view that is expanded on start, and a stack of result
 * presenters that receive the typed or submitted query. onCreate adds the first
 * SearchResultFragment with the query from the starting intent or the saved state. That fragment
 * registers itself through pushSearchResultsPresenter when it starts and leaves through
 * popSearchResultsPresenter when it stops, so the top of the stack is the last started presenter.
 * Query text goes to that top presenter. Collapsing the search view either pops a stacked fragment
 * or leaves the activity when only one presenter remains.
 */
package com.dortevan.zawya.search;

import android.animation.Animator;
import android.app.SearchManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.NavUtils;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;

import com.dortevan.zawya.BaseActivity;
import com.dortevan.zawya.R;
import com.dortevan.zawya.support.Analytics;
import com.dortevan.zawya.utils.AnimationUtils;
import com.dortevan.zawya.utils.Utility;

import java.util.Stack;

public class SearchActivity extends BaseActivity
{
    /**
     * Saved-state key for whether the search action view was expanded.
     */
    private static final String SEARCH_ACTION_VIEW_EXPANDED = "expanded";

    private String searchQuery, searchLocation;
    /**
     * Presenters in the order they started. Each push must be matched by one pop, because popping
     * an empty Stack throws EmptyStackException.
     */
    private Stack<SearchResultPresenter> searchResultPresenters = new Stack<>();
    private boolean searchViewExpanded = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The query and location are read before the first fragment is built, so that fragment
        // starts with the right query.
        readArguments(savedInstanceState);
        SearchResultFragment searchResultFragment = SearchResultFragment.getInstance(searchQuery);
        // On recreation the fragment manager restores the fragment already in the container, so
        // adding another would create a duplicate; the instance built above is then left unused.
        if (savedInstanceState == null)
        {
            mFragmentManager.beginTransaction()
                    .add(R.id.fragment_manager_container, searchResultFragment, SearchResultFragment.TAG)
                    .commit();
        }
        else
        {
            searchViewExpanded = savedInstanceState.getBoolean(SEARCH_ACTION_VIEW_EXPANDED, false);
            searchQuery = savedInstanceState.getString(SearchManager.QUERY);
        }
        updateToolbar();
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu)
    {
        getMenuInflater().inflate(R.menu.search, menu);
        MenuItem mSearchItem = menu.findItem(R.id.action_search);
        // The listener is set before expandActionView further down, so the expand callback also
        // fires for the initial expansion and logs the tap with the search location.
        MenuItemCompat.setOnActionExpandListener(mSearchItem, new MenuItemCompat.OnActionExpandListener()
        {
            @Override
            public boolean onMenuItemActionExpand(MenuItem item)
            {
                searchViewExpanded = true;
                Bundle args = new Bundle();
                args.putString("Section", searchLocation);
                Analytics.track(getApplicationContext(), "Tap_on_Search", args);
                return true;
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem item)
            {
                if (searchResultPresenters.isEmpty())
                {
                    // Do nothing
                    return true;
                }
                else
                {
                    // More than one registered presenter means another results fragment is stacked
                    // above the first. That fragment is popped at once, and returning false keeps
                    // the search view expanded. With a single presenter, collapsing navigates up
                    // and out of the activity.
                    if (searchResultPresenters.size() > 1)
                    {
                        // Remove from backstack
                        mFragmentManager.popBackStackImmediate();
                        return false;
                    }
                    else
                    {
                        // Leave the search activity
                        NavUtils.navigateUpFromSameTask(SearchActivity.this);
                        return true;
                    }
                }
            }
        });
        final SearchView mSearchView = (SearchView) MenuItemCompat.getActionView(mSearchItem);
        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener()
        {
            @Override
            public boolean onQueryTextSubmit(String query)
            {
                searchQuery = query;
                // With no started presenter, a new results fragment is added with the query in its
                // arguments and put on the back stack. Otherwise the top presenter is updated with
                // submit set to true, which reloads it.
                if (searchResultPresenters.isEmpty())
                {
                    SearchResultFragment searchResultFragment = new SearchResultFragment();
                    Bundle args = new Bundle();
                    args.putString(SearchManager.QUERY, query);
                    searchResultFragment.setArguments(args);
                    mFragmentManager
                            .beginTransaction()
                            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                            .addToBackStack(null)
                            .add(R.id.fragment_manager_container, searchResultFragment, SearchResultFragment.TAG)
                            .commit();
                    mSearchView.clearFocus();
                    // Returning false lets the SearchView carry out its default submit handling
                    // after the listener has run.
                    return false;
                }
                else
                {
                    searchResultPresenters.peek().update(query, true);
                    mSearchView.clearFocus();
                    return false;
                }
            }

            @Override
            public boolean onQueryTextChange(String newText)
            {
                // Typing passes the text with submit set to false; SearchResultFragment then only
                // stores the query and does not reload.
                if (!searchResultPresenters.isEmpty())
                {
                    searchResultPresenters.peek().update(newText, false);
                }
                return false;
            }
        });
        mSearchItem.expandActionView();
        // The stored query is put back without submitting, so no new search starts. The text
        // change still reaches the top presenter through onQueryTextChange.
        if (!TextUtils.isEmpty(searchQuery))
        {
            mSearchView.setQuery(searchQuery, false);
            mSearchView.clearFocus();
        }
        // Assumes current activity is the searchable activity
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        // getSystemService can return null, so searchable info is attached only when the service
        // exists.
        if (searchManager != null)
        {
            mSearchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        }
        return true;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        // These are the same keys that readArguments reads, so a recreated activity restores query
        // and location the same way it reads them from the starting intent.
        outState.putString(SearchManager.QUERY, searchQuery);
        outState.putBoolean(SEARCH_ACTION_VIEW_EXPANDED, searchViewExpanded);
        outState.putString("arg_search_location", searchLocation);
        super.onSaveInstanceState(outState);
    }

    private void readArguments(Bundle savedInstanceState)
    {
        // Saved state takes priority over the intent extras. If both are null, the fields keep
        // their current values.
        Bundle args = savedInstanceState;
        if (args == null)
        {
            args = getIntent().getExtras();
        }
        if (args != null)
        {
            searchQuery = args.getString(SearchManager.QUERY);
            searchLocation = args.getString("arg_search_location");
        }
    }

    @Override
    public int getContentViewId()
    {
        return R.layout.activity_simple;
    }

    public void pushSearchResultsPresenter(SearchResultPresenter fragment)
    {
        searchResultPresenters.push(fragment);
    }

    public SearchResultPresenter popSearchResultsPresenter()
    {
        return searchResultPresenters.pop();
    }

    private void updateToolbar()
    {
        int color;
        // Context.getColor(int) exists only from API 23; older versions fall back to the Resources
        // method.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            color = getColor(R.color.liver);
        }
        else
        {
            color = getResources().getColor(R.color.liver);
        }
        toolbar.setBackgroundColor(color);
        // The status bar colour can be set only from API 21. It gets a darker shade of the toolbar
        // colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            getWindow().setStatusBarColor(Utility.getDarkerColor(color, 0.9f));
        }
        // The reveal animation runs only when the toolbar is attached. When it ends, the toolbar's
        // parent takes the same colour, so the revealed area matches.
        if (toolbar.isAttachedToWindow())
        {
            AnimationUtils.animateToolbarReveal(toolbar, new Animator.AnimatorListener()
            {
                @Override
                public void onAnimationStart(Animator animation)
                { }

                @Override
                public void onAnimationEnd(Animator animation)
                {
                    ((ViewGroup) toolbar.getParent()).setBackgroundColor(color);
                }

                @Override
                public void onAnimationCancel(Animator animation)
                { }

                @Override
                public void onAnimationRepeat(Animator animation)
                { }
            });
        }
    }
}
