/*
 * Checks MediaAudioPlayer through Player's interface, backed by Robolectric's shadowed media
 * player, through one play cycle and one failed load. Audio is registered by url before each test,
 * and the prepared state arrives only once the main looper is idled.
 */
package greenway.audioplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

/** The player behind the audio commentary controls: load, play, pause, seek, stop, and a failed load. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MediaAudioPlayerTest {
    private static final String URL = "https://cdn.example/audio/spot1.mp3";

    @Before
    public void knownAudio() {
        // MediaInfo gives a duration of 90 000 ms and a preparation delay of 0.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(URL), new ShadowMediaPlayer.MediaInfo(90_000, 0));
    }

    @Test
    public void loadsThenPlaysPausesSeeksAndStops() {
        MediaAudioPlayer player = new MediaAudioPlayer();
        List<Integer> states = new ArrayList<>();
        player.addListener(new Player.EventListener() {
            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                states.add(playbackState);
            }
        });

        // Playback is requested before prepare, so the player should play once ready.
        player.setPlayWhenReady(true);
        player.prepare(URL);
        // Right after prepare the state is BUFFERING with an empty timeline, and READY comes only
        // after idling.
        assertEquals(Player.STATE_BUFFERING, player.getPlaybackState());
        assertTrue(player.getCurrentTimeline().isEmpty());
        ShadowLooper.idleMainLooper();

        assertEquals(Player.STATE_READY, player.getPlaybackState());
        assertTrue(states.contains(Player.STATE_READY));
        Timeline.Window window = player.getCurrentTimeline().getWindow(0, new Timeline.Window());
        // 90 000 ms becomes 90 000 000 µs in the window.
        assertEquals(90_000_000L, window.durationUs);
        assertTrue(window.isSeekable);

        player.seekTo(30_000);
        ShadowLooper.idleMainLooper();
        // seekTo takes milliseconds, and the position reads 30 000 once the looper is idled.
        assertEquals(30_000, player.getCurrentPosition());
        player.setPlayWhenReady(false);
        assertFalse(player.getPlayWhenReady());

        player.release();
        // After release the state is IDLE, the position is 0 and the timeline is empty again.
        assertEquals(Player.STATE_IDLE, player.getPlaybackState());
        assertEquals(0, player.getCurrentPosition());
        assertTrue(player.getCurrentTimeline().isEmpty());
    }

    @Test
    public void anUnreadableAudioReportsAnErrorAndLeavesThePlayerIdle() {
        String broken = "https://cdn.example/audio/broken.mp3";
        // addException makes loading this url throw the given IOException.
        ShadowMediaPlayer.addException(DataSource.toDataSource(broken), new java.io.IOException("unreadable"));
        MediaAudioPlayer player = new MediaAudioPlayer();
        List<ExoPlaybackException> errors = new ArrayList<>();
        player.addListener(new Player.EventListener() {
            @Override
            public void onPlayerError(ExoPlaybackException error) {
                errors.add(error);
            }
        });

        player.prepare(broken);

        // The failure shows up without idling: the state is back to IDLE and exactly one
        // TYPE_SOURCE error has been reported.
        assertEquals(Player.STATE_IDLE, player.getPlaybackState());
        assertEquals(1, errors.size());
        assertEquals(ExoPlaybackException.TYPE_SOURCE, errors.get(0).type);
    }
}
