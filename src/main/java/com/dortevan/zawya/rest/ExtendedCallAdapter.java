/*
 * Wraps a Retrofit Call and turns its asynchronous result into one ExtendedCallback method, chosen
 * by HTTP status code or by the kind of failure. The optional Bundle given at construction is
 * passed back with every callback, and clone keeps that Bundle while cloning the underlying call.
 * The isInvoking flag is set when enqueue starts and cleared when either Retrofit callback
 * arrives.
 */
package com.dortevan.zawya.rest;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;

import com.dortevan.zawya.rest.models.ServerError;

import java.io.IOException;
import java.lang.annotation.Annotation;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Converter;
import retrofit2.Response;

public class ExtendedCallAdapter<T> implements ExtendedCall<T> {
	private static final String TAG = ExtendedCallAdapter.class.getSimpleName();

	private final Call<T> call;
	private final Bundle mBundle;

	public ExtendedCallAdapter(Call<T> call, @Nullable Bundle bundle) {
		this.call = call;
		mBundle = bundle;
	}

	@Override
	public void cancel() {
		try {
			call.cancel();
		} catch (Exception e) {
			Log.w(TAG, "cancel");
		}
	}

	/**
	 * True between enqueue and the first onResponse or onFailure.
	 */
	private boolean isInvoking;

	@Override
	public void enqueue(final ExtendedCallback<T> callback) {
		isInvoking = true;
		call.enqueue(new Callback<T>() {
			@Override
			public void onResponse(Call<T> call, Response<T> response) {
				int statusCode = response.code();
				isInvoking = false;
				if (statusCode >= 200 && statusCode < 300) {
					callback.success(response, mBundle);
				} else if (statusCode == 401) { // unauthorized
					callback.unauthenticated(response, callback, mBundle);
				} else if (statusCode >= 400 && statusCode < 500) { // client error
					// Other 4xx bodies are parsed into a ServerError with the shared Retrofit
					// converter; if parsing throws IOException, an empty ServerError is sent
					// instead.
					Converter<ResponseBody, ServerError> converter = RestClient.getInstance().getRetrofitInstance().responseBodyConverter(ServerError.class, new Annotation[0]);
					ServerError serverError;
					try {
						serverError = converter.convert(response.errorBody());
					} catch (IOException e) {
						e.printStackTrace();
						serverError = new ServerError();
					}
					callback.clientError(serverError, callback, mBundle);
				} else if (statusCode >= 500 && statusCode < 600) { // internal server error
					callback.serverError(response, callback, mBundle);
				} else {
					callback.unexpectedError(new RuntimeException("Unexpected response " + response), callback, mBundle);
				}
			}

			@Override
			public void onFailure(Call<T> call, Throwable t) {
				isInvoking = false;
				Log.w(TAG, "onFailure", t);
				// IOException covers network and I/O failures; every other throwable goes to
				// unexpectedError.
				if (t instanceof IOException) {
					callback.networkError((IOException) t, callback, mBundle);
				} else {
					callback.unexpectedError(t, callback, mBundle);
				}
			}
		});

	}

	@Override
	public ExtendedCallAdapter<T> clone() {
		return new ExtendedCallAdapter<>(call.clone(), mBundle);
	}

	public boolean isInvoking() {
		return isInvoking;
	}

	/**
	 * Compares only request URLs, so two calls to one URL with different methods or bodies count
	 * as the same; false when either call or request is null.
	 */
	public boolean same(Call call){
		return this.call != null && this.call.request() != null
				&& this.call.request().url() != null
				&& call != null
				&& call.request() != null
				&& this.call.request().url().equals(call.request().url());
	}

	public Call<T> getCall(){
		return this.call;
	}

	public boolean isExecuted(){
		return this.call != null && this.call.isExecuted();
	}

	public Bundle getBundle() {
		return mBundle;
	}
}
