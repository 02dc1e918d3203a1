// Stands in for the Tencent video player's settings (com.tencent.rtmp.TXVodPlayConfig).
package com.tencent.rtmp;

public class TXVodPlayConfig {
    /**
     * TXVodPlayer reads only the progress interval; the seek, retry and cache settings here change
     * nothing, unlike the SDK.
     */
    private boolean enableAccurateSeek = true;
    private int connectRetryCount = 3;
    private int progressInterval = 500;
    private String cacheFolderPath;
    private int maxCacheItems;

    public void setEnableAccurateSeek(boolean v) { enableAccurateSeek = v; }
    public boolean isEnableAccurateSeek() { return enableAccurateSeek; }
    public void setConnectRetryCount(int v) { connectRetryCount = v; }
    public int getConnectRetryCount() { return connectRetryCount; }
    /** Milliseconds between progress events (2005). */
    public void setProgressInterval(int v) { progressInterval = v; }
    public int getProgressInterval() { return progressInterval; }
    public void setCacheFolderPath(String v) { cacheFolderPath = v; }
    public String getCacheFolderPath() { return cacheFolderPath; }
    public void setMaxCacheItems(int v) { maxCacheItems = v; }
    public int getMaxCacheItems() { return maxCacheItems; }
}
