/*
 * Receives the outcome of an ExtendedCall: success for 2xx responses, or one method per kind of
 * failure. Each error method is also given the callback itself, and every method gets the Bundle
 * attached to the call.
 */
package com.dortevan.zawya.rest;

import android.os.Bundle;

import com.dortevan.zawya.rest.models.ServerError;

import java.io.IOException;

import retrofit2.Response;

public interface ExtendedCallback<T> {
	void success(Response<T> response, Bundle bundle);
	void unauthenticated(Response<?> response, ExtendedCallback<T> callback, Bundle bundle);
	void clientError(ServerError serverError, ExtendedCallback<T> callback, Bundle bundle);
	void serverError(Response<?> response, ExtendedCallback<T> callback, Bundle bundle);
	void networkError(IOException e, ExtendedCallback<T> callback, Bundle bundle);
	void unexpectedError(Throwable t, ExtendedCallback<T> callback, Bundle bundle);
}
