package com.tencent.map.track.upload;

import org.json.JSONObject;

/**
 * A part of an upload that writes itself as JSON.
 */
public interface JsonEntity {
    JSONObject toJson();
}
