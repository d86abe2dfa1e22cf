/*
 * Base fragment that runs a Retrofit call and shows progress or an error around it. onLoad hides
 * the error, shows progress and enqueues the call, wrapped with its bundle. The wrapper then
 * reports back through success or one of the error methods. Every error kind ends in fail, which
 * swaps progress for the error frame, and that frame's reload button repeats the last call. Views
 * are bound from the layout that getFragmentContent names.
 */
package com.dortevan.zawya;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dortevan.zawya.rest.ExtendedCallAdapter;
import com.dortevan.zawya.rest.ExtendedCallback;
import com.dortevan.zawya.rest.models.ServerError;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Response;

public abstract class LoaderFragment<T> extends Fragment implements ExtendedCallback<T> {
  private static final String TAG = LoaderFragment.class.getSimpleName();

  @BindView(R.id.progress_frame)
  protected View mProgressFrame;
  @BindView(R.id.error_frame)
  protected View mErrorFrame;
  @BindView(R.id.empty_view)
  protected View mEmptyView;

  /**
   * The last enqueued call and its bundle, kept so onReload can repeat it and onDetach can cancel
   * it.
   */
  private ExtendedCallAdapter<T> mCall;

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View content = inflater.inflate(getFragmentContent(), container, false);
    ButterKnife.bind(this, content);
    return content;
  }

  public void onLoad(Call<T> call, Bundle args) {
    hideError();
    showProgress(args);
    enqueue(call, args);
  }

  public void onLoad(Call<T> call) {
    // Passes an empty bundle, so showProgress and the callbacks receive non-null args.
    onLoad(call, new Bundle());
  }

  private void enqueue(Call<T> call, Bundle args) {
    mCall = new ExtendedCallAdapter<>(call, args);
    // Responses arrive through this fragment's ExtendedCallback methods.
    mCall.enqueue(this);
  }

  @Override
  public void success(Response<T> response, Bundle args) {
    hideProgress();
  }

  @Override
  public void unauthenticated(Response<?> response, ExtendedCallback<T> caller, Bundle args) {
    // Unauthenticated and server-error responses carry no parsed error, so fail receives null.
    fail(null, caller, args);
  }

  @Override
  public void clientError(ServerError error, ExtendedCallback<T> caller, Bundle args) {
    fail(error, caller, args);
  }

  @Override
  public void serverError(Response<?> response, ExtendedCallback<T> caller, Bundle args) {
    fail(null, caller, args);
  }

  @Override
  public void networkError(IOException e, ExtendedCallback<T> caller, Bundle args) {
    // Transport and unexpected failures are wrapped into a ServerError that holds the throwable's
    // text.
    fail(new ServerError(e.toString()), caller, args);
  }

  @Override
  public void unexpectedError(Throwable t, ExtendedCallback<T> caller, Bundle args) {
    fail(new ServerError(t.toString()), caller, args);
  }

  /**
   * Subclasses may override this to use the error or the caller. Here every failure only hides
   * progress and shows the error frame.
   */
  public void fail(ServerError serverError, ExtendedCallback<T> caller, Bundle args) {
    hideProgress();
    showError();
  }

  public void showProgress(@Nullable Bundle args) {
    Log.d(TAG, "showProgress");
    mProgressFrame.setVisibility(View.VISIBLE);
  }

  public void hideProgress() {
    mProgressFrame.setVisibility(View.GONE);
  }

  public void showError() {
    Log.d(TAG, "showError");
    mErrorFrame.setVisibility(View.VISIBLE);
  }

  public void hideError() {
    Log.d(TAG, "hideError");
    mErrorFrame.setVisibility(View.GONE);
  }

  @OnClick(R.id.button_reload)
  public void onReload(View view) {
    Log.d(TAG, "onReload");
    hideError();
    if (mCall != null) {
      // A Retrofit Call can run only once, so a clone of the last call is enqueued with the same
      // bundle. Before any load, the button does nothing.
      onLoad(mCall.getCall().clone(), mCall.getBundle());
    }
  }

  @Override
  public void onDetach() {
    super.onDetach();
    Log.d(TAG, "onDetach, canceling the Call");
    if (mCall != null) {
      // Cancels the request still pending when the fragment leaves its activity.
      mCall.cancel();
    }
  }

  protected abstract int getFragmentContent();
}
