package com.norlebex.greenway.pay;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.wltsdk.base.widget.recyclerviewtool.BaseViewHolder;
import com.tencent.wltsdk.base.widget.recyclerviewtool.OnItemClickListener;
import com.norlebex.greenway.base.BaseViewModelActivity;
import com.norlebex.greenway.base.ServiceException;
import com.norlebex.greenway.base.WrapperException;
import com.norlebex.greenway.member.ShippingAddressActivity;
import com.norlebex.greenway.myorder.MyOrderActivity;
import com.norlebex.greenway.network.model.AppPayRequest;
import com.norlebex.greenway.network.model.CheckoutCounterResponse;
import com.norlebex.greenway.network.model.PayParamsResponse;
import com.norlebex.greenway.network.model.QueryOrderResponse;
import com.norlebex.greenway.network.model.ReceivGoodsInfo;
import com.norlebex.greenway.pay.viewmodel.PayViewModel;
// import com.norlebex.greenway.ui.MainActivity; (started by name below until it is in the build)
import com.norlebex.greenway.widget.AsyncImageView;
import com.norlebex.greenway.widget.LoadingView;
import com.norlebex.greenway.widget.ShadowLayout;

import app.dialog2.CommonDialog;
import app.dialog2.LoadingDialog;
import app.dialog2.ToastHelper;

import app.nav.AppExtensionsKt;
import app.nav.IntentLauncher;
import app.nav.RecyclerViewConfigKt;

import androidx.fragment.app.FragmentManager;

import app.dialog3.SafeDialogFragment;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.HashMap;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import kotlin.reflect.KProperty;

import kotlin.text.StringsKt;

import android.annotation.SuppressLint;

import app.pay.OrderQueryHandler;
import app.pay.PayMethods;
import app.pay.PayUtils;
import app.pay.PayMethodAdapter;

import com.norlebex.greenway.R;

import com.chinaums.pppay.unify.UnifyPayListener;

import app.util3.AppUtils;

