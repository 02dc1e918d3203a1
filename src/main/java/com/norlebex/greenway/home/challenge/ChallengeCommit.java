/*
 * Screen where the user picks two groups of photos, uploads them, and submits them with a
 * description and a mobile number for the task held in the static taskId. All state lives in
 * static fields reached through Companion, so the upload listeners and other classes share it with
 * the activity. onCreate builds the two horizontal photo lists, then requestData fills the form
 * and both URL lists from the saved details. Picking photos replaces a list's paths and starts an
 * upload, and the EventBus handlers append the URLs they receive. Submitting needs both URL lists
 * non-empty, removes duplicates, posts the request and then opens the result screen.
 */
package com.norlebex.greenway.home.challenge;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.wltsdk.base.network.ApiErrorResponse;
import com.tencent.wltsdk.base.network.ApiResponse;
import com.tencent.wltsdk.base.network.ApiSuccessResponse;
import com.tencent.wltsdk.base.network.BaseResponse;
import com.norlebex.greenway.base.BaseViewModelActivity;
import com.norlebex.greenway.home.list.viewmodel.ListViewModel;
import com.norlebex.greenway.home.model.HorizontalItemDecoration;
import com.norlebex.greenway.network.model.getCommitDetails;
import com.norlebex.greenway.cytara.model.bean.MyResponseBean;
import com.norlebex.greenway.photo.Photo;
import com.norlebex.greenway.widget.AsyncImageView;
import com.norlebex.greenway.widget.LoadingView;

import adapter.CommitPhotoAdapter;

import app.config.ApiEndpoints;
import app.config.ApiInterface;

import app.nav.IntentLauncher;
import app.nav.AppExtensionsKt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.JvmName;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import app.image.upload.CyclingImagesEvent;
import app.image.upload.DataImagesEvent;
import app.image.upload.ImageUploader;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import photopicker.PhotoLauncherKt;

import request.CommitRequest;

import com.norlebex.greenway.R;

import app.dialog2.ToastHelper;

import app.util3.ListUtils;
import app.util3.ScreenUtils;

/**
 * @ClassName ChallengeCommit
 * @Description 提交资料
 */
public final class ChallengeCommit extends BaseViewModelActivity<ListViewModel> {
    /**
     * Task whose details are loaded and submitted; set through Companion before the screen starts,
     * because onCreate reads it in requestData.
     */
    @Nullable
    public static String taskId;
    /**
     * When true, initView makes the ll_cp section visible; when false that view keeps the
     * visibility the layout gives it.
     */
    public static boolean cpVisible;
    @Nullable
    public static String commitId;
    /**
     * Adapter of the first photo list (rv_1): created in initView, nulled in onDestroy, and
     * reached through Companion by requestData and the picker callback, which check it for null.
     */
    @Nullable
    public static CommitPhotoAdapter cyclingAdapter;
    /**
     * Adapter of the second photo list (rv_2), with the same lifetime and null checks as
     * cyclingAdapter.
     */
    @Nullable
    public static CommitPhotoAdapter dataAdapter;
    public static final ChallengeCommit.Companion Companion = new ChallengeCommit.Companion();
    /**
     * Local file paths of the photos last picked for the first list; cleared at the start of each
     * add click, so a new pick replaces the previous one rather than extending it.
     */
    @NotNull
    public static ArrayList<String> cyclingPhotoPaths = new ArrayList<>();
    /**
     * Local file paths of the photos last picked for the second list, replaced on each add click
     * in the same way.
     */
    @NotNull
    public static ArrayList<String> dataPhotoPaths = new ArrayList<>();
    /**
     * Pairs of keys and URLs received through onEvent for the first list; cleared in onCreate,
     * after a successful submit and in onDestroy.
     */
    @NotNull
    public static HashMap<String, String> cyclingEventUrls = new HashMap<>();
    /**
     * Pairs of keys and URLs received through onEvent1 for the second list, with the same clearing
     * points as cyclingEventUrls.
     */
    @NotNull
    public static HashMap<String, String> dataEventUrls = new HashMap<>();
    /**
     * Picked local path to URL for the first list; a path maps to an empty string until
     * ChallengeCommit$j writes its http URL, and the TreeMap keeps the keys sorted by path.
     */
    @NotNull
    public static TreeMap<String, String> cyclingPendingUrls = new TreeMap<>();
    /**
     * Every http URL obtained for a local path of the first list; a repeat pick of the same path
     * reuses it instead of an empty entry. Cleared after a successful submit and in onDestroy.
     */
    @NotNull
    public static final HashMap<String, String> cyclingUploadedUrls = new HashMap<>();
    /**
     * Pending map of the second list, filled by the picker and ChallengeCommit$k the same way as
     * cyclingPendingUrls.
     */
    @NotNull
    public static final TreeMap<String, String> dataPendingUrls = new TreeMap<>();
    /**
     * Uploaded URLs of the second list, reused by the picker for a path seen before.
     */
    @NotNull
    public static final HashMap<String, String> dataUploadedUrls = new HashMap<>();
    /**
     * Starts at 1, becomes 100 after a pick for the first list, and returns to 1 only after a
     * successful submit whose message matches the fixed success text; this class reads it only for
     * logging.
     */
    public static int flagPost1 = 1;
    /**
     * Starts at 2, becomes 100 after a pick for the second list, and returns to 1 after any submit
     * answered with ret 0.
     */
    public static int flagPost2 = 2;
    /**
     * URLs submitted for the second list: filled from the saved details in requestData or appended
     * by onEvent1, and cleared when a new pick starts.
     */
    @NotNull
    public static ArrayList<String> dataImageUrls = new ArrayList<>();
    /**
     * URLs submitted for the first list: filled by requestData or appended by onEvent, and cleared
     * when a new pick starts.
     */
    @NotNull
    public static ArrayList<String> cyclingImageUrls = new ArrayList<>();
    /**
     * Insertion-ordered set rebuilt from cyclingImageUrls on each submit tap, dropping duplicates
     * while keeping first-seen order, e.g. [a, b, a] becomes [a, b].
     */
    @NotNull
    public static final HashSet<String> cyclingImageSet = new LinkedHashSet<>();
    /**
     * Ordered, duplicate-free copy of dataImageUrls, rebuilt on each submit tap the same way.
     */
    @NotNull
    public static final HashSet<String> dataImageSet = new LinkedHashSet<>();
    /**
     * Submit count taken from the saved details; a value of exactly 2 shows a toast once the
     * details load.
     */
    public int mSubmitCount;
    /**
     * Id-to-view cache behind _$_findCachedViewById, created on first lookup.
     */
    public HashMap viewCache;

