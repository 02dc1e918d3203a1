/*
 * Builds the user's own challenge page: name and avatar, earned-badge icons, a task button driven
 * by the first order, and rows that open orders, the badge pager, a support popup, the phone
 * dialer and the job list. onViewCreated sets default icon visibility, attaches click handlers,
 * registers for EventBus events and then observes server data, and each later step can override
 * the icons set by the one before. Opening the badge row fetches the honor list and shows it in a
 * ViewPager2 inside a dimming PopupWindow. Adapter callbacks feed claimHonor, which refreshes that
 * pager through pagerAdapter, and the share action, which first loads stored JSON into
 * mDataJsonNew.
 */
package app.challenge;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.CompositePageTransformer;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import com.tencent.wltsdk.base.json.GlobalGsonKt;
import com.tencent.wltsdk.base.network.ApiResponse;
import com.tencent.wltsdk.base.network.ApiSuccessResponse;
import com.norlebex.greenway.R;
import com.norlebex.greenway.home.challenge.ChallengeCommitAddress;
import com.norlebex.greenway.home.challenge.ChallengeGift;
import com.norlebex.greenway.home.challenge.ChallengeHome;
import com.norlebex.greenway.home.challenge.ChallengeMineJob;
import com.norlebex.greenway.home.challenge.ChallengeMineOrder;
import com.norlebex.greenway.home.challenge.ChallengeRandingNew;
import com.norlebex.greenway.home.challenge.MyTextView;
import com.norlebex.greenway.login.LoginHomeActivity;
import com.norlebex.greenway.login.LoginManager;
import com.norlebex.greenway.login.model.User;
import com.norlebex.greenway.network.model.Badges;
import com.norlebex.greenway.network.model.DrivingChallengHomeJsonResponse;
import com.norlebex.greenway.network.model.FindResponse2;
import com.norlebex.greenway.network.model.ServiceResponse;
import com.norlebex.greenway.network.model.applyCommit;
import com.norlebex.greenway.network.model.getMineOrderDetails;
import com.norlebex.greenway.network.model.getMyHonorList;
import com.norlebex.greenway.network.model.getUserInfo;
import com.norlebex.greenway.cytara.model.bean.MyResponseBean;
import com.norlebex.greenway.share.model.ShareInfo;
import com.norlebex.greenway.widget.AsyncImageView;

import adapter.DepthPageTransformer;
import adapter.HonorAdapter;

import app.config.ApiEndpoints;

import app.dialog3.BaseHomeFragment;

import app.event.EventHonor;

import app.nav.AppExtensionsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;


import app.dialog2.ToastHelper;

import app.util3.AppUtils;
import app.util3.ListUtils;
import app.util3.ScreenUtils;
import app.util3.SharedPrefsKt;

/**
 * Extends BaseHomeFragment, which calls onVisible, onInvisible and onFragmentVisible and declares
 * the view-cache methods overridden at the end of this class.
 */
