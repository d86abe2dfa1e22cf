/*
 * A cancellable, cloneable request that reports its outcome through an ExtendedCallback.
 */
package com.dortevan.zawya.rest;

public interface ExtendedCall<T> {
	void cancel();
	ExtendedCall<T> clone();
	void enqueue(ExtendedCallback<T> callback);
}
