/*
 * Header for the live home list: a focus live article with an inline player, background, title,
 * brief and audience count, plus a tag bar and a search entry. The constructor inflates the
 * layout, wires the click handlers and installs the no-op tag callback. setData then fills the
 * views from the response head and hands the head, the tags and a has-list flag to the tag bar.
 * initMediaPlayer picks a stream URL and keeps the player for mute handling. The host forwards its
 * lifecycle and back presses to the player view, and every view lookup goes through a per-instance
 * id cache.
 */
package com.norlebex.greenway.widget;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norlebex.greenway.R;
import com.norlebex.greenway.network.model.Article;
import com.norlebex.greenway.network.model.LiveHomeResponse;
import com.norlebex.greenway.network.model.LiveTag;
import com.norlebex.greenway.network.model.TopModule;
import com.norlebex.greenway.ui.LiveDetailActivity;
import com.norlebex.greenway.video.manager.MediaPlayerView;

import app.nav.AppExtensionsKt;
import app.player.TxVodPlayer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LiveHomeHeaderView extends LinearLayout {
    /**
     * Head from the last valid setData; the player click and initMediaPlayer read it, and a later
     * invalid head leaves it unchanged.
     */
    private TopModule mTopModule;
    /**
     * Player taken from the media view after setup; null until a valid head has been shown.
     */
    private TxVodPlayer mMediaPlayer;
    /**
     * Receives tag selections from the tag bar; it starts as the shared no-op so forwarding has a
     * target before setOnItemSelectListener runs.
     */
    private Function1<? super LiveTag, Unit> mCallBack;
    /**
     * Id-to-view map filled lazily by _$_findCachedViewById.
     */
    private HashMap _$_findViewCache;

    /**
     * Inflating with attach set to true makes this view the parent, so the cached lookups below
     * find the children. The player's own controller is hidden because the header supplies its own
     * full-screen and mute icons.
     */
    private final void init(final Context context) {
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.item_recommend_header_live, this, true);
        MediaPlayerView playerView = (MediaPlayerView) _$_findCachedViewById(R.id.view_live_header_focus_media_player);
        if (playerView != null) {
            playerView.getControllerView().setControllerVisible(false);
            // Tapping the player opens the detail page of the current live article
            playerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // Reads mTopModule at click time, so the click follows the latest valid head;
                    // with no head or no live article nothing opens.
                    TopModule module = mTopModule;
                    Article live;
                    if (module != null) {
                        live = module.getLive();
                    } else {
                        live = null;
                    }
                    if (live != null) {
                        LiveDetailActivity.Companion.start(context, live.getId(), 1);
                    }
                }
            });
        }
        ((LiveHomeTagView) _$_findCachedViewById(R.id.view_live_header_tab_lhtv)).setOnItemSelectListener(new Function1<LiveTag, Unit>() {
            @Override
            public Unit invoke(LiveTag tab) {
                // Reads mCallBack on each selection, so a listener set after construction still
                // receives the tags.
                mCallBack.invoke(tab);
                return Unit.INSTANCE;
            }
        });
        ((TextView) _$_findCachedViewById(R.id.layout_theme_live_search_tv)).setOnClickListener(new SearchGuideClickListener(context));
    }

    /**
     * Must run after init has inflated the layout, or the icon lookups find nothing. The
     * full-screen icon requests landscape, and the mute icon flips the player's mute flag.
     */
    private final void initListener() {
        ((AsyncImageView) _$_findCachedViewById(R.id.full_iv)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ((MediaPlayerView) _$_findCachedViewById(R.id.view_live_header_focus_media_player)).enterFullScreen(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        });
        ((AsyncImageView) _$_findCachedViewById(R.id.mute_iv)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Toggles by reading the current flag and setting its opposite; for example, muted
                // true becomes setMute(false).
                TxVodPlayer player = mMediaPlayer;
                if (player != null) {
                    TxVodPlayer current = mMediaPlayer;
                    Boolean mute;
                    if (current != null) {
                        mute = current.isMuted();
                    } else {
                        mute = null;
                    }
                    if (mute == null) {
                        throw new NullPointerException();
                    }
                    player.setMute(!mute);
                }
                // The icon refresh comes after the toggle, so it shows the new state.
                setMute();
            }
        });
    }

    /**
     * Shows the player only for a valid head and hides it otherwise; for a valid head, getLive
     * must be non-null or a NullPointerException is thrown.
     */
    private final void initMediaPlayer() {
        TopModule topModule = mTopModule;
        if (topModule != null && topModule.isValid()) {
            RelativeLayout playerLayout = (MediaPlayerView) _$_findCachedViewById(R.id.view_live_header_focus_media_player);
            playerLayout.setVisibility(View.VISIBLE);
            TopModule module = mTopModule;
            if (module == null) {
                throw new NullPointerException();
            }
            Article live = module.getLive();
            if (live == null) {
                throw new NullPointerException();
            }
            // Status "1" plays the delayed stream, anything else the live stream
            String url;
            boolean isDelay;
            // An opstatus of "1" selects the getPlayDelay URL with isDelay true; any other value,
            // including null, selects getLivePlate with isDelay false.
            if ("1".equals(live.getOpstatus())) {
                url = live.getPlayDelay();
                isDelay = true;
            } else {
                url = live.getLivePlate();
                isDelay = false;
            }
            ((MediaPlayerView) _$_findCachedViewById(R.id.view_live_header_focus_media_player))
                    .setUp(url, live.getTitle(), live.getImageUrl(), true, isDelay);
            // The player is fetched after setUp; a null player throws here, so mMediaPlayer is
            // non-null whenever this branch completes.
            MediaPlayerView playerView = (MediaPlayerView) _$_findCachedViewById(R.id.view_live_header_focus_media_player);
            TxVodPlayer mediaPlayer = playerView.getMediaPlayer();
            if (mediaPlayer == null) {
                throw new NullPointerException();
            }
            mMediaPlayer = mediaPlayer;
            // Syncs the mute icon with the player's starting state.
            setMute();
        } else {
            // Hiding keeps any mMediaPlayer left from an earlier valid head.
            RelativeLayout playerLayout = (MediaPlayerView) _$_findCachedViewById(R.id.view_live_header_focus_media_player);
            playerLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the mute icon that matches the current player state.
     */
    private final void setMute() {
        // Requires mMediaPlayer; with no player the null check below throws a
        // NullPointerException.
        TxVodPlayer player = mMediaPlayer;
        Boolean mute;
        if (player != null) {
            mute = player.isMuted();
        } else {
            mute = null;
        }
        if (mute == null) {
            throw new NullPointerException();
        }
        if (mute) {
            ((AsyncImageView) _$_findCachedViewById(R.id.mute_iv)).setDrawableRes(R.drawable.ic_mute_play);
        } else {
            ((AsyncImageView) _$_findCachedViewById(R.id.mute_iv)).setDrawableRes(R.drawable.ic_no_mute_play);
        }
    }

    /**
     * A prepared view resumes its underlying player directly; otherwise the start goes through the
     * view itself.
     */
    public final void onResume() {
        MediaPlayerView playerView = (MediaPlayerView) _$_findCachedViewById(R.id.view_live_header_focus_media_player);
        if (playerView.isPrepared()) {
            MediaPlayerView preparedView = (MediaPlayerView) _$_findCachedViewById(R.id.view_live_header_focus_media_player);
            preparedView.getMediaPlayer().start();
        } else {
            ((MediaPlayerView) _$_findCachedViewById(R.id.view_live_header_focus_media_player)).start();
        }
    }

    /**
     * Delegates back handling to the player view; a missing view makes the null check throw rather
     * than return false.
     */
    public final boolean onBackPressed() {
        MediaPlayerView playerView = (MediaPlayerView) _$_findCachedViewById(R.id.view_live_header_focus_media_player);
        Boolean handled;
        if (playerView != null) {
            handled = playerView.onBackPressed();
        } else {
            handled = null;
        }
        if (handled == null) {
            throw new NullPointerException();
        }
        return handled;
    }

    public final void onPause() {
        ((MediaPlayerView) _$_findCachedViewById(R.id.view_live_header_focus_media_player)).pause();
    }

    /**
     * onStop and onDestroy both call release, so a stop followed by a destroy releases twice.
     */
    public final void onStop() {
        ((MediaPlayerView) _$_findCachedViewById(R.id.view_live_header_focus_media_player)).release();
    }

    public final void onDestroy() {
        ((MediaPlayerView) _$_findCachedViewById(R.id.view_live_header_focus_media_player)).release();
    }

    /**
     * Null data or an invalid head hides the whole header block, but the tag bar is initialised in
     * either case.
     */
    public final void setData(@Nullable LiveHomeResponse.InnerData data) {
        ArrayList<LiveTag> tagList = null;
        TopModule head;
        if (data != null) {
            head = data.getHead();
        } else {
            head = null;
        }
        boolean hasList = true;
        if (head != null && head.isValid()) {
            RelativeLayout rootLayout = (RelativeLayout) _$_findCachedViewById(R.id.view_live_header_root_rl);
            rootLayout.setVisibility(View.VISIBLE);
            TextView searchView = (TextView) _$_findCachedViewById(R.id.layout_theme_live_search_tv);
            // A valid head hides the search text entry, and nothing in this class shows it again.
            searchView.setVisibility(View.GONE);
            mTopModule = head;
            // mTopModule must be set before initMediaPlayer runs, because that method reads the
            // field rather than taking a parameter.
            initMediaPlayer();
            final Article live = head.getLive();
            ((AsyncImageView) _$_findCachedViewById(R.id.view_live_header_bg_aiv)).setUrl(head.getBgImage());
            TextView titleView = (TextView) _$_findCachedViewById(R.id.view_live_header_focus_title_txt);
            // initMediaPlayer has already thrown for a null live article, so this check adds no
            // new failure.
            if (live == null) {
                throw new NullPointerException();
            }
            titleView.setText(live.getTitle());
            TextView subtitleView = (TextView) _$_findCachedViewById(R.id.view_live_header_focus_subtitle_txt);
            subtitleView.setText(live.getBrief());
            CharSequence audience = live.getAudience();
            // A null or zero-length audience hides the count. Any other text is shown and the view
            // is made visible again, since an earlier setData may have hidden it.
            if (audience == null || audience.length() == 0) {
                TextView countView = (TextView) _$_findCachedViewById(R.id.view_live_header_focus_play_count_tv);
                countView.setVisibility(View.GONE);
            } else {
                TextView countView = (TextView) _$_findCachedViewById(R.id.view_live_header_focus_play_count_tv);
                countView.setText(live.getAudience());
                TextView shownCountView = (TextView) _$_findCachedViewById(R.id.view_live_header_focus_play_count_tv);
                shownCountView.setVisibility(View.VISIBLE);
            }
            // Makes the whole header open the live detail, using the live article captured in this
            // call. A later invalid head hides the root but leaves this listener in place.
            AppExtensionsKt.onClick(this, new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    LiveDetailActivity.Companion companion = LiveDetailActivity.Companion;
                    Context context = getContext();
                    companion.start(context, live.getId(), 1);
                    return Unit.INSTANCE;
                }
            });
        } else {
            RelativeLayout rootLayout = (RelativeLayout) _$_findCachedViewById(R.id.view_live_header_root_rl);
            rootLayout.setVisibility(View.GONE);
        }
        // tagList stays null when data is null.
        LiveHomeTagView tagView = (LiveHomeTagView) _$_findCachedViewById(R.id.view_live_header_tab_lhtv);
        if (data != null) {
            tagList = data.getTagList();
        }
        Collection<?> list;
        // hasList is false when the data or its list is missing or the list is empty; for example,
        // an empty list gives false and one item gives true.
        if (data == null || (list = data.getList()) == null || list.isEmpty()) {
            hasList = false;
        }
        // head may be null or invalid here; the tag bar receives it unchanged.
        tagView.initData(head, tagList, hasList);
    }

    public final void switchState(@NotNull LiveHomeTagView.State state) {
        LiveHomeTagView tagView = (LiveHomeTagView) _$_findCachedViewById(R.id.view_live_header_tab_lhtv);
        // The null check lets this call pass when the layout has no tag bar.
        if (tagView != null) {
            tagView.switchState(state);
        }
    }

    public final void setOnItemSelectListener(@NotNull Function1<? super LiveTag, Unit> callBack) {
        // Takes effect from the next selection, because the tag-bar lambda reads this field each
        // time.
        mCallBack = callBack;
    }

    /**
     * Looks each id up once and caches the result. A null result is stored, but since get then
     * returns null, the next call searches again.
     */
    public View _$_findCachedViewById(int id) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap();
        }
        View view = (View) _$_findViewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            _$_findViewCache.put(id, view);
        }
        return view;
    }

    /**
     * Clearing makes the next lookups search the view tree again.
     */
    public void _$_clearFindViewByIdCache() {
        HashMap cache = _$_findViewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    public LiveHomeHeaderView(@NotNull Context context) {
        this(context, null, 0);
    }

    public LiveHomeHeaderView(@NotNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveHomeHeaderView(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // init must run before initListener so the icons exist; assigning mCallBack afterwards is
        // safe because the tag lambda reads it only on selection.
        init(context);
        initListener();
        mCallBack = DefaultTagCallback.INSTANCE;
    }
}
