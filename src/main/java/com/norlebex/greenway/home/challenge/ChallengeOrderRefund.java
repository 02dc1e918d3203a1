package com.norlebex.greenway.home.challenge;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.wltsdk.base.network.ApiResponse;
import com.tencent.wltsdk.base.network.ApiSuccessResponse;
import com.norlebex.greenway.R;
import com.norlebex.greenway.base.BaseViewModelActivity;
import com.norlebex.greenway.home.list.viewmodel.ListViewModel;
import com.norlebex.greenway.home.model.HorizontalItemDecoration;
import com.norlebex.greenway.network.model.applyRefund;
import com.norlebex.greenway.cytara.model.bean.MyResponseBean;
import com.norlebex.greenway.photo.Photo;

import adapter.CommitPhotoAdapter;

import app.config.ApiEndpoints;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import app.nav.IntentLauncher;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import photopicker.PhotoLauncherKt;

import request.RefundRequest;


import app.image.upload.ImageUploader;

import app.util3.AppUtils;
import app.util3.DrawableUtils;
import app.util3.ListUtils;

public final class ChallengeOrderRefund extends BaseViewModelActivity<ListViewModel> {
    public static final Companion Companion = new Companion(null);
    @Nullable
    public static String currentId = null;
    @NotNull
    public static ArrayList<String> cosPicList = new ArrayList<>();
    @NotNull
    public static final TreeMap<String, String> uploadCache = new TreeMap<>();
    public HashMap _$_findViewCache;
    public ArrayList<String> cosPics;
    public CommitPhotoAdapter mImageAdapter1;
    public final HashMap<String, String> mUploadCache1 = new HashMap<>();