public final class CheckoutCounterActivity extends BaseViewModelActivity<PayViewModel> implements OnItemClickListener, UnifyPayListener {
    public static final KProperty[] $$delegatedProperties = {Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CheckoutCounterActivity.class), "productId", "getProductId()Ljava/lang/String;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CheckoutCounterActivity.class), "orderId", "getOrderId()Ljava/lang/String;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CheckoutCounterActivity.class), "orderType", "getOrderType()I")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CheckoutCounterActivity.class), "productType", "getProductType()I"))};
    public LoadingDialog loadingDialog;
    public boolean isAlipay;
    public boolean isRetry;
    public String queryOrderId;
    public HashMap _$_findViewCache;
    public final PayMethodAdapter mAdapter;
    public final Handler handler;
    public final Lazy productId$delegate;
    public final Lazy orderId$delegate;
    public final Lazy orderType$delegate;
    public final Lazy productType$delegate;

    public static final PayViewModel access$getViewModel$p(CheckoutCounterActivity activity) {
        return activity.getViewModel();
    }

    public static final boolean access$isAlipay$p(CheckoutCounterActivity activity) {
        return activity.isAlipay;
    }

    public static final void access$setLoadingDialog$p(CheckoutCounterActivity activity, LoadingDialog dialog) {
        activity.loadingDialog = dialog;
    }

    public static final void access$setViewModel$p(CheckoutCounterActivity activity, PayViewModel model) {
        activity.setViewModel(model);
    }

    private final String getProductId() {
        Lazy lazy = this.productId$delegate;
        KProperty kProperty = $$delegatedProperties[0];
        return (String) lazy.getValue();
    }

    private final String getOrderId() {
        Lazy lazy = this.orderId$delegate;
        KProperty kProperty = $$delegatedProperties[1];
        return (String) lazy.getValue();
    }

    private final int getOrderType() {
        Lazy lazy = this.orderType$delegate;
        KProperty kProperty = $$delegatedProperties[2];
        return ((Number) lazy.getValue()).intValue();
    }

    private final int getProductType() {
        Lazy lazy = this.productType$delegate;
        KProperty kProperty = $$delegatedProperties[3];
        return ((Number) lazy.getValue()).intValue();
    }

    @Override
    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(id));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(id);
        this._$_findViewCache.put(Integer.valueOf(id), findViewById);
        return findViewById;
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public Class<PayViewModel> providerVMClass() {
        return PayViewModel.class;
    }

    public CheckoutCounterActivity() {
        PayMethodAdapter paymentAdapter = new PayMethodAdapter();
        paymentAdapter.setOnItemClickListener(this);
        this.mAdapter = paymentAdapter;
        final class ProductIdExtra extends Lambda<String> implements Function0<String> {
            @Override
            public final String invoke() {
                return CheckoutCounterActivity.this.getIntent().getStringExtra("PRODUCT_ID");
            }

            public ProductIdExtra() {
                super(0);
            }
        }
        this.productId$delegate = LazyKt.lazy(new ProductIdExtra());
        final class OrderIdExtra extends Lambda<String> implements Function0<String> {
            @Override
            public final String invoke() {
                return CheckoutCounterActivity.this.getIntent().getStringExtra("ORDER_ID");
            }

            public OrderIdExtra() {
                super(0);
            }
        }
        this.orderId$delegate = LazyKt.lazy(new OrderIdExtra());
        final class OrderTypeExtra extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                return readExtra();
            }

            public final int readExtra() {
                return CheckoutCounterActivity.this.getIntent().getIntExtra("ORDER_FORM", 1);
            }

            public OrderTypeExtra() {
                super(0);
            }
        }
        this.orderType$delegate = LazyKt.lazy(new OrderTypeExtra());
        final class ProductTypeExtra extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                return readExtra();
            }

            public final int readExtra() {
                return CheckoutCounterActivity.this.getIntent().getIntExtra("ORDER_TYPE", 0);
            }

            public ProductTypeExtra() {
                super(0);
            }
        }
        this.productType$delegate = LazyKt.lazy(new ProductTypeExtra());
        this.loadingDialog = LoadingDialog.Companion.newInstance(true);
        this.handler = new Handler();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(com.norlebex.greenway.R.layout.activity_checkout_counter);
    }

    @Override
    public void onPostCreate(Bundle bundle) {
        super.onPostCreate(bundle);
        initView();
        initListener();
        request();
    }

    private final void initView() {
        LinearLayout linearLayout = (LinearLayout) _$_findCachedViewById(R.id.tipsLayout);
        Intrinsics.checkNotNullExpressionValue(linearLayout, "tipsLayout");
        linearLayout.setVisibility(View.GONE);
        int productType = getProductType();
        if (productType == 1) {
            ((ViewStub) findViewById(R.id.inKindStyle)).inflate();
        } else if (productType != 2) {
            ((ViewStub) findViewById(R.id.vipStyle)).inflate();
        } else {
            ((ViewStub) findViewById(R.id.convertStyle)).inflate();
        }
        PayUtils payUtils = PayUtils.INSTANCE;
        CheckoutCounterActivity checkoutCounterActivity = this;
        payUtils.initPay(checkoutCounterActivity, checkoutCounterActivity);
        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(R.id.recyclerView);
        RecyclerViewConfigKt.configRecyclerView(recyclerView, null, 1, null);
        recyclerView.setAdapter(this.mAdapter);
    }

    private final void initListener() {
        if (getProductType() == 1) {
            ShadowLayout shadowLayout = (ShadowLayout) _$_findCachedViewById(R.id.consigneeLayout);
            Intrinsics.checkNotNullExpressionValue(shadowLayout, "consigneeLayout");
            final class AddressClick extends Lambda implements Function0 {
                @Override
                public Object invoke() {
                    execute();
                    return Unit.INSTANCE;
                }

                public final void execute() {
                    IntentLauncher.startActivityForResult(CheckoutCounterActivity.this, ShippingAddressActivity.class, 38183, new Pair[0]);
                }

                public AddressClick() {
                    super(0);
                }
            }
            AppExtensionsKt.setThrottledClick(shadowLayout, new AddressClick());
        }
        final class RetryAction extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                execute();
                return Unit.INSTANCE;
            }

            public final void execute() {
                CheckoutCounterActivity.this.request();
            }

            public RetryAction() {
                super(0);
            }
        }
        ((LoadingView) _$_findCachedViewById(R.id.loadingView)).setOnRetryListener(new RetryAction());
        TextView textView = (TextView) _$_findCachedViewById(R.id.payButton);
        Intrinsics.checkNotNullExpressionValue(textView, "payButton");
        final class PayClick extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                execute();
                return Unit.INSTANCE;
            }

            public final void execute() {
                CheckoutCounterActivity.this.pay();
            }

            public PayClick() {
                super(0);
            }
        }
        AppExtensionsKt.setThrottledClick(textView, new PayClick());
    }

    private final void request() {
        ((LoadingView) _$_findCachedViewById(R.id.loadingView)).showLoading();
        PayViewModel viewModel = getViewModel();
        String orderId = getOrderId();
        Intrinsics.checkNotNullExpressionValue(orderId, "orderId");
        final class CheckoutCallback extends Lambda implements Function1 {
            public final void handle(CheckoutCounterResponse response) {
                if (response != null) {
                    ((LoadingView) CheckoutCounterActivity.this._$_findCachedViewById(R.id.loadingView)).dismiss();
                    CheckoutCounterActivity.this.initData(response);
                    // The pay types come as a comma-separated list
                    CheckoutCounterActivity.this.mAdapter.setItems(PayMethods.buildPayOptions(StringsKt.split(response.getPayType(), new String[]{","}, false, 0)));
                } else {
                    ((LoadingView) CheckoutCounterActivity.this._$_findCachedViewById(R.id.loadingView)).showError();
                }
            }

            @Override
            public Object invoke(Object obj) {
                handle((CheckoutCounterResponse) obj);
                return Unit.INSTANCE;
            }

            public CheckoutCallback() {
                super(1);
            }
        }
        viewModel.getCheckoutCounter(orderId, getOrderType(), getProductId(), new CheckoutCallback());
    }

    private final void pay() {
        boolean z;
        PayMethodAdapter paymentAdapter = this.mAdapter;
        String channel = paymentAdapter.getItem(paymentAdapter.getSelectedIndex()).getPayType();
        // The app of the chosen channel has to be installed
        int hashCode = channel.hashCode();
        if (hashCode != 2785) {
            if (hashCode != 83767) {
                if (hashCode == 1963873898 && channel.equals("Alipay")) {
                    z = AppUtils.isPackageInstalled(this, "com.eg.android.AlipayGphone");
                } else {
                    z = false;
                }
            } else if (channel.equals("UAC")) {
                z = AppUtils.isPackageInstalled(this, "com.unionpay");
            } else {
                z = false;
            }
        } else if (channel.equals("WX")) {
            z = AppUtils.isPackageInstalled(this, "com.tencent.mm");
        } else {
            z = false;
        }
        if (!z) {
            ToastHelper.INSTANCE.show("应用未安装");
            return;
        }
        SafeDialogFragment loadingDialog2 = this.loadingDialog;
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
        loadingDialog2.showSafely(supportFragmentManager);
        PayViewModel viewModel = getViewModel();
        String orderId = getOrderId();
        Intrinsics.checkNotNullExpressionValue(orderId, "orderId");
        final class PayParamsCallback extends Lambda implements Function1 {
            public final void handle(PayParamsResponse response) {
                CheckoutCounterActivity.this.queryOrderId = response != null ? response.getOrderId() : null;
                if (response != null) {
                    AppPayRequest appPayRequest = response.getAppPayRequest();
                    if (appPayRequest != null) {
                        String targetSys = response.getTargetSys();
                        int hashCode = targetSys.hashCode();
                        if (hashCode != -2597186) {
                            if (hashCode != 83767) {
                                if (hashCode != 83047943 || !targetSys.equals("WXPay")) {
                                    return;
                                }
                                PayUtils payUtils = PayUtils.INSTANCE;
                                CheckoutCounterActivity activity = CheckoutCounterActivity.this;
                                String json = new Gson().toJson(appPayRequest);
                                Intrinsics.checkNotNullExpressionValue(json, "Gson().toJson(this)");
                                payUtils.payByChannel01(activity, json);
                                return;
                            }
                            if (targetSys.equals("UAC")) {
                                PayUtils payUtils = PayUtils.INSTANCE;
                                CheckoutCounterActivity activity = CheckoutCounterActivity.this;
                                String tn = appPayRequest.getTn();
                                payUtils.pay(activity, tn == null ? "" : tn);
                            }
                            return;
                        }
                        if (targetSys.equals("Alipay 2.0")) {
                            CheckoutCounterActivity.this.isAlipay = true;
                            PayUtils payUtils = PayUtils.INSTANCE;
                            CheckoutCounterActivity activity = CheckoutCounterActivity.this;
                            String json = new Gson().toJson(appPayRequest);
                            Intrinsics.checkNotNullExpressionValue(json, "Gson().toJson(this)");
                            payUtils.payByChannel02(activity, json);
                        }
                        return;
                    }
                }
                CheckoutCounterActivity.this.loadingDialog.dismiss();
            }

            @Override
            public Object invoke(Object obj) {
                handle((PayParamsResponse) obj);
                return Unit.INSTANCE;
            }

            public PayParamsCallback() {
                super(1);
            }
        }
        viewModel.payParams(orderId, channel, getOrderType(), new PayParamsCallback());
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        if (intent != null) {
            if (i != 38183) {
                PayUtils payUtils = PayUtils.INSTANCE;
                Intent intent2 = intent;
                final class PayResultCallback extends Lambda implements Function1 {
                    public final void handle(int code) {
                        CheckoutCounterActivity.this.loadingDialog.dismiss();
                        if (code != 0) {
                            CheckoutCounterActivity.this.payFail();
                        } else {
                            CheckoutCounterActivity.this.paySuccess();
                        }
                    }

                    @Override
                    public Object invoke(Object obj) {
                        handle(((Number) obj).intValue());
                        return Unit.INSTANCE;
                    }

                    public PayResultCallback() {
                        super(1);
                    }
                }
                payUtils.parsePayResult(intent2, new PayResultCallback());
                return;
            }
            Serializable serializableExtra = intent.getSerializableExtra("ADDRESS_INFO");
            if (!(serializableExtra instanceof ReceivGoodsInfo)) {
                serializableExtra = null;
            }
            ReceivGoodsInfo receivGoodsInfo = (ReceivGoodsInfo) serializableExtra;
            if (receivGoodsInfo != null) {
                ConstraintLayout constraintLayout = (ConstraintLayout) _$_findCachedViewById(R.id.consigneeContentLayout);
                Intrinsics.checkNotNullExpressionValue(constraintLayout, "consigneeContentLayout");
                constraintLayout.setVisibility(View.VISIBLE);
                TextView textView = (TextView) _$_findCachedViewById(R.id.consigneeName);
                Intrinsics.checkNotNullExpressionValue(textView, "consigneeName");
                textView.setText(receivGoodsInfo.getUserName());
                TextView textView2 = (TextView) _$_findCachedViewById(R.id.consigneePhone);
                Intrinsics.checkNotNullExpressionValue(textView2, "consigneePhone");
                textView2.setText(receivGoodsInfo.getPhone());
                TextView textView3 = (TextView) _$_findCachedViewById(R.id.consigneeAddress);
                Intrinsics.checkNotNullExpressionValue(textView3, "consigneeAddress");
                textView3.setText(receivGoodsInfo.getAddress());
            }
        }
    }

    @Override
    public void click(BaseViewHolder baseViewHolder, int i) {
        Intrinsics.checkNotNullParameter(baseViewHolder, "holder");
        this.mAdapter.setSelectedIndex(i);
        this.mAdapter.notifyDataSetChanged();
    }

    @Override
    public void requestError(Exception exc) {
        super.requestError(exc);
        if (exc instanceof WrapperException) {
            WrapperException wrapperException = (WrapperException) exc;
            int flag = wrapperException.getFlag();
            if (flag != 291) {
                if (flag != 38183) {
                    ((LoadingView) _$_findCachedViewById(R.id.loadingView)).showError();
                }
            } else {
                this.loadingDialog.dismiss();
                if ((wrapperException.getE() instanceof ServiceException) && ((ServiceException) wrapperException.getE()).getErrorCode() == 10002) {
                    CommonDialog create = CommonDialog.Companion.create("兑换成功", "取消", "去使用");
                    create.setCallback(new CommonDialog.Callback() {
                        @Override
                        public void onConfirm() {
                            MyOrderActivity.Companion.startIntent$default(MyOrderActivity.Companion, CheckoutCounterActivity.this, null, 1, 2, null);
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
                    FragmentManager supportFragmentManager = getSupportFragmentManager();
                    Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
                    create.showSafely(supportFragmentManager);
                }
            }
        }
    }

    private final void setupPayStyle(String str) {
        ShadowLayout shadowLayout = (ShadowLayout) _$_findCachedViewById(R.id.paymentMethod);
        Intrinsics.checkNotNullExpressionValue(shadowLayout, "paymentMethod");
        shadowLayout.setVisibility(Double.parseDouble(str) > ((double) 0) ? View.VISIBLE : View.GONE);
    }

    private final void setupPayText(final String str) {
        final class PayTextSetter extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                execute();
                return Unit.INSTANCE;
            }

            public final void execute() {
                TextView textView = (TextView) CheckoutCounterActivity.this._$_findCachedViewById(R.id.payButton);
                Intrinsics.checkNotNullExpressionValue(textView, "payButton");
                textView.setText(Double.parseDouble(str) > ((double) 0) ? "提交订单" : "立即兑换");
            }

            public PayTextSetter() {
                super(0);
            }
        }
        PayTextSetter payTextSetter = new PayTextSetter();
        int productType = getProductType();
        if (productType != 1) {
            if (productType != 2) {
                TextView textView = (TextView) _$_findCachedViewById(R.id.payButton);
                Intrinsics.checkNotNullExpressionValue(textView, "payButton");
                textView.setText("去支付");
                return;
            }
            payTextSetter.execute();
            return;
        }
        payTextSetter.execute();
    }

    @SuppressLint("SetTextI18n")
    private final void initData(CheckoutCounterResponse checkoutCounterResponse) {
        setupPayText(checkoutCounterResponse.getPrice());
        setupPayStyle(checkoutCounterResponse.getPrice());
        int productType = getProductType();
        if (productType != 1) {
            if (productType != 2) {
                ((AsyncImageView) _$_findCachedViewById(R.id.superBackground)).setUrl(checkoutCounterResponse.getCoverImg());
                TextView textView2 = (TextView) _$_findCachedViewById(R.id.superTitle);
                Intrinsics.checkNotNullExpressionValue(textView2, "superTitle");
                textView2.setText(checkoutCounterResponse.getName());
                TextView textView3 = (TextView) _$_findCachedViewById(R.id.payMoney);
                Intrinsics.checkNotNullExpressionValue(textView3, "payMoney");
                textView3.setText(checkoutCounterResponse.getPrice());
                TextView textView4 = (TextView) _$_findCachedViewById(R.id.superPrivilege);
                Intrinsics.checkNotNullExpressionValue(textView4, "superPrivilege");
                textView4.setText("开通享" + checkoutCounterResponse.getVipBenefits() + "项独家特权");
                TextView textView5 = (TextView) _$_findCachedViewById(R.id.bottomPayMoney);
                Intrinsics.checkNotNullExpressionValue(textView5, "bottomPayMoney");
                textView5.setText((char) 165 + checkoutCounterResponse.getPrice());
            } else {
                ((AsyncImageView) _$_findCachedViewById(R.id.productImage)).setUrl(checkoutCounterResponse.getCoverImg());
                TextView textView6 = (TextView) _$_findCachedViewById(R.id.productName);
                Intrinsics.checkNotNullExpressionValue(textView6, "productName");
                textView6.setText(checkoutCounterResponse.getName());
                TextView textView7 = (TextView) _$_findCachedViewById(R.id.cardPayMoney);
                Intrinsics.checkNotNullExpressionValue(textView7, "cardPayMoney");
                textView7.setText((char) 165 + checkoutCounterResponse.getPrice() + '+' + checkoutCounterResponse.getPointsNum() + "积分");
                TextView textView8 = (TextView) _$_findCachedViewById(R.id.productCost);
                textView8.setText((char) 165 + checkoutCounterResponse.getCost());
                textView8.setPaintFlags(textView8.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                TextView textView9 = (TextView) _$_findCachedViewById(R.id.bottomPayMoney);
                Intrinsics.checkNotNullExpressionValue(textView9, "bottomPayMoney");
                textView9.setText((char) 165 + checkoutCounterResponse.getPrice() + '+' + checkoutCounterResponse.getPointsNum() + "积分");
            }
        } else {
            ReceivGoodsInfo receivGoodsInfo = checkoutCounterResponse.getReceivGoodsInfo();
            if (receivGoodsInfo != null) {
                TextView textView10 = (TextView) _$_findCachedViewById(R.id.consigneeName);
                Intrinsics.checkNotNullExpressionValue(textView10, "consigneeName");
                textView10.setText(receivGoodsInfo.getUserName());
                TextView textView11 = (TextView) _$_findCachedViewById(R.id.consigneePhone);
                Intrinsics.checkNotNullExpressionValue(textView11, "consigneePhone");
                textView11.setText(receivGoodsInfo.getPhone());
                TextView textView12 = (TextView) _$_findCachedViewById(R.id.consigneeAddress);
                Intrinsics.checkNotNullExpressionValue(textView12, "consigneeAddress");
                textView12.setText(receivGoodsInfo.getAddress());
            } else {
                ConstraintLayout constraintLayout = (ConstraintLayout) _$_findCachedViewById(R.id.consigneeContentLayout);
                Intrinsics.checkNotNullExpressionValue(constraintLayout, "consigneeContentLayout");
                constraintLayout.setVisibility(View.INVISIBLE);
            }
            ((AsyncImageView) _$_findCachedViewById(R.id.productImage)).setUrl(checkoutCounterResponse.getCoverImg());
            TextView textView13 = (TextView) _$_findCachedViewById(R.id.productName);
            Intrinsics.checkNotNullExpressionValue(textView13, "productName");
            textView13.setText(checkoutCounterResponse.getName());
            TextView textView14 = (TextView) _$_findCachedViewById(R.id.cardPayMoney);
            Intrinsics.checkNotNullExpressionValue(textView14, "cardPayMoney");
            textView14.setText((char) 165 + checkoutCounterResponse.getPrice() + '+' + checkoutCounterResponse.getPointsNum() + "积分");
            TextView textView15 = (TextView) _$_findCachedViewById(R.id.productCost);
            textView15.setText((char) 165 + checkoutCounterResponse.getCost());
            textView15.setPaintFlags(textView15.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            TextView textView16 = (TextView) _$_findCachedViewById(R.id.bottomPayMoney);
            Intrinsics.checkNotNullExpressionValue(textView16, "bottomPayMoney");
            textView16.setText((char) 165 + checkoutCounterResponse.getPrice() + '+' + checkoutCounterResponse.getPointsNum() + "积分");
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        this.loadingDialog.dismiss();
    }

    @Override
    public void onResult(String str, String str2) {
        IntentLauncher.startActivity(this, CheckoutCounterActivity.class, new Pair[0], 131072);
        if (Intrinsics.areEqual((Object) str, (Object) "0000")) {
            paySuccess();
        } else {
            payFail();
        }
    }

    @Override
    public void onDestroy() {
        PayUtils.INSTANCE.cancelPayListener(this);
        this.handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.isAlipay) {
            this.isAlipay = false;
            String str = this.queryOrderId;
            if (str != null && str.length() != 0) {
                this.isRetry = false;
                PayViewModel viewModel = getViewModel();
                String str2 = this.queryOrderId;
                if (str2 == null) {
                    Intrinsics.throwNpe();
                }
                final class OrderStateCallback extends Lambda implements Function1 {
                    public final void handle(QueryOrderResponse response) {
                        if (response != null) {
                            String status = response.getStatus();
                            if (status.hashCode() != -1443174424 || !status.equals("TRADE_SUCCESS")) {
                                if (CheckoutCounterActivity.this.isRetry) {
                                    CheckoutCounterActivity.this.payFail();
                                    return;
                                }
                                // Query the order state once more after a delay
                                CheckoutCounterActivity.this.handler.postDelayed(new Runnable() {
                                    @Override
                                    public final void run() {
                                        CheckoutCounterActivity.this.isRetry = true;
                                        PayViewModel model = CheckoutCounterActivity.access$getViewModel$p(CheckoutCounterActivity.this);
                                        String orderId = CheckoutCounterActivity.this.queryOrderId;
                                        if (orderId == null) {
                                            Intrinsics.throwNpe();
                                        }
                                        model.getOrderState(orderId, OrderStateCallback.this);
                                    }
                                }, 10000L);
                            } else {
                                CheckoutCounterActivity.this.paySuccess();
                            }
                        }
                    }

                    @Override
                    public Object invoke(Object obj) {
                        handle((QueryOrderResponse) obj);
                        return Unit.INSTANCE;
                    }

                    public OrderStateCallback() {
                        super(1);
                    }
                }
                viewModel.getOrderState(str2, new OrderStateCallback());
            }
        }
    }

    private final void payFail() {
        int productType = getProductType();
        if (productType == 1 || productType == 2) {
            this.handler.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    IntentLauncher.startActivity(CheckoutCounterActivity.this, MyOrderActivity.class, new Pair[0], 0, 8, null);
                    CheckoutCounterActivity.this.finish();
                }
            }, 500);
        }
    }

    private final void paySuccess() {
        int productType = getProductType();
        if (productType == 1 || productType == 2) {
            ToastHelper.INSTANCE.show("兑换成功");
            this.handler.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    MyOrderActivity.Companion.startIntent$default(MyOrderActivity.Companion, CheckoutCounterActivity.this, null, 1, 2, null);
                    CheckoutCounterActivity.this.finish();
                }
            }, 500);
            return;
        }
        ToastHelper.INSTANCE.show("支付成功");
        // member: MainActivity by name until it is in the build (was: IntentLauncher.startActivity(this, MainActivity.class, new Pair[0], 0, 8, null))
        startActivity(new android.content.Intent().setClassName(this, "com.norlebex.greenway.ui.MainActivity"));
    }
}
