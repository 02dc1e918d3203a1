/*
 * Holds playback statistics reported through TelemetryRecord. Each public field carries a
 * ReportField key and starts at -1. The setters store values exactly as given, with no range
 * checks, so any field a caller never sets is reported as -1.
 */
package com.tencent.thumbplayer.tcmedia.tplayer.report.stats;

import com.tencent.thumbplayer.tcmedia.tplayer.report.record.TelemetryRecord;

public class PlayerStats extends TelemetryRecord {
    @TelemetryRecord.ReportField(key = "retentiondurationms")
    public long retentionDurationMs = -1;

    public void setRetentionDurationMs(long retentionDurationMs) {
        this.retentionDurationMs = retentionDurationMs;
    }

    /**
     * The seek-buffering and second-buffering duration fields written here are declared further
     * down, each as a long beside its matching int count.
     */
    public void setSeekBufferingDurationMs(long seekBufferingDurationMs) {
        this.seekBufferingDurationMs = seekBufferingDurationMs;
    }

    public void setSecondBufferingDurationMs(long secondBufferingDurationMs) {
        this.secondBufferingDurationMs = secondBufferingDurationMs;
    }

    /**
     * Each key is set in its annotation and can differ from the field name, for example seekCount
     * reports as "tseekcount" and secondBufferingDurationMs as "tsecondbufferingdurationms".
     */
    @TelemetryRecord.ReportField(key = "errorcode")
    public int errorCode = -1;
    /**
     * The seek count and the seek-buffering count and duration are separate fields, so each can be
     * set on its own; setting one leaves the others at -1.
     */
    @TelemetryRecord.ReportField(key = "tseekcount")
    public int seekCount = -1;
    @TelemetryRecord.ReportField(key = "tseekbufferingcount")
    public int seekBufferingCount = -1;
    @TelemetryRecord.ReportField(key = "tseekbufferingdurationms")
    public long seekBufferingDurationMs = -1;
    @TelemetryRecord.ReportField(key = "tsecondbufferingcount")
    public int secondBufferingCount = -1;
    @TelemetryRecord.ReportField(key = "tsecondbufferingdurationms")
    public long secondBufferingDurationMs = -1;
    /**
     * The decoder, demuxer and render type fields are plain ints taken as given from callers; no
     * set of allowed values is enforced here.
     */
    @TelemetryRecord.ReportField(key = "videodecodertype")
    public int videoDecoderType = -1;
    @TelemetryRecord.ReportField(key = "audiodecodertype")
    public int audioDecoderType = -1;
    @TelemetryRecord.ReportField(key = "demuxertype")
    public int demuxerType = -1;
    @TelemetryRecord.ReportField(key = "videorendertype")
    public int videoRenderType = -1;
    @TelemetryRecord.ReportField(key = "audiorendertype")
    public int audioRenderType = -1;

    /**
     * Like every setter here, this overwrites the field, so calling it twice keeps only the last
     * value.
     */
    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setSeekCount(int seekCount) {
        this.seekCount = seekCount;
    }

    public void setSeekBufferingCount(int seekBufferingCount) {
        this.seekBufferingCount = seekBufferingCount;
    }

    public void setSecondBufferingCount(int secondBufferingCount) {
        this.secondBufferingCount = secondBufferingCount;
    }

    public void setDemuxerType(int demuxerType) {
        this.demuxerType = demuxerType;
    }

    public void setVideoDecoderType(int videoDecoderType) {
        this.videoDecoderType = videoDecoderType;
    }

    public void setAudioDecoderType(int audioDecoderType) {
        this.audioDecoderType = audioDecoderType;
    }

    public void setVideoRenderType(int videoRenderType) {
        this.videoRenderType = videoRenderType;
    }

    public void setAudioRenderType(int audioRenderType) {
        this.audioRenderType = audioRenderType;
    }
}
