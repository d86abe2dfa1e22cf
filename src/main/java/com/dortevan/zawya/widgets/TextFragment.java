/*
 * Shows a block of text chosen by fragment arguments, either as HTML rendered into a TextView
 * inside a ScrollView or as a raw resource loaded into a WebView. onViewCreated reads the display
 * type and resource id, then one show method makes its container visible, fills the content, and
 * wires a scroll listener that shows a back-to-top button only while the content is away from the
 * top. The listener is kept in a field so onDestroyView can unregister it. Raw resources are read
 * through readFileText, which yields null when no resource id was given.
 */
package com.dortevan.zawya.widgets;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dortevan.zawya.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class TextFragment extends Fragment {
    /**
     * Scroll offset that counts as the top, used both for toggling the button and as the scroll
     * target.
     */
    private static final int TOP = 0;
    public static final String ARG_TEXT = "text";
    public static final String ARG_TYPE = "type";
    /**
     * Holds a raw resource id, and -1 means no resource.
     */
    public static final String ARG_DATA_SOURCE = "src";
    public static final int TYPE_TEXT_SOURCE = 0;
    public static final int TYPE_WEB = 1;
    public static final int TYPE_TEXT = 2;
    public static final String TAG = TextFragment.class.getSimpleName();
    /**
     * Last listener registered by a show method, and onDestroyView removes it.
     */
    private ViewTreeObserver.OnScrollChangedListener mScrollListener;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_text, container, false);
    }

    @Override
    public void onDestroyView() {
        // The scroll listener sits on the window's observer, so it goes with the view.
        if (mScrollListener != null)
            getView().getViewTreeObserver().removeOnScrollChangedListener(mScrollListener);
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle arguments = getArguments();
        // The -1 defaults make a missing argument bundle match no case below and leave
        // readFileText returning null.
        int dataSrc = -1;
        int type = -1;
        if(arguments != null) {
            dataSrc = arguments.getInt(ARG_DATA_SOURCE, -1);
            // With no default given, a missing type key reads as 0, which selects
            // TYPE_TEXT_SOURCE.
            type = arguments.getInt(ARG_TYPE);
        }

        // Any other type, including -1 from absent arguments, leaves every container untouched.
        switch(type) {
            case TYPE_TEXT_SOURCE:
                showTextView(view, dataSrc);
                break;
            case TYPE_WEB:
                showWebText(view, dataSrc);
                break;
            case TYPE_TEXT:
                // The arguments are non-null here, because type can only equal TYPE_TEXT after
                // being read from them.
                showTextView(view, arguments.getString(ARG_TEXT));
                break;
        }
    }


    private void showWebText(View view, int dataSrc) {
        final WebView web = view.findViewById(R.id.web);
        final FloatingActionButton btnToTop = view.findViewById(R.id.btnToTop);

        web.setVisibility(View.VISIBLE);
        String html = readFileText(dataSrc);

        web.setFocusable(false);
        web.setScrollContainer(false);
        web.getSettings().setUseWideViewPort(true);
        web.getSettings().setLoadWithOverviewMode(true);
        web.getSettings().setAppCacheEnabled(true);
        web.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // From KitKat on, a pixel dimension becomes the default font size, and older versions
        // double the text zoom instead.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            web.getSettings().setDefaultFontSize(view.getResources().getDimensionPixelSize(R.dimen.webview_text_size));
        } else {
            web.getSettings().setTextZoom(200);
        }

        web.getViewTreeObserver().addOnScrollChangedListener(mScrollListener = new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                boolean scrolledToTop = web.getScrollY() == TOP;

                // The isShown checks mean show and hide run only when the state flips, not on
                // every scroll event.
                if(!scrolledToTop && !btnToTop.isShown()) {
                    btnToTop.show();
                } else if(scrolledToTop && btnToTop.isShown()) {
                    btnToTop.hide();
                }
            }
        });

        btnToTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The web path jumps to the top at once, while the text path scrolls smoothly.
                web.scrollTo(0, TOP);
            }
        });

        // A null result (no resource id) leaves the WebView empty, but the scroll listener and
        // button stay wired.
        if(html != null) {
            // An explicit UTF-8 charset makes non-ASCII characters in the resource decode
            // correctly.
            web.loadData(html, "text/html; charset=UTF-8", "UTF-8");
        }
    }


    private void showTextView(View view, int dataSrc) {
        String text = readFileText(dataSrc);
        showTextView(view, text);
    }

    private void showTextView(View view, String text) {
        final ScrollView svContainerView = view.findViewById(R.id.svContainerView);
        svContainerView.setVisibility(View.VISIBLE);
        TextView textView = view.findViewById(R.id.tvText);
        final FloatingActionButton btnToTop = view.findViewById(R.id.btnToTop);
        svContainerView.getViewTreeObserver().addOnScrollChangedListener(mScrollListener = new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                boolean scrolledToTop = svContainerView.getScrollY() == TOP;
                // Unlike the web path, this calls hide or show on every scroll event, whatever the
                // button's current state.
                if(scrolledToTop) {
                    btnToTop.hide();
                } else{
                    btnToTop.show();
                }
            }
        });

        btnToTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                svContainerView.smoothScrollTo(0, TOP);
            }
        });

        // The text is parsed as HTML so markup renders styled, and null leaves the TextView's
        // layout text.
        if(text != null) {
            //noinspection deprecation
            textView.setText(Html.fromHtml(text));
        }
    }


    /**
     * Returns null when dataSrc is -1. Line breaks are dropped while reading, which HTML rendering
     * ignores anyway. On IOException it returns a fixed message instead of null, so the caller
     * still displays something. The stream is closed either way.
     */
    private String readFileText(int dataSrc) {
        if(dataSrc != -1) {
            // dataSrc is used as a raw resource id, and its bytes are decoded as UTF-8.
            try (InputStream inputStream = getResources().openRawResource(dataSrc);
                 BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF8"))) {
                StringBuilder builder = new StringBuilder();
                String line;

                while((line = reader.readLine()) != null) {
                    builder.append(line);
                }
                return builder.toString();
            } catch(IOException ex) {
                Log.w(TAG, "readFileText", ex);
                return "Failed loading HTML.";
            }
        }
        return null;
    }
}
