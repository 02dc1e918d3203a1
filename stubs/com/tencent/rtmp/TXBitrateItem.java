// Stands in for the Tencent video player's stream quality (com.tencent.rtmp.TXBitrateItem).
package com.tencent.rtmp;

public class TXBitrateItem implements Comparable<TXBitrateItem> {
    public int index;
    public int width;
    public int height;
    public int bitrate;

    @Override
    public int compareTo(TXBitrateItem other) {
        return Integer.compare(bitrate, other.bitrate);
    }
}
