/*
 * Shows a small map audio card that plays narration through a SimpleAudioPlayer and offers a male
 * and a female voice when both URLs exist. setData picks the first resource, builds the voice
 * Audio objects and starts playback from 0, and the play, switch and close buttons change playback
 * through setPlaying. The player reports back through the PlaybackListener callbacks: stop and
 * pause store the player's start position so the next play resumes there, and completion rewinds
 * and hides the card. The click handlers and the callbacks share the playing, position and
 * currentAudio fields.
 */
package com.norlebex.greenway.audio;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import app.util3.ListUtils;

import com.norlebex.greenway.R;
import com.norlebex.greenway.network.model.Audio;
import com.norlebex.greenway.network.model.AudioRes;

import greenway.audioplayer.SimpleAudioPlayer;

public class MapAudioView extends FrameLayout implements SimpleAudioPlayer.PlaybackListener {

    public Audio manAudio;
    public Audio womanAudio;
    public Audio currentAudio;
    public boolean useManVoice = true;

    public boolean playing;
    /**
     * Set by the play button: true when the user paused playback, false when the user started it;
     * read through getIsManualStopAudio.
     */
    public boolean manualStop;
    /**
     * Offset handed to playFrom. It is reset to 0 on new data, on a voice switch and on
     * completion.
     */
    public long position = 0;
    public SimpleAudioPlayer playbackController = new SimpleAudioPlayer();

    public Context context;
    public TextView titleView;
    public TextView switchView;
    public AppCompatImageView playButton;

    public MapAudioView(Context context) {
        this(context, null);
    }

    public MapAudioView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapAudioView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.manualStop = false;
        this.context = context;
        initViews();
    }

    private void initViews() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_map_audio, this, true);
        titleView = view.findViewById(R.id.view_map_audio_title);
        switchView = view.findViewById(R.id.view_map_audio_switch_tv);
        playButton = view.findViewById(R.id.view_map_audio_play);

        View closeView = view.findViewById(R.id.view_map_audio_close);

        playButton.setOnClickListener(v -> {
            // Records the state before the toggle, so a tap while playing marks a user stop.
            manualStop = playing;
            setPlaying(!playing);
        });

        switchView.setOnClickListener(v -> {
            // Switching starts the other voice from the beginning; the switch is visible only when
            // setData found both voices.
            position = 0;
            currentAudio = useManVoice ? womanAudio : manAudio;
            useManVoice = !useManVoice;
            setPlaying(true);
        });

        closeView.setOnClickListener(v -> hide());

        playbackController.setListener(this);
    }

    public void setData(Audio audio) {
        // Only the first resource is used, with URL index 0 as the male voice and index 1 as the
        // female voice. A null result from any lookup counts as absent, and with no usable URL the
        // card is hidden.
        AudioRes audioRes = audio != null ? ListUtils.getSafely(audio.getAudios(), 0) : null;
        String manUrl = audioRes != null ? ListUtils.getSafely(audioRes.getResUrls(), 0) : null;
        String womanUrl = audioRes != null ? ListUtils.getSafely(audioRes.getResUrls(), 1) : null;
        if (audioRes == null || (TextUtils.isEmpty(manUrl) && TextUtils.isEmpty(womanUrl))) {
            setVisibility(GONE);
            return;
        }
        setVisibility(View.VISIBLE);
        titleView.setText(audio.getName());
        // With both URLs the card starts on the male voice; with only one, that voice plays and
        // the switch is hidden.
        if (!TextUtils.isEmpty(manUrl) && !TextUtils.isEmpty(womanUrl)) {
            switchView.setVisibility(VISIBLE);
            manAudio = new Audio("man", manUrl);
            womanAudio = new Audio("woman", womanUrl);
            currentAudio = manAudio;
            useManVoice = true;
        } else if (!TextUtils.isEmpty(manUrl)) {
            switchView.setVisibility(GONE);
            currentAudio = new Audio("man", manUrl);
        } else if (!TextUtils.isEmpty(womanUrl)) {
            switchView.setVisibility(GONE);
            currentAudio = new Audio("woman", womanUrl);
        }
        position = 0;
        setPlaying(true);
    }

    public void hide() {
        setPlaying(false);
        setVisibility(GONE);
    }

    public boolean isPlaying() {
        return this.playing;
    }

    public void resume() {
        playbackController.release();
    }

    public void play() {
        if (getVisibility() == View.VISIBLE && currentAudio != null && currentAudio.isValid()) {
            setPlaying(true);
        }
    }

    public boolean getIsManualStopAudio(){
        return manualStop;
    }

    public void pause() {
        if (getVisibility() == View.VISIBLE && playing) {
            setPlaying(false);
        }
    }

    private void setPlaying(boolean playing) {
        // Starting always goes through playFrom with the saved position, so playback continues
        // where onPaused or onStopped left it.
        if (playing) {
            this.playing = true;
            playbackController.playFrom(currentAudio, position);
        } else {
            this.playing = false;
            playbackController.pause();
        }
    }

    @Override
    public void onStopped() {
        resetTo(playbackController.getStartPosition());
    }

    @Override
    public void onPaused() {
        resetTo(playbackController.getStartPosition());
    }

    @Override
    public void onPlayingAudio(Audio audio) {
        // Posted so the icon change runs on the view's queue, whereas resetTo updates the icon
        // directly.
        post(() -> updatePlayIcon(audio));
    }

    private void updatePlayIcon(Audio audio) {
        // The pause icon shows only when the reported audio matches the current one by id; a null
        // audio, as passed by resetTo, shows the play icon.
        if (audio == null || currentAudio == null || !currentAudio.getId().equals(audio.getId())) {
            playButton.setImageResource(R.drawable.ic_play);
        } else {
            playButton.setImageResource(R.drawable.ic_play_pause);
        }
    }

    @Override
    public void onCompletion() {
        // Completion rewinds to 0 and hides the card, so it shows again only when setData gets a
        // usable URL.
        resetTo(0);
        setVisibility(GONE);
    }

    private void resetTo(long position) {
        playing = false;
        this.position = position;
        updatePlayIcon(null);
    }
}
