/*
 * Shows the detail page for one event whose id arrives as the "id" intent extra. An EventPresenter
 * loads the event and calls back through the PageContracts.DetailView methods below.
 * onActivityDetail fills the header, tags, info rows, live card and bottom enroll or ticket
 * button, stores the loaded Activity2 in the activity field that the click listeners read, and
 * builds one tab list shared by two tab strips. Tab clicks go through click and switchFragment to
 * show one of three fragments that initView adds to a single container. While scrolling, a second
 * tab strip is pinned under the title bar and the container's minimum height is adjusted.
 */
package com.norlebex.greenway.games.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.activity.model.ActiveInfo;
import app.activity.model.Activity2;
import app.activity.model.GalleryVo;
import app.activity.model.LiveInfo;
import app.activity.model.ShareInfo2;
import app.activity.model.TabItem;

import app.base.fragment.BaseFragment;

import app.dialog2.CommonDialog;
import app.dialog2.CustomSureDialog;

import app.event.ActiveInfoAdapter;

import app.events.EventPresenter;

import app.games.CommentListFragment;
import app.games.EventsDetailFragment;
import app.games.LoginCallback2;
import app.games.MomentListFragment;

import app.home.HomeFindTabAdapter;

import app.tracking.ShareTracker;
import app.tracking.TrackingConstants;

import app.ui.contract.PageContracts;

import app.util3.AppResources;
import app.util3.AppUtils;
import app.util3.DrawableUtils;
import app.util3.FormatUtils;
import app.util3.FragmentHelper;

import com.tencent.wltsdk.base.widget.recyclerviewtool.BaseViewHolder;
import com.norlebex.greenway.R;
import com.norlebex.greenway.base.BaseActivity;
import com.norlebex.greenway.comment.widget.CommonCommentView;
import com.norlebex.greenway.home.detail.widget.AppTagsView;
import com.norlebex.greenway.home.detail.widget.DetailImageView;
import com.norlebex.greenway.home.detail.widget.DetailTitleView;
import com.norlebex.greenway.home.model.ITab;
import com.norlebex.greenway.home.widget.CustomPtrFrameLayout;
import com.norlebex.greenway.home.widget.HomeFeedTypeView;
import com.norlebex.greenway.login.LoginManager;
import com.norlebex.greenway.ixrovex.MapDetailActivity;
import com.norlebex.greenway.share.model.ShareInfo;
import com.norlebex.greenway.ui.LiveDetailActivity;
import com.norlebex.greenway.ui.LiveThemeDetailActivity;
import com.norlebex.greenway.webview.WebViewActivity;
import com.norlebex.greenway.widget.AsyncImageView;
import com.norlebex.greenway.widget.LoadingView;
import com.norlebex.greenway.widget.NestScrollView;
import com.norlebex.greenway.widget.TitleBar;

import homeview.PtrIndicator;

import homeview.PullRefreshUiHandler;
import homeview.RefreshHandler;

