package com.norlebex.greenway.member.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;

import kotlin.jvm.JvmOverloads;

import com.norlebex.greenway.home.model.HorizontalItemDecoration;
import com.norlebex.greenway.member.FreeMemberLevelRuleActivity;
import com.norlebex.greenway.member.FreeMemberPrivilegeActivity;
import com.norlebex.greenway.member.MemberLevelPointsActivity;
import com.norlebex.greenway.network.model.MemberDetailResponse;
import com.norlebex.greenway.utils.SpanUtils;
import com.norlebex.greenway.widget.AsyncImageView;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.HashMap;

import app.nav.AppExtensionsKt;
import app.nav.IntentLauncher;
import app.nav.RecyclerViewConfigKt;

import app.comment.PrivilegeAdapter2;
import com.norlebex.greenway.member.adapter.IPrivilege;

import com.norlebex.greenway.R;

import app.util3.AppUtils;

public final class MemberCenterHeaderView extends FrameLayout {
    public MemberDetailResponse mData;
    public final PrivilegeAdapter2 mAdapter;
    public HashMap _$_findViewCache;

    public void _$_clearFindViewByIdCache() {
        if (this._$_findViewCache != null) {
            this._$_findViewCache.clear();
        }
    }

    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        View view = (View) this._$_findViewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this._$_findViewCache.put(id, view);
        }

        return view;
    }

    // Default-argument bridge: bit 2 drops attrs, bit 4 resets defStyleAttr to 0.
    public MemberCenterHeaderView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    private final void initView() {
        RecyclerView recyclerView = (RecyclerView) this._$_findCachedViewById(R.id.recyclerView);
        RecyclerViewConfigKt.configRecyclerView(recyclerView, new LinearLayoutManager(recyclerView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.addItemDecoration(new HorizontalItemDecoration(0, 0, AppExtensionsKt.dpToPx(20), AppExtensionsKt.dpToPx(16)));
        recyclerView.setAdapter(mAdapter);
        RecyclerView scrolledView = (RecyclerView) this._$_findCachedViewById(R.id.recyclerView);
        final class ScrollProgressBinder extends Lambda implements Function1 {
            public final void bindProgress(float it) {
                ((PrivilegeScrollbar) MemberCenterHeaderView.this._$_findCachedViewById(R.id.scrollbar)).setProgress(it);
            }

            @Override
            public Object invoke(Object value) {
                this.bindProgress(((Number) value).floatValue());
                return Unit.INSTANCE;
            }

            public ScrollProgressBinder() {
                super(1);
            }
        }
        RecyclerViewConfigKt.horizontalScrollChange(scrolledView, new ScrollProgressBinder());
    }

    private final void initListener() {
        TextView levelValue = (TextView) this._$_findCachedViewById(R.id.levelValue);
        final class LevelPointsLauncher extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                this.launchPoints();
                return Unit.INSTANCE;
            }

            public final void launchPoints() {
                Context context = MemberCenterHeaderView.this.getContext();
                IntentLauncher.startActivity(context, MemberLevelPointsActivity.class, new Pair[0], 0, 8, null);
            }

            public LevelPointsLauncher() {
                super(0);
            }
        }
        AppExtensionsKt.setThrottledClick(levelValue, new LevelPointsLauncher());
        TextView levelRule = (TextView) this._$_findCachedViewById(R.id.levelRule);
        final class LevelRuleLauncher extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                this.launchRule();
                return Unit.INSTANCE;
            }

            public final void launchRule() {
                Context context = MemberCenterHeaderView.this.getContext();
                IntentLauncher.startActivity(context, FreeMemberLevelRuleActivity.class, new Pair[0], 0, 8, null);
            }

            public LevelRuleLauncher() {
                super(0);
            }
        }
        AppExtensionsKt.setThrottledClick(levelRule, new LevelRuleLauncher());
    }

    public final void setData(@NotNull MemberDetailResponse data) {
        this.mData = data;
        this.mAdapter.setItems(data.getBenefits());
        TextView levelTime = (TextView) this._$_findCachedViewById(R.id.levelTime);
        Object[] expireArgs = new Object[1];
        String gradeExpireTime = data.getGradeExpireTime();
        expireArgs[0] = gradeExpireTime;
        levelTime.setText(AppUtils.getStringFormat(com.norlebex.greenway.R.string.member_grade_expire_time, expireArgs));
        TextView levelName = (TextView) this._$_findCachedViewById(R.id.levelName);
        levelName.setText(data.getMemberGradeName());
        AsyncImageView levelIcon = (AsyncImageView) this._$_findCachedViewById(R.id.levelIcon);
        levelIcon.setScaleType(new CircleCrop());
        levelIcon.setUrl(data.getIcon());
        SpanUtils.with((TextView) this._$_findCachedViewById(R.id.levelValue))
                .append(AppUtils.getString(com.norlebex.greenway.R.string.member_level_value))
                .append(data.getGradeName()).appendSpace(AppExtensionsKt.dpToPx(3)).append(String.valueOf(data.getGradeNum()))
                .setBold().setFontSize(AppExtensionsKt.dpToPx(15)).create();
        TextView nextLevelValue = (TextView) this._$_findCachedViewById(R.id.nextLevelValue);
        Integer gradeNum = data.getGradeNum();
        String nextLevelText;
        if ((gradeNum != null ? gradeNum.intValue() : 0) > 0) {
            CharSequence nextGradeName = data.getNextGradeName();
            if (nextGradeName != null && nextGradeName.length() != 0) {
                Object[] nextArgs = new Object[2];
                nextArgs[0] = data.getNextGradeName();
                Integer nextGradeNum = data.getNextGradeNum();
                int nextNum = nextGradeNum != null ? nextGradeNum.intValue() : 0;
                Integer currentGradeNum = data.getGradeNum();
                nextArgs[1] = nextNum - (currentGradeNum != null ? currentGradeNum.intValue() : 0);
                nextLevelText = AppUtils.getStringFormat(com.norlebex.greenway.R.string.member_next_level_value, nextArgs);
            } else {
                nextLevelText = "";
            }
        } else {
            nextLevelText = "";
        }
        nextLevelValue.setText(nextLevelText);
        ProgressBar progress = (ProgressBar) this._$_findCachedViewById(R.id.progress);
        Integer progressGradeNum = data.getGradeNum();
        float current = progressGradeNum != null ? progressGradeNum.intValue() : 1;
        Integer progressNextGradeNum = data.getNextGradeNum();
        progress.setProgress((int) (current / (progressNextGradeNum != null ? progressNextGradeNum.intValue() : 1) * 100));
    }

    @JvmOverloads
    public MemberCenterHeaderView(@NotNull Context mContext, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(mContext, attrs, defStyleAttr);
        final class PrivilegeDetailOpener extends Lambda implements Function1 {
            public final void openDetail(@NotNull IPrivilege it) {
                Context context = MemberCenterHeaderView.this.getContext();
                Pair[] extras = new Pair[2];
                MemberDetailResponse detail = MemberCenterHeaderView.this.mData;
                String memberGradeName;
                if (detail == null || (memberGradeName = detail.getMemberGradeName()) == null) {
                    memberGradeName = "";
                }
                extras[0] = TuplesKt.to("SELECTED_MEMBER_GRADE_ID", memberGradeName);
                extras[1] = TuplesKt.to("SELECTED_MEMBER_PRIVILEGE_ID", it.getId());
                IntentLauncher.startActivity(context, FreeMemberPrivilegeActivity.class, extras, 0, 8, null);
            }

            @Override
            public Object invoke(Object value) {
                this.openDetail((IPrivilege) value);
                return Unit.INSTANCE;
            }

            public PrivilegeDetailOpener() {
                super(1);
            }
        }
        this.mAdapter = new PrivilegeAdapter2(0, new PrivilegeDetailOpener());
        LayoutInflater.from(mContext).inflate(com.norlebex.greenway.R.layout.view_member_center_header, this, true);
        this.initView();
        this.initListener();
    }

    @JvmOverloads
    public MemberCenterHeaderView(@NotNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
    }

    @JvmOverloads
    public MemberCenterHeaderView(@NotNull Context context) {
        this(context, null, 0, 6, null);
    }
}
