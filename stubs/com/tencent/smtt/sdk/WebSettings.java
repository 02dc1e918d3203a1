// Stands in for the X5 web engine's settings (com.tencent.smtt.sdk.WebSettings): each one is handed on
// to the android.webkit.WebSettings of the Android WebView inside WebView (this folder). The
// application cache, which Android has removed, is accepted and ignored.
package com.tencent.smtt.sdk;

public class WebSettings {

    private final android.webkit.WebSettings s;
    private boolean appCacheEnabled;

    WebSettings(android.webkit.WebSettings s) {
        this.s = s;
    }

    public void setJavaScriptEnabled(boolean v) { s.setJavaScriptEnabled(v); }
    public boolean getJavaScriptEnabled() { return s.getJavaScriptEnabled(); }

    public void setDomStorageEnabled(boolean v) { s.setDomStorageEnabled(v); }
    public boolean getDomStorageEnabled() { return s.getDomStorageEnabled(); }

    public void setDatabaseEnabled(boolean v) { s.setDatabaseEnabled(v); }
    public boolean getDatabaseEnabled() { return s.getDatabaseEnabled(); }

    public void setAppCacheEnabled(boolean v) { appCacheEnabled = v; }
    public boolean getAppCacheEnabled() { return appCacheEnabled; }

    public void setMediaPlaybackRequiresUserGesture(boolean v) { s.setMediaPlaybackRequiresUserGesture(v); }
    public boolean getMediaPlaybackRequiresUserGesture() { return s.getMediaPlaybackRequiresUserGesture(); }

    public void setAllowFileAccess(boolean v) { s.setAllowFileAccess(v); }
    public boolean getAllowFileAccess() { return s.getAllowFileAccess(); }

    public void setUseWideViewPort(boolean v) { s.setUseWideViewPort(v); }
    public boolean getUseWideViewPort() { return s.getUseWideViewPort(); }

    public void setLoadWithOverviewMode(boolean v) { s.setLoadWithOverviewMode(v); }
    public boolean getLoadWithOverviewMode() { return s.getLoadWithOverviewMode(); }

    public void setSupportZoom(boolean v) { s.setSupportZoom(v); }
    public void setBuiltInZoomControls(boolean v) { s.setBuiltInZoomControls(v); }
    public void setDisplayZoomControls(boolean v) { s.setDisplayZoomControls(v); }

    public void setJavaScriptCanOpenWindowsAutomatically(boolean v) { s.setJavaScriptCanOpenWindowsAutomatically(v); }

    public void setCacheMode(int mode) { s.setCacheMode(mode); }
    public int getCacheMode() { return s.getCacheMode(); }

    public void setMixedContentMode(int mode) { s.setMixedContentMode(mode); }

    public void setUserAgentString(String ua) { s.setUserAgentString(ua); }
    public String getUserAgentString() { return s.getUserAgentString(); }

    public void setDefaultTextEncodingName(String name) { s.setDefaultTextEncodingName(name); }
    public void setTextZoom(int zoom) { s.setTextZoom(zoom); }
    public int getTextZoom() { return s.getTextZoom(); }
}
