/*
 * Checks how ExtendedCallAdapter routes the outcome of a Retrofit call to the methods of an
 * ExtendedCallback, and that ExtendedCallBackImpl's default error methods end in fail. Real
 * replies come from the stub news server. Other statuses and failures come from a second
 * CompaniesService built on the same Retrofit setup, with an OkHttp client whose interceptor
 * answers every request itself. The outcome helper records the name of each callback method
 * reached, waits for the first, and joins them into one string for comparison.
 */
package com.dortevan.zawya.rest;

import static com.dortevan.zawya.AppTestSupport.server;
import static com.dortevan.zawya.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import com.dortevan.zawya.rest.models.CompanyDetails;
import com.dortevan.zawya.rest.models.ServerError;
import com.dortevan.zawya.rest.services.CompaniesService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Response;

/**
 * ExtendedCallAdapter sorts each outcome into its ExtendedCallback method, and ExtendedCallBackImpl
 * funnels the errors into fail: 2xx and a 404 with a ServerError body from the news server; 401,
 * 5xx and a network failure from a client whose interceptor answers in place of the server.
 */
@RunWith(RobolectricTestRunner.class)
public class ExtendedCallAdapterTest {

    @Test
    public void outcomesReachTheirCallbackMethods() {
        // Called only for its setup; the returned server is not needed here.
        server();
        CompaniesService real = RestClient.getInstance().getCompaniesService();
        // newBuilder keeps this Retrofit instance's base URL and converters but swaps in the
        // client below, so the interceptor replies without any network.
        CompaniesService canned = RestClient.getInstance().getRetrofitInstance().newBuilder()
                .client(new OkHttpClient.Builder().addInterceptor(chain -> {
                    // Path segment index 3 is where the id passed to getCompany lands. The canned
                    // cases put a status code there, or "offline" to throw a network error.
                    String id = chain.request().url().pathSegments().get(3);
                    if (id.equals("offline")) {
                        throw new IOException("unreachable");
                    }
                    // Each reply has the requested status and an empty JSON object body, so it
                    // carries no error fields.
                    return new okhttp3.Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                            .code(Integer.parseInt(id)).message("canned")
                            .body(ResponseBody.create(MediaType.parse("application/json"), "{}")).build();
                }).build())
                .build().create(CompaniesService.class);

        assertEquals("success Example Cement Company", outcome(real.getCompany("co-2001")));
        // A 404 with a ServerError body reaches clientError, whose default passes the parsed error
        // code and user message on to fail.
        assertEquals("clientError fail NOT_FOUND No company with id co-0", outcome(real.getCompany("co-0")));
        // For 401 and 503 the default methods call fail with a null error, which prints as "null".
        assertEquals("unauthenticated fail null", outcome(canned.getCompany("401")));
        assertEquals("serverError fail null", outcome(canned.getCompany("503")));
        // The IOException thrown in the interceptor reaches networkError. Its default gives fail
        // an error with a null code and the exception's text as the user message, hence "null
        // java.io.IOException: unreachable".
        assertEquals("networkError fail null java.io.IOException: unreachable", outcome(canned.getCompany("offline")));
    }

    /** The callback methods the call reached, each with the bundle given to the adapter. */
    private static String outcome(Call<CompanyDetails> call) {
        // Each call gets its own bundle. The success and fail overrides compare against it by
        // identity, to show that the adapter passes that same object through.
        Bundle bundle = new Bundle();
        List<String> seen = new ArrayList<>();
        new ExtendedCallAdapter<>(call, bundle).enqueue(new ExtendedCallBackImpl<CompanyDetails>() {
            @Override
            public void success(Response<CompanyDetails> response, Bundle b) {
                seen.add("success " + response.body().name + (b == bundle ? "" : " (other bundle)"));
            }

            @Override
            public void unauthenticated(Response<?> r, ExtendedCallback<CompanyDetails> c, Bundle b) {
                seen.add("unauthenticated");
                // Each error override records its name and then runs the ExtendedCallBackImpl
                // default, so the default's call to fail shows up in the list.
                super.unauthenticated(r, c, b);
            }

            @Override
            public void clientError(ServerError e, ExtendedCallback<CompanyDetails> c, Bundle b) {
                seen.add("clientError");
                super.clientError(e, c, b);
            }

            @Override
            public void serverError(Response<?> r, ExtendedCallback<CompanyDetails> c, Bundle b) {
                seen.add("serverError");
                super.serverError(r, c, b);
            }

            @Override
            public void networkError(IOException e, ExtendedCallback<CompanyDetails> c, Bundle b) {
                seen.add("networkError");
                super.networkError(e, c, b);
            }

            @Override
            public void unexpectedError(Throwable t, ExtendedCallback<CompanyDetails> c, Bundle b) {
                seen.add("unexpectedError");
                super.unexpectedError(t, c, b);
            }

            @Override
            public void fail(ServerError e, ExtendedCallback<CompanyDetails> c, Bundle b) {
                // A null error prints as " null". Otherwise the code and the user message are
                // printed, and either may itself be null.
                seen.add("fail" + (e == null ? " null" : " " + e.errorCode + " " + e.userMessage)
                        + (b == bundle ? "" : " (other bundle)"));
            }
        });
        // The wait ends once at least one method is recorded. The names are joined with spaces in
        // call order.
        waitFor("the outcome", () -> !seen.isEmpty());
        return String.join(" ", seen);
    }
}
