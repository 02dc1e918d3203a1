/*
 * Parses a mileage response, reading result.correct_distance only when the base status is 0.
 */
package com.tencent.map.track.search.result;

import org.json.JSONObject;

public class TrackMileageResult extends Result {
    public double correctDistance;

    public double getDistance() {
        return correctDistance;
    }

    @Override
    public void parse(JSONObject jsonObject) {
        super.parse(jsonObject);
        if (status != 0) {
            return;
        }
        JSONObject result = jsonObject.optJSONObject("result");
        if (result == null) {
            return;
        }
        // A non-zero status, a missing result object or a missing distance all leave
        // correctDistance at 0.
        correctDistance = result.optDouble("correct_distance", 0);
    }
}
