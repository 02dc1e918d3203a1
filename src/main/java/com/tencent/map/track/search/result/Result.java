/*
 * Base result that reads the status and message fields every response carries.
 */
package com.tencent.map.track.search.result;

import com.tencent.map.track.upload.JsonParseable;

import org.json.JSONObject;

public class Result implements JsonParseable{

    public int status = -1;
    public String message;

    @Override
    public void parse(JSONObject jsonObject) {
        // status stays -1 when the key is missing or not numeric, and message becomes empty.
        // TrackMileageResult, TrackObjectResult and TrackResult read their payload only when
        // status is 0.
        status = jsonObject.optInt("status", -1);
        message = jsonObject.optString("message", "");
    }
    
}
