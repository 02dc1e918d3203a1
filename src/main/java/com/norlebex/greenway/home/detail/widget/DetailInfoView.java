/*
 * Binds one spot detail response into an inflated title layout: tag row, name, a
 * distance-and-source line, an audio-explain entry and a navigation entry. Child views come from
 * _$_findCachedViewById, which remembers findViewById results per id in _$_findViewCache. The
 * explain click reads playAudioListener only when clicked, so the host may set it before or after
 * setData. Each setData call rewrites the texts and replaces both click listeners.
 */
package com.norlebex.greenway.home.detail.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import map.guide.adapter.AudioPlayListener;

import com.norlebex.greenway.R;
import com.norlebex.greenway.network.model.SpotDetailResponse;
import com.norlebex.greenway.system.GreenwayApplication;

import app.nav.AppExtensionsKt;

import java.util.HashMap;

import kotlin.jvm.JvmOverloads;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;



import app.util3.LocationUtil;

public final class DetailInfoView extends ConstraintLayout {
    public HashMap _$_findViewCache;
    @Nullable
    public AudioPlayListener playAudioListener;

    /**
     * Creates the map on first use, then returns the cached view for id. On a miss it calls
     * findViewById and stores the result. A null result is stored too but reads back as a miss, so
     * an absent id is searched again on every call.
     */
    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap<>();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(id));
        if (view == null) {
            View findViewById = findViewById(id);
            this._$_findViewCache.put(Integer.valueOf(id), findViewById);
            return findViewById;
        }
        return view;
    }

    /**
     * Later lookups search the hierarchy again; nothing happens if no lookup has created the map
     * yet.
     */
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Bit 2 of defaults swaps attributeSet for null and bit 4 swaps defStyleAttr for 0. The
     * one-argument constructor passes 6, so both are swapped.
     */
    public DetailInfoView(Context context, AttributeSet attributeSet, int defStyleAttr, int defaults, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (defaults & 2) != 0 ? null : attributeSet, (defaults & 4) != 0 ? 0 : defStyleAttr);
    }

    @JvmOverloads
    public DetailInfoView(@NotNull Context context, @Nullable AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkParameterIsNotNull(context, "context");
        // Passing true attaches the layout's views as children here, which every cached lookup in
        // setData relies on.
        LayoutInflater.from(context).inflate(R.layout.view_detail_spot_title, this, true);
    }

    @JvmOverloads
    public DetailInfoView(@NotNull Context context) {
        this(context, null, 0, 6, null);
    }

    @JvmOverloads
    public DetailInfoView(@NotNull Context context, @Nullable AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    @Nullable
    public final AudioPlayListener getPlayAudioListener() {
        return this.playAudioListener;
    }

    public final void setPlayAudioListener(@Nullable AudioPlayListener audioPlayListener) {
        this.playAudioListener = audioPlayListener;
    }

    /**
     * A null response leaves the view as it was, including the listeners from an earlier call.
     */
    public final void setData(@Nullable SpotDetailResponse spotDetailResponse) {
        if (spotDetailResponse != null) {
            ((AppTagsView) _$_findCachedViewById(R.id.tags_view)).setData(spotDetailResponse.getTags());
            TextView textView = (TextView) _$_findCachedViewById(R.id.title);
            Intrinsics.checkExpressionValueIsNotNull(textView, "title");
            textView.setText(spotDetailResponse.getName());
            // The distance from the spot's coordinates is formatted up front, even when the city
            // check below leaves it out.
            String formatDistanceTwoDecimals$default = AppExtensionsKt.formatDistanceTwoDecimals$default(LocationUtil.distanceM$default(LocationUtil.INSTANCE, spotDetailResponse.getLatitude(), spotDetailResponse.getLongitude(), 0.0d, 0.0d, 12, null), null, null, 3, null);
            TextView textView2 = (TextView) _$_findCachedViewById(R.id.distance);
            Intrinsics.checkExpressionValueIsNotNull(textView2, "distance");
            StringBuilder sb = new StringBuilder();
            // Example: inside the city the line reads the prefix, the formatted distance, " | ",
            // then the source scenic name; elsewhere it holds only the source scenic name.
            if (GreenwayApplication.Companion.isInChengdu()) {
                sb.append("距你 ");
                sb.append(formatDistanceTwoDecimals$default);
                sb.append(" | ");
            }
            sb.append(spotDetailResponse.getSourceScenicName());
            textView2.setText(sb.toString());
            TextView textView3 = (TextView) _$_findCachedViewById(R.id.explain);
            Intrinsics.checkExpressionValueIsNotNull(textView3, "explain");
            // the explain entry is shown when at least one voice track exists
            boolean hasVoice = false;
            // The woman's voice is checked first, and the man's voice is consulted only when hers
            // is null or empty.
            CharSequence voiceWoman = spotDetailResponse.getAudio().getVoiceWoman();
            if (voiceWoman == null || voiceWoman.length() == 0) {
                CharSequence voiceMan = spotDetailResponse.getAudio().getVoiceMan();
                if (voiceMan != null && voiceMan.length() != 0) {
                    hasVoice = true;
                }
            } else {
                hasVoice = true;
            }
            AppExtensionsKt.setVisible(textView3, hasVoice);
            ((TextView) _$_findCachedViewById(R.id.explain)).setOnClickListener(view -> {
                // The audio is labelled with the spot name before it is handed on. With no
                // listener set, the click still renames it but passes it nowhere.
                spotDetailResponse.getAudio().setName(spotDetailResponse.getName());
                AudioPlayListener audioPlayListener = getPlayAudioListener();
                if (audioPlayListener != null) {
                    audioPlayListener.onPlayAudio(spotDetailResponse.getAudio());
                }
            });
            ((TextView) _$_findCachedViewById(R.id.navigation)).setOnClickListener(view -> {
                Context context = getContext();
                Intrinsics.checkExpressionValueIsNotNull(context, "context");
                // Uses the name, address and coordinates of the response captured by this setData
                // call.
                AppExtensionsKt.openNavigation$default(context, spotDetailResponse.getName(), spotDetailResponse.getAddress(), spotDetailResponse.getLatitude(), spotDetailResponse.getLongitude(), null, 32, null);
            });
        }
    }
}