public final class ChallengeMineFragment
extends BaseHomeFragment {
    /**
     * Root view inflated in onCreateView; view lookups use getView() instead.
     */
    public View container1;
    /**
     * Number inserted into the people-count text of the claim popup; stays 0 unless set from
     * outside this class.
     */
    public Integer honorPeople = Integer.valueOf(0);
    public String activityId;
    public String prizeId;
    /**
     * Nullable list, empty at start, read and replaced only through getIcons and setIcons.
     */
    @Nullable
    public List<ServiceResponse.ServiceIconData> icons = new ArrayList<ServiceResponse.ServiceIconData>();
    /**
     * Share settings for one activity, filled by loadDrivingData; onHonorAction reads the share
     * text and the first share image from it right after loading.
     */
    public DrivingChallengHomeJsonResponse mDataJsonNew;
    /**
     * Badge id from the latest share action, put into the share path as the bid parameter.
     */
    public String badgeId;
    /**
     * Text shown as the commit time in the claim popup; set only from outside this class.
     */
    public String challengeSuccessTime;
    /**
     * Printed with String.valueOf in the claim popup, so the default shows as "0".
     */
    public int honorNumber;
    /**
     * List that backs the badge pager; onPageSelected indexes it by page position to choose which
     * adapter view sets the pager height.
     */
    public List<getMyHonorList> honorData;
    /**
     * Source list for getData, looked up by position through ListUtils.getItem.
     */
    public List<FindResponse2> mTopList = new ArrayList<FindResponse2>();
    /**
     * Logged and then set to 1 each time a badge request succeeds.
     */
    public int flagVisible;
    /**
     * Created in showHonorPager; stays null until the badge pager has been opened once, which is
     * why reqHonorData1 checks it before updating.
     */
    public HonorAdapter pagerAdapter;
    /**
     * Map from view id to looked-up view, created on first use by _$_findCachedViewById and
     * emptied in onDestroyView.
     */
    public HashMap _$_findViewCache;

    /**
     * Sticky delivery hands over the last posted EventHonor as soon as register runs in
     * onViewCreated, so it can show the 30 and 100 icons that bindUserInfo has just hidden. Only
     * the two ids checked below have an effect, and getIsVis decides shown or hidden.
     */
    @Subscribe(sticky=true, threadMode=ThreadMode.MAIN)
    public final void onEvent(@NotNull EventHonor isGetHonor) {
        Log.e("ChallengeMine", "\u6211\u7684\u9875\u9762\u6536\u5230 \uff1a" + isGetHonor.id);
        if ("activity-02-badge-01".equals(isGetHonor.getId())) {
            AsyncImageView asyncImageView = (AsyncImageView)this._$_findCachedViewById(R.id.mine_honor30);
            Boolean bl = isGetHonor.getIsVis();
            AppExtensionsKt.setVisible(asyncImageView, bl.booleanValue());
        } else if ("activity-02-badge-02".equals(isGetHonor.getId())) {
            AsyncImageView asyncImageView = (AsyncImageView)this._$_findCachedViewById(R.id.mine_honor100);
            Boolean bl = isGetHonor.getIsVis();
            AppExtensionsKt.setVisible(asyncImageView, bl.booleanValue());
        }
    }

    @Nullable
    public final List<ServiceResponse.ServiceIconData> getIcons() {
        return this.icons;
    }

    public final void setIcons(@Nullable List<ServiceResponse.ServiceIconData> list) {
        this.icons = list;
    }

    /**
     * Inflates with the fragment's own context instead of the given inflater; attachToRoot is
     * false because the fragment framework adds the returned view to the container itself.
     */
    @Override
    @Nullable
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(this.getContext()).inflate(R.layout.fragment_challenge_mine, container, false);
        this.container1 = view;
        return view;
    }

    /**
     * Order matters: bindUserInfo hides the 30 and 100 icons first, register then lets a sticky
     * event re-show them, and observeBadgeData last applies the server's badge list over both.
     */
    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.bindUserInfo();
        this.initListener();
        EventBus.getDefault().register(this);
        this.observeBadgeData();
    }

    /**
     * Sets name and avatar only when logged in; otherwise the layout's defaults stay. The 30 and
     * 100 icons get their images now but stay hidden until an event, the user-info response or a
     * claim shows them.
     */
    private final void bindUserInfo() {
        LoginManager loginManager = LoginManager.getInstance();
        if (loginManager.isLogin()) {
            TextView textView = (TextView)this._$_findCachedViewById(R.id.mine_name);
            LoginManager loginManager2 = LoginManager.getInstance();
            User user = loginManager2.getUser();
            textView.setText(user.getNickName());
            AsyncImageView asyncImageView = (AsyncImageView)this._$_findCachedViewById(R.id.mine_pic);
            loginManager2 = LoginManager.getInstance();
            User user2 = loginManager2.getUser();
            asyncImageView.setUrl(user2.getHead_img_url());
        }
        AsyncImageView asyncImageView = (AsyncImageView)this._$_findCachedViewById(R.id.mine_honor);
        // The main honor icon starts from the flag held by ChallengeGift.Companion and may later
        // be changed by the user-info response.
        AppExtensionsKt.setVisible(asyncImageView, ChallengeGift.Companion.isHonorVisible());
        ScreenUtils.loadImage(this.getHostActivity(), "https://cdn-a.example/cycling/activity/challenge2/badge-30.png", (AsyncImageView)this._$_findCachedViewById(R.id.mine_honor30));
        ScreenUtils.loadImage(this.getHostActivity(), "https://cdn-a.example/cycling/activity/challenge2/badge-100.png", (AsyncImageView)this._$_findCachedViewById(R.id.mine_honor100));
        AppExtensionsKt.setVisible((AsyncImageView)this._$_findCachedViewById(R.id.mine_honor30), false);
        AppExtensionsKt.setVisible((AsyncImageView)this._$_findCachedViewById(R.id.mine_honor100), false);
        ((TextView)this._$_findCachedViewById(R.id.btn_gift)).setOnClickListener(new View.OnClickListener(){

            // Logged-in users go to the address screen with the from-mine flag set just after the
            // start call; others go to login first.
            @Override
            public final void onClick(View view) {
                LoginManager loginManager = LoginManager.getInstance();
                if (loginManager.isLogin()) {
                    ChallengeCommitAddress.Companion.start(ChallengeMineFragment.this.getHostActivity());
                    ChallengeCommitAddress.Companion.setFromMine(true);
                } else {
                    LoginHomeActivity.Companion.startIntent(ChallengeMineFragment.this.getHostActivity());
                }
            }
        });
    }

    /**
     * Attaches the click handlers of the five menu entries; each one only starts another screen,
     * popup or request.
     */
    private final void initListener() {
        ((RelativeLayout)this._$_findCachedViewById(R.id.rl_order)).setOnClickListener(new View.OnClickListener(){

            @Override
            public final void onClick(View view) {
                ChallengeMineOrder.Companion.start(ChallengeMineFragment.this.getHostActivity());
            }
        });
        ((RelativeLayout)this._$_findCachedViewById(R.id.rl_honor)).setOnClickListener(new View.OnClickListener(){

            @Override
            public final void onClick(View view) {
                // Each click sends a new honor-list request and, on success, opens a new pager
                // popup.
                ChallengeMineFragment.this.reqHonorData();
            }
        });
        ((RelativeLayout)this._$_findCachedViewById(R.id.rl_people)).setOnClickListener(new View.OnClickListener(){

            @Override
            public final void onClick(View view) {
                ChallengeMineFragment.this.showKefuPopup();
            }
        });
        ((RelativeLayout)this._$_findCachedViewById(R.id.rl_work)).setOnClickListener(new View.OnClickListener(){

            @Override
            public final void onClick(View view) {
                // ACTION_DIAL opens the dialer with the number filled in and does not place the
                // call, so no call permission is needed.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:555-0100"));
                ChallengeMineFragment.this.startActivity(intent);
            }
        });
        ((TextView)this._$_findCachedViewById(R.id.tv_see_all)).setOnClickListener(new View.OnClickListener(){

            @Override
            public final void onClick(View view) {
                ChallengeMineJob.Companion.start(ChallengeMineFragment.this.getHostActivity());
            }
        });
    }

    /**
     * Both observers are tied to the view lifecycle owner, so they stop getting updates once the
     * view is destroyed. This runs from onViewCreated and again from every onVisible, so each call
     * sends both requests again.
     */
    private final void observeBadgeData() {
        // first order decides the cover and the action of the task button
        ApiEndpoints.getApiDefault().mineOrderDetails().observe(this.getViewLifecycleOwner(), new Observer<ApiResponse<MyResponseBean<List<getMineOrderDetails>>>>(){

            @Override
            public final void onChanged(ApiResponse<MyResponseBean<List<getMineOrderDetails>>> apiResponse) {
                Log.e("ChallengeMine", " 11\u793c\u54c1\u6570\u636e \uff1a" + apiResponse);
                // Responses that are not successes are only logged; the page keeps its current
                // state.
                if (apiResponse instanceof ApiSuccessResponse) {
                    ApiSuccessResponse<MyResponseBean<List<getMineOrderDetails>>> apiSuccessResponse = (ApiSuccessResponse<MyResponseBean<List<getMineOrderDetails>>>)apiResponse;
                    // Only element 0 is read. Active and open sets the first label, with a click
                    // that requires login. Active but not open sets the second label, with a click
                    // that opens the challenge without a login check. An inactive order leaves the
                    // button's text and click as they were.
                    if (apiSuccessResponse.getBody().getData() != null) {
                        ScreenUtils.loadImage(ChallengeMineFragment.this.getHostActivity(), apiSuccessResponse.getBody().getData().get(0).getCover(), (AsyncImageView)ChallengeMineFragment.this._$_findCachedViewById(R.id.iv_mine));
                        // Captured as final so both click listeners below can pass it on as the
                        // order id after starting ChallengeHome.
                        final String id = apiSuccessResponse.getBody().getData().get(0).getId();
                        if (apiSuccessResponse.getBody().getData().get(0).getActive()) {
                            if (apiSuccessResponse.getBody().getData().get(0).getOpen()) {
                                TextView textView = (TextView)ChallengeMineFragment.this._$_findCachedViewById(R.id.mine_tv);
                                textView.setText("\u67e5\u770b\u4efb\u52a1");
                                ((TextView)ChallengeMineFragment.this._$_findCachedViewById(R.id.mine_tv)).setOnClickListener(new View.OnClickListener(){

                                    @Override
                                    public final void onClick(View view) {
                                        LoginManager loginManager = LoginManager.getInstance();
                                        if (loginManager.isLogin()) {
                                            ChallengeHome.Companion.start(ChallengeMineFragment.this.getHostActivity());
                                            ChallengeHome.Companion.setOrderId(id);
                                        } else {
                                            LoginHomeActivity.Companion.startIntent(ChallengeMineFragment.this.getHostActivity());
                                        }
                                    }
                                });
                            } else {
                                TextView textView = (TextView)ChallengeMineFragment.this._$_findCachedViewById(R.id.mine_tv);
                                textView.setText("\u8d62\u53d6\u5fbd\u7ae0");
                                ((TextView)ChallengeMineFragment.this._$_findCachedViewById(R.id.mine_tv)).setOnClickListener(new View.OnClickListener(){

                                    @Override
                                    public final void onClick(View view) {
                                        ChallengeHome.Companion.start(ChallengeMineFragment.this.getHostActivity());
                                        ChallengeHome.Companion.setOrderId(id);
                                    }
                                });
                            }
                        }
                    }
                }
            }
        });
        // Walks every badge and takes the first branch whose test matches. The "100-head" branch
        // copies getShow, so it can also hide the main icon. The other branches only show their
        // icon when getShow is true and never hide it. Example: a headImg containing "badge-100"
        // with show true makes mine_honor100 visible; with show false nothing changes. An image
        // path containing both "100-head" and "badge-100" takes the first branch only.
        ApiEndpoints.getApiDefault().userInfo().observe(this.getViewLifecycleOwner(), new Observer<ApiResponse<MyResponseBean<getUserInfo>>>(){

            @Override
            public final void onChanged(ApiResponse<MyResponseBean<getUserInfo>> apiResponse) {
                Log.e("ChallengeMine", " \u9996\u9875UserInfoList\u6570\u636e \uff1a" + apiResponse);
                if (apiResponse instanceof ApiSuccessResponse) {
                    ApiSuccessResponse apiSuccessResponse = (ApiSuccessResponse)apiResponse;
                    getUserInfo userInfo = (getUserInfo)((MyResponseBean)apiSuccessResponse.getBody()).getData();
                    Log.e("ChallengeMine", "\u9996\u9875UserInfoList\u7ed3\u679c\uff1a" + userInfo);
                    // A null user info or an empty badge list leaves every icon as it was.
                    if (userInfo != null && !userInfo.getBadges().isEmpty()) {
                        int size = userInfo.getBadges().size();
                        for (int i = 0; i < size; i++) {
                            Badges badge = (Badges)userInfo.getBadges().get(i);
                            if (badge.getHeadImg().contains("100-head")) {
                                AsyncImageView asyncImageView = (AsyncImageView)ChallengeMineFragment.this._$_findCachedViewById(R.id.mine_honor);
                                AppExtensionsKt.setVisible(asyncImageView, badge.getShow());
                            } else if (badge.getShow() && badge.getHeadImg().contains("badge-100")) {
                                AsyncImageView asyncImageView = (AsyncImageView)ChallengeMineFragment.this._$_findCachedViewById(R.id.mine_honor100);
                                AppExtensionsKt.setVisible(asyncImageView, true);
                            } else if (badge.getShow() && badge.getHeadImg().contains("badge-30")) {
                                AsyncImageView asyncImageView = (AsyncImageView)ChallengeMineFragment.this._$_findCachedViewById(R.id.mine_honor30);
                                AppExtensionsKt.setVisible(asyncImageView, true);
                            } else if (badge.getShow() && badge.getId().contains("activity-03")) {
                                AsyncImageView asyncImageView = (AsyncImageView)ChallengeMineFragment.this._$_findCachedViewById(R.id.mine_honor7);
                                AppExtensionsKt.setVisible(asyncImageView, true);
                                ((AsyncImageView)ChallengeMineFragment.this._$_findCachedViewById(R.id.mine_honor7)).setUrl("https://cdn-b.example/cycling/challenge-qx/%E7%BB%84%201733%402x.png");
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Requests the honor list when the badge row is clicked; a non-null list is handed to
     * showHonorPager, which builds a new popup for it.
     */
    private final void reqHonorData() {
        ApiEndpoints.getApiDefault().myHonorList().observe(this.getViewLifecycleOwner(), new Observer<ApiResponse<MyResponseBean<List<getMyHonorList>>>>(){

            @Override
            public final void onChanged(ApiResponse<MyResponseBean<List<getMyHonorList>>> apiResponse) {
                if (apiResponse instanceof ApiSuccessResponse) {
                    ApiSuccessResponse apiSuccessResponse = (ApiSuccessResponse)apiResponse;
                    Log.e("ChallengeMine", " \u5fbd\u7ae0\u5899\uff1a" + (List)((MyResponseBean)apiSuccessResponse.getBody()).getData());
                    if ((List)((MyResponseBean)apiSuccessResponse.getBody()).getData() != null) {
                        Log.e("ChallengeMine", "\u8d44\u6599\u63d0\u4ea4\u6210\u529f \uff1a" + ((getMyHonorList)((List)((MyResponseBean)apiSuccessResponse.getBody()).getData()).get(0)).getOwned());
                        Collection collection = (Collection)((MyResponseBean)apiSuccessResponse.getBody()).getData();
                        if (collection != null) {
                            collection.isEmpty();
                        }
                        ChallengeMineFragment.this.showHonorPager((List)((MyResponseBean)apiSuccessResponse.getBody()).getData());
                    }
                }
            }
        });
    }

    /**
     * Same request as reqHonorData, used after a claim: instead of opening a popup, it replaces
     * the list in the existing adapter, if one exists, and moves the pager back to page 0.
     */
    private final void reqHonorData1() {
        ApiEndpoints.getApiDefault().myHonorList().observe(this.getViewLifecycleOwner(), new Observer<ApiResponse<MyResponseBean<List<getMyHonorList>>>>(){

            @Override
            public final void onChanged(ApiResponse<MyResponseBean<List<getMyHonorList>>> apiResponse) {
                if (apiResponse instanceof ApiSuccessResponse) {
                    ApiSuccessResponse apiSuccessResponse = (ApiSuccessResponse)apiResponse;
                    Log.e("ChallengeMine", " \u5fbd\u7ae0\u5899\uff1a" + (List)((MyResponseBean)apiSuccessResponse.getBody()).getData());
                    if ((List)((MyResponseBean)apiSuccessResponse.getBody()).getData() != null) {
                        Log.e("ChallengeMine", "\u8d44\u6599\u63d0\u4ea4\u6210\u529f \uff1a" + ((getMyHonorList)((List)((MyResponseBean)apiSuccessResponse.getBody()).getData()).get(0)).getOwned());
                        Collection collection = (Collection)((MyResponseBean)apiSuccessResponse.getBody()).getData();
                        if (collection != null) {
                            collection.isEmpty();
                        }
                        HonorAdapter honorAdapter = ChallengeMineFragment.this.pagerAdapter;
                        if (honorAdapter != null) {
                            honorAdapter.setHonors((List)((MyResponseBean)apiSuccessResponse.getBody()).getData());
                        }
                        ViewPager2 viewPager2 = (ViewPager2)ChallengeMineFragment.this._$_findCachedViewById(R.id.viewPageDemo);
                        viewPager2.setCurrentItem(0);
                    }
                }
            }
        });
    }

    /**
     * Returns whatever ListUtils.getItem yields for that position in mTopList, cast to
     * FindResponse2.
     */
    private final FindResponse2 getData(int pos) {
        Object object = ListUtils.getItem(this.mTopList, pos);
        return (FindResponse2)object;
    }

    /**
     * The pager is taken out of rootView before it becomes the popup's content because a view can
     * have only one parent. The view cache still returns the same pager, so the configuration
     * below applies to the popup's copy. The popup fills the width, wraps its content height, is
     * focusable and dims the activity until it is dismissed.
     */
    private final void showHonorPager(List<getMyHonorList> data) {
        this.honorData = data;
        ((RelativeLayout)this._$_findCachedViewById(R.id.rootView)).removeView((ViewPager2)this._$_findCachedViewById(R.id.viewPageDemo));
        PopupWindow popupWindow = new PopupWindow(this.getHostActivity());
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
        popupWindow.setContentView((ViewPager2)this._$_findCachedViewById(R.id.viewPageDemo));
        popupWindow.showAtLocation((RelativeLayout)this._$_findCachedViewById(R.id.rootView), Gravity.CENTER, 0, 0);
        popupWindow.update();
        // Paired with the dismiss listener below: 0.6 dims the whole activity window while the
        // popup is open, and 1.0 restores it.
        this.changeBackground(0.6f);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener(){

            @Override
            public final void onDismiss() {
                ChallengeMineFragment.this.changeBackground(1.0f);
            }
        });
        // The adapter holds the same list reference as honorData, so onPageSelected and the
        // adapter read the same items until reqHonorData1 passes a new list to the adapter only.
        this.pagerAdapter = new HonorAdapter(this.getHostActivity(), this.honorData);
        ViewPager2 viewPager2 = (ViewPager2)this._$_findCachedViewById(R.id.viewPageDemo);
        viewPager2.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        ((ViewPager2) this._$_findCachedViewById(R.id.viewPageDemo)).setAdapter(this.pagerAdapter);
        ((ViewPager2)this._$_findCachedViewById(R.id.viewPageDemo)).registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback(){

            // fits the pager height to the measured height of the given page
            private final void resizePage(final View view, final ViewPager2 pager) {
                // Posted so it runs after layout, when view.getWidth() is known. Measuring with
                // that exact width and an unspecified height gives the page's natural height. The
                // pager's layout params change only when that height differs, so no extra layout
                // pass is requested when nothing changed. Example: a page that measures 820 px,
                // with the pager at WRAP_CONTENT (-2), sets the pager height to 820.
                view.post(new Runnable(){

                    @Override
                    public final void run() {
                        int n = View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.EXACTLY);
                        int n2 = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                        view.measure(n, n2);
                        if (pager.getLayoutParams().height != view.getMeasuredHeight()) {
                            ViewGroup.LayoutParams layoutParams = pager.getLayoutParams();
                            layoutParams.height = view.getMeasuredHeight();
                            pager.setLayoutParams(layoutParams);
                        }
                    }
                });
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                List list = ChallengeMineFragment.this.honorData;
                getMyHonorList honor;
                if (list != null) {
                    honor = (getMyHonorList)list.get(position);
                } else {
                    honor = null;
                }
                if (honor.getOwned()) {
                    HonorAdapter honorAdapter = ChallengeMineFragment.this.pagerAdapter;
                    View page = honorAdapter.getOwnedView();
                    ViewPager2 pager = (ViewPager2)ChallengeMineFragment.this._$_findCachedViewById(R.id.viewPageDemo);
                    this.resizePage(page, pager);
                } else {
                    HonorAdapter honorAdapter = ChallengeMineFragment.this.pagerAdapter;
                    View page = honorAdapter.getNotOwnedView();
                    ViewPager2 pager = (ViewPager2)ChallengeMineFragment.this._$_findCachedViewById(R.id.viewPageDemo);
                    this.resizePage(page, pager);
                }
            }
        });
        ((ViewPager2) this._$_findCachedViewById(R.id.viewPageDemo)).setOffscreenPageLimit(1);
        // CompositePageTransformer applies its transformers in the order they are added: first a
        // 70 px gap between pages, then the depth effect.
        CompositePageTransformer compositePageTransformer = new CompositePageTransformer();
        compositePageTransformer.addTransformer(new MarginPageTransformer(70));
        compositePageTransformer.addTransformer(new DepthPageTransformer());
        ((ViewPager2)this._$_findCachedViewById(R.id.viewPageDemo)).setPageTransformer(compositePageTransformer);
        // ViewPager2's first child is its internal RecyclerView; 140 px of side padding with
        // clipToPadding off lets the previous and next pages show at the edges.
        View childAt = ((ViewPager2)this._$_findCachedViewById(R.id.viewPageDemo)).getChildAt(0);
        if (childAt != null && childAt instanceof RecyclerView) {
            childAt.setPadding(140, 0, 140, 0);
            ((RecyclerView)childAt).setClipToPadding(false);
        }
        HonorAdapter honorAdapter = this.pagerAdapter;
        honorAdapter.setActionListener(new HonorAdapter.HonorActionListener(){

            @Override
            public void onToggleBadge(@Nullable String id, @Nullable String headImg, @NotNull TextView view, Boolean owned, int num) {
                ChallengeMineFragment.this.claimHonor(id, headImg, view, owned.booleanValue(), num);
            }

            @Override
            public void onHonorAction(@NotNull String id, @NotNull String aid) {
                ChallengeMineFragment.this.badgeId = id;
                Log.e("ChallengeMine", " ==========badgeId==========" + ChallengeMineFragment.this.badgeId);
                Log.e("ChallengeMine", " ==========aid==========" + aid);
                ChallengeMineFragment.this.loadDrivingData(aid);
                if (ChallengeMineFragment.this.badgeId != null) {
                    FragmentActivity activity = ChallengeMineFragment.this.getHostActivity();
                    String shareMedal = ChallengeMineFragment.this.mDataJsonNew.getShareDesc().getShareMedal();
                    String imageUrl = ChallengeMineFragment.this.mDataJsonNew.getShareImageList().getShareMedal().get(0);
                    LoginManager loginManager = LoginManager.getInstance();
                    User user = loginManager.getUser();
                    String path = "/ridingPackage/pages/share-medal/index?uid=" + user.getUid() + "&bid=" + ChallengeMineFragment.this.badgeId + "&aid=" + aid;
                    AppUtils.shareToWeixin(activity, new ShareInfo(shareMedal, imageUrl, "https://share.example/fehtml/#/", "", "YOUR_MINI_PROGRAM_ID", path));
                } else {
                    FragmentActivity activity = ChallengeMineFragment.this.getHostActivity();
                    String shareMedal = ChallengeMineFragment.this.mDataJsonNew.getShareDesc().getShareMedal();
                    String imageUrl = ChallengeMineFragment.this.mDataJsonNew.getShareImageList().getShareMedal().get(0);
                    LoginManager loginManager = LoginManager.getInstance();
                    User user = loginManager.getUser();
                    String path = "/ridingPackage/pages/share-medal/index?uid=" + user.getUid() + "&bid=" + ChallengeMineFragment.this.badgeId;
                    AppUtils.shareToWeixin(activity, new ShareInfo(shareMedal, imageUrl, "https://share.example/fehtml/#/", "", "YOUR_MINI_PROGRAM_ID", path));
                }
            }
        });
        HonorAdapter honorAdapter1 = this.pagerAdapter;
        honorAdapter1.setClickListener(new HonorAdapter.ItemClickListener(){

            // Type 0 opens the challenge home for that activity id; any other type opens the
            // ranking screen with an empty first id and this id as the second.
            @Override
            public void onItemClick(@NotNull String id, int type) {
                Log.e("ChallengeMine", " hhhhhhh id = " + id);
                if (type == 0) {
                    ChallengeHome.Companion.start(ChallengeMineFragment.this.getHostActivity());
                    ChallengeHome.Companion.setActivityId(id);
                } else {
                    ChallengeRandingNew.Companion.launch(ChallengeMineFragment.this.getHostActivity());
                    ChallengeRandingNew.Companion.setIds("", id);
                }
            }
        });
    }

    /**
     * Shows the support layout in a centred popup that wraps its content and dims the window until
     * dismissed; the popup's own content view is passed as the anchor for showAtLocation.
     */
    private final void showKefuPopup() {
        View view = this.getLayoutInflater().inflate(R.layout.fragment_mine_kefu, null);
        PopupWindow popupWindow = new PopupWindow(this.getHostActivity());
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
        popupWindow.setContentView(view);
        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
        popupWindow.update();
        this.changeBackground(0.6f);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener(){

            @Override
            public final void onDismiss() {
                ChallengeMineFragment.this.changeBackground(1.0f);
            }
        });
    }

    /**
     * Uses the same popup setup as showKefuPopup and fills in the commit time, the badge number
     * and the people count from fields; the getHonor argument is not read.
     */
    private final void showHonorGetPopup(boolean getHonor) {
        View view = this.getLayoutInflater().inflate(R.layout.fragment_mine_honor_get, null);
        PopupWindow popupWindow = new PopupWindow(this.getHostActivity());
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
        popupWindow.setContentView(view);
        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
        popupWindow.update();
        this.changeBackground(0.6f);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener(){

            @Override
            public final void onDismiss() {
                ChallengeMineFragment.this.changeBackground(1.0f);
            }
        });
        TextView textView = (TextView)view.findViewById(R.id.tv_commit_time);
        textView.setText(this.challengeSuccessTime);
        TextView textView2 = (MyTextView)view.findViewById(R.id.mine_honor_number);
        textView2.setText(String.valueOf(this.honorNumber));
        ((TextView) view.findViewById(R.id.mine_honor_people_11)).setText("\u5171\u6709" + this.honorPeople + "\u4eba\u83b7\u5f97");
        ((TextView)view.findViewById(R.id.tv_right_button)).setOnClickListener(new View.OnClickListener(){

            @Override
            public final void onClick(View view) {
                // no action
            }
        });
        ((TextView)view.findViewById(R.id.tv_look_honor)).setOnClickListener(new View.OnClickListener(){

            @Override
            public final void onClick(View view) {
                // Opens the ranking screen without setting any ids.
                ChallengeRandingNew.Companion.launch(ChallengeMineFragment.this.getHostActivity());
            }
        });
    }

    /**
     * Reads the JSON text stored under ScreenUtils.APP_KEY_JSON, treats it as an object keyed by
     * activity id, and parses that entry with Gson into mDataJsonNew. Example: stored {"a7":{...}}
     * and id "a7" parse the inner object. Unparseable text or a missing key makes org.json throw
     * JSONException, which is rethrown unchecked, so the caller gets that exception and
     * mDataJsonNew is left as it was.
     */
    public final void loadDrivingData(@NotNull String id) {
        try {
            String json = SharedPrefsKt.get(ScreenUtils.APP_JSON, this.getHostActivity(), ScreenUtils.APP_KEY_JSON, "");
            String data = new JSONObject(json).get(id).toString();
            this.mDataJsonNew = GlobalGsonKt.getGson().fromJson(data, DrivingChallengHomeJsonResponse.class);
        } catch (Throwable throwable) {
            throw ChallengeMineFragment.sneakyThrow(throwable);
        }
    }

    /**
     * A successful claim request sets flagVisible to 1 and refreshes the pager through
     * reqHonorData1, then toggles one icon. owned false means the badge has just been taken, so
     * the success toast shows and the icon appears; owned true shows the other toast and hides it.
     * The branches test "badge-100" before "100-head", the opposite of the user-info order, and
     * check the id for "activity-03" last.
     */
    private final void claimHonor(final String id, final String headImg, TextView view, final boolean owned, int num) {
        ApiEndpoints.getApiDefault().applyBadge(id).observe(this.getViewLifecycleOwner(), new Observer<ApiResponse<MyResponseBean<applyCommit>>>(){

            @Override
            public final void onChanged(ApiResponse<MyResponseBean<applyCommit>> apiResponse) {
                if (apiResponse instanceof ApiSuccessResponse) {
                    Log.e("ChallengeMine", "==\u5fbd\u7ae0=id===" + ChallengeMineFragment.this.flagVisible);
                    ChallengeMineFragment.this.flagVisible = 1;
                    ChallengeMineFragment.this.reqHonorData1();
                    if (!owned) {
                        ToastHelper.INSTANCE.show(R.string.get_success_ok);
                        if (headImg.contains("badge-100")) {
                            AsyncImageView asyncImageView = (AsyncImageView)ChallengeMineFragment.this._$_findCachedViewById(R.id.mine_honor100);
                            AppExtensionsKt.setVisible(asyncImageView, true);
                        } else if (headImg.contains("100-head")) {
                            AsyncImageView asyncImageView = (AsyncImageView)ChallengeMineFragment.this._$_findCachedViewById(R.id.mine_honor);
                            AppExtensionsKt.setVisible(asyncImageView, true);
                        } else if (headImg.contains("badge-30")) {
                            AsyncImageView asyncImageView = (AsyncImageView)ChallengeMineFragment.this._$_findCachedViewById(R.id.mine_honor30);
                            AppExtensionsKt.setVisible(asyncImageView, true);
                        } else if (id.contains("activity-03")) {
                            AsyncImageView asyncImageView = (AsyncImageView)ChallengeMineFragment.this._$_findCachedViewById(R.id.mine_honor7);
                            AppExtensionsKt.setVisible(asyncImageView, true);
                            ((AsyncImageView)ChallengeMineFragment.this._$_findCachedViewById(R.id.mine_honor7)).setUrl("https://cdn-b.example/cycling/challenge-qx/%E7%BB%84%201733%402x.png");
                        }
                    } else {
                        ToastHelper.INSTANCE.show(R.string.get_success_fail);
                        if (headImg.contains("badge-100")) {
                            AsyncImageView asyncImageView = (AsyncImageView)ChallengeMineFragment.this._$_findCachedViewById(R.id.mine_honor100);
                            AppExtensionsKt.setVisible(asyncImageView, false);
                        } else if (headImg.contains("100-head")) {
                            AsyncImageView asyncImageView = (AsyncImageView)ChallengeMineFragment.this._$_findCachedViewById(R.id.mine_honor);
                            AppExtensionsKt.setVisible(asyncImageView, false);
                        } else if (headImg.contains("badge-30")) {
                            AsyncImageView asyncImageView = (AsyncImageView)ChallengeMineFragment.this._$_findCachedViewById(R.id.mine_honor30);
                            AppExtensionsKt.setVisible(asyncImageView, false);
                        } else if (id.contains("activity-03")) {
                            AsyncImageView asyncImageView = (AsyncImageView)ChallengeMineFragment.this._$_findCachedViewById(R.id.mine_honor7);
                            AppExtensionsKt.setVisible(asyncImageView, false);
                        }
                    }
                }
            }
        });
    }

    /**
     * Changes the alpha of the host activity's whole window; the changed attributes only take
     * effect once they are passed back through setAttributes.
     */
    private final void changeBackground(float alpha) {
        Window window = this.getHostActivity().getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.alpha = alpha;
        this.getHostActivity().getWindow().setAttributes(layoutParams);
    }

    @Override
    public void onInvisible() {
        // Only delegates to the base class; nothing here reacts to the fragment being hidden.
        super.onInvisible();
    }

    @Override
    public void onFragmentVisible(boolean isVisibleToUser) {
        // When shown, the title view goes to the base class; when hidden, the status view is
        // cleared with null.
        if (isVisibleToUser) {
            this.setTitleView((TextView)this._$_findCachedViewById(R.id.service_title));
        } else {
            this.setStatusView(null);
        }
    }

    @Override
    public void onVisible() {
        super.onVisible();
        // Fetches the order and user-info data again on every show, so the task button and badge
        // icons follow server changes made elsewhere.
        this.observeBadgeData();
        Log.e("ChallengeMine", "-=\u53ef\u89c1=====");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters the registration made in onViewCreated. Clearing the cache drops references
        // to views that are being destroyed, so a new view is looked up again from scratch.
        EventBus.getDefault().unregister(this);
        this._$_clearFindViewByIdCache();
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        if (this._$_findViewCache != null) {
            this._$_findViewCache.clear();
        }
    }

    @Override
    public View _$_findCachedViewById(int viewId) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View)this._$_findViewCache.get(viewId);
        if (view == null) {
            View root = this.getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(viewId);
            this._$_findViewCache.put(viewId, view);
        }
        return view;
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable propagates unchanged. The
        // RuntimeException return type is never produced and exists only so callers can write
        // throw sneakyThrow(...).
        throw (T)thrown;
    }
}
