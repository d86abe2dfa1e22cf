/*
 * Default ExtendedCallback in which success does nothing and all five error methods funnel into
 * fail, so a subclass can override just success and fail. Unauthenticated and server errors pass a
 * null ServerError. Network and unexpected errors wrap the exception's toString in a new
 * ServerError. Client errors pass the parsed ServerError through.
 */
package com.dortevan.zawya.rest;

import android.os.Bundle;

import com.dortevan.zawya.rest.models.ServerError;

import java.io.IOException;

import retrofit2.Response;

public class ExtendedCallBackImpl<T> implements ExtendedCallback<T> {

	@Override
	public void success(Response<T> response, Bundle bundle) {
	}

	@Override
	public void unauthenticated(Response<?> response, ExtendedCallback<T> callback, Bundle bundle) {
		fail(null, callback, bundle);
	}

	@Override
	public void clientError(ServerError serverError, ExtendedCallback<T> callback, Bundle bundle) {
		fail(serverError, callback, bundle);
	}

	@Override
	public void serverError(Response<?> response, ExtendedCallback<T> callback, Bundle bundle) {
		fail(null, callback, bundle);
	}

	@Override
	public void networkError(IOException e, ExtendedCallback<T> callback, Bundle bundle) {
		fail(new ServerError(e.toString()), callback, bundle);
	}

	@Override
	public void unexpectedError(Throwable t, ExtendedCallback<T> callback, Bundle bundle) {
		fail(new ServerError(t.toString()), callback, bundle);
	}

	/**
	 * Does nothing by default; serverError may be null.
	 */
	public void fail(ServerError serverError, ExtendedCallback<T> callback, Bundle bundle) {
	}
}
