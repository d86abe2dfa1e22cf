/*
 * Builds, once per process, the OkHttp client and the Retrofit instance from which each REST
 * service interface here is created, and hands them out through getInstance. Requests pass through
 * a logging interceptor and then through one that appends a lang query parameter when the default
 * locale's language matches Arabic. On API 19 and 21 the client gets an explicit TLS socket
 * factory built from the platform default trust managers; other versions use OkHttp's own. Bodies
 * are converted with Jackson, and ExtendedCallAdapter reuses this Retrofit instance to parse error
 * bodies.
 */
package com.dortevan.zawya.rest;

import android.os.Build;
import android.util.Log;

import com.dortevan.zawya.rest.services.CompaniesService;
import com.dortevan.zawya.rest.services.MarketDataService;
import com.dortevan.zawya.rest.services.PushNotificationService;
import com.dortevan.zawya.rest.services.SearchService;
import com.dortevan.zawya.rest.services.StoriesService;
import com.dortevan.zawya.settings.SettingsFragment;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.jackson.JacksonConverterFactory;

public class RestClient {

	private final Retrofit retrofit;
	private final StoriesService storiesService;
	private final CompaniesService companiesService;
	private final SearchService searchService;
	private final MarketDataService marketDataService;
	private final PushNotificationService pushNotificationService;

	/**
	 * Volatile so the double-checked locking in getInstance publishes a fully constructed
	 * instance.
	 */
	private static volatile RestClient INSTANCE;

	private static final String LANGUAGE_ATTRIBUTE_NAME = "lang";

	private RestClient(){
		TrustManager[] trustManagers = null;
		try {
			TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			// A null KeyStore makes the factory use the system's default trusted certificates.
			trustManagerFactory.init((KeyStore) null);
			trustManagers = trustManagerFactory.getTrustManagers();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (KeyStoreException e) {
			e.printStackTrace();
		}
		HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();

		// Adds the language query parameter when the device locale is Arabic
		Interceptor localeInterceptor = new Interceptor() {
			@Override
			public okhttp3.Response intercept(Chain chain) throws IOException {
				Locale locale = Locale.getDefault();
				// Compares only the language code, so any country variant of that language gets
				// the parameter, set to the language code; other languages send the request
				// unchanged.
				if (locale.getLanguage().equals(SettingsFragment.ARABIC_LOCALE.getLanguage())) {
					Request originalRequest = chain.request();
					HttpUrl url = originalRequest.url().newBuilder()
							.addQueryParameter(LANGUAGE_ATTRIBUTE_NAME, locale.getLanguage())
							.build();
					Request.Builder requestBuilder = originalRequest.newBuilder().url(url);
					Request request = requestBuilder.build();
					return chain.proceed(request);
				} else {
					return chain.proceed(chain.request());
				}
			}
		};

		SSLContext sslContext = null;
		try {
			sslContext = SSLContext.getInstance("TLS");
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}

		try {
			// Null key managers means no client certificate is offered; null trust managers, left
			// when the factory failed, make the context use the default trust.
			sslContext.init(null, trustManagers, new java.security.SecureRandom());
		} catch (KeyManagementException e) {
			e.printStackTrace();
		}

		OkHttpClient okHttpClient;
		if(Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT || Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) {
			okHttpClient =  new OkHttpClient.Builder()
					.addInterceptor(httpLoggingInterceptor)
					.addInterceptor(localeInterceptor)
					.sslSocketFactory(sslContext.getSocketFactory())
					.build();
		}else {
			okHttpClient = new OkHttpClient.Builder()
					.addInterceptor(httpLoggingInterceptor)
					.addInterceptor(localeInterceptor)
					.build();
		}

		// The base URL (property news.api.url, else the default) must end with a slash so that relative service paths resolve beneath it.
		retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("news.api.url", "https://www.newsfeed.example/zapi/"))
				.client(okHttpClient)
				.addConverterFactory(JacksonConverterFactory.create())
				.build();

		// Each service proxy is created once here and shared through the getters.
		storiesService = retrofit.create(StoriesService.class);
		companiesService = retrofit.create(CompaniesService.class);
		searchService = retrofit.create(SearchService.class);
		marketDataService = retrofit.create(MarketDataService.class);
		pushNotificationService = retrofit.create(PushNotificationService.class);
	}

	public Retrofit getRetrofitInstance(){
		return retrofit;
	}
	public StoriesService getStoriesService(){
		return storiesService;
	}
	public CompaniesService getCompaniesService(){return companiesService;}
	public SearchService getSearchService() { return searchService; }
	public MarketDataService getMarketDataService(){return marketDataService;}
	public PushNotificationService getPushNotificationService() { return pushNotificationService; }

	/**
	 * Double-checked locking: the local copy saves a second volatile read on the common path, and
	 * the lock is taken only while no instance exists, so the constructor runs at most once.
	 */
	public static RestClient getInstance(){
		RestClient result = INSTANCE;
		if (result == null) {
			synchronized (RestClient.class) {
				result = INSTANCE;
				if (result == null) {
					INSTANCE = result = new RestClient();
				}
			}
		}
		return result;
	}
}
