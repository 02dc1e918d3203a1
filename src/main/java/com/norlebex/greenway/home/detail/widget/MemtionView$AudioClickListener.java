/*
 * Click handler for the explain entry of MemtionView: it copies the scenic name into the scenic
 * audio object and hands that audio to the view's current play listener, or does nothing when no
 * listener is set.
 */
package com.norlebex.greenway.home.detail.widget;

import android.view.View;

import com.norlebex.greenway.network.model.ScenicInfo;

import map.guide.adapter.AudioPlayListener;

public final class MemtionView$AudioClickListener implements View.OnClickListener {
    public final ScenicInfo scenicInfo;
    public final MemtionView memtionView;
    public final ScenicInfo capturedScenicInfo;

    @Override
    public final void onClick(View it) {
        // Writes into the audio object itself, so the name stays on it after the click.
        scenicInfo.getAudio().setName(scenicInfo.getName());
        AudioPlayListener playAudioListener = memtionView.getPlayAudioListener();
        if (playAudioListener != null) {
            playAudioListener.onPlayAudio(scenicInfo.getAudio());
        }
    }

    public MemtionView$AudioClickListener(ScenicInfo $receiver, MemtionView $outer, ScenicInfo $captured_local_variable$1) {
        super();
        scenicInfo = $receiver;
        memtionView = $outer;
        capturedScenicInfo = $captured_local_variable$1;
    }
}
