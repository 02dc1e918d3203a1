/*
 * Checks UploadManager's upload task and its bookkeeping through static accessors. A run whose
 * listener writes nothing asks the listener once, sends nothing and ends not running. It also
 * stores a per-session record that a new manager reads back. The test also checks that a run is
 * skipped while another is marked running, and that a failing result code maps to a longer wait
 * than success. Last, it checks what PacketWriter, TrackParam and Dispatcher produce or store in
 * ConfigStore.
 */
package com.tencent.map.track.upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.SystemClock;

import com.tencent.map.track.search.param.TrackParam;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The track SDK's upload bookkeeping: what an upload with nothing to send records, waits, and the query params. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UploadManagerTest {

    @Test
    public void uploadWithNothingToSendStampsTheSessionAndIsKeptAcrossRestarts() {
        Application app = RuntimeEnvironment.getApplication();
        UploadManager manager = new UploadManager(app);
        int[] asked = {0};
        // The listener counts its writeTo calls and fails the test if a response ever arrives.
        manager.addListener("empty", new UploadListener() {
            @Override
            public void writeTo(PacketWriter writer) {
                asked[0]++;
            }

            @Override
            public void onResponse(JSONObject response) {
                throw new AssertionError("nothing was sent");
            }
        });
        // Sets the clock ten seconds past uptime before the run, so the time stamped into the
        // record is positive.
        SystemClock.setCurrentTimeMillis(SystemClock.uptimeMillis() + 10_000);

        UploadManager.getUploadTask(manager).run();

        assertEquals(1, asked[0]);
        assertFalse(UploadManager.isRunning(manager));
        // Records are keyed by the current session key, and the stored result code is 0, the same
        // code that maps to the success interval below.
        UploadManager.UploadRecord record = UploadManager.getRecord(manager, SessionUtil.getKey());
        assertEquals(0, record.resultCode);
        assertTrue(record.lastTime > 0);

        // A second manager on the same application reads the record stored by the first, so the
        // record outlives a single instance.
        UploadManager reloaded = new UploadManager(app);
        UploadManager.UploadRecord again = UploadManager.getRecord(reloaded, SessionUtil.getKey());
        assertEquals(record.lastTime, again.lastTime);
    }

    @Test
    public void aRunningUploadIsNotStartedTwiceAndAFailureWaitsLonger() {
        UploadManager manager = new UploadManager(null);
        // Marking the manager as running first makes the task return before asking any listener,
        // and the flag stays set afterwards.
        UploadManager.setRunning(manager, true);
        manager.addListener("l", new UploadListener() {
            @Override
            public void writeTo(PacketWriter writer) {
                throw new AssertionError("a second upload must not start");
            }

            @Override
            public void onResponse(JSONObject response) {
            }
        });
        UploadManager.getUploadTask(manager).run();
        assertTrue(UploadManager.isRunning(manager));

        assertEquals(UploadManager.INTERVAL_OK_MS, UploadManager.getInterval(manager, 0));
        assertEquals(UploadManager.INTERVAL_FAILED_MS, UploadManager.getInterval(manager, -320));
        assertTrue(UploadManager.INTERVAL_FAILED_MS > UploadManager.INTERVAL_OK_MS);
    }

    @Test
    public void packetsAndTrackQueriesCarryWhatTheServerExpects() throws Exception {
        PacketWriter writer = new PacketWriter();
        // An empty writer produces no bytes at all rather than an empty JSON array, while one
        // object produces a one-element array.
        assertEquals(0, writer.toByteArray().length);
        writer.write(new JSONObject().put("a", 1));
        assertEquals("[{\"a\":1}]", new String(writer.toByteArray(), "UTF-8"));

        // Times go in as milliseconds and come out as whole seconds with the rest cut off:
        // 1600000000999 ms becomes 1600000000. A true denoise becomes "1".
        TrackParam param = new TrackParam("svc", "obj", 1600000000999L, 1600000100000L).denoise(true).mode(TrackParam.Mode.walking);
        assertEquals("1600000000", param.getParams().get("start_time"));
        assertEquals("1600000100", param.getParams().get("end_time"));
        assertEquals("1", param.getParams().get("denoise"));
        // The query keeps a fixed parameter order: service, object, start, end, denoise, then
        // mode.
        assertEquals("service_id=svc&object_id=obj&start_time=1600000000&end_time=1600000100&denoise=1&mode=walking", param.toQuery());

        Dispatcher dispatcher = new Dispatcher();
        // ConfigStore is shared static state, so the stored value shows directly what update did:
        // code 0 keeps interval, while 401 clears it and stores the message.
        ConfigStore.put("interval", "5");
        dispatcher.update(0, "ok");
        assertEquals("5", ConfigStore.get("interval"));
        dispatcher.update(401, "bad key");
        assertEquals(null, ConfigStore.get("interval"));
        assertEquals("bad key", ConfigStore.errorMessage);
    }
}
