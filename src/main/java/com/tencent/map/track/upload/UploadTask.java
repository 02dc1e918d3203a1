/*
 * Runs one upload round: every registered listener writes into a shared packet, a non-empty packet
 * is posted, and a parsed JSON reply goes back to every listener. Whatever happens, finally stores
 * the time and result code under the current session key, saves the records and clears the running
 * flag, and ExpiryCheckTask reads all of these to decide when to start again.
 */
package com.tencent.map.track.upload;

import android.os.SystemClock;

import org.json.JSONObject;

public final class UploadTask implements Runnable {
    public UploadManager manager;

    public UploadTask(UploadManager uploadManager) {
        this.manager = uploadManager;
    }

    @Override
    public final void run() {
        // Returns early if another round already holds the running flag.
        if (UploadManager.isRunning(this.manager)) {
            return;
        }
        UploadManager.setRunning(this.manager, true);
        long start = SystemClock.elapsedRealtime();
        // Stays 0 when the packet is empty, so an empty round is recorded like a success.
        int code = 0;
        try {
            PacketWriter packetWriter = new PacketWriter();
            for (UploadListener listener : UploadManager.getListeners(this.manager).values()) {
                listener.writeTo(packetWriter);
            }
            byte[] payload = packetWriter.toByteArray();
            if (!PayloadUtil.isEmpty(payload)) {
                HttpRequest request = HttpRequest.create("https://sync.example/cloud", false, null, payload, 15000,
                        PayloadUtil.getHeaders(), false, ConfigManager.getInstance().getExtras());
                UploadManager.onBeforeRequest();
                request.setTag("platform");
                HttpResponse response = request.execute();
                // Starts as the transport error code; -320 then marks an empty body, and -321
                // marks a body that failed to parse or a listener that threw.
                code = response.errorCode;
                if (response.errorCode == 0 && response.statusCode == 200) {
                    if (PayloadUtil.isEmpty(response.body)) {
                        code = -320;
                    } else {
                        String body = "";
                        try {
                            body = new String(response.body);
                            JSONObject json = new JSONObject(body);
                            // The session is refreshed before listeners see the reply, so the key
                            // that finally reads comes after this refresh.
                            SessionUtil.refresh();
                            for (UploadListener listener : UploadManager.getListeners(this.manager).values()) {
                                listener.onResponse(json);
                            }
                        } catch (Throwable e) {
                            e.printStackTrace();
                            code = -321;
                            // Keep the host and the start of the unparsable body for the report
                            response.errorInfo = PayloadUtil.describeHost("sync.example") + "/" + body.substring(0, Math.min(body.length(), 20));
                        }
                    }
                }
                // Elapsed time counts from before the listeners wrote the packet, not just the
                // network call.
                request.elapsedTime = SystemClock.elapsedRealtime() - start;
                request.complete(false);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            UploadManager.UploadRecord record = UploadManager.getRecord(this.manager, SessionUtil.getKey());
            record.lastTime = SystemClock.elapsedRealtime();
            record.resultCode = code;
            UploadManager.saveRecords(this.manager);
            UploadManager.setRunning(this.manager, false);
        }
    }
}
