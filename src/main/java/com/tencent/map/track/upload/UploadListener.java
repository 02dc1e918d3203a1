package com.tencent.map.track.upload;

import org.json.JSONObject;

/**
 * Takes part in an upload: writes its pending records into the packet, then reads the server's answer.
 */
public interface UploadListener {
    void writeTo(PacketWriter writer);

    void onResponse(JSONObject response);
}
