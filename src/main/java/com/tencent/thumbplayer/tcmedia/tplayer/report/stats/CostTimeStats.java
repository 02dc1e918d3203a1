/*
 * Holds one cost time in milliseconds, reported under key "costtimems"; it stays -1 until
 * setCostTimeMs is called.
 */
package com.tencent.thumbplayer.tcmedia.tplayer.report.stats;

import com.tencent.thumbplayer.tcmedia.tplayer.report.record.TelemetryRecord;

public class CostTimeStats extends TelemetryRecord {
    @TelemetryRecord.ReportField(key = "costtimems")
    public long costTimeMs = -1;

    public void setCostTimeMs(long costTimeMs) {
        this.costTimeMs = costTimeMs;
    }
}
