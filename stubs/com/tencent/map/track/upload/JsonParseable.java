// Stands in for the Tencent track SDK's parse interface (com.tencent.map.track.upload.JsonParseable).
package com.tencent.map.track.upload;

import org.json.JSONObject;

public interface JsonParseable {
    void parse(JSONObject jsonObject);
}
