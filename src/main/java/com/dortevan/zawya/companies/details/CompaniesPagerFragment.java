package com.dortevan.zawya.companies.details;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.MenuItem;

import com.dortevan.zawya.EndlessPageLoadingFragment;
import com.dortevan.zawya.R;
import com.dortevan.zawya.rest.ExtendedCallAdapter;
import com.dortevan.zawya.rest.ExtendedCallBackImpl;
import com.dortevan.zawya.rest.ExtendedCallback;
import com.dortevan.zawya.rest.RestClient;
import com.dortevan.zawya.rest.models.Company;
import com.dortevan.zawya.rest.models.CompanyDetails;
import com.dortevan.zawya.rest.models.Index;
import com.dortevan.zawya.rest.models.ServerError;
import com.dortevan.zawya.rest.services.CompaniesService;
import com.dortevan.zawya.utils.Constants;
import com.dortevan.zawya.widgets.slider.PageDecorator;

import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Pages across the companies handed over in "data_source_list", starting at "detail_position".
 * Each page asks for its company's details when it is built; near the end more companies are
 * loaded from the list the user came from: a company list page ("page_name" holds its type) or a
 * market index ("page_name" is "indexes", the index in "index_exchange"). Search results bring no
 * such source, so they are not paged further.
 */
public class CompaniesPagerFragment extends EndlessPageLoadingFragment<List<Company>> implements CallMaker, ShowMapAction {
    public static final String TAG = CompaniesPagerFragment.class.getSimpleName();

    /**
     * Null when the screen was opened from search results; paging is then off.
     */
    private String pageType;
    /**
     * Read only when pageType is the indexes type.
     */
    private Index index;

    /**
     * Fills the page whose position came with the request. Kept apart from the fragment's own
     * callback, which handles the company list pages and the fragment-wide progress and error.
     */
    private final ExtendedCallBackImpl<CompanyDetails> mDetailsCallback = new ExtendedCallBackImpl<CompanyDetails>() {
        @Override
        public void success(Response<CompanyDetails> response, Bundle bundle) {
            // The answer may arrive after the fragment left its activity.
            if (!isAdded())
                return;
            // The position put into the request's bundle picks the page to fill.
            CompanyDetailPageDecorator decorator = getPageDecorator(bundle);
            decorator.hideProgress();
            decorator.updateView(response.body(), getContext());
        }

        @Override
        public void fail(ServerError serverError, ExtendedCallback<CompanyDetails> callback, Bundle bundle) {
            detailsFailed(bundle);
        }
    };

    @Override
    protected void readArguments(Bundle args) {
        super.readArguments(args);
        pageType = args.getString("page_name");
        // Null when no index was handed over.
        index = args.getParcelable("index_exchange");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity inflates the detail menu; its share item is handled here.
        setHasOptionsMenu(true);
    }

    @Override
    protected int getFragmentContent() {
        return R.layout.company_detail_screen;
    }

    @Override
    protected <E extends Parcelable> PageDecorator makeDecorator(int position, E entry) {
        // Entries of this pager are Company objects; another Parcelable type would fail the cast.
        return new CompanyDetailPageDecorator(this, position, getLayoutInflater(), (Company) entry, this);
    }

    @Override
    protected void onLoadMore(int offset, Bundle args) {
        // Search parents send no page type: there is nothing to page. getAndSet lets only one
        // request run at a time; a full page of 10 re-arms it.
        if (pageType == null || !mLoadMore.getAndSet(false))
            return;

        CompaniesService service = RestClient.getInstance().getCompaniesService();
        // The market index request is made in the device language; the other one passes null for
        // that parameter.
        Call<List<Company>> call = Constants.INDEXES.equals(pageType)
                ? service.getCompaniesForMarketIndex(Locale.getDefault().getLanguage(), index.exchangeId, Constants.ITEMS_COUNT, offset)
                : service.getCompanies(null, Constants.ITEMS_COUNT, offset, pageType);
        // A page shorter than this size ends the paging.
        args.putInt(ARG_EXPECTED_SIZE, Constants.ITEMS_COUNT);
        onLoad(call, args);
    }

    @Override
    public void makeACall(int position, Company company) {
        // One request per page; each page asks for its own company when it is built.
        Call<CompanyDetails> call = RestClient.getInstance().getCompaniesService().getCompany(company.id);
        Bundle args = new Bundle();
        // Travels with the request, so the answer finds its page.
        args.putInt(Constants.ARG_DETAIL_POSITION, position);
        new ExtendedCallAdapter<>(call, args).enqueue(mDetailsCallback);
    }

    private CompanyDetailPageDecorator getPageDecorator(Bundle args) {
        return (CompanyDetailPageDecorator) getDecorator(args.getInt(Constants.ARG_DETAIL_POSITION));
    }

    private void detailsFailed(Bundle args) {
        // The answer may arrive after the fragment left its activity.
        if (!isAdded())
            return;
        CompanyDetailPageDecorator decorator = getPageDecorator(args);
        decorator.hideProgress();
        decorator.showError();
    }

    /**
     * Opens the address of the shown company in a map.
     */
    @Override
    public void showMap() {
        CompanyDetails details = ((CompanyDetailPageDecorator) getDecorator(getCurrentPosition())).getCompanyDetails();
        // Commas and plus signs stay as they are; for example "1 Main St, Dubai" becomes
        // "1%20Main%20St,%20Dubai".
        String address = Uri.encode(details.getFullMapAddress(), ",+");
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(String.format(Constants.MAPS_ADDRESS_QUERY, address))));
        onTrackAnalytics("Company_Map");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_share) {
            shareCompany();
            // Consumed here, so the activity does not handle the share item as well.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Shares the shown company's web page; nothing is shared until its details have loaded.
     */
    private void shareCompany() {
        CompanyDetails details = ((CompanyDetailPageDecorator) getDecorator(getCurrentPosition())).getCompanyDetails();
        // The id is empty until the details have arrived.
        if (!TextUtils.isEmpty(details.id)) {
            String title = getString(R.string.share_title, getString(R.string.app_name));
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            share.putExtra(Intent.EXTRA_SUBJECT, title);
            // The text is the company name, a blank line, then the web path followed by the id.
            share.putExtra(Intent.EXTRA_TEXT, details.name + "\n\n" + Constants.COMPANY_WEB_PATH + details.id);
            startActivity(Intent.createChooser(share, title));
            onTrackAnalytics("Company_Share");
        }
    }
}
