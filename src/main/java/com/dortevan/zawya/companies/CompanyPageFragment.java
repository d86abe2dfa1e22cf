/*
 * Shows one page of the companies list and loads it in chunks from the companies service, filtered
 * by the page type. The first chunk is requested in onStart, unless a load already happened or the
 * page sits inside a search result; later chunks come through onLoadMore with the offset the base
 * class supplies, and onReload starts again from zero. Tapping a row opens the company details
 * screen with the loaded entries and the tapped position, and page views are tracked under a
 * category derived from the page type.
 */
package com.dortevan.zawya.companies;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.dortevan.zawya.EndlessLoadingFragment;
import com.dortevan.zawya.R;
import com.dortevan.zawya.companies.details.CompanyDetailsActivity;
import com.dortevan.zawya.rest.RestClient;
import com.dortevan.zawya.rest.models.Company;
import com.dortevan.zawya.search.SearchResultFragment;
import com.dortevan.zawya.support.Analytics;
import com.dortevan.zawya.utils.Constants;
import com.dortevan.zawya.utils.EndlessRecyclerViewAdapter;
import com.dortevan.zawya.utils.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class CompanyPageFragment extends EndlessLoadingFragment<List<Company>> implements OnItemClickListener {
    private final static String TAG = "CompanyPageFragment";
    private String pageName;
    private String pageType;
    private Context mContext;
    @BindView(R.id.progress_frame)
    View mProgressFrame;
    @BindView(R.id.error_frame)
    View mErrorFrame;
    @BindView(R.id.empty_view)
    View mEmptyView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The page comes from the arguments, which a fragment the system recreates keeps.
        pageName = getArguments().getString("page_name");
        pageType = getArguments().getString("page_type");
        mContext = getContext();
    }

    @Override
    protected void onLoadMore(int offset, Bundle arguments) {
        // Each request asks for ITEMS_COUNT entries from the given offset; if ITEMS_COUNT were 20,
        // offset 20 would ask for entries 20 to 39. The same size goes to onLoad in the arguments
        // bundle.
        Call<List<Company>> call = RestClient.getInstance().getCompaniesService().getCompanies(null, Constants.ITEMS_COUNT, offset, pageType);
        arguments.putInt("size", Constants.ITEMS_COUNT);
        onLoad(call, arguments);
    }

    @Override
    protected void onReload() {
        Bundle arguments = new Bundle();
        arguments.putInt("size", Constants.ITEMS_COUNT);

        // Reload repeats the first request from offset 0 with a fresh arguments bundle.
        onLoad(RestClient.getInstance().getCompaniesService().getCompanies(null, Constants.ITEMS_COUNT, 0, pageType), arguments);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Pages hosted in a SearchResultFragment skip this automatic first load, and hasLoaded
        // keeps a restarted fragment from requesting offset 0 again.
        if (!hasLoaded() && !(getParentFragment() instanceof SearchResultFragment)) {
            Bundle arguments = new Bundle();
            arguments.putInt("size", Constants.ITEMS_COUNT);
            onLoad(RestClient.getInstance().getCompaniesService().getCompanies(null, Constants.ITEMS_COUNT, 0, pageType), arguments);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The view event fires each time the pager makes this page visible, not once per fragment.
        if (isVisibleToUser) {
            Bundle extras = new Bundle();
            extras.putString("item_category", getCategory(pageType));
            Analytics.track(getContext(), "Company_List_View", extras);
        }
    }

    private String getCategory(String pageType) {
        // mContext is set through getInstance, and again in onCreate after the system recreates
        // this fragment; without it the category falls back to "New".
        if (null != mContext) {
            // The category depends on where pageType sits in company_pages_types: index 2 gives
            // "Most Viewed", index 1 "Updated", and anything else, including index 0 or null,
            // "New".
            String[] types = mContext.getResources().getStringArray(R.array.company_pages_types);
            if (types[2].equals(pageType))
                return "Most Viewed";
            else if (types[1].equals(pageType))
                return "Updated";
            else
                return "New";
        }
        return "New";
    }

    @Override
    protected EndlessRecyclerViewAdapter getAdapter() {
        // Passing this fragment as the listener routes row taps to onItemClick.
        return new CompaniesRecyclerViewAdapter(this);
    }

    @Override
    protected void setEmptyViewMessage() {
        // mEmptyView is null before the views are bound and after unbind, so the message is only
        // set while the layout exists.
        if (mEmptyView != null) {
            ((TextView) mEmptyView.findViewById(R.id.tvTitle)).setText(R.string.stories_no_results);
            ((TextView) mEmptyView.findViewById(R.id.tvCheckBack)).setText(R.string.check_back);
        }
    }

    /**
     * The page name and type are also kept in the arguments, so a recreated fragment reads them
     * back in onCreate.
     */
    public static Fragment getInstance(String pageName, String pageType, Context context) {
        CompanyPageFragment fragment = new CompanyPageFragment();
        Bundle args = new Bundle();
        args.putString("page_name", pageName);
        args.putString("page_type", pageType);
        fragment.setArguments(args);
        fragment.pageName = pageName;
        fragment.pageType = pageType;
        fragment.mContext = context;
        return fragment;
    }

    @Override
    protected int getFragmentContent() {
        return R.layout.pillar_home_screen;
    }

    @Override
    public void onItemClick(View view, int position) {
        Log.d(TAG, "onItemClick, at position: " + position);

        Bundle args = new Bundle();
        // The whole loaded list goes into the extras so the details screen can page through the
        // same entries from the tapped position; the page_name extra carries the page type.
        args.putParcelableArrayList("data_source_list", (ArrayList) getDataEntries());
        args.putInt("detail_position", position);
        args.putString("parent_page", TAG);
        args.putSerializable("page_name", pageType);

        Intent intent = new Intent(getContext(), CompanyDetailsActivity.class);
        intent.putExtras(args);
        getContext().startActivity(intent);
    }
}
