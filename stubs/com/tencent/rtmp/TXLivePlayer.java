// Stands in for the Tencent live player (com.tencent.rtmp.TXLivePlayer); the code uses only its snapshot
// callback, which TXVodPlayer (stand-in) calls too.
package com.tencent.rtmp;

import android.graphics.Bitmap;

public class TXLivePlayer {
    public interface ITXSnapshotListener {
        void onSnapshot(Bitmap bmp);
    }
}
