package com.norlebex.greenway.home.list.webviewActivity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * A WebView for rich text pages (rules, event introductions) whose pictures open full screen: once
 * the page has loaded, a tap on any of its images opens ShowImageFromWebActivity with all the
 * page's images, at the tapped one.
 */
public class ShowImageWebView extends WebView {

    public ShowImageWebView(Context context) {
        super(context);
    }

    public ShowImageWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Gives the page the bridge its image taps call (imageListener.openImage). */
    @SuppressLint({"JavascriptInterface", "AddJavascriptInterface", "SetJavaScriptEnabled"})
    public void prepareContent() {
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new ImageListener(getContext()), "imageListener");
    }

    /** Makes each image of the loaded page open the picture viewer when tapped. */
    public void applyPageSettings(WebView view) {
        view.loadUrl("javascript:(function(){var imgs=document.getElementsByTagName('img');var urls=[];"
                + "for(var i=0;i<imgs.length;i++){urls.push(imgs[i].src);}"
                + "for(var j=0;j<imgs.length;j++){(function(k){imgs[k].onclick=function(){"
                + "window.imageListener.openImage(urls.join('\\n'),k);};})(j);}})()");
    }

    /** What the page's image taps call. */
    static final class ImageListener {
        private final Context context;

        ImageListener(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void openImage(String urls, int index) {
            ArrayList<String> list = new ArrayList<>(Arrays.asList(urls.split("\n")));
            Intent intent = new Intent(context, ShowImageFromWebActivity.class)
                    .putStringArrayListExtra("driver_art_url", list)
                    .putExtra("image", list.get(index))
                    .putExtra("driver_currert_item", String.valueOf(index))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
