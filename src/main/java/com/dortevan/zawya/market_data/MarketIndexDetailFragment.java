/*
 * Shows one market index and pages through the companies listed on its exchange. The Index arrives
 * as a parcelable under "arg_company", survives recreation through the same key, and drives both
 * the header binding and the company requests. Loading goes through the endless-loading base:
 * onStart fetches the first page if nothing has loaded yet, onReload restarts from offset 0, and
 * onLoadMore asks for the page at the offset the base supplies. Tapping a company opens its
 * details with the loaded list.
 */
package com.dortevan.zawya.market_data;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dortevan.zawya.EndlessLoadingFragment;
import com.dortevan.zawya.R;
import com.dortevan.zawya.companies.CompaniesRecyclerViewAdapter;
import com.dortevan.zawya.companies.details.CompanyDetailsActivity;
import com.dortevan.zawya.databinding.FragmentMarketIndexDetailsBinding;
import com.dortevan.zawya.rest.RestClient;
import com.dortevan.zawya.rest.models.Company;
import com.dortevan.zawya.rest.models.Index;
import com.dortevan.zawya.support.Analytics;
import com.dortevan.zawya.utils.Constants;
import com.dortevan.zawya.utils.EndlessRecyclerViewAdapter;
import com.dortevan.zawya.utils.OnItemClickListener;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;

public class MarketIndexDetailFragment extends EndlessLoadingFragment<List<Company>> implements OnItemClickListener {
    public static final String TAG = MarketIndexDetailFragment.class.getCanonicalName();

    @BindView(R.id.recycler_view)
    RecyclerView rvCompanies;
    @BindView(R.id.tvCompanies)
    TextView tvCompanies;

    @BindView(R.id.progress_frame)
    View mProgressFrame;
    @BindView(R.id.error_frame)
    View mErrorFrame;
    @BindView(R.id.empty_view)
    View mEmptyView;

    /**
     * Set in onCreate and used without a null check by every later step, so it must be present
     * before the view is created.
     */
    private Index index;
    private FragmentMarketIndexDetailsBinding binding;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fresh fragment reads the Index from its arguments; a recreated one reads the copy
        // written in onSaveInstanceState under the same key.
        if (savedInstanceState == null) {
            readArguments(getArguments());
        } else {
            readArguments(savedInstanceState);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view comes from data binding so the layout can show the Index; ButterKnife then
        // binds the annotated fields on the same root.
        binding = DataBindingUtil.inflate(inflater, getFragmentContent(), container, false);
        View v = binding.getRoot();
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.setIndex(index);

        // c is 1 when the change is negative, 0 when it is zero or missing, and -1 when positive;
        // for example -1.2 gives 1 and orange red, while a null change stays at 0 and shows black.
        int c = 0;
        if (index.pctChange != null) {
            c = BigDecimal.ZERO.compareTo(index.pctChange);
        }
        int colorRes;
        if (c > 0) {
            colorRes = R.color.orange_red;
        } else {
            colorRes = c == 0 ? R.color.black : R.color.olive_drab;
        }
        binding.setColor(binding.getRoot().getResources().getColor(colorRes));
        Analytics.track(getContext(), "Market_Indices_View", getCommonParameters());
    }

    @Override
    protected EndlessRecyclerViewAdapter getAdapter() {
        return new CompaniesRecyclerViewAdapter(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable("arg_company", index);
        super.onSaveInstanceState(outState);
    }

    /**
     * A null bundle leaves index unchanged.
     */
    private void readArguments(Bundle args) {
        if (args != null) {
            index = args.getParcelable("arg_company");
        }
    }

    /**
     * The same request is built here, in onReload and in onStart, differing only in offset, so a
     * change to the query has to be made in all three.
     */
    @Override
    protected void onLoadMore(int offset, Bundle args) {
        // Each page requests 10 companies for this exchange in the device language.
        Call<List<Company>> call = RestClient.getInstance().getCompaniesService().getCompaniesForMarketIndex(Locale.getDefault().getLanguage(), index.exchangeId, Constants.ITEMS_COUNT, offset);
        args.putInt("size", Constants.ITEMS_COUNT);
        onLoad(call, args);
    }

    @Override
    protected void onReload() {
        Bundle args = new Bundle();
        args.putInt("size", Constants.ITEMS_COUNT);
        Call<List<Company>> call = RestClient.getInstance().getCompaniesService().getCompaniesForMarketIndex(Locale.getDefault().getLanguage(), index.exchangeId, Constants.ITEMS_COUNT, 0);
        // Hides any earlier no-results state while the first page loads again.
        mEmptyView.setVisibility(View.GONE);
        onLoad(call, args);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start but requests the first page only while the base reports nothing
        // loaded, so returning to the screen keeps the list already fetched.
        if (!hasLoaded()) {
            Bundle args = new Bundle();
            args.putInt("size", Constants.ITEMS_COUNT);
            onLoad(RestClient.getInstance().getCompaniesService().getCompaniesForMarketIndex(Locale.getDefault().getLanguage(), index.exchangeId, Constants.ITEMS_COUNT, 0), args);
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        Log.d(TAG, "onItemClick, at position: " + position);

        Bundle bundle = new Bundle();
        // The loaded companies (without the loading row) and the tapped position are passed on, so
        // the details screen can move between companies. "indexes" tells it which screen it came from.
        bundle.putParcelableArrayList("data_source_list", (ArrayList) getDataEntries());
        // The tapped position is passed as is, so it must match the company's index in the list
        // passed above.
        bundle.putInt("detail_position", position);
        bundle.putSerializable("page_name", "indexes");
        bundle.putParcelable("index_exchange", index);

        Intent intent = new Intent(getContext(), CompanyDetailsActivity.class);
        intent.putExtras(bundle);
        getContext().startActivity(intent);
    }

    @Override
    protected void setEmptyViewMessage() {
        // Does nothing when the empty view isn't bound.
        if (mEmptyView != null) {
            TextView empty_tv_title = mEmptyView.findViewById(R.id.tvTitle);
            empty_tv_title.setText(R.string.no_companies_for_index);
        }
    }

    @Override
    protected int getFragmentContent() {
        return R.layout.fragment_market_index_details;
    }

    /**
     * Identifies the index by exchange id and name for the view event sent from onViewCreated.
     */
    protected Bundle getCommonParameters() {
        Bundle analyticData = new Bundle();
        analyticData.putString("item_id", index.exchangeId.toString());
        analyticData.putString("item_name", index.name);
        return analyticData;
    }
}
