package com.norlebex.greenway.home.challenge;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.wltsdk.base.network.ApiResponse;
import com.tencent.wltsdk.base.network.ApiSuccessResponse;
import com.norlebex.greenway.R;
import com.norlebex.greenway.base.BaseViewModelActivity;
import com.norlebex.greenway.home.list.viewmodel.ListViewModel;
import com.norlebex.greenway.home.model.HorizontalItemDecoration;
import com.norlebex.greenway.network.model.JobTask;
import com.norlebex.greenway.cytara.model.bean.MyResponseBean;
import com.norlebex.greenway.widget.AsyncImageView;

import adapter.TaskListAdapter;

import app.config.ApiEndpoints;

import kotlin.Pair;

import app.nav.IntentLauncher;


import app.util3.ScreenUtils;

import app.util3.CodeUtil;
import app.util3.InfoDialog;
import app.util3.SharedPrefsKt;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public final class ChallengeTask extends BaseViewModelActivity<ListViewModel> {
    public static final ChallengeTask.Companion Companion = new ChallengeTask.Companion();
    public java.lang.String flagJobStatus = "";
    public android.widget.PopupWindow mpw;
    public final adapter.TaskListAdapter taskAdapter = new adapter.TaskListAdapter();
    public final adapter.ImageListAdapter rvTaskTipsAdapter = new adapter.ImageListAdapter();
    public com.norlebex.greenway.network.model.getDrivingAddress address;
    public java.lang.String mId = "";
    public java.lang.String mChallengeID = "";
    public java.lang.Long startTime = 0L;
    public java.lang.Long remainTime = 0L;
    public java.lang.Long dayTime = 0L;
    public java.lang.Long hourTime = 0L;
    public java.lang.Long minuteTime = 0L;
    public android.os.CountDownTimer countDownTimer;
    public java.lang.String APP_TASK = "app_task";
    public java.lang.String APP_TASK1 = "app_task1";
    public java.lang.String APP_TASK_ONCE = "app_task_once";
    public java.lang.String APP_TASK_ONCE1 = "app_task_once1";
    public static boolean success;
    @org.jetbrains.annotations.NotNull()
    public static java.lang.String mChallengeId;
    @org.jetbrains.annotations.NotNull()
    public static java.lang.String mStatue;
    @org.jetbrains.annotations.Nullable()
    public static java.lang.String challengeType;
    @org.jetbrains.annotations.Nullable()
    public static java.lang.String taskName;
    public java.util.HashMap _$_findViewCache;
    
    private final void updateCommitButton(int submitDataCount, java.lang.String status) {
        Log.e("jdoe", "==\u8d44\u6599\u63d0\u4ea4\u7684\u6b21\u6570==" + submitDataCount);
        Log.e("jdoe", "==\u8d44\u6599\u63d0\u4ea4\u7684\u6b21\u6570==" + status);
        ImageView btnCommit = (ImageView) _$_findCachedViewById(R.id.btn_commit);
        // The commit button is only usable while the job is still open and one or two submissions were made
        if (!"PASS".equals(status) && !"SUCCESS".equals(status) && !"FAIL_TIMEOUT".equals(status)
                && (submitDataCount == 1 || submitDataCount == 2)) {
            btnCommit.setClickable(true);
            btnCommit.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    ChallengeCommit.Companion.launch(ChallengeTask.this);
                    ChallengeCommit.Companion.setTaskAndCp(ChallengeTask.this.mId, ChallengeTask.Companion.getSuccess());
                }
            });
            btnCommit.setImageResource(R.mipmap.commit_meat);
            btnCommit.setClickable(true);
        } else {
            btnCommit.setImageResource(R.mipmap.commit_meat_white);
            btnCommit.setClickable(false);
        }
    }
    
    private final void initVM() {
        ApiEndpoints.getApiDefault().getJobTask(ChallengeTask.mChallengeId).observe(this,
                new Observer<ApiResponse<MyResponseBean<JobTask>>>() {
            @Override
            public final void onChanged(ApiResponse<MyResponseBean<JobTask>> response) {
                if (!(response instanceof ApiSuccessResponse)) {
                    return;
                }
                MyResponseBean body = (MyResponseBean) ((ApiSuccessResponse) response).getBody();
                JobTask data = (JobTask) body.getData();
                Log.e("jdoe", " \u4efb\u52a1\u6570\u636e \uff1a" + data);
                if (data == null) {
                    return;
                }
                ChallengeTask.Companion.setChallengeId(data.getCp());
                mChallengeID = data.getId();
                address = data.getUserAddress();
                Log.e("jdoe", " \u4efb\u52a1userAddress \uff1a" + (data.getUserAddress() == null));
                if (!data.getTasks().isEmpty()) {
                    mId = data.getTasks().get(0).getId();
                    taskName = data.getTasks().get(0).getName();
                    updateCommitButton(data.getTasks().get(0).getSubmitDataCount(), data.getStatus());
                    int size = data.getTasks().size();
                    int doneCount = 0;
                    for (int index = 0; index < size; index++) {
                        if (data.getTasks().get(index).getDone()) {
                            doneCount++;
                        }
                    }
                    flagJobStatus = data.getTasks().get(0).getStatus();
                    TextView tvDone = (TextView) _$_findCachedViewById(R.id.tv_done);
                    tvDone.setText("\u5df2\u5b8c\u6210(" + doneCount + "/" + data.getTasks().size() + ")");
                }
                switch (data.getStatus()) {
                    case "BEGIN":
                        startTime = Long.parseLong(CodeUtil.dateToStampSecond(data.getEndTime()));
                        Log.e("jdoe", " \u65f6\u95f4\u6233 \uff1a" + String.valueOf(startTime));
                        startCountTime();
                        ((LinearLayout) _$_findCachedViewById(R.id.tv_home_btn)).setClickable(false);
                        ((TextView) _$_findCachedViewById(R.id.tv_get_money))
                                .setBackgroundResource(R.drawable.challenge_home_btn_huise);
                        SharedPrefsKt.put(APP_TASK, ChallengeTask.this, APP_TASK_ONCE, Integer.valueOf(0));
                        break;
                    case "FAIL_TIMEOUT":
                        ((TextView) _$_findCachedViewById(R.id.tv_remain_time)).setText("\u4efb\u52a1\u5df2\u8d85\u65f6");
                        Log.e("jdoe", "------------------" + ((Number) SharedPrefsKt.get(APP_TASK,
                                ChallengeTask.this, APP_TASK_ONCE, Integer.valueOf(0))).intValue());
                        // The stored marker makes the failure popup appear only once
                        if (((Number) SharedPrefsKt.get(APP_TASK, ChallengeTask.this, APP_TASK_ONCE,
                                Integer.valueOf(0))).intValue() != 90) {
                            SharedPrefsKt.put(APP_TASK, ChallengeTask.this, APP_TASK_ONCE, Integer.valueOf(90));
                            showPopWindow(false);
                        }
                        ((RecyclerView) _$_findCachedViewById(R.id.rv_job)).setClickable(false);
                        ((LinearLayout) _$_findCachedViewById(R.id.tv_home_btn)).setClickable(false);
                        ((TextView) _$_findCachedViewById(R.id.tv_get_money))
                                .setBackgroundResource(R.drawable.challenge_home_btn_huise);
                        break;
                    case "SUCCESS":
                        ((TextView) _$_findCachedViewById(R.id.tv_remain_time)).setText("\u4efb\u52a1\u5df2\u5b8c\u6210");
                        Log.e("jdoe", " \u6d4b\u8bd5\u6570\u636e1\uff1a" + ((Number) SharedPrefsKt.get(APP_TASK,
                                ChallengeTask.this, APP_TASK_ONCE, Integer.valueOf(0))).intValue());
                        Log.e("jdoe", " \u6d4b\u8bd5\u6570\u636e2\uff1a" + ((Number) SharedPrefsKt.get(APP_TASK1,
                                ChallengeTask.this, APP_TASK_ONCE1, Integer.valueOf(0))).intValue());
                        // Each challenge type keeps its own marker so its success popup appears only once
                        if ("activity-02-challenge-01".equals(ChallengeTask.Companion.getChallengeType())) {
                            if (((Number) SharedPrefsKt.get(APP_TASK, ChallengeTask.this, APP_TASK_ONCE,
                                    Integer.valueOf(0))).intValue() != 1000) {
                                SharedPrefsKt.put(APP_TASK, ChallengeTask.this, APP_TASK_ONCE, Integer.valueOf(1000));
                                showPopWindow(true);
                            }
                        }
                        if ("activity-02-challenge-02".equals(ChallengeTask.Companion.getChallengeType())) {
                            if (((Number) SharedPrefsKt.get(APP_TASK1, ChallengeTask.this, APP_TASK_ONCE1,
                                    Integer.valueOf(0))).intValue() != 1001) {
                                SharedPrefsKt.put(APP_TASK1, ChallengeTask.this, APP_TASK_ONCE1, Integer.valueOf(1001));
                                showPopWindow(true);
                            }
                        }
                        break;
                    default:
                        break;
                }
                taskAdapter.setData(data.getTasks(), data.getStatus());
                taskAdapter.notifyDataSetChanged();
            }
        });
    }
    
    private final void initView() {
        ((FrameLayout) _$_findCachedViewById(R.id.root_challenge_task)).setBackgroundColor(
                Color.parseColor("#" + ChallengeHome.Companion.getChallengeInfo().getConfig().getThemeColor()));
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        RecyclerView rvJob = (RecyclerView) _$_findCachedViewById(R.id.rv_job);
        rvJob.setLayoutManager(manager);
        rvJob.addItemDecoration(new HorizontalItemDecoration(0, 0, 0, 0));
        rvJob.setAdapter(taskAdapter);
        ((LinearLayout) _$_findCachedViewById(R.id.tv_home_btn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ChallengeGift.Companion.launch(ChallengeTask.this);
                ChallengeGift.Companion.setChallengeId(ChallengeTask.this.mChallengeID);
            }
        });
        // Holder so the dialog's own button can dismiss it
        final InfoDialog[] dialog = new InfoDialog[1];
        taskAdapter.setOnTaskClickListener(new TaskListAdapter.OnTaskClickListener() {
            @Override
            public final void onTaskClick(String id, int position) {
                Log.e("jdoe", " ==userAddress==" + String.valueOf(address));
                Log.e("jdoe", " ==userAddress\u662f\u5426\u4e3a\u7a7a==" + (address == null));
                if (address == null) {
                    dialog[0] = new InfoDialog(ChallengeTask.this, getString(R.string.challenge_title),
                            getString(R.string.challenge_content), getString(R.string.challenge_consure),
                            new View.OnClickListener() {
                        @Override
                        public final void onClick(View view) {
                            ChallengeCommitAddress.Companion.launch(ChallengeTask.this);
                            ChallengeCommitAddress.Companion.setFromTask(true);
                            dialog[0].dismiss();
                        }
                    });
                    dialog[0].show();
                } else if (flagJobStatus != null) {
                    ChallengeCommitResult.Companion.launch(ChallengeTask.this);
                    ChallengeCommitResult.Companion.setTaskId(mId);
                    ChallengeCommitResult.Companion.setChallengeType(ChallengeTask.Companion.getChallengeType());
                } else {
                    ChallengeCommit.Companion.launch(ChallengeTask.this);
                    ChallengeCommit.Companion.setTaskAndCp(id, ChallengeTask.Companion.getSuccess());
                }
            }
        });
        Log.e("jdoe", "mIdType\u6570\u636e \uff1a" + ChallengeHome.Companion.getChallengeInfo().getTask());
        String type = challengeType;
        if (type != null) {
            switch (type) {
                case "activity-02-challenge-01":
                    ScreenUtils.loadImage(this,
                            ChallengeHome.Companion.getChallengeInfo().getTask().get(1).get(0).getUrl(),
                            (AsyncImageView) _$_findCachedViewById(R.id.task_1));
                    ScreenUtils.loadImage(this,
                            ChallengeHome.Companion.getChallengeInfo().getTask().get(1).get(1).getUrl(),
                            (AsyncImageView) _$_findCachedViewById(R.id.task_2));
                    return;
                case "activity-02-challenge-02":
                    ScreenUtils.loadImage(this,
                            ChallengeHome.Companion.getChallengeInfo().getTask().get(0).get(0).getUrl(),
                            (AsyncImageView) _$_findCachedViewById(R.id.task_1));
                    ScreenUtils.loadImage(this,
                            ChallengeHome.Companion.getChallengeInfo().getTask().get(0).get(1).getUrl(),
                            (AsyncImageView) _$_findCachedViewById(R.id.task_2));
                    return;
                default:
                    break;
            }
        }
        ScreenUtils.loadImage(this,
                ChallengeHome.Companion.getChallengeInfo().getTask().get(0).get(0).getUrl(),
                (AsyncImageView) _$_findCachedViewById(R.id.task_1));
        ScreenUtils.loadImage(this,
                ChallengeHome.Companion.getChallengeInfo().getTask().get(0).get(1).getUrl(),
                (AsyncImageView) _$_findCachedViewById(R.id.task_2));
    }
    
    @java.lang.Override()
    public void onCreate(@org.jetbrains.annotations.Nullable()
    android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_challenge_task);
        initView();
        initVM();
        EventBus.getDefault().register(this);
    }
    
    @java.lang.Override()
    public void onDestroy() {
        super.onDestroy();
        if (mpw != null && mpw.isShowing()) {
            mpw.dismiss();
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        EventBus.getDefault().unregister(this);
    }
    
    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN, sticky = true)
    public final void onEvent(@org.jetbrains.annotations.NotNull()
    java.lang.String jobStatus) {
        Log.e("jdoe", "------onEvent---jobStatus------" + jobStatus);
        flagJobStatus = jobStatus;
    }
    
    @java.lang.Override()
    public void onRestart() {
        super.onRestart();
        initVM();
    }
    
    @java.lang.Override()
    public void onResume() {
        super.onResume();
        initVM();
    }
    
    @java.lang.Override()
    @org.jetbrains.annotations.Nullable()
    public java.lang.Class<com.norlebex.greenway.home.list.viewmodel.ListViewModel> providerVMClass() {
        return ListViewModel.class;
    }
    
    public final void startCountTime() {
        Log.e("jdoe", "\u5f53\u524d\u65f6\u95f4\u6233 \uff1a" + CodeUtil.getTimeStamp());
        // startTime and the current time stamp are both in seconds
        long remainSeconds = startTime - Long.parseLong(CodeUtil.getTimeStamp());
        Log.e("jdoe", "\u8ba1\u7b97\u540e \uff1a" + remainSeconds);
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (remainSeconds > 0L) {
            countDownTimer = new CountDownTimer(1000 * remainSeconds, 1000L) {
                @Override
                public void onFinish() {
                    countDownTimer = null;
                }

                @Override
                public void onTick(long millisUntilFinished) {
                    long seconds = millisUntilFinished / 1000;
                    dayTime = seconds / 86400;
                    hourTime = (seconds - dayTime * 24 * 60 * 60) / 3600;
                    minuteTime = (seconds - dayTime * 24 * 60 * 60 - hourTime * 60 * 60) / 60;
                    TextView tvRemainTime = (TextView) _$_findCachedViewById(R.id.tv_remain_time);
                    tvRemainTime.setText("\u6311\u6218\u5269\u4f59\u65f6\u95f4\uff1a" + String.valueOf(dayTime)
                            + "\u5929" + String.valueOf(hourTime) + "\u65f6"
                            + String.valueOf(minuteTime) + "\u5206");
                }
            }.start();
        }
    }
    
    private final void showPopWindow(boolean isShow) {
        View popView = getLayoutInflater().inflate(R.layout.challenge_task_pop, null);
        mpw = new PopupWindow(this);
        mpw.setHeight(ScreenUtils.dp2px(300.0F));
        mpw.setWidth(ScreenUtils.dp2px(325.0F));
        mpw.setBackgroundDrawable(new BitmapDrawable());
        mpw.setOutsideTouchable(false);
        mpw.setFocusable(true);
        mpw.setContentView(popView);
        mpw.showAtLocation(popView, Gravity.CENTER, 0, 0);
        mpw.update();
        changeBackground(0.6F);
        mpw.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public final void onDismiss() {
                changeBackground(1.0F);
            }
        });
        if (isShow) {
            ScreenUtils.loadImage(this, "https://static.example/cycling/challenge/challenge_success.png",
                    (AsyncImageView) popView.findViewById(R.id.iv_pop));
        } else {
            ScreenUtils.loadImage(this, "https://static.example/cycling/challenge/challenge_fail.png",
                    (AsyncImageView) popView.findViewById(R.id.iv_pop));
        }
    }
    
    private final void changeBackground(float alpha) {
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.alpha = alpha;
        getWindow().setAttributes(attributes);
    }
    
    public ChallengeTask() {
        super();
    }
    
    @java.lang.Override()
    public void _$_clearFindViewByIdCache() {
        if (_$_findViewCache != null) {
            _$_findViewCache.clear();
        }
    }
    
    @java.lang.Override()
    public android.view.View _$_findCachedViewById(int viewId) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap();
        }
        View view = (View) _$_findViewCache.get(viewId);
        if (view == null) {
            view = findViewById(viewId);
            _$_findViewCache.put(viewId, view);
        }
        return view;
    }
    
    /** Static forms of the companion's launch and openChallengeList, for Kotlin callers. */
    public static void launch(@org.jetbrains.annotations.NotNull() android.content.Context context) {
        Companion.launch(context);
    }

    public static void openChallengeList(@org.jetbrains.annotations.NotNull() java.lang.String id,
            @org.jetbrains.annotations.NotNull() java.lang.String type) {
        Companion.openChallengeList(id, type);
    }

    public static final class Companion {
        
        public final void setSuccess(boolean success) {
            ChallengeTask.success = success;
        }
        
        public final void launch(@org.jetbrains.annotations.NotNull()
        android.content.Context context) {
            IntentLauncher.startActivity(context, ChallengeTask.class, new Pair[0], 0, 8, null);
        }
        
        @org.jetbrains.annotations.NotNull()
        public final java.lang.String getChallengeId() {
            return ChallengeTask.mChallengeId;
        }
        
        public final void setChallengeType(@org.jetbrains.annotations.Nullable()
        java.lang.String type) {
            ChallengeTask.challengeType = type;
        }
        
        @org.jetbrains.annotations.Nullable()
        public final java.lang.String getChallengeType() {
            return ChallengeTask.challengeType;
        }
        
        @org.jetbrains.annotations.NotNull()
        public final java.lang.String getStatue() {
            return ChallengeTask.mStatue;
        }
        
        public final void setStatue(@org.jetbrains.annotations.NotNull()
        java.lang.String statue) {
            ChallengeTask.mStatue = statue;
        }
        
        public final void setChallengeId(@org.jetbrains.annotations.NotNull()
        java.lang.String challengeId) {
            ChallengeTask.mChallengeId = challengeId;
        }
        
        @org.jetbrains.annotations.Nullable()
        public final java.lang.String getTaskName() {
            return ChallengeTask.taskName;
        }

        public final boolean getSuccess() {
            return ChallengeTask.success;
        }
        
        public final void openChallengeList(@org.jetbrains.annotations.NotNull()
        java.lang.String id, @org.jetbrains.annotations.NotNull()
        java.lang.String type) {
            Log.e("jdoe", "\u6311\u6218\u4efb\u52a1\u5217\u8868 \uff1a" + id + " ,mIdType == " + type);
            setChallengeId(id);
            setChallengeType(type);
        }
        
        public Companion() {
            super();
        }
    }
}
