/*
 * A card for one scenic spot, filled by setData from a ScenicInfo: tags, title, distance from the
 * current location, first image, an explain entry for audio, and a navigation entry. Each click
 * target gets its own handler object holding the scenic data and this view. Audio playback goes
 * through playAudioListener, which the owner sets and the audio handler reads at click time. A
 * null ScenicInfo hides the whole card.
 */
package com.norlebex.greenway.home.detail.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.jvm.JvmOverloads;

import com.norlebex.greenway.R;
import com.norlebex.greenway.network.model.ScenicInfo;
import com.norlebex.greenway.system.GreenwayApplication;
import com.norlebex.greenway.widget.AsyncImageView;

import app.nav.AppExtensionsKt;


import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.HashMap;
import java.util.List;

import kotlin.collections.CollectionsKt;

import map.guide.adapter.AudioPlayListener;



import app.util3.LocationUtil;

public final class MemtionView extends ConstraintLayout {
    @Nullable
    public AudioPlayListener playAudioListener;
    public HashMap _$_findViewCache;

    @Nullable
    public final AudioPlayListener getPlayAudioListener() {
        return playAudioListener;
    }

    public final void setPlayAudioListener(@Nullable AudioPlayListener listener) {
        playAudioListener = listener;
    }

    /**
     * Every call replaces all three click handlers, so only the latest ScenicInfo responds to
     * taps.
     */
    public final void setData(@Nullable ScenicInfo scenicInfo) {
        if (scenicInfo != null) {
            AppTagsView tagsView = (AppTagsView) _$_findCachedViewById(R.id.tags_view);
            List<String> tags = scenicInfo.getTags();
            // Null tags become an empty list, so the tags view always receives a list.
            tagsView.setData(tags == null ? CollectionsKt.emptyList() : tags);
            TextView titleView = (TextView) _$_findCachedViewById(R.id.title);
            titleView.setText(scenicInfo.getName());
            String distanceText = AppExtensionsKt.formatDistance$default(
                    LocationUtil.getDistance$default(LocationUtil.INSTANCE, scenicInfo.getLatitude(),
                            scenicInfo.getLongitude(), 0.0, 0.0, 12, null),
                    null, null, 3, null);
            StringBuilder builder = new StringBuilder();
            // Without location access the builder stays empty, so the distance has length 0 and
            // its view below becomes GONE; with access, the text is the fixed prefix followed by
            // the formatted distance.
            if (GreenwayApplication.Companion.isLocationAvailable()) {
                builder.append("\u8ddd\u79bb ");
                builder.append(distanceText);
            }
            CharSequence distance = builder.toString();
            TextView distanceView = (TextView) _$_findCachedViewById(R.id.distance);
            distanceView.setVisibility(distance.length() == 0 ? View.GONE : View.VISIBLE);
            distanceView.setText(distance);
            ((AsyncImageView) _$_findCachedViewById(R.id.imageView))
                    .setUrl(!scenicInfo.getImageList().isEmpty() ? scenicInfo.getImageList().get(0) : "");
            TextView explainView = (TextView) _$_findCachedViewById(R.id.explain);
            // The explain entry is shown only when both voice versions exist
            CharSequence voiceMan = scenicInfo.getAudio().getVoiceMan();
            // Example: voiceMan set and voiceWoman empty gives false, which hides the entry even
            // though its click handler is still attached below.
            boolean hasVoice = voiceMan != null && voiceMan.length() != 0;
            if (hasVoice) {
                CharSequence voiceWoman = scenicInfo.getAudio().getVoiceWoman();
                hasVoice = voiceWoman != null && voiceWoman.length() != 0;
            }
            AppExtensionsKt.setVisible(explainView, hasVoice);
            ((TextView) _$_findCachedViewById(R.id.explain))
                    .setOnClickListener(new MemtionView$AudioClickListener(scenicInfo, this, scenicInfo));
            ((TextView) _$_findCachedViewById(R.id.navigation))
                    .setOnClickListener(new MemtionView$NavigationClickListener(scenicInfo, this, scenicInfo));
            // The card becomes visible only when AppExtensionsKt.onClick returns non-null; a null
            // result falls through to the hide call at the end, just as a null ScenicInfo does.
            if (AppExtensionsKt.onClick(this, new MemtionView$OpenAppAction(scenicInfo, this, scenicInfo)) != null) {
                AppExtensionsKt.setVisible(this, true);
                return;
            }
        }
        AppExtensionsKt.setVisible(this, false);
    }

    @JvmOverloads
    public MemtionView(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflates view_memtion into this layout; every id looked up in setData must exist in it.
        LayoutInflater.from(context).inflate(R.layout.view_memtion, this, true);
    }

    @JvmOverloads
    public MemtionView(@NotNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @JvmOverloads
    public MemtionView(@NotNull Context context) {
        this(context, null, 0);
    }

    /**
     * Checks the id map first and calls findViewById only on a miss; a view not found is stored as
     * null and searched again next time.
     */
    public View _$_findCachedViewById(int id) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap<>();
        }
        View view = (View) _$_findViewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            _$_findViewCache.put(id, view);
        }
        return view;
    }

    /**
     * Empties the map so later lookups search the view tree again.
     */
    public void _$_clearFindViewByIdCache() {
        HashMap cache = _$_findViewCache;
        if (cache != null) {
            cache.clear();
        }
    }
}