import androidx.annotation.Nullable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public class EventsDetailActivity extends BaseActivity implements PageContracts.DetailView {

    /**
     * Created in onCreate after initView, so the retry and refresh callbacks that call it only run
     * once the views exist.
     */
    public EventPresenter presenter;

    public LoadingView loadingView;
    public DetailTitleView titleView;
    public CustomPtrFrameLayout ptrLayout;
    public DetailImageView headImageView;
    public AsyncImageView headImage;
    public TextView titleText;
    public AppTagsView tagsView;
    public TextView enrollStatusText;
    public View line;
    public View vLine;
    public ConstraintLayout liveStatusLayout;
    public AsyncImageView liveImage;
    public TextView liveInfoText;
    public TextView liveTitleText;
    public TextView liveEnrollNumText;
    public HomeFeedTypeView eventPinnerView;
    public HomeFeedTypeView contentPinnerView;
    public ActiveInfoAdapter activityAdapter;
    /**
     * Rows for the info list. onActivityDetail clears and refills this list, then calls
     * notifyDataSetChanged on the adapter that was built with it.
     */
    public List<ActiveInfo> infoItems = new ArrayList<>();
    /**
     * One tab list used by both pinner views and by click. Selection flags set on these items are
     * therefore seen by both strips.
     */
    public List<TabItem> tabs = new ArrayList<>();
    public HomeFindTabAdapter eventTabAdapter;
    public HomeFindTabAdapter contentTabAdapter;
    /**
     * Null until the first onActivityDetail call. The enroll, live, map and share handlers all
     * read it, so they rely on details having loaded.
     */
    public Activity2 activity;
    public EventsDetailFragment briefFragment;
    public CommentListFragment messageFragment;
    public MomentListFragment momentFragment;
    public BaseFragment currentFragment;
    public FrameLayout fragmentContainer;
    public NestScrollView scrollView;
    public CommonCommentView commentView;

    /**
     * Request codes that onActivityResult uses to tell an enrollment result from a request to
     * reload the page.
     */
    public int enrollRequestCode = 0x102;
    public int refreshRequestCode = 0x103;

    /**
     * Each callback body is empty, so adding this handler to ptrLayout changes no UI.
     */
    public PullRefreshUiHandler ptrStatusListener = new PullRefreshUiHandler() {
        @Override
        public void onUIReset(CustomPtrFrameLayout frame) {

        }

        @Override
        public void onUIRefreshPrepare(CustomPtrFrameLayout frame) {

        }

        @Override
        public void onUIRefreshBegin(CustomPtrFrameLayout frame) {

        }

        @Override
        public void onUIRefreshComplete(CustomPtrFrameLayout frame) {

        }

        @Override
        public void onUIPositionChange(CustomPtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {

        }
    };

    public RefreshHandler ptrHandler = new RefreshHandler() {
        @Override
        public boolean checkCanDoRefresh(CustomPtrFrameLayout frame, View content, View header) {
            // Returns false for every frame, content and header passed in.
            return false;
        }

        @Override
        public void onRefreshBegin(CustomPtrFrameLayout frame) {
            // Reloads the same event id the activity was started with and passes an empty second
            // argument, as every other load call here does.
            presenter.showResult(getIntent().getStringExtra("id"), "");
        }
    };

    /**
     * Chooses its action from the button's current text, which onActivityDetail and
     * onActivityResult set. A ticket label leads to buying and an enroll label leads to enrolling.
     * Any other label, such as enrolled or ended, falls through and does nothing.
     */
    public View.OnClickListener enrollClickListener = v -> {

        if (enrollStatusText.getText().equals(AppUtils.getAppString(R.string.str_buy_tickets))) {
            if (!activity.getBuyTicketAddress().contains("https://") && !activity.getBuyTicketAddress().contains("http://")) {
                CustomSureDialog sureDialog = new CustomSureDialog("", activity.getBuyTicketAddress(), AppResources.getString(R.string.str_sure));
                sureDialog.setOnSureback(() -> null);
                sureDialog.showSafely(getSupportFragmentManager());
            } else {
                WebViewActivity.Companion.startIntent(this, activity.getBuyTicketAddress(), 0, AppUtils.getAppString(R.string.str_buy_tickets), 1);
            }
        } else if (enrollStatusText.getText().equals(AppUtils.getAppString(R.string.str_enroll))) {
            if (LoginManager.getInstance().isLogin()) {
                // Enroll model 0 opens the in-app enrollment screen and model 1 opens the enroll
                // URL in a web view. Any other model value does nothing.
                if (activity.getEnrollModel() == 0) {
                    if (activity.getEnrollRemarks() != null && activity.getEnrollRemarks().trim().length() > 0) {
                        // Remarks are trimmed, and blank or null remarks are sent as "". The
                        // request code routes a successful enrollment back to onActivityResult.
                        EnrollEventActivity.startIntent(EventsDetailActivity.this, activity.getId(), activity.getName(), activity.getEnrollRemarks().trim(), enrollRequestCode);
                    } else {
                        EnrollEventActivity.startIntent(EventsDetailActivity.this, activity.getId(), activity.getName(), "", enrollRequestCode);
                    }
                } else if (activity.getEnrollModel() == 1) {
                    WebViewActivity.Companion.startIntent(this, activity.getEnrollUrl(), 0, AppUtils.getAppString(R.string.str_enroll), 1);
                }
            } else {
                // A user who is not logged in gets a confirm dialog instead. LoginCallback2, bound
                // to this activity, handles the dialog's answer.
                CommonDialog dialog = CommonDialog.Companion.newInstance(AppResources.getString(R.string.loading_view_login), "再想想", "确定");
                dialog.setCallback(new LoginCallback2(EventsDetailActivity.this));
                dialog.show(getSupportFragmentManager());
            }

        }
    };

    /**
     * The live card is only visible when the event has live info, so getActivityLive is non-null
     * when this runs. A live type of "1" opens LiveDetailActivity and any other type opens
     * LiveThemeDetailActivity. A tracking event is reported after navigation.
     */
    public View.OnClickListener liveClickListener = v -> {
        if (activity.getActivityLive().getLiveType().equals("1")) {
            LiveDetailActivity.Companion.start(this, activity.getActivityLive().getLiveId(), 1);
        } else {
            LiveThemeDetailActivity.Companion.start(this, activity.getActivityLive().getLiveId(), 1);
        }
        ShareTracker.INSTANCE.report("", activity.getId(), TrackingConstants.INSTANCE.getActivityModule(), TrackingConstants.INSTANCE.getActivityAction(), "");
    };

    /**
     * Tapping any info row opens the map only when both coordinates are non-empty. The tapped
     * row's text is passed as the place description. Coordinates go through Double.parseDouble,
     * which throws NumberFormatException on non-numeric text. The tracking report runs whether or
     * not the map opened.
     */
    public ActiveInfoAdapter.ActiveClickListener activeClickListener = item -> {
        if (!TextUtils.isEmpty(activity.getLatitude()) && !TextUtils.isEmpty(activity.getLongitude())) {
            MapDetailActivity.Companion.start(this, activity.getName(), item.getInfo(), Double.parseDouble(activity.getLatitude()), Double.parseDouble(activity.getLongitude()), "activityEvent");
        }
        ShareTracker.INSTANCE.report("", activity.getId(), TrackingConstants.INSTANCE.getActivityModule(), TrackingConstants.INSTANCE.getActivityAction(), "");
    };


    /**
     * Entry point for other screens. The "id" extra set here is read back in onCreate, on retry,
     * on refresh and in onActivityResult.
     */
    public static void startIntent(Context context, String id) {
        Intent intent = new Intent(context, EventsDetailActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_events_detail);
        // Views must be bound before the presenter's first load, because its callbacks write
        // straight into them.
        initView();
        presenter = new EventPresenter(this);
        presenter.showResult(getIntent().getStringExtra("id"), "");
        titleView.setData("", getIntent().getStringExtra("id"), "activity",EventsDetailActivity.this);
    }

    /**
     * Binds views and wires listeners, the scroll-driven status bar and pinning behaviour, the
     * share button, and the three tab fragments.
     */
    private void initView() {
        onInitTopBar();
        loadingView = findViewById(R.id.loading_event_view);
        // The retry action repeats the initial load. It returns null because the Kotlin-typed
        // action expects a Unit result.
        loadingView.setRetryAction(() -> {
            presenter.showResult(getIntent().getStringExtra("id"), "");
            return null;
        });
        titleView = findViewById(R.id.titleView);
        ptrLayout = findViewById(R.id.ptrLayout);
        headImageView = findViewById(R.id.head_image_view);
        headImage = findViewById(R.id.head_img);
        titleText = findViewById(R.id.title_tv);
        tagsView = findViewById(R.id.tags_view);
        enrollStatusText = findViewById(R.id.tv_enroll_status);
        line = findViewById(R.id.line);
        vLine = findViewById(R.id.v_line);
        liveStatusLayout = findViewById(R.id.cl_live_status);
        liveImage = findViewById(R.id.aiv_live_img);
        liveInfoText = findViewById(R.id.tv_live_info);
        liveTitleText = findViewById(R.id.tv_live_title);
        liveEnrollNumText = findViewById(R.id.tv_live_enroll_num);
        RecyclerView activesView = findViewById(R.id.rv_active);
        activesView.setHasFixedSize(false);
        activesView.setLayoutManager(new LinearLayoutManager(EventsDetailActivity.this, LinearLayoutManager.VERTICAL, false));
        activityAdapter = new ActiveInfoAdapter(EventsDetailActivity.this, infoItems, activeClickListener);
        activesView.setAdapter(activityAdapter);

        // Laid out edge to edge under a transparent status bar. The scroll callback below later
        // switches the status bar font colour.
        setTransparentImmersionBar(null);

        ptrLayout.setKeepHeader(true);
        ptrLayout.addUiHandler(ptrStatusListener);
        ptrLayout.setPtrHandler(ptrHandler);
        // The layout keeps its header and gets the two handlers above, but pull-to-refresh is
        // switched off.
        ptrLayout.setPullToRefresh(false);

        enrollStatusText.setOnClickListener(enrollClickListener);

        liveStatusLayout.setOnClickListener(liveClickListener);

        scrollView = findViewById(R.id.scrollView);
        titleView.attachScrollView(scrollView, getMImmersionBar(), new Function1<Float, Unit>() {
            @Override
            public Unit invoke(Float t) {
                // A positive scroll value switches the status bar to dark font, presumably as the
                // title bar becomes opaque over the header image.
                FragmentHelper.setStatusBarDarkFont(getMImmersionBar(), t > 0);
                // Pinning only applies when the in-content tab strip is shown, which means the
                // event has more than one tab.
                if (contentPinnerView.getVisibility() == View.VISIBLE) {
                    int[] location = new int[2];
                    contentPinnerView.getLocationOnScreen(location);
                    int top = location[1];
                    // The in-content strip's top edge, in screen coordinates, is compared with the
                    // title view's height. For example, with a title height of 200 and a strip top
                    // of 180, the strip has slid under the title bar, so the copy in
                    // eventPinnerView is shown.
                    if (titleView.getMeasuredHeight() >= top) {
                        // The visibility checks make each branch act only on a change of state, so
                        // the minimum height is recomputed once per pin or unpin rather than on
                        // every scroll event.
                        if (eventPinnerView.getVisibility() == View.INVISIBLE) {
                            eventPinnerView.setVisibility(View.VISIBLE);
                            updateMinHeightByPinnedViews();
                        }
                    } else {
                        if (eventPinnerView.getVisibility() == View.VISIBLE) {
                            eventPinnerView.setVisibility(View.INVISIBLE);
                            // When unpinned, the container only needs to be as tall as the tallest
                            // fragment.
                            updateMinHeightByFragments();
                        }
                    }
                }
                return null;
            }
        });

        TitleBar titleBar = titleView.findViewById(R.id.titleBar);
        titleBar.showRight(R.drawable.icon_white_share, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                // Does nothing when the event has no share info. Otherwise the fields are copied
                // into the share model, the mini-program flag is set separately, and the share
                // sheet opens for all targets.
                ShareInfo2 shareInfo2 = activity.getShareInfo();
                if (shareInfo2 != null) {
                    ShareInfo shareInfo = new ShareInfo(shareInfo2.getTitle(), shareInfo2.getPic(), shareInfo2.getUrl(), shareInfo2.getContent(), shareInfo2.getMiniProgramId(), shareInfo2.getMiniProgramPath());
                    shareInfo.setMiniProgram(shareInfo2.isMiniProgram());
                    AppUtils.shareToAll(EventsDetailActivity.this, shareInfo);
                }
                return null;
            }
        });

        eventPinnerView = findViewById(R.id.eventPinnerView);
        contentPinnerView = findViewById(R.id.contentPinnerView);

        // All three fragments are added to the same container up front, with only the brief one
        // shown. This matches currentFragment, so switchFragment normally just hides and shows
        // them.
        briefFragment = new EventsDetailFragment();
        messageFragment = new CommentListFragment();
        momentFragment = new MomentListFragment();
        currentFragment = briefFragment;
        getSupportFragmentManager().beginTransaction().add(R.id.fragment, momentFragment).hide(momentFragment).commit();
        getSupportFragmentManager().beginTransaction().add(R.id.fragment, messageFragment).hide(messageFragment).commit();
        getSupportFragmentManager().beginTransaction().add(R.id.fragment, briefFragment).show(briefFragment).commit();
        fragmentContainer = findViewById(R.id.fragment);

        commentView = findViewById(R.id.commentView);

    }

    /**
     * Fills the page from the loaded event and stores it in the activity field. It runs on every
     * load, including refresh and retry, so each list it builds is cleared first.
     */
    @Override
    public void onActivityDetail(Activity2 activity) {

        titleText.setText(activity.getName());
        headImage.setUrl(activity.getCoverImg());
        // The header pager shows the gallery image URLs when there are any. Otherwise it shows
        // only the cover image.
        if (activity.getGalleryVos() != null && activity.getGalleryVos().size() > 0) {
            ArrayList<String> pics = new ArrayList<>();
            for (GalleryVo image : activity.getGalleryVos()) {
                pics.add(image.getImageUrl());
            }
            headImageView.initData(pics);
        } else {
            headImageView.initData(activity.getCoverImg());
        }

        if (activity.getTag() != null && activity.getTag().length() > 0) {
            // Tags arrive as one comma-separated string. For example, "a,b" becomes two tags. An
            // empty or null string leaves the tags view as it was.
            tagsView.setData(Arrays.asList(activity.getTag().split(",")));
        }

        if (activity.getType() == 2 && activity.getIsEnroll() == 1) {
            //is_enroll 是否报名：0否 1是
            // enroll_model 报名形式：0单独页 1跳转第三方
            enrollStatusText.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
            // Bottom padding of 82dp keeps the scrolled content clear of the bottom button. It is
            // set here and then reset in the branches that hide the button.
            scrollView.setPadding(0, 0, 0, (int) DrawableUtils.dpToPx(82));
            if (LoginManager.getInstance().isLogin()) {
                if (activity.getUserIsEnroll() == 1) {
                    // The enrollment time is treated as epoch milliseconds. Long.valueOf throws
                    // NumberFormatException on non-numeric text.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
                    if (TextUtils.isEmpty(activity.getEnrollTime())) {
                        enrollStatusText.setText(AppUtils.getAppString(R.string.str_enrolled));
                    } else {
                        // The two-line enrolled label needs more room, so the padding grows to
                        // 100dp.
                        scrollView.setPadding(0, 0, 0, (int) DrawableUtils.dpToPx(100));
                        String preTxt = AppUtils.getAppString(R.string.str_enrolled);
                        String content = preTxt + "\n" + simpleDateFormat.format(new Date(Long.valueOf(activity.getEnrollTime())));
                        SpannableString spannableString = new SpannableString(content);
                        // The first span styles the enrolled label and the second styles the
                        // newline plus the formatted time, covering the text up to its full
                        // length.
                        spannableString.setSpan(new TextAppearanceSpan(this, R.style.text_15pt_2EBA73), 0, preTxt.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                        spannableString.setSpan(new TextAppearanceSpan(this, R.style.text_11pt_bfbfbf), preTxt.length(), content.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                        enrollStatusText.setText(spannableString);
                    }
                    enrollStatusText.setBackgroundResource(R.drawable.bg_grey_radius_4dp);
                    // After enrollment the button is greyed out and disabled, so the click
                    // listener cannot fire.
                    enrollStatusText.setEnabled(false);
                } else if (activity.getUserIsEnroll() == 2 && !TextUtils.isEmpty(activity.getEnrollStartTime())
                        && !TextUtils.isEmpty(activity.getEnrollEndTime())
                        && System.currentTimeMillis() > Long.parseLong(activity.getEnrollStartTime())
                        && System.currentTimeMillis() < Long.parseLong(activity.getEnrollEndTime())) {
                    enrollStatusText.setText(AppUtils.getAppString(R.string.str_enroll));
                    enrollStatusText.setTextColor(AppUtils.getColor(R.color.white));
                    enrollStatusText.setBackgroundResource(R.drawable.bg_green_corner_4dp);
                    enrollStatusText.setEnabled(true);
                } else if (activity.getIsResident() == 1) {
                    enrollStatusText.setText(AppUtils.getAppString(R.string.str_enroll));
                    enrollStatusText.setTextColor(AppUtils.getColor(R.color.white));
                    enrollStatusText.setBackgroundResource(R.drawable.bg_green_corner_4dp);
                    enrollStatusText.setEnabled(true);
                } else if (activity.getUserIsEnroll() == 3) {
                    enrollStatusText.setText(AppUtils.getAppString(R.string.str_enroll_end));
                    enrollStatusText.setTextColor(AppUtils.getColor(R.color.color_bfbfbf));
                    enrollStatusText.setBackgroundResource(R.drawable.bg_grey_radius_4dp);
                    enrollStatusText.setEnabled(false);
                } else {
                    enrollStatusText.setVisibility(View.GONE);
                    line.setVisibility(View.GONE);
                    scrollView.setPadding(0, 0, 0, 0);
                }
            } else {
                // Logged-out users see an enabled enroll button unless the event is not resident
                // and its end time has passed. Tapping the button while logged out leads to the
                // login dialog in enrollClickListener.
                if (activity.getIsResident() == 1) {
                    enrollStatusText.setText(AppUtils.getAppString(R.string.str_enroll));
                    enrollStatusText.setTextColor(AppUtils.getColor(R.color.white));
                    enrollStatusText.setBackgroundResource(R.drawable.bg_green_corner_4dp);
                    enrollStatusText.setEnabled(true);
                } else if (!TextUtils.isEmpty(activity.getEnrollEndTime()) && System.currentTimeMillis() > Long.parseLong(activity.getEnrollEndTime())) {
                    enrollStatusText.setText(AppUtils.getAppString(R.string.str_enroll_end));
                    enrollStatusText.setTextColor(AppUtils.getColor(R.color.color_bfbfbf));
                    enrollStatusText.setBackgroundResource(R.drawable.bg_grey_radius_4dp);
                    enrollStatusText.setEnabled(false);
                } else {
                    enrollStatusText.setText(AppUtils.getAppString(R.string.str_enroll));
                    enrollStatusText.setTextColor(AppUtils.getColor(R.color.white));
                    enrollStatusText.setBackgroundResource(R.drawable.bg_green_corner_4dp);
                    enrollStatusText.setEnabled(true);
                }
            }
        } else if (activity.getType() == 1) {
            if (activity.getActivity_status().equals(AppUtils.getAppString(R.string.str_end))) {
                // The ended label is set and the button is disabled, then the button is hidden
                // anyway, so no bottom bar appears for ended ticket events.
                enrollStatusText.setText(AppUtils.getAppString(R.string.str_events_end));
                enrollStatusText.setTextColor(AppUtils.getColor(R.color.color_bfbfbf));
                enrollStatusText.setBackgroundResource(R.drawable.bg_grey_radius_4dp);
                enrollStatusText.setEnabled(false);

                enrollStatusText.setVisibility(View.GONE);
                line.setVisibility(View.GONE);
                scrollView.setPadding(0, 0, 0, 0);
            } else {
                enrollStatusText.setText(AppUtils.getAppString(R.string.str_buy_tickets));
                // The ticket address is stored as the view tag, but the click listener reads it
                // from the activity field.
                enrollStatusText.setTag(activity.getBuyTicketAddress());
                enrollStatusText.setTextColor(AppUtils.getColor(R.color.white));
                enrollStatusText.setBackgroundResource(R.drawable.bg_green_corner_4dp);
                enrollStatusText.setEnabled(true);

                enrollStatusText.setVisibility(View.VISIBLE);
                line.setVisibility(View.VISIBLE);
                scrollView.setPadding(0, 0, 0, (int) DrawableUtils.dpToPx(82));
            }
        } else {
            // Other event types, and type 2 events that take no enrollment, get no bottom bar.
            line.setVisibility(View.GONE);
            enrollStatusText.setVisibility(View.GONE);
            scrollView.setPadding(0, 0, 0, 0);
        }


        // Info rows are built in a fixed order: sponsor, enrollment time, event time, enrollment
        // count, scenic spot and address. Sponsor and address are always present.
        infoItems.clear();
        infoItems.add(new ActiveInfo(R.drawable.active_direct, AppUtils.getAppString(R.string.str_active_sponsor), activity.getSponsor()));
        if (activity.getIsEnroll() == 1) {
            // Non-resident events show the real enrollment window formatted as "MM.dd HH:mm" start
            // and end joined by "-". Resident events show a fixed text instead. The null checks do
            // not guard empty strings, which Long.parseLong rejects.
            if (activity.getIsResident() == 0) {
                if (activity.getEnrollStartTime() != null && activity.getEnrollEndTime() != null) {
                    infoItems.add(new ActiveInfo(R.drawable.active_enroll, AppUtils.getAppString(R.string.str_enroll_time), FormatUtils.formatTimeWithPattern(Long.parseLong(activity.getEnrollStartTime()), "MM.dd HH:mm") + "-" + FormatUtils.formatTimeWithPattern(Long.parseLong(activity.getEnrollEndTime()), "MM.dd HH:mm")));
                }
            } else if (activity.getIsResident() == 1) {
                infoItems.add(new ActiveInfo(R.drawable.active_enroll, AppUtils.getAppString(R.string.str_enroll_time), AppUtils.getAppString(R.string.str_enroll_normal)));
            }
        }
        if (activity.getIsResident() == 0) {
            if (activity.getActivityStartTime() != null && activity.getActivityEndTime() != null) {
                infoItems.add(new ActiveInfo(R.drawable.active_time, AppUtils.getAppString(R.string.str_active_time), FormatUtils.formatTimeWithPattern(Long.parseLong(activity.getActivityStartTime()), "MM.dd HH:mm") + "-" + FormatUtils.formatTimeWithPattern(Long.parseLong(activity.getActivityEndTime()), "MM.dd HH:mm")));
            }
        } else if (activity.getIsResident() == 1) {
            infoItems.add(new ActiveInfo(R.drawable.active_time, AppUtils.getAppString(R.string.str_active_time), AppUtils.getAppString(R.string.str_enroll_normal)));
        }
        // The count row applies only to in-app enrollment with a positive limit. It shows the
        // reply count over the limit, for example "12/50".
        if (activity.getEnrollModel() != 1 && activity.getIsEnroll() == 1 && activity.getEnrollLimit() > 0) {
            infoItems.add(new ActiveInfo(R.drawable.active_limit, AppUtils.getAppString(R.string.str_limit_num), activity.getReplyCount()+"/"+ activity.getEnrollLimit()));
        }
        if (activity.getScenicName() != null && activity.getScenicName().length() > 0) {
            infoItems.add(new ActiveInfo(R.drawable.active_science, AppUtils.getAppString(R.string.str_active_science), activity.getScenicName()));
        }
        infoItems.add(new ActiveInfo(R.drawable.active_address, AppUtils.getAppString(R.string.str_active_address), activity.getAddress()));
        activityAdapter.notifyDataSetChanged();

        // The live card's label depends on the push name. One localized name means upcoming,
        // another means live now, and anything else is treated as playback.
        if (activity.getActivityLive() != null) {
            LiveInfo liveInfo = activity.getActivityLive();
            liveImage.setUrl(liveInfo.getImageUrl());
            liveInfoText.setText(liveInfo.getBrief());

            if (AppUtils.getAppString(R.string.str_active_advance).equals(liveInfo.getPushName())) {
                // The upcoming label formats the start time as month, day and time, or uses ""
                // when no start time is given.
                liveTitleText.setText(AppUtils.getStringFormat(R.string.str_advance_live, liveInfo.getStartTime() != null ? FormatUtils.formatTimeWithPattern(Long.parseLong(liveInfo.getStartTime()), "MM月dd日 HH:mm") : ""));
                liveTitleText.setBackgroundResource(R.drawable.bg_purple_corner_irregular);
                // An audience of 0 shows a plain call to action. Otherwise the count is prefixed
                // to a suffix string, for example 35 followed by the appointment-count text.
                if (liveInfo.getAudience() == 0) {
                    liveEnrollNumText.setText(AppUtils.getAppString(R.string.str_appointment));
                } else {
                    liveEnrollNumText.setText(liveInfo.getAudience() + AppUtils.getAppString(R.string.str_appointment_num));
                }
            } else if (AppUtils.getAppString(R.string.str_living).equals(liveInfo.getPushName())) {
                liveTitleText.setText(AppUtils.getAppString(R.string.str_live_online));
                liveTitleText.setBackgroundResource(R.drawable.bg_purple_corner_irregular);
                if (liveInfo.getAudience() == 0) {
                    liveEnrollNumText.setText(AppUtils.getAppString(R.string.str_watch));
                } else {
                    liveEnrollNumText.setText(liveInfo.getAudience() + AppUtils.getAppString(R.string.str_watch_num));
                }
            } else {
                liveTitleText.setText(AppUtils.getAppString(R.string.str_play_back));
                liveTitleText.setBackgroundResource(R.drawable.bg_grey_corner_irregular);
                if (liveInfo.getAudience() == 0) {
                    liveEnrollNumText.setText(AppUtils.getAppString(R.string.str_watch));
                } else {
                    liveEnrollNumText.setText(liveInfo.getAudience() + AppUtils.getAppString(R.string.str_watch_num));
                }
            }

            vLine.setVisibility(View.VISIBLE);
            liveStatusLayout.setVisibility(View.VISIBLE);
        } else {
            vLine.setVisibility(View.GONE);
            liveStatusLayout.setVisibility(View.GONE);
        }

        // Assigned only after the views are filled, so the click listeners see the new event once
        // the page matches it.
        this.activity = activity;
        ShareTracker.INSTANCE.report("", activity.getId(), TrackingConstants.INSTANCE.getActivityModule(), TrackingConstants.INSTANCE.getActivityAction(), "");
        briefFragment.initData(activity);
        messageFragment.showComment(activity.getId(), activity.getName());
        momentFragment.showCommentView(activity.getId(), activity.getName());

        tabs.clear();
        // The brief tab is always first and selected. The message and moment tabs are added only
        // when their lists are non-empty, so there are one to three tabs.
        tabs.add(new TabItem(true, "", AppUtils.getAppString(R.string.str_event_brief_detail)));

        if (activity.getMessag() != null && activity.getMessag().size() > 0) {
            messageFragment.setItems(activity.getMessag());
            tabs.add(new TabItem(false, "", AppUtils.getAppString(R.string.str_event_messag_detail)));
        }

        if (activity.getMoment() != null && activity.getMoment().size() > 0) {
            momentFragment.updateMoments(activity.getMoment());
            tabs.add(new TabItem(false, "", AppUtils.getAppString(R.string.str_event_moment_detail)));
        }

        eventPinnerView.setTabs(tabs);
        // The pinned copy starts hidden on every load, and the scroll callback shows it once the
        // in-content strip passes under the title bar.
        eventPinnerView.setVisibility(View.INVISIBLE);
        // Both strips send clicks to the same handler. The adapters are kept so click can refresh
        // both strips together.
        eventTabAdapter = (HomeFindTabAdapter) eventPinnerView.getTabLayout().getAdapter();
        eventTabAdapter.setOnItemClickListener((holder, position) -> {
            click(holder, position);
        });

        contentPinnerView.setTabs(tabs);
        contentTabAdapter = (HomeFindTabAdapter) contentPinnerView.getTabLayout().getAdapter();
        contentTabAdapter.setOnItemClickListener((holder, position) -> {
            click(holder, position);
        });

        // With only the brief tab, no tab strip is shown and the brief fragment shows its own
        // title instead.
        if (tabs.size() > 1) {
            contentPinnerView.setVisibility(View.VISIBLE);
        } else {
            contentPinnerView.setVisibility(View.GONE);
            briefFragment.showBriefTitle();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful enrollment updates the button in place to a disabled enrolled state without
        // reloading. A result for the refresh code reloads the whole event.
        if (requestCode == enrollRequestCode && resultCode == RESULT_OK) {
            enrollStatusText.setText(AppUtils.getAppString(R.string.str_enrolled));
            enrollStatusText.setTextColor(AppUtils.getColor(R.color.color_2eba73));
            enrollStatusText.setBackgroundResource(R.drawable.bg_grey_radius_4dp);
            enrollStatusText.setEnabled(false);
        } else if (requestCode == refreshRequestCode && resultCode == RESULT_OK) {
            presenter.showResult(getIntent().getStringExtra("id"), "");
        }
    }

    /**
     * The position indexes into the shared tabs list. Clicking the tab that is already selected
     * does nothing.
     */
    private void click(BaseViewHolder holder, int position) {
        ITab iTab = tabs.get(position);
        if (iTab.isTabSelected()) {
            return;
        } else {
            // Exactly one tab is left selected, and both adapters receive the list so the pinned
            // and in-content strips stay in step.
            for (ITab tab : tabs) {
                tab.setTabSelected(false);
            }
            iTab.setTabSelected(true);
            eventTabAdapter.updateTabs(tabs);
            contentTabAdapter.updateTabs(tabs);
            // The fragment is chosen by comparing the trimmed tab name with the same strings used
            // to build the tabs in onActivityDetail. A name matching none of them changes the
            // selection but not the fragment.
            if (iTab.getTabName().trim().equals(AppUtils.getAppString(R.string.str_event_brief_detail))) {
                switchFragment(briefFragment);
            } else if (iTab.getTabName().trim().equals(AppUtils.getAppString(R.string.str_event_messag_detail))) {
                switchFragment(messageFragment);
            } else if (iTab.getTabName().trim().equals(AppUtils.getAppString(R.string.str_event_moment_detail))) {
                switchFragment(momentFragment);
            }
        }

    }

    /**
     * Hides the current fragment and shows the target one in a single transaction, adding it first
     * if it is not yet added. Asking for the fragment already shown does nothing.
     */
    private void switchFragment(BaseFragment fragment) {
        if (fragment != currentFragment) {
            if (!fragment.isAdded()) {
                getSupportFragmentManager().beginTransaction().hide(currentFragment).add(R.id.fragment, fragment).commit();
            } else {
                getSupportFragmentManager().beginTransaction().hide(currentFragment).show(fragment).commit();
            }
            currentFragment = fragment;
        }
    }

    // Keeps the fragment container at least as tall as the tallest tab fragment
    private void updateMinHeightByFragments() {
        // Both height updaters lock on the activity instance. A non-positive brief height starts
        // the search at 0, and the result is the largest of the three heights. For example,
        // heights of 800, 1200 and 0 give 1200.
        synchronized (this) {
            int briefHeight = briefFragment.getView().getMeasuredHeight();
            int messageHeight = messageFragment.getView().getMeasuredHeight();
            int momentHeight = momentFragment.getView().getMeasuredHeight();

            if (briefHeight <= 0) {
                briefHeight = 0;
            }
            if (briefHeight < messageHeight) {
                briefHeight = messageHeight;
            }
            if (briefHeight < momentHeight) {
                briefHeight = momentHeight;
            }

            // The minimum height is only set when it changes, which avoids a needless relayout on
            // each unpin.
            if (fragmentContainer.getMinimumHeight() != briefHeight) {
                fragmentContainer.setMinimumHeight(briefHeight);
            }
        }
    }

    private void updateMinHeightByPinnedViews() {
        synchronized (this) {
            // Fills the visible area below the title bar and the tab strip. For example, 2000 -
            // 200 - 120 gives 1680, so the strip can stay pinned even when the shown fragment is
            // short.
            int height = ptrLayout.getMeasuredHeight() - titleView.getMeasuredHeight() - contentPinnerView.getMeasuredHeight();
            if (fragmentContainer.getMinimumHeight() != height) {
                fragmentContainer.setMinimumHeight(height);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both tab strips get their own teardown call after the activity's.
        eventPinnerView.onDestroy();
        contentPinnerView.onDestroy();
    }

    @Override
    public void showLoading() {
        loadingView.showLoading();
    }

    /**
     * Shown when the event has no data. The title bar is made visible with its right-side views
     * hidden, and the status bar font is set dark.
     */
    @Override
    public void showEmpty() {
        titleView.setVisibility(View.VISIBLE);
        findViewById(R.id.rightView).setVisibility(View.INVISIBLE);
        findViewById(R.id.love_ll).setVisibility(View.INVISIBLE);
        FragmentHelper.setStatusBarDarkFont(getMImmersionBar(), true);
        loadingView.showMessage(AppResources.getString(R.string.no_data), R.drawable.ic_loading_no_data, null);
    }

    @Override
    public void showError(String msg) {
        titleView.setVisibility(View.VISIBLE);
        findViewById(R.id.rightView).setVisibility(View.INVISIBLE);
        findViewById(R.id.love_ll).setVisibility(View.INVISIBLE);
        FragmentHelper.setStatusBarDarkFont(getMImmersionBar(), true);
        // Only a message equal to the localized network-error string gets the dedicated
        // network-error view. Any other message, including an empty one, is shown as text with the
        // no-data icon.
        if (!TextUtils.isEmpty(msg) && msg.equals(AppResources.getString(R.string.loading_view_network_error))) {
            loadingView.showNetworkError();
        } else {
            loadingView.showMessage(msg, R.drawable.ic_loading_no_data, null);
        }
    }

    @Override
    public void showContent() {
        // Finishes any refresh still running in ptrLayout, then dismisses the loading overlay
        // 100ms later through a post on that view.
        ptrLayout.refreshComplete();
        loadingView.postDelayed(() -> loadingView.dismiss(), 100);
    }
}
