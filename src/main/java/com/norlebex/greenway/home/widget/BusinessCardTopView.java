/*
 * Builds the header card for a green road. The constructor inflates the layout and sets up a flow
 * list of tags, a four-column grid of scenic functions, two click actions and a custom font for
 * the four figures; setData later fills all of it from one GreenRoadCardResponse. That response is
 * kept in greenRoadData, which both click actions read, so their taps do nothing until setData has
 * run. The explain tap hands the audio to showAudioListener, which the host sets, and the guide
 * tap opens GuideActivity. The embedded DetailVideoImageView only follows the screen's lifecycle
 * through the onResume, onPause and onDestroy calls forwarded here.
 */
package com.norlebex.greenway.home.widget;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;

import com.norlebex.greenway.R;
import com.norlebex.greenway.guide.GuideActivity;
import com.norlebex.greenway.home.detail.widget.DetailVideoImageView;
import com.norlebex.greenway.home.model.GridItemDecoration;
import com.norlebex.greenway.network.model.GreenRoadCardResponse;
import com.norlebex.greenway.widget.AsyncImageView;
import com.norlebex.greenway.widget.recyclerviewtool.FlowLayoutManager;
import com.norlebex.greenway.widget.recyclerviewtool.NoTouchRecyclerView;

import homeview.AudioDisplayListener;
import homeview.ScenicFunctionAdapter;

import java.util.HashMap;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.util3.AppUtils;
import app.util3.DrawableUtils;

import app.nav.AppExtensionsKt;
import app.nav.IntentLauncher;
import app.nav.RecyclerViewConfigKt;

import app.recycler.SpacingItemDecoration;

import home.adapter.RouteLabelAdapter;



/**
 * 绿道首页 商务名片
 */
public final class BusinessCardTopView extends android.widget.FrameLayout {
    /**
     * Adapter for the tag chips, filled from data.getTags().
     */
    public final RouteLabelAdapter labelAdapter = new RouteLabelAdapter();
    /**
     * Adapter for the scenic function grid, filled from data.getScenicFunction().
     */
    public final ScenicFunctionAdapter mAdapter = new ScenicFunctionAdapter();
    /**
     * Receives the audio when the explain entry is tapped; while it is null, a tap only copies the
     * name onto the audio.
     */
    @org.jetbrains.annotations.Nullable()
    public AudioDisplayListener showAudioListener;
    /**
     * Last response passed to setData; it stays null until then, and both click actions check for
     * that.
     */
    public com.norlebex.greenway.network.model.GreenRoadCardResponse greenRoadData;
    public java.util.HashMap _$_findViewCache;
    
    /**
     * These three lifecycle calls only forward to the video view found by id, so they rely on the
     * layout the constructor inflated.
     */
    public final void onResume() {
        ((DetailVideoImageView) _$_findCachedViewById(R.id.videoImageView)).onResume();
    }
    
    public final void onPause() {
        ((DetailVideoImageView) _$_findCachedViewById(R.id.videoImageView)).onPause();
    }
    
    public final void onDestroy() {
        ((DetailVideoImageView) _$_findCachedViewById(R.id.videoImageView)).onDestroy();
    }
    
    @org.jetbrains.annotations.Nullable()
    public final AudioDisplayListener getShowAudioListener() {
        return showAudioListener;
    }
    
    public final void setData(@org.jetbrains.annotations.NotNull()
    com.norlebex.greenway.network.model.GreenRoadCardResponse data) {
        // Stored first so that the click actions later read this same response.
        greenRoadData = data;
        ((TextView) _$_findCachedViewById(R.id.titleName)).setText(data.getName());
        // Each setData call replaces what the views showed before; the brief title below is the
        // name with a fixed suffix appended, and the four figures are shown as plain numbers.
        labelAdapter.setItems(data.getTags());
        ((TextView) _$_findCachedViewById(R.id.briefTitle)).setText(data.getName() + "\u4ecb\u7ecd");
        ((TextView) _$_findCachedViewById(R.id.briefContent)).setText(data.getBrief());
        ((TextView) _$_findCachedViewById(R.id.number)).setText(String.valueOf(data.getEcologicalLand()));
        ((TextView) _$_findCachedViewById(R.id.length)).setText(String.valueOf(data.getTotalLength()));
        ((TextView) _$_findCachedViewById(R.id.town)).setText(String.valueOf(data.getTownCount()));
        ((TextView) _$_findCachedViewById(R.id.area)).setText(String.valueOf(data.getGardenCount()));
        ((AsyncImageView) _$_findCachedViewById(R.id.planImageView)).setScaleType(new CircleCrop());
        ((AsyncImageView) _$_findCachedViewById(R.id.planImageView)).setUrl(data.getPlanImg());
        // Scenic function entries fill the four-column grid set up in the constructor.
        mAdapter.setItems(data.getScenicFunction());
        // the explain entry is shown only when a male or female voice is available
        CharSequence voiceMan = data.getAudio().getVoiceMan();
        // hasAudio is true when the male voice is non-empty, and otherwise only when the female
        // voice is non-empty; for example, a null male voice and an empty female voice leave it
        // false and hide the explain entry. getAudio() is read with no null check, so the response
        // must carry an audio object.
        boolean hasAudio;
        if (voiceMan == null || voiceMan.length() == 0) {
            CharSequence voiceWoman = data.getAudio().getVoiceWoman();
            hasAudio = voiceWoman != null && voiceWoman.length() != 0;
        } else {
            hasAudio = true;
        }
        AppExtensionsKt.setVisible((TextView) _$_findCachedViewById(R.id.explain), hasAudio);
        ((DetailVideoImageView) _$_findCachedViewById(R.id.videoImageView))
                .setData(data.getVideo(), data.getImageList());
    }
    