    /**
     * 上传图片的方法
     *
     * @param unUploads 本地图片路径列表
     */
    private final void uploadImages(List<String> unUploads, boolean isContinueRequest) {
        // A null or empty list uploads nothing; otherwise every path in it goes to the uploader,
        // including paths that already have a URL, and ChallengeCommit$j records the returned URLs
        // in the first list's maps.
        if (unUploads != null && !unUploads.isEmpty()) {
            ImageUploader.INSTANCE.uploadCycling(this, unUploads, new ChallengeCommit$j(isContinueRequest));
        }
    }

    /**
     * 上传图片的方法
     *
     * @param unUploads 本地图片路径列表
     */
    private final void uploadImages2(List<String> unUploads, boolean isContinueRequest) {
        // Same guard as uploadImages, but the second-list upload is used and ChallengeCommit$k
        // records the URLs in the second list's maps.
        if (unUploads != null && !unUploads.isEmpty()) {
            ImageUploader.INSTANCE.uploadData(this, unUploads, new ChallengeCommit$k(isContinueRequest));
        }
    }

    /**
     * 加载绑定的数据 进行回显
     */
    private final void requestData() {
        // The details request for taskId is observed with this activity as lifecycle owner, and
        // any response that is not a success is ignored without feedback.
        ApiInterface service = ApiEndpoints.getApiDefault();
        String id = taskId;
        service.getCommitDetails(id).observe(this, new Observer<ApiResponse<MyResponseBean<getCommitDetails>>>() {
            @Override
            public final void onChanged(ApiResponse<MyResponseBean<getCommitDetails>> response) {
                if (response instanceof ApiSuccessResponse) {
                    ApiSuccessResponse success = (ApiSuccessResponse) response;
                    Log.e("ChallengeCommit",
                            "\u9700\u8981\u56de\u663e\u7684\u6570\u636e :"
                            + (getCommitDetails) ((MyResponseBean) success.getBody()).getData());
                    // Both URL lists are cleared on every success, even when the body carries no
                    // data; in that case the adapters are not refreshed and keep showing their old
                    // items.
                    ChallengeCommit.Companion.getCyclingImageUrls().clear();
                    ChallengeCommit.Companion.getDataImageUrls().clear();
                    if (((MyResponseBean) success.getBody()).getData() != null) {
                        ((EditText) ChallengeCommit.this._$_findCachedViewById(R.id.et_desc))
                                .setText(((getCommitDetails) ((MyResponseBean) success.getBody()).getData()).getDesc());
                        ((EditText) ChallengeCommit.this._$_findCachedViewById(R.id.et_ta_mobile))
                                .setText(((getCommitDetails) ((MyResponseBean) success.getBody()).getData())
                                .getCpMobile());
                        // Kept on the activity so the check below can use it.
                        ChallengeCommit.this.mSubmitCount = ((getCommitDetails) ((MyResponseBean) success.getBody()).getData())
                                .getSubmitDataCount();
                        Log.e("ChallengeCommit",
                                "============\u6d4b\u8bd5\u6570\u636e===================" + ChallengeCommit.this.mSubmitCount);
                        if (ChallengeCommit.this.mSubmitCount == 2) {
                            ToastHelper.INSTANCE.show(R.string.meat_success);
                        }
                        // The saved URLs are copied element by element; add(i, ...) on the
                        // just-cleared list appends, so two saved URLs land at indexes 0 and 1.
                        int size = ((getCommitDetails) ((MyResponseBean) success.getBody()).getData()).getCyclingImg()
                                .size();
                        int index = 0;
                        for (int i = 0; i < size; i++) {
                            ChallengeCommit.Companion.getCyclingImageUrls()
                                    .add(i,
                                    ((getCommitDetails) ((MyResponseBean) success.getBody()).getData())
                                    .getCyclingImg().get(i));
                        }
                        // The adapter is null if the screen has been destroyed, so each refresh is
                        // guarded.
                        CommitPhotoAdapter cycling = ChallengeCommit.Companion.getCyclingAdapter();
                        if (cycling != null) {
                            cycling.setData(ChallengeCommit.Companion.getCyclingImageUrls());
                        }
                        int dataSize = ((getCommitDetails) ((MyResponseBean) success.getBody()).getData()).getDataImg()
                                .size();
                        // Reuses the index declared before the first loop, which is still 0 here.
                        for (; index < dataSize; index++) {
                            ChallengeCommit.Companion.getDataImageUrls()
                                    .add(((getCommitDetails) ((MyResponseBean) success.getBody()).getData())
                                    .getDataImg().get(index));
                        }
                        CommitPhotoAdapter data = ChallengeCommit.Companion.getDataAdapter();
                        if (data != null) {
                            data.setData(ChallengeCommit.Companion.getDataImageUrls());
                        }
                    }
                }
            }
        });
    }