    @Override
    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(id));
        if (view == null) {
            view = findViewById(id);
            this._$_findViewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        if (this._$_findViewCache != null) {
            this._$_findViewCache.clear();
        }
    }

    @Override
    @Nullable
    public Class<ListViewModel> providerVMClass() {
        return ListViewModel.class;
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        @Nullable
        public final String getCurrentId() {
            return ChallengeOrderRefund.currentId;
        }

        public final void setCurrentId(@Nullable String id) {
            ChallengeOrderRefund.currentId = id;
        }

        public final void setId(@NotNull String id) {
            Intrinsics.checkNotNullParameter(id, "id");
            setCurrentId(id);
        }

        public final void start(@NotNull Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            IntentLauncher.startActivity(context, ChallengeOrderRefund.class, new Pair[0], 0, 8, null);
        }

        @NotNull
        public final ArrayList<String> getCosPicList() {
            return ChallengeOrderRefund.cosPicList;
        }

        public final void setCosPicList(@NotNull ArrayList<String> arrayList) {
            Intrinsics.checkNotNullParameter(arrayList, "<set-?>");
            ChallengeOrderRefund.cosPicList = arrayList;
        }

        @NotNull
        public final TreeMap<String, String> getUploadCache() {
            return ChallengeOrderRefund.uploadCache;
        }
    }

    private final void uploadImages(List<String> list, final boolean isContinueRequest) {
        if (!(list == null || list.isEmpty())) {
            ImageUploader.INSTANCE.uploadWithPicList(this, list, new ImageUploader.UploadResultListener() {
                @Override
                public final void onResult(HashMap<String, String> map, String message) {
                    // Store the remote URL for every local path that was uploaded
                    if (!ChallengeOrderRefund.Companion.getUploadCache().isEmpty()) {
                        for (Map.Entry<String, String> entry : ChallengeOrderRefund.Companion.getUploadCache().entrySet()) {
                            String url = map.get(entry.getKey());
                            if (url != null && StringsKt.startsWith(url, "http", false)) {
                                String key = entry.getKey();
                                Intrinsics.checkNotNullExpressionValue(key, "entry.key");
                                ChallengeOrderRefund.Companion.getUploadCache().put(key, url);
                                ChallengeOrderRefund.this.mUploadCache1.put(key, url);
                            }
                        }
                    }
                    if (isContinueRequest) {
                        List<String> remaining = AppUtils.getNonHttpKeys(ChallengeOrderRefund.Companion.getUploadCache());
                        if (remaining != null) {
                            remaining.isEmpty();
                        }
                    }
                }
            });
        }
    }

    private final void initView() {
        cosPicList.clear();
        this.mUploadCache1.clear();
        uploadCache.clear();
        RecyclerView rv_1 = (RecyclerView) _$_findCachedViewById(R.id.rv_1);
        if (rv_1 != null) {
            rv_1.setHasFixedSize(true);
        }
        RecyclerView rv_12 = (RecyclerView) _$_findCachedViewById(R.id.rv_1);
        if (rv_12 != null) {
            rv_12.setNestedScrollingEnabled(false);
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        RecyclerView rv_13 = (RecyclerView) _$_findCachedViewById(R.id.rv_1);
        if (rv_13 != null) {
            rv_13.setLayoutManager(linearLayoutManager);
        }
        RecyclerView rv_14 = (RecyclerView) _$_findCachedViewById(R.id.rv_1);
        if (rv_14 != null) {
            int dpToPxInt = DrawableUtils.dpToPxInt(4);
            rv_14.addItemDecoration(new HorizontalItemDecoration(0, 0, 0, dpToPxInt));
        }
        RecyclerView rv_15 = (RecyclerView) _$_findCachedViewById(R.id.rv_1);
        if (rv_15 == null) {
            Intrinsics.throwNpe();
        }
        this.mImageAdapter1 = new CommitPhotoAdapter(rv_15);
        RecyclerView rv_16 = (RecyclerView) _$_findCachedViewById(R.id.rv_1);
        if (rv_16 != null) {
            rv_16.setAdapter(this.mImageAdapter1);
        }
        CommitPhotoAdapter commitPhotoAdapter = this.mImageAdapter1;
        if (commitPhotoAdapter != null) {
            commitPhotoAdapter.setOnAddClickListener(new CommitPhotoAdapter.OnAddClickListener() {
                @Override
                public void onAddClick() {
                    final class PhotoPickCallback extends Lambda implements Function1 {
                        PhotoPickCallback() {
                            super(1);
                        }

                        @Override
                        public Object invoke(Object obj) {
                            onPhotosPicked((List) obj);
                            return Unit.INSTANCE;
                        }

                        public final void onPhotosPicked(@NotNull List<Photo> photos) {
                            Intrinsics.checkNotNullParameter(photos, "photos");
                            if (ListUtils.isNotEmpty(photos)) {
                                for (Photo photo : photos) {
                                    if ((photo != null ? photo.getPath() : null) != null) {
                                        ChallengeOrderRefund.Companion.getCosPicList().add(photo.getPath());
                                        String uploadedUrl = ChallengeOrderRefund.this.mUploadCache1.get(photo.getPath());
                                        if (uploadedUrl != null && StringsKt.startsWith(uploadedUrl, "http", false)) {
                                            ChallengeOrderRefund.Companion.getUploadCache().put(photo.getPath(), uploadedUrl);
                                        } else {
                                            ChallengeOrderRefund.Companion.getUploadCache().put(photo.getPath(), "");
                                        }
                                    }
                                }
                                Log.e("RefundLog", "=====测试这里111");
                                CommitPhotoAdapter mImageAdapter1 = ChallengeOrderRefund.this.mImageAdapter1;
                                if (mImageAdapter1 != null) {
                                    mImageAdapter1.setData(ChallengeOrderRefund.Companion.getCosPicList());
                                }
                                ChallengeOrderRefund.this.uploadImages(AppUtils.getNonHttpKeys(ChallengeOrderRefund.Companion.getUploadCache()), false);
                            }
                        }
                    }
                    PhotoLauncherKt.openPhotoSelect(ChallengeOrderRefund.this, 5 - ChallengeOrderRefund.Companion.getCosPicList().size(), new PhotoPickCallback());
                }
            });
        }
        ((LinearLayout) _$_findCachedViewById(R.id.tv_home_btn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (ChallengeOrderRefund.Companion.getUploadCache().size() != 0
                        && !ListUtils.isNotEmpty(AppUtils.getNonHttpKeys(ChallengeOrderRefund.Companion.getUploadCache()))
                        && ((EditText) ChallengeOrderRefund.this._$_findCachedViewById(R.id.et_reson)).length() != 0
                        && ((EditText) ChallengeOrderRefund.this._$_findCachedViewById(R.id.et_name)).length() != 0
                        && ((EditText) ChallengeOrderRefund.this._$_findCachedViewById(R.id.et_phone)).length() != 0) {
                    RefundRequest request = new RefundRequest();
                    EditText et_name = (EditText) ChallengeOrderRefund.this._$_findCachedViewById(R.id.et_name);
                    Intrinsics.checkNotNullExpressionValue(et_name, "et_name");
                    request.setName(et_name.getText().toString());
                    EditText et_phone = (EditText) ChallengeOrderRefund.this._$_findCachedViewById(R.id.et_phone);
                    Intrinsics.checkNotNullExpressionValue(et_phone, "et_phone");
                    request.setPhone(et_phone.getText().toString());
                    EditText et_reson = (EditText) ChallengeOrderRefund.this._$_findCachedViewById(R.id.et_reson);
                    Intrinsics.checkNotNullExpressionValue(et_reson, "et_reson");
                    request.setReason(et_reson.getText().toString());
                    request.setId(ChallengeOrderRefund.Companion.getCurrentId());
                    request.setPics(ChallengeOrderRefund.this.cosPics);
                    ApiEndpoints.getApiDefault().applyRefund(request)
                            .observe(ChallengeOrderRefund.this, new Observer<ApiResponse<MyResponseBean<applyRefund>>>() {
                        @Override
                        public final void onChanged(ApiResponse<MyResponseBean<applyRefund>> response) {
                            if (response instanceof ApiSuccessResponse) {
                                ApiSuccessResponse<MyResponseBean<applyRefund>> successResponse = (ApiSuccessResponse) response;
                                if (successResponse.getBody().getData() != null) {
                                    Log.e("RefundLog", "退款成功 ：");
                                    if (successResponse.getBody().getData().getSuccess()) {
                                        ChallengeOrderRefundResult.Companion.start(ChallengeOrderRefund.this);
                                        ChallengeOrderRefund.this.finish();
                                        return;
                                    }
                                }
                            }
                            Toast.makeText(ChallengeOrderRefund.this, "退款申请失败，请重试", Toast.LENGTH_SHORT).show();
                        }
                    });
                } else {
                    Toast toast = Toast.makeText(ChallengeOrderRefund.this, "填写完之后再提交", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.BOTTOM, 0, 100);
                    toast.show();
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEvent(@NotNull ArrayList<String> arrayList) {
        Intrinsics.checkNotNullParameter(arrayList, "data");
        Log.e("RefundLog", "------onEvent---cosPics------" + arrayList);
        this.cosPics = arrayList;
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_challenge_order_refund);
        initView();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
