/*
 * Shows a block of rule HTML in a web view. RuleLauncher.launch starts the activity and stores the
 * HTML in the static rule field, which onCreate later passes to the web view; that field is the
 * only state the launcher and the activity share. The web view client keeps the user on the page
 * by refusing link navigation, and once loading finishes it runs script that shrinks images to the
 * view width. Views are looked up through a small id-keyed cache.
 */
package com.norlebex.greenway.home.score;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.norlebex.greenway.R;
import com.norlebex.greenway.base.BaseActivity;
import com.norlebex.greenway.home.list.webviewActivity.ShowImageWebView;

import app.nav.IntentLauncher;

import kotlin.Pair;

import android.annotation.SuppressLint;

import java.util.HashMap;

import com.norlebex.greenway.R;

public final class ActivityRule extends BaseActivity {

    public static final RuleLauncher Companion = new RuleLauncher();
    /**
     * Static, so it holds the HTML from the most recent launch call and is shared by every
     * instance of this screen.
     */
    public static String rule;
    public HashMap _$_findViewCache;

    @Override
    @SuppressLint({"SetJavaScriptEnabled"})
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rule);

        ShowImageWebView webView = (ShowImageWebView) this._$_findCachedViewById(R.id.webview);
        // The rule string is loaded as inline HTML rather than fetched from a URL.
        webView.loadDataWithBaseURL(null, rule, "text/html", "utf-8", null);

        ShowImageWebView webView2 = (ShowImageWebView) this._$_findCachedViewById(R.id.webview);
        webView2.setHorizontalScrollBarEnabled(false);

        ShowImageWebView webView3 = (ShowImageWebView) this._$_findCachedViewById(R.id.webview);
        WebSettings settings = webView3.getSettings();
        settings.setJavaScriptEnabled(true);

        ShowImageWebView webView4 = (ShowImageWebView) this._$_findCachedViewById(R.id.webview);
        webView4.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Load errors are ignored.
            }

            // Returning true tells the web view the URL has been handled, so it loads nothing and
            // tapped links do nothing.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Navigation away from the rule page is blocked.
                return true;
            }

            // Runs a javascript: URL that caps every img at the page width and lets its height
            // follow the aspect ratio, so wide images do not force sideways scrolling.
            private void fitImagesToWidth() {
                String js = "javascript:(function(){" +
                        "var objs = document.getElementsByTagName('img'); " +
                        "for(var i=0;i<objs.length;i++) {var " +
                        "img = objs[i]; " +
                        " img.style.maxWidth = '100%'; " +
                        "img.style.height = 'auto'; }" +
                        "})()";
                ShowImageWebView webView = (ShowImageWebView) ActivityRule.this._$_findCachedViewById(R.id.webview);
                webView.loadUrl(js);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                ShowImageWebView webView = (ShowImageWebView) ActivityRule.this._$_findCachedViewById(R.id.webview);
                webView.prepareContent();
                ((ShowImageWebView) ActivityRule.this._$_findCachedViewById(R.id.webview)).applyPageSettings(view);
                // Images are resized only after the page finishes, when its img elements exist.
                this.fitImagesToWidth();
            }
        });

    }

    @Override
    public View _$_findCachedViewById(int id) {
        View view;
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        // A null lookup result is stored but reads back as null, so an id with no view is searched
        // again on each call.
        View view2 = (View) this._$_findViewCache.get(id);
        if (view2 != null) {
            view = view2;
        } else {
            view = findViewById(id);
            this._$_findViewCache.put(id, view);
        }
        return view;
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        if (this._$_findViewCache != null) {
            this._$_findViewCache.clear();
        }
    }

    public static final class RuleLauncher {
        public RuleLauncher() {
        }

        /**
         * rule is assigned right after the start request, and onCreate reads it when the activity
         * is created.
         */
        public final void launch(Context context, String rules) {
            IntentLauncher.startActivity(context, ActivityRule.class, new Pair[0], 0, 8, null);
            rule = rules;
        }
    }
}