    /**
     * Shows the example layout in a centered popup sized to its content and dims the activity
     * window until the popup is closed.
     */
    private final void showExample() {
        View view = getLayoutInflater().inflate(R.layout.challenge_commit_example, null);
        PopupWindow window = new PopupWindow(this);
        window.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawable(new BitmapDrawable());
        window.setOutsideTouchable(false);
        // Focusable, so the popup takes key input while it is open.
        window.setFocusable(true);
        window.setContentView(view);
        window.showAtLocation(view, Gravity.CENTER, 0, 0);
        window.update();
        // The window is dimmed to 0.6 after showing, and the dismiss listener below restores 1.0
        // however the popup closes, including through the cancel image.
        changeBackground(0.6F);
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public final void onDismiss() {
                ChallengeCommit.this.changeBackground(1.0F);
            }
        });
        // Both images come from the challenge data held statically by ChallengeHome; the banner is
        // loaded into viewAd11 and then the example URL is set on that same view.
        String rankBannerImage = ChallengeHome.Companion.getChallengeData().getRankBannerImage();
        // The cancel image gets a ChallengeCommit$i, whose dismiss also fires the alpha restore
        // registered above.
        ScreenUtils.loadImage(this, rankBannerImage, (AsyncImageView) view.findViewById(R.id.viewAd11));
        ((AsyncImageView) view.findViewById(R.id.viewAd11))
                .setUrl(ChallengeHome.Companion.getChallengeData().getChallenge_example());
        ((ImageView) view.findViewById(R.id.imageViewCancel)).setOnClickListener(new ChallengeCommit$i(window));
    }

    /**
     * Sets up both horizontal photo lists, the example link, the optional cp section, the
     * description counter and the submit button; it must run after setContentView because every
     * view comes from the cached lookup.
     */
    private final void initView() {
        // Only the first list gets a fixed size and no nested scrolling; each step fetches rv_1
        // from the cache again and skips the step when it is absent.
        RecyclerView cyclingFixed = (RecyclerView) _$_findCachedViewById(R.id.rv_1);
        if (cyclingFixed != null) {
            cyclingFixed.setHasFixedSize(true);
        }
        RecyclerView cyclingNested = (RecyclerView) _$_findCachedViewById(R.id.rv_1);
        if (cyclingNested != null) {
            cyclingNested.setNestedScrollingEnabled(false);
        }
        // A horizontal layout manager puts the picked photos in a single scrolling row.
        LinearLayoutManager cyclingManager = new LinearLayoutManager(this);
        cyclingManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        RecyclerView cyclingLayout = (RecyclerView) _$_findCachedViewById(R.id.rv_1);
        if (cyclingLayout != null) {
            cyclingLayout.setLayoutManager(cyclingManager);
        }
        RecyclerView cyclingDecor = (RecyclerView) _$_findCachedViewById(R.id.rv_1);
        if (cyclingDecor != null) {
            // 4 dp converted to pixels is passed as the last of the four decoration arguments,
            // with the others 0.
            int spacing = ScreenUtils.dp2px(4);
            cyclingDecor.addItemDecoration(new HorizontalItemDecoration(0, 0, 0, spacing));
        }
        RecyclerView cyclingHost = (RecyclerView) _$_findCachedViewById(R.id.rv_1);
        // The adapter is stored in the static field so requestData and the picker callback can
        // reach it through Companion.
        cyclingAdapter = new CommitPhotoAdapter(cyclingHost);
        RecyclerView cyclingTarget = (RecyclerView) _$_findCachedViewById(R.id.rv_1);
        if (cyclingTarget != null) {
            cyclingTarget.setAdapter(cyclingAdapter);
        }
        CommitPhotoAdapter currentCyclingAdapter = cyclingAdapter;
        if (currentCyclingAdapter != null) {
            currentCyclingAdapter.setOnAddClickListener(new CommitPhotoAdapter.OnAddClickListener() {
                @Override
                public void onAddClick() {
                    // Clearing first means the picker limit below is always 5 - 0 = 5, and a new
                    // selection replaces the old paths.
                    ChallengeCommit.Companion.getCyclingPhotoPaths().clear();
                    // Receives the photos picked for the first list and starts their upload
                    final class CyclingPhotosPicked extends Lambda implements Function1 {
                        public final void onPicked(@NotNull List<Photo> photos) {
                            // With no photos picked, only the earlier clear of the paths has
                            // happened; the adapter, URL lists and flags keep their old values.
                            if (ListUtils.isNotEmpty(photos)) {
                                Log.e("ChallengeCommit", "\u8fd9\u91cc\u9009\u62e9\u4e86\u4e24\u4e2a \uff1a" + photos.size());
                                // Old URLs are dropped because onEvent appends the URLs of this
                                // pick; a submit before they arrive fails the check that both
                                // lists are non-empty.
                                ChallengeCommit.Companion.getCyclingImageUrls().clear();
                                ((LoadingView) ChallengeCommit.this._$_findCachedViewById(R.id.loadingView))
                                        .showLoading();
                                for (Photo photo : photos) {
                                    // Photos without a path are skipped and take no place in the
                                    // paths or the pending map.
                                    if ((photo != null ? photo.getPath() : null) != null) {
                                        ChallengeCommit.Companion.getCyclingPhotoPaths().add(photo.getPath());
                                        // A path uploaded earlier keeps its http URL in the
                                        // pending map, and any other path gets an empty value;
                                        // e.g. picking p1 (uploaded before) and p2 gives
                                        // {p1=http..., p2=}.
                                        String uploaded = ChallengeCommit.Companion.getCyclingUploadedUrls().get(photo.getPath());
                                        if (uploaded != null && StringsKt.startsWith(uploaded, "http", false)) {
                                            ChallengeCommit.Companion.getCyclingPendingUrls().put(photo.getPath(), uploaded);
                                        } else {
                                            ChallengeCommit.Companion.getCyclingPendingUrls().put(photo.getPath(), "");
                                        }
                                        Log.e("ChallengeCommit", "phoneList\u6570\u636e \uff1a" + photo.getPath());
                                    }
                                }
                                Log.e("ChallengeCommit", "=====\u6d4b\u8bd5\u8fd9\u91cc222");
                                CommitPhotoAdapter cycling = ChallengeCommit.Companion.getCyclingAdapter();
                                if (cycling != null) {
                                    // The adapter shows the local paths of this pick, not the
                                    // uploaded URLs.
                                    cycling.setData(ChallengeCommit.Companion.getCyclingPhotoPaths());
                                }
                                // Every picked path is sent for upload with isContinueRequest
                                // false.
                                ChallengeCommit.this.uploadImages(ChallengeCommit.Companion.getCyclingPhotoPaths(), false);
                                ChallengeCommit.Companion.setFlagPost1(100);
                            }
                        }

                        /**
                         * Adapts the generic one-argument function the picker calls to onPicked,
                         * returning Unit as the function type expects.
                         */
                        @Override
                        public Object invoke(Object picked) {
                            onPicked((List) picked);
                            return Unit.INSTANCE;
                        }

                        public CyclingPhotosPicked() {
                            super(1);
                        }
                    }
                    // The limit passed to the picker is the number of photos still allowed out of
                    // 5, which is 5 here because the paths were just cleared.
                    PhotoLauncherKt.openPhotoSelect(ChallengeCommit.this, 5 - ChallengeCommit.Companion.getCyclingPhotoPaths().size(), new CyclingPhotosPicked());
                }
            });
        }
        // The second list is set up like the first, without the fixed-size and nested-scrolling
        // settings.
        LinearLayoutManager dataManager = new LinearLayoutManager(this);
        dataManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        RecyclerView dataLayout = (RecyclerView) _$_findCachedViewById(R.id.rv_2);
        if (dataLayout != null) {
            dataLayout.setLayoutManager(dataManager);
        }
        RecyclerView dataDecor = (RecyclerView) _$_findCachedViewById(R.id.rv_2);
        if (dataDecor != null) {
            int spacing = ScreenUtils.dp2px(4);
            dataDecor.addItemDecoration(new HorizontalItemDecoration(0, 0, 0, spacing));
        }
        RecyclerView dataHost = (RecyclerView) _$_findCachedViewById(R.id.rv_2);
        ChallengeCommit.dataAdapter = new CommitPhotoAdapter(dataHost);
        RecyclerView dataTarget = (RecyclerView) _$_findCachedViewById(R.id.rv_2);
        if (dataTarget != null) {
            dataTarget.setAdapter(ChallengeCommit.dataAdapter);
        }
        CommitPhotoAdapter currentDataAdapter = ChallengeCommit.dataAdapter;
        if (currentDataAdapter != null) {
            currentDataAdapter.setOnAddClickListener(new CommitPhotoAdapter.OnAddClickListener() {
                @Override
                public void onAddClick() {
                    // Same clear-then-pick order as the first list, so the limit below is again 5.
                    ChallengeCommit.Companion.getDataPhotoPaths().clear();
                    // Receives the photos picked for the second list and starts their upload
                    final class DataPhotosPicked extends Lambda implements Function1 {
                        public final void onPicked(@NotNull List<Photo> photos) {
                            if (ListUtils.isNotEmpty(photos)) {
                                // Old second-list URLs are dropped; onEvent1 appends the URLs of
                                // this pick.
                                ChallengeCommit.Companion.getDataImageUrls().clear();
                                ((LoadingView) ChallengeCommit.this._$_findCachedViewById(R.id.loadingView))
                                        .showLoading();
                                for (Photo photo : photos) {
                                    if ((photo != null ? photo.getPath() : null) != null) {
                                        Log.e("ChallengeCommit",
                                                new StringBuilder()
                                                .append("\u6253\u5370\u56fe\u7247\u6570\u636e \uff1a")
                                                .append(photo != null ? photo.getPath() : null).toString());
                                        Log.e("ChallengeCommit",
                                                "\u6253\u5370mPhotoList \uff1a" + ChallengeCommit.Companion.getCyclingPhotoPaths().size());
                                        // Only photos with a path are added and entered into the
                                        // pending map.
                                        ChallengeCommit.Companion.getDataPhotoPaths().add(photo.getPath());
                                        String uploaded = ChallengeCommit.Companion.getDataUploadedUrls().get(photo.getPath());
                                        // A URL from an earlier upload is reused, and continue
                                        // skips the empty placeholder put below.
                                        if (uploaded != null && StringsKt.startsWith(uploaded, "http", false)) {
                                            ChallengeCommit.Companion.getDataPendingUrls().put(photo.getPath(), uploaded);
                                            continue;
                                        }
                                        ChallengeCommit.Companion.getDataPendingUrls().put(photo.getPath(), "");
                                    }
                                }
                                CommitPhotoAdapter data = ChallengeCommit.Companion.getDataAdapter();
                                if (data != null) {
                                    data.setData(ChallengeCommit.Companion.getDataPhotoPaths());
                                }
                                // All picked paths go to the second-list upload, handled by
                                // ChallengeCommit$k, and flagPost2 then becomes 100.
                                ChallengeCommit.this.uploadImages2(ChallengeCommit.Companion.getDataPhotoPaths(), false);
                                ChallengeCommit.Companion.setFlagPost2(100);
                            }
                        }

                        @Override
                        public Object invoke(Object picked) {
                            onPicked((List) picked);
                            return Unit.INSTANCE;
                        }

                        public DataPhotosPicked() {
                            super(1);
                        }
                    }
                    // Opens the picker allowing up to 5 photos, the remainder of 5 after the
                    // cleared path list.
                    PhotoLauncherKt.openPhotoSelect(ChallengeCommit.this, 5 - ChallengeCommit.Companion.getDataPhotoPaths().size(), new DataPhotosPicked());
                }
            });
        }
        ((TextView) _$_findCachedViewById(R.id.tv_example)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ChallengeCommit.this.showExample();
            }
        });
        // Only a true flag changes visibility; the section is never hidden here.
        if (cpVisible) {
            LinearLayout layout = (LinearLayout) _$_findCachedViewById(R.id.ll_cp);
            AppExtensionsKt.setVisible(layout, true);
        }
        ((EditText) _$_findCachedViewById(R.id.et_desc)).addTextChangedListener(new TextWatcher() {
            // Shows the current description length in ed_input after each change, e.g. typing a
            // fifth character shows 5.
            @Override
            public void onTextChanged(@Nullable CharSequence sequence, int start, int before, int count) {
                ((TextView) ChallengeCommit.this._$_findCachedViewById(R.id.ed_input)).setText(String.valueOf(sequence.length()));
            }

            @Override
            public void afterTextChanged(@Nullable Editable editable) {}

            @Override
            public void beforeTextChanged(@Nullable CharSequence sequence, int start, int count, int after) {}
        });
        ((LinearLayout) _$_findCachedViewById(R.id.tv_home_btn)).setOnClickListener(new View.OnClickListener() {
            // Rebuilds the two duplicate-free sets from the URL lists, checks that both lists hold
            // at least one URL, then posts the request.
            @Override
            public final void onClick(View clicked) {
                Log.e("ChallengeCommit",
                        "-----\u63d0\u4ea4\u7684\u6700\u7ec8cyclingImgs\u6570\u7ec4\u957f\u5ea6------"
                        + ChallengeCommit.Companion.getCyclingImageUrls().toString());
                Log.e("ChallengeCommit",
                        "-----\u63d0\u4ea4\u7684\u6700\u7ec8dataImgs\u6570\u7ec4\u957f\u5ea6------"
                        + ChallengeCommit.Companion.getDataImageUrls().toString());
                // The sets are static and still hold the previous tap's URLs, so they are cleared
                // before refilling.
                ChallengeCommit.Companion.getDataImageSet().clear();
                ChallengeCommit.Companion.getCyclingImageSet().clear();
                // index is declared here but used only by the first-list copy loop inside the
                // submit branch.
                int size = ChallengeCommit.Companion.getDataImageUrls().size();
                int index = 0;
                for (int i = 0; i < size; i++) {
                    Log.e("ChallengeCommit",
                            "-----\u63d0\u4ea4\u7684\u56fe\u7247\u5730\u5740###\u6570\u636e\u622a\u56fe------"
                            + ChallengeCommit.Companion.getDataImageUrls().get(i));
                    ChallengeCommit.Companion.getDataImageSet().add(ChallengeCommit.Companion.getDataImageUrls().get(i));
                }
                int cyclingSize = ChallengeCommit.Companion.getCyclingImageUrls().size();
                for (int i = 0; i < cyclingSize; i++) {
                    Log.e("ChallengeCommit",
                            "-----\u63d0\u4ea4\u7684\u56fe\u7247\u5730\u5740###\u9a91\u884c\u8fc7\u7a0b-------"
                            + ChallengeCommit.Companion.getCyclingImageUrls().get(i));
                    ChallengeCommit.Companion.getCyclingImageSet().add(ChallengeCommit.Companion.getCyclingImageUrls().get(i));
                }
                Log.e("ChallengeCommit",
                        "---33333333333--\u63d0\u4ea4\u7684\u56fe\u7247\u5730\u5740###dataDemo1-------"
                        + ChallengeCommit.Companion.getCyclingImageSet().size());
                Log.e("ChallengeCommit",
                        "---44444444444--\u63d0\u4ea4\u7684\u56fe\u7247\u5730\u5740###dataDemo2-------"
                        + ChallengeCommit.Companion.getDataImageSet().size());
                // Both image groups are required before submitting
                if (ChallengeCommit.Companion.getDataImageUrls().size() != 0 && ChallengeCommit.Companion.getCyclingImageUrls().size() != 0) {
                    // The check reads the lists, but a set is empty only when its list is, so each
                    // request carries at least one URL per group.
                    CommitRequest commitRequest = new CommitRequest();
                    EditText descText = (EditText) ChallengeCommit.this._$_findCachedViewById(R.id.et_desc);
                    commitRequest.setDesc(descText.getText().toString());
                    EditText mobileText = (EditText) ChallengeCommit.this._$_findCachedViewById(R.id.et_ta_mobile);
                    commitRequest.setCpMobile(mobileText.getText().toString());
                    commitRequest.setTaskId(ChallengeCommit.Companion.getTaskId());
                    // Fresh empty lists are attached so the getters below can be filled in place.
                    commitRequest.setCyclingImgs(new ArrayList());
                    commitRequest.setDataImgs(new ArrayList());
                    Log.e("ChallengeCommit",
                            "-----\u63d0\u4ea4\u7684\u56fe\u7247\u5730\u5740###dataDemo1-------"
                            + ChallengeCommit.Companion.getCyclingImageSet().size());
                    Log.e("ChallengeCommit",
                            "-----\u63d0\u4ea4\u7684\u56fe\u7247\u5730\u5740###dataDemo2-------"
                            + ChallengeCommit.Companion.getDataImageSet().size());
                    // elementAt walks the LinkedHashSet from its start on each call, so the
                    // request keeps first-seen order; e.g. a set of three URLs is copied as
                    // elements 0, 1 and 2.
                    int dataSize = ChallengeCommit.Companion.getDataImageSet().size();
                    for (int i = 0; i < dataSize; i++) {
                        Log.e("ChallengeCommit", "-----\u63d0\u4ea4\u7684\u56fe\u7247\u5730\u5740i-------" + i);
                        commitRequest.getDataImgs().add(CollectionsKt.elementAt(ChallengeCommit.Companion.getDataImageSet(), i));
                    }
                    int cyclingCount = ChallengeCommit.Companion.getCyclingImageSet().size();
                    for (; index < cyclingCount; index++) {
                        commitRequest.getCyclingImgs().add(CollectionsKt.elementAt(ChallengeCommit.Companion.getCyclingImageSet(), index));
                    }
                    Log.e("ChallengeCommit", "\u8d44\u6599\u6c47\u603bjson \uff1a" + commitRequest.toString());
                    // Posts the request; the response is observed with this activity as lifecycle
                    // owner.
                    ApiEndpoints.getApiDefault().commitData(commitRequest).observe(ChallengeCommit.this, new Observer<ApiResponse<BaseResponse>>() {
                        @Override
                        public final void onChanged(ApiResponse<BaseResponse> response) {
                            Log.e("ChallengeCommit", "\u8d44\u6599\u63d0\u4ea4\u662f\u5426\u6210\u529f \uff1a" + response);
                            if (response instanceof ApiSuccessResponse) {
                                Log.e("ChallengeCommit", "\u8d44\u6599\u63d0\u4ea4\u7684\u7ed3\u679c \uff1a" + response);
                                ApiSuccessResponse<BaseResponse> success = (ApiSuccessResponse<BaseResponse>) response;
                                success.getBody();
                                Log.e("ChallengeCommit",
                                        "11\u8d44\u6599\u63d0\u4ea4\u6210\u529f \uff1a" + success.getBody().getRet());
                                Log.e("ChallengeCommit",
                                        "22\u8d44\u6599\u63d0\u4ea4\u6210\u529f \uff1a"
                                        + "\u64cd\u4f5c\u6210\u529f".equals(success.getBody().getMsg()));
                                Integer ret = success.getBody().getRet();
                                // Only ret 0 counts as success; a success response with any other
                                // ret is ignored without feedback.
                                if (ret != null && ret.intValue() == 0) {
                                    // flagPost1 resets only when the message equals the fixed
                                    // success text, while flagPost2 resets for any ret 0.
                                    if ("\u64cd\u4f5c\u6210\u529f".equals(success.getBody().getMsg())) {
                                        ChallengeCommit.Companion.setFlagPost1(1);
                                    }
                                    ChallengeCommit.Companion.setFlagPost2(1);
                                    // All path and URL maps are emptied; the image URL lists and
                                    // sets are left for onDestroy, which runs after finish below.
                                    ChallengeCommit.Companion.getCyclingPhotoPaths().clear();
                                    ChallengeCommit.Companion.getDataPhotoPaths().clear();
                                    ChallengeCommit.Companion.getCyclingPendingUrls().clear();
                                    ChallengeCommit.Companion.getCyclingUploadedUrls().clear();
                                    ChallengeCommit.Companion.getDataPendingUrls().clear();
                                    ChallengeCommit.Companion.getDataUploadedUrls().clear();
                                    ChallengeCommit.Companion.getCyclingEventUrls().clear();
                                    ChallengeCommit.Companion.getDataEventUrls().clear();
                                    // startActivity returns before the new activity is created, so
                                    // the result screen's task id and name set on the next lines
                                    // are already set when it starts.
                                    ChallengeCommitResult.Companion.launch(ChallengeCommit.this);
                                    ChallengeCommitResult.Companion.setTaskId(ChallengeCommit.Companion.getTaskId());
                                    ChallengeCommitResult.Companion result = ChallengeCommitResult.Companion;
                                    String taskName = ChallengeTask.Companion.getTaskName();
                                    result.setTaskName(taskName);
                                    // Finishing leads to onDestroy, which clears the remaining URL
                                    // lists, sets and adapters.
                                    ChallengeCommit.this.finish();
                                }
                            } else if (response instanceof ApiErrorResponse) {
                                // Error responses only show their message; nothing is cleared, so
                                // the user can tap submit again.
                                ToastHelper.INSTANCE.show(((ApiErrorResponse) response).getErrorMessage());
                            }
                        }
                    });
                } else {
                    // Shown when either URL list is empty, at the bottom of the screen and 100 px
                    // up from the edge.
                    Toast toast = Toast.makeText(ChallengeCommit.this,
                            "\u586b\u5199\u5b8c\u4e4b\u540e\u518d\u63d0\u4ea4", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.BOTTOM, 0, 100);
                    toast.show();
                }
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must follow setContentView because it looks up views from this layout.
        setContentView(R.layout.activity_challenge_commit);
        initView();
        // Event URL maps from an earlier visit are dropped before requestData refills the URL
        // lists.
        cyclingEventUrls.clear();
        dataEventUrls.clear();
        requestData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resets the shared lists, sets, uploaded maps and event maps; the pending maps, taskId,
        // cpVisible and flags keep their values. The adapters are nulled so the statics stop
        // referencing this activity's views.
        cyclingUploadedUrls.clear();
        dataUploadedUrls.clear();
        cyclingPhotoPaths.clear();
        dataPhotoPaths.clear();
        cyclingEventUrls.clear();
        dataEventUrls.clear();
        dataImageUrls.clear();
        cyclingImageUrls.clear();
        cyclingImageSet.clear();
        dataImageSet.clear();
        cyclingAdapter = null;
        dataAdapter = null;
        Log.e("ChallengeCommit", "\u54c8\u54c8\u54c8\u8fd9\u91cc\u6267\u884c\u4e86");
    }

    /**
     * Handles first-list upload events on the main thread: hides the loading view and, for each
     * key of the event map, records its URL in cyclingEventUrls and appends it to
     * cyclingImageUrls.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEvent(@NotNull CyclingImagesEvent dataImg) {
        Log.e("ChallengeCommit", "------onEvent---flagPost1------" + flagPost1);
        ((LoadingView) _$_findCachedViewById(R.id.loadingView)).dismiss();
        // getValue cannot fail here because each key comes from the same map's key set. A repeated
        // event appends again, so the list can hold duplicates, which the submit handler's set
        // removes.
        for (String key : dataImg.images.keySet()) {
            Log.e("ChallengeCommit", "------onEvent\u6536\u5230\u7684\u9a91\u884cKEY------" + key);
            Log.e("ChallengeCommit", "------onEvent\u6536\u5230\u7684\u9a91\u884c------" + dataImg.images.keySet().size());
            HashMap map = dataImg.images;
            Log.e("ChallengeCommit", "------onEvent\u6536\u5230\u7f51\u7edcURL------" + (String) MapsKt.getValue(map, key));
            Map eventUrls = ChallengeCommit.cyclingEventUrls;
            HashMap urlMap = dataImg.images;
            Object url = MapsKt.getValue(urlMap, key);
            eventUrls.put(key, url);
            ArrayList list = cyclingImageUrls;
            HashMap listSource = dataImg.images;
            list.add(MapsKt.getValue(listSource, key));
        }
        Log.e("ChallengeCommit", "------onEvent---\u6570\u636e\u622a\u56fe1111111111111------" + cyclingImageUrls.size());
    }

    /**
     * Second-list counterpart of onEvent: hides the loading view, then stores each URL in
     * dataEventUrls and appends it to dataImageUrls.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @JvmName(name = "onEvent1")
    public final void onEvent1(@NotNull DataImagesEvent cyclyImg) {
        Log.e("ChallengeCommit", "------onEvent---flagPost2------" + cyclyImg.images);
        ((LoadingView) _$_findCachedViewById(R.id.loadingView)).dismiss();
        // The loop mirrors onEvent, so a repeated event can also add duplicates here; the submit
        // handler's dataImageSet drops them.
        for (String key : cyclyImg.images.keySet()) {
            HashMap map = cyclyImg.images;
            Log.e("ChallengeCommit", "------onEvent\u6536\u5230\u7684\u56de\u8c03\u901a\u77e5------" + (String) MapsKt.getValue(map, key));
            Map eventUrls = ChallengeCommit.dataEventUrls;
            HashMap urlMap = cyclyImg.images;
            Object url = MapsKt.getValue(urlMap, key);
            eventUrls.put(key, url);
            ArrayList list = ChallengeCommit.dataImageUrls;
            HashMap listSource = cyclyImg.images;
            list.add(MapsKt.getValue(listSource, key));
        }
        Log.e("ChallengeCommit", "------onEvent--\u9a91\u884c\u8fc7\u7a0b\u7167\u724722222222------" + ChallengeCommit.dataImageUrls.size());
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only between onStart and onStop, so upload events posted while the screen is
        // stopped are not delivered to it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Unregistering here pairs with the registration in onStart, so each start registers
        // exactly once.
        EventBus.getDefault().unregister(this);
    }

    @Override
    @Nullable
    public Class<ListViewModel> providerVMClass() {
        // ListViewModel is the view model class this screen reports.
        return ListViewModel.class;
    }

    /**
     * Sets the alpha of the whole activity window, e.g. 0.6 while the example popup shows and 1.0
     * after; the changed params take effect only when set back on the window.
     */
    private final void changeBackground(float alpha) {
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.alpha = alpha;
        Window currentWindow = getWindow();
        currentWindow.setAttributes(attributes);
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        // Drops every cached view so the next lookup calls findViewById again.
        HashMap cache = viewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    @Override
    public View _$_findCachedViewById(int id) {
        // The cache is created on first use. A missing view is stored as null, and because a null
        // entry reads as a miss, findViewById runs again on the next call for that id.
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    /**
     * Accessors for the static state; the code in this class reads and changes that state through
     * these getters and setters.
     */
    public static final class Companion {
        public Companion() {}

        public final void setCpVisible(boolean cpVisible) {
            ChallengeCommit.cpVisible = cpVisible;
        }

        public final void setTaskId(@Nullable String taskId) {
            ChallengeCommit.taskId = taskId;
        }

        /**
         * Setters replace the shared object itself, so code holding the old list keeps that list
         * while this class moves to the new one.
         */
        public final void setCyclingPhotoPaths(@NotNull ArrayList<String> list) {
            ChallengeCommit.cyclingPhotoPaths = list;
        }

        public final void setDataPhotoPaths(@NotNull ArrayList<String> list) {
            ChallengeCommit.dataPhotoPaths = list;
        }

        @NotNull
        public final HashMap<String, String> getDataEventUrls() {
            return ChallengeCommit.dataEventUrls;
        }

        @NotNull
        public final ArrayList<String> getDataImageUrls() {
            return ChallengeCommit.dataImageUrls;
        }

        public final int getFlagPost1() {
            return ChallengeCommit.flagPost1;
        }

        public final int getFlagPost2() {
            return ChallengeCommit.flagPost2;
        }

        @Nullable
        public final String getCommitId() {
            return ChallengeCommit.commitId;
        }

        public final boolean getCpVisible() {
            return ChallengeCommit.cpVisible;
        }

        @Nullable
        public final CommitPhotoAdapter getCyclingAdapter() {
            return ChallengeCommit.cyclingAdapter;
        }

        @Nullable
        public final CommitPhotoAdapter getDataAdapter() {
            return ChallengeCommit.dataAdapter;
        }

        @NotNull
        public final ArrayList<String> getCyclingPhotoPaths() {
            return ChallengeCommit.cyclingPhotoPaths;
        }

        @NotNull
        public final ArrayList<String> getDataPhotoPaths() {
            return ChallengeCommit.dataPhotoPaths;
        }

        @Nullable
        public final String getTaskId() {
            return ChallengeCommit.taskId;
        }

        @NotNull
        public final HashMap<String, String> getCyclingUploadedUrls() {
            return ChallengeCommit.cyclingUploadedUrls;
        }

        @NotNull
        public final HashMap<String, String> getDataUploadedUrls() {
            return ChallengeCommit.dataUploadedUrls;
        }

        @NotNull
        public final TreeMap<String, String> getCyclingPendingUrls() {
            return ChallengeCommit.cyclingPendingUrls;
        }

        @NotNull
        public final TreeMap<String, String> getDataPendingUrls() {
            return ChallengeCommit.dataPendingUrls;
        }

        public final void setCommitId(@Nullable String commitId) {
            ChallengeCommit.commitId = commitId;
        }

        public final void setDataEventUrls(@NotNull HashMap<String, String> map) {
            ChallengeCommit.dataEventUrls = map;
        }

        /**
         * Same as setCommitId, but takes a non-null id.
         */
        public final void assignCommitId(@NotNull String id) {
            setCommitId(id);
        }

        @NotNull
        public final HashSet<String> getDataImageSet() {
            return ChallengeCommit.dataImageSet;
        }

        /**
         * Sets both statics that onCreate reads through initView and requestData, so it has to run
         * before the screen starts.
         */
        public final void setTaskAndCp(@NotNull String id, boolean cpVisible) {
            setTaskId(id);
            setCpVisible(cpVisible);
        }

        public final void setFlagPost2(int flag) {
            ChallengeCommit.flagPost2 = flag;
        }

        @NotNull
        public final HashSet<String> getCyclingImageSet() {
            return ChallengeCommit.cyclingImageSet;
        }

        public final void setDataImageUrls(@NotNull ArrayList<String> list) {
            ChallengeCommit.dataImageUrls = list;
        }

        @NotNull
        public final HashMap<String, String> getCyclingEventUrls() {
            return ChallengeCommit.cyclingEventUrls;
        }

        @NotNull
        public final ArrayList<String> getCyclingImageUrls() {
            return ChallengeCommit.cyclingImageUrls;
        }

        public final void setCyclingEventUrls(@NotNull HashMap<String, String> map) {
            ChallengeCommit.cyclingEventUrls = map;
        }

        public final void setCyclingPendingUrls(@NotNull TreeMap<String, String> map) {
            ChallengeCommit.cyclingPendingUrls = map;
        }

        public final void setCyclingAdapter(@Nullable CommitPhotoAdapter adapter) {
            ChallengeCommit.cyclingAdapter = adapter;
        }

        public final void setDataAdapter(@Nullable CommitPhotoAdapter adapter) {
            ChallengeCommit.dataAdapter = adapter;
        }

        public final void setFlagPost1(int flag) {
            ChallengeCommit.flagPost1 = flag;
        }

        public final void setCyclingImageUrls(@NotNull ArrayList<String> list) {
            ChallengeCommit.cyclingImageUrls = list;
        }

        public final void launch(@NotNull Context context) {
            // Starts this screen from the given context with an empty Pair array, so no extras are
            // added.
            IntentLauncher.startActivity(context, ChallengeCommit.class, new Pair[0], 0, 8, null);
        }
    }
}
