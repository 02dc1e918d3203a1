package com.tencent.map.track.upload;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/**
 * Collects the records that the upload listeners write, and gives them as one JSON array body.
 */
public final class PacketWriter {
    private final JSONArray records = new JSONArray();

    public void write(JSONObject record) {
        if (record != null) {
            records.put(record);
        }
    }

    public void write(JsonEntity entity) {
        if (entity != null) {
            write(entity.toJson());
        }
    }

    public int size() {
        return records.length();
    }

    /** An empty array when nothing was written, so the caller can skip the request. */
    public byte[] toByteArray() {
        if (records.length() == 0) {
            return new byte[0];
        }
        return records.toString().getBytes(StandardCharsets.UTF_8);
    }
}