    /**
     * Can be set or replaced at any time, because the explain action reads it only when tapped.
     */
    public final void setShowAudioListener(@org.jetbrains.annotations.Nullable()
    AudioDisplayListener showAudioListener) {
        this.showAudioListener = showAudioListener;
    }
    
    public BusinessCardTopView(@org.jetbrains.annotations.NotNull()
    android.content.Context context, @org.jetbrains.annotations.Nullable()
    android.util.AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflation must come before the lookups below, which cache the views it adds.
        LayoutInflater.from(context).inflate(R.layout.view_business_card_top_view, this, true);
        // Tags are laid out with FlowLayoutManager and spaced 4dp apart.
        RecyclerViewConfigKt.configRecyclerView(
                (NoTouchRecyclerView) _$_findCachedViewById(R.id.labelRecyclerView), new FlowLayoutManager());
        ((NoTouchRecyclerView) _$_findCachedViewById(R.id.labelRecyclerView))
                .addItemDecoration(new SpacingItemDecoration((int) DrawableUtils.dpToPx(4.0F)));
        ((NoTouchRecyclerView) _$_findCachedViewById(R.id.labelRecyclerView)).setAdapter(labelAdapter);
        // Four columns; the GridItemDecoration below gets 20dp on both sides, 40dp above, 34dp
        // below and the same 4 as its last argument.
        RecyclerViewConfigKt.configRecyclerView((RecyclerView) _$_findCachedViewById(R.id.topRecyclerView),
                new GridLayoutManager(context, 4));
        int sideSpace = (int) DrawableUtils.dpToPx(20.0F);
        int topSpace = (int) DrawableUtils.dpToPx(40.0F);
        int bottomSpace = (int) DrawableUtils.dpToPx(34.0F);
        ((RecyclerView) _$_findCachedViewById(R.id.topRecyclerView))
                .addItemDecoration(new GridItemDecoration(sideSpace, topSpace, sideSpace, bottomSpace, 4));
        ((RecyclerView) _$_findCachedViewById(R.id.topRecyclerView)).setAdapter(mAdapter);
        // A local class captures this view, so it reads greenRoadData and the listener when
        // tapped, not when it is built.
        final class ExplainClickAction extends Lambda<Unit> implements Function0<Unit> {
            @Override
            public Unit invoke() {
                invokeOnClick();
                return Unit.INSTANCE;
            }

            public final void invokeOnClick() {
                // Read into a local so that the null check and the uses see the same response. The
                // road's name is copied onto the audio so that the object passed to the listener
                // carries it.
                GreenRoadCardResponse response = greenRoadData;
                if (response != null) {
                    response.getAudio().setName(response.getName());
                    AudioDisplayListener listener = getShowAudioListener();
                    if (listener != null) {
                        listener.showAudio(response.getAudio());
                    }
                }
            }

            ExplainClickAction() {
                super(0);
            }
        }
        AppExtensionsKt.setOnClickAction((TextView) _$_findCachedViewById(R.id.explain),
                new ExplainClickAction());
        // Opens the guide only after setData has stored a response; the title extra comes from the
        // guide_title string resource.
        final class GuideClickAction extends Lambda<Unit> implements Function0<Unit> {
            @Override
            public Unit invoke() {
                invokeOnClick();
                return Unit.INSTANCE;
            }

            public final void invokeOnClick() {
                if (greenRoadData != null) {
                    // context here is the constructor's parameter, captured by the local class.
                    IntentLauncher.startActivity(context, GuideActivity.class,
                            new Pair[]{TuplesKt.to("GUIDE_TITLE", AppUtils.getString(R.string.guide_title))}, 0, 8,
                            null);
                }
            }

            GuideClickAction() {
                super(0);
            }
        }
        AppExtensionsKt.setOnClickAction((TextView) _$_findCachedViewById(R.id.topGuideView),
                new GuideClickAction());
        // The asset font is loaded once per view and applied to the four figure fields filled in
        // setData.
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/DINNextLTPro-MediumCond.ttf");
        ((TextView) _$_findCachedViewById(R.id.number)).setTypeface(typeface);
        ((TextView) _$_findCachedViewById(R.id.length)).setTypeface(typeface);
        ((TextView) _$_findCachedViewById(R.id.town)).setTypeface(typeface);
        ((TextView) _$_findCachedViewById(R.id.area)).setTypeface(typeface);
    }
    
    /**
     * Delegates with defStyleAttr 0; the one-argument form below also passes null attributes.
     */
    public BusinessCardTopView(@org.jetbrains.annotations.NotNull()
    android.content.Context context, @org.jetbrains.annotations.Nullable()
    android.util.AttributeSet attrs) {
        this(context, attrs, 0);
    }
    
    public BusinessCardTopView(@org.jetbrains.annotations.NotNull()
    android.content.Context context) {
        this(context, null, 0);
    }
    
    /**
     * Hits skip findViewById; a null result is stored but looked up again on the next call.
     */
    public android.view.View _$_findCachedViewById(int id) {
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
     * Clears the cache so that later lookups query the view tree again.
     */
    public void _$_clearFindViewByIdCache() {
        if (_$_findViewCache != null) {
            _$_findViewCache.clear();
        }
    }
}
