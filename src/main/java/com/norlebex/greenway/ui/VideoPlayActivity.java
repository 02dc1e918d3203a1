package com.norlebex.greenway.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.tencent.wltsdk.base.util.IntentUtil;
import com.norlebex.greenway.R;
import com.norlebex.greenway.base.BaseActivity;
import com.norlebex.greenway.network.model.Article;
import com.norlebex.greenway.video.manager.MediaPlayerView;


import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;

import app.util3.FormatUtils;


/**
* className VideoPlayActivity
* description ${视频播放}
*/
public final class VideoPlayActivity extends BaseActivity {
    public HashMap _$_findViewCache;
    public Article mArticle;
    public static final com.norlebex.greenway.ui.VideoPlayActivity.Companion Companion = new com.norlebex.greenway.ui.VideoPlayActivity.Companion(null);

    private final void initActivity() {
        ((AppCompatImageView) this._$_findCachedViewById(R.id.activity_video_play_back_aiv)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                VideoPlayActivity.this.finish();
            }
        });
        String title = IntentUtil.INSTANCE.getStringExtra(this.getIntent(), "title", "");
        String url = IntentUtil.INSTANCE.getStringExtra(this.getIntent(), "url", "");
        String image = IntentUtil.INSTANCE.getStringExtra(this.getIntent(), "image", "");
        if (!TextUtils.isEmpty(url)) {
            Article newArticle = new Article();
            this.mArticle = newArticle;
            if (newArticle != null) {
                newArticle.setTitle(FormatUtils.nullToEmpty(title));
            }

            Article articleForImage = this.mArticle;
            if (articleForImage != null) {
                articleForImage.setImageUrl(FormatUtils.nullToEmpty(image));
            }

            Article articleForPlay = this.mArticle;
            if (articleForPlay != null) {
                articleForPlay.setPlay(FormatUtils.nullToEmpty(url));
            }

            this.initMediaPlayer(this.mArticle);
        } else {
            this.finish();
        }

    }

    private final void initMediaPlayer(Article article) {
        if (article != null) {
            MediaPlayerView playerView = (MediaPlayerView)this._$_findCachedViewById(R.id.activity_video_player_mpv);
            playerView.playVideoWithImage(article.getPlay(), article.getTitle(), article.getImageUrl(), false, false, true, false, false, true);
        }

    }

    @Override
    public void onBackPressed() {
        // The player may consume the back press itself
        if (((MediaPlayerView)this._$_findCachedViewById(R.id.activity_video_player_mpv)).handleBackPress()) {
            return;
        }

        super.onBackPressed();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_video_play);
        this.initActivity();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ((MediaPlayerView)this._$_findCachedViewById(R.id.activity_video_player_mpv)).release();
    }

    @Override
    public void onPause() {
        super.onPause();
        ((MediaPlayerView)this._$_findCachedViewById(R.id.activity_video_player_mpv)).pause2();
    }

    @Override
    public void onResume() {
        super.onResume();
        MediaPlayerView playerView = (MediaPlayerView)this._$_findCachedViewById(R.id.activity_video_player_mpv);
        if (playerView.isPlayerIdle()) {
            this.initMediaPlayer(this.mArticle);
        } else {
            ((MediaPlayerView)this._$_findCachedViewById(R.id.activity_video_player_mpv)).resume2();
        }

    }

    @Override
    public void _$_clearFindViewByIdCache() {
        if (this._$_findViewCache != null) {
            this._$_findViewCache.clear();
        }

    }

    @Override
    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        View view = (View)this._$_findViewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this._$_findViewCache.put(id, view);
        }

        return view;
    }

    public static final class Companion {
        public final void start(@NonNull Context context, @Nullable String title, @Nullable String image, @Nullable String url) {
            if (!TextUtils.isEmpty(url)) {
                Intent intent = new Intent(context, VideoPlayActivity.class);
                intent.putExtra("title", title);
                intent.putExtra("image", image);
                intent.putExtra("url", url);
                context.startActivity(intent);
            }

        }

        public Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }

    /** The same as Companion.start, for Kotlin callers. */
    public static void start(@NonNull Context context, @Nullable String title, @Nullable String image, @Nullable String url) {
        Companion.start(context, title, image, url);
    }
}
