/*
 * Runs the music service through Robolectric's service controller. A start intent carrying an
 * audio item makes the service store the item in a shared holder, play it, go to the foreground
 * and post play updates on EventBus. A second start command with the notification action and the
 * close button index clears the holder, posts a close update and stops the service. The first test
 * listens on the default EventBus through this test object, and ShadowMediaPlayer supplies the
 * media length for the recording's address.
 */
package com.norlebex.greenway.system.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

import app.audio.AudioUpdate;
import app.system.audio.AudioDataHolder;

/**
 * The background commentary player: started with a recording (as MapAudioLayout starts it) it
 * keeps the audio, plays and runs in the foreground; the notification's close button stops it and
 * tells the open pages.
 */
@RunWith(RobolectricTestRunner.class)
public class MusicServiceTest {

    /**
     * The audio item handed to the service in the start intent; only the woman's address is set,
     * and the man's is empty.
     */
    public static class Recording implements IAudioData {
        @Override
        public String getTitleName() {
            return "Broken Bridge";
        }

        @Override
        public String getWomanAudio() {
            // The same string is registered with ShadowMediaPlayer in the first test, so the
            // shadow player has media info for it.
            return "http://127.0.0.1:9/woman.mp3";
        }

        @Override
        public String getManAudio() {
            return "";
        }
    }

    /**
     * Filled by EventBus on the posting thread; the tests read its last element as the service's
     * latest state.
     */
    public final List<AudioUpdate> updates = new ArrayList<>();

    /**
     * EventBus finds this handler through the annotation, so the method must stay public.
     */
    @Subscribe
    public void onUpdate(AudioUpdate update) {
        updates.add(update);
    }

    @After
    public void tearDown() {
        // Keeps this test object from receiving events posted after the test ends.
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void startedWithARecordingPlaysInTheForegroundUntilClosed() {
        EventBus.getDefault().register(this);
        // The recording is a minute long and loads at once.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(new Recording().getWomanAudio()),
                new ShadowMediaPlayer.MediaInfo(60_000, 0));
        Intent start = new Intent(RuntimeEnvironment.getApplication(), MusicService.class)
                .putExtra("MUSIC_SERVICE_AUDIO", new Recording());
        // startCommand(0, 1) passes no flags and start id 1; the close command later reuses the
        // same controller with id 2.
        ServiceController<MusicService> controller = Robolectric.buildService(MusicService.class, start).create().startCommand(0, 1);
        MusicService service = controller.get();

        // The holder is a shared singleton, so the stored item is read from the holder rather than
        // from the service.
        assertEquals("Broken Bridge", AudioDataHolder.INSTANCE.getAudioData().getTitleName());
        assertNotNull(shadowOf(service).getLastForegroundNotification());
        assertTrue(updates.get(updates.size() - 1).isPlay);

        // The action, the extra key and the close value are all read from the service itself, so
        // the intent matches what the service checks.
        Intent close = new Intent(RuntimeEnvironment.getApplication(), MusicService.class)
                .setAction(service.getACTION_NOTIFICATION())
                .putExtra(service.getBUTTON_INDEX(), service.getBUTTON_CLOSE());
        controller.withIntent(close).startCommand(0, 2);

        // Only the newest update is checked, so any updates posted between play and close do not
        // affect the result.
        assertNull(AudioDataHolder.INSTANCE.getAudioData());
        AudioUpdate last = updates.get(updates.size() - 1);
        assertEquals(Boolean.TRUE, last.isClose);
        assertFalse(last.isPlay);
    }

    @Test
    public void itsForegroundNoticeCarriesTheIconAndControls() {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), MusicService.class)
                .putExtra("MUSIC_SERVICE_AUDIO", new Recording());
        // This test sets no media info and does not listen on EventBus; it only inspects the
        // foreground notification.
        MusicService service = Robolectric.buildService(MusicService.class, start).create().startCommand(0, 1).get();
        android.app.Notification notice = shadowOf(service).getLastForegroundNotification();
        assertNotNull(notice.getSmallIcon());
        // A non-null contentView means the notification uses a custom layout for its controls.
        assertNotNull(notice.contentView);
    }

    @Test
    public void theCloseButtonStopsTheService() {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), MusicService.class)
                .putExtra("MUSIC_SERVICE_AUDIO", new Recording());
        ServiceController<MusicService> controller = Robolectric.buildService(MusicService.class, start).create().startCommand(0, 1);
        MusicService service = controller.get();
        Intent close = new Intent(RuntimeEnvironment.getApplication(), MusicService.class)
                .setAction(service.getACTION_NOTIFICATION())
                .putExtra(service.getBUTTON_INDEX(), service.getBUTTON_CLOSE());
        controller.withIntent(close).startCommand(0, 2);
        // The close command must stop the service through stopSelf, not merely drop the audio.
        assertTrue(shadowOf(service).isStoppedBySelf());
    }
}
