package com.norlebex.greenway.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.jvm.JvmOverloads;

import com.norlebex.greenway.R;
import com.norlebex.greenway.network.model.Article;


import androidx.annotation.NonNull;
import org.jetbrains.annotations.Nullable;

import java.util.HashMap;

import app.util3.FormatUtils;


public final class LiveTagView extends ConstraintLayout {
    public HashMap cachedViews;
    
    // opstatus: "1" living, "2" upcoming, "3" playback; anything else hides the tag
    public final void setData(@NonNull Article article) {
        int visibility = View.VISIBLE;
        setVisibility(View.VISIBLE);
        switch (article.getOpstatus()) {
            case "1":
                {
                    ((LinearLayout) _$_findCachedViewById(R.id.live_tag_ll))
                            .setBackgroundResource(R.drawable.bg_tag_living2);
                    ImageView lottieView = (LottieAnimView) _$_findCachedViewById(R.id.tag_lottie_anim_view);
                    lottieView.setVisibility(View.VISIBLE);
                    ((TextView) _$_findCachedViewById(R.id.tag_content_tv)).setText(R.string.theme_tag_living);
                    _$_findCachedViewById(R.id.tag_content_tv).setVisibility(View.VISIBLE);
                    TextView noticeView = (TextView) _$_findCachedViewById(R.id.tag_notice_tv);
                    noticeView.setVisibility(View.GONE);
                    View lineView = _$_findCachedViewById(R.id.tag_line);
                    lineView.setVisibility(View.GONE);
                    return;
                }
            case "2":
                {
                    ImageView lottieView = (LottieAnimView) _$_findCachedViewById(R.id.tag_lottie_anim_view);
                    lottieView.setVisibility(View.GONE);
                    ((LinearLayout) _$_findCachedViewById(R.id.live_tag_ll))
                            .setBackgroundResource(R.drawable.bg_tag_living2);
                    ((TextView) _$_findCachedViewById(R.id.tag_notice_tv)).setText(R.string.theme_tag_notice);
                    TextView noticeView = (TextView) _$_findCachedViewById(R.id.tag_notice_tv);
                    noticeView.setVisibility(View.VISIBLE);
                    String startTime = FormatUtils.formatRelativeDay(article.getStartTime());
                    if (TextUtils.isEmpty(startTime)) {
                        visibility = View.GONE;
                    }
                    View lineView = _$_findCachedViewById(R.id.tag_line);
                    lineView.setVisibility(visibility);
                    TextView contentView = (TextView) _$_findCachedViewById(R.id.tag_content_tv);
                    contentView.setVisibility(visibility);
                    TextView contentTextView = (TextView) _$_findCachedViewById(R.id.tag_content_tv);
                    contentTextView.setText(startTime + "\u5f00\u59cb\u76f4\u64ad");
                    return;
                }
            case "3":
                {
                    ((LinearLayout) _$_findCachedViewById(R.id.live_tag_ll))
                            .setBackgroundResource(R.drawable.bg_tag_live);
                    ImageView lottieView = (LottieAnimView) _$_findCachedViewById(R.id.tag_lottie_anim_view);
                    lottieView.setVisibility(View.GONE);
                    TextView noticeView = (TextView) _$_findCachedViewById(R.id.tag_notice_tv);
                    noticeView.setVisibility(View.GONE);
                    View lineView = _$_findCachedViewById(R.id.tag_line);
                    lineView.setVisibility(View.GONE);
                    ((TextView) _$_findCachedViewById(R.id.tag_content_tv)).setText(R.string.theme_tag_playback);
                    _$_findCachedViewById(R.id.tag_content_tv).setVisibility(View.VISIBLE);
                    return;
                }
            default:
                break;
        }
        setVisibility(View.GONE);
    }
    
    @JvmOverloads
    public LiveTagView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_live_tag, this, true);
    }
    
    @JvmOverloads
    public LiveTagView(@NonNull Context context) {
        this(context, null, 0);
    }
    
    @JvmOverloads
    public LiveTagView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }
    
    public void _$_clearFindViewByIdCache() {
        HashMap cache = cachedViews;
        if (cache != null) {
            cache.clear();
        }
    }
    
    public View _$_findCachedViewById(int id) {
        if (cachedViews == null) {
            cachedViews = new HashMap<>();
        }
        View view = (View) cachedViews.get(id);
        if (view == null) {
            view = findViewById(id);
            cachedViews.put(id, view);
        }
        return view;
    }
}
