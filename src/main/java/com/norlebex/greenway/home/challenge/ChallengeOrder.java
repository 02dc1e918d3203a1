/*
 * Runs the screen that pays for a challenge order and then tracks its status. On creation it reads
 * the order status; the user then picks a payment channel in a bottom popup, the server returns
 * parameters for that channel, and PayUtils starts the payment. After that it polls the payment
 * status every five seconds until the order reaches a final state. The static orderId and money,
 * set through Companion.setPayInfo, must be filled in before launch: onCreate shows money and the
 * status requests throw on a null orderId. Each status is drawn by payNone, paySuccess, payFail or
 * startCountdown, which all rewrite the same views and the notice list.
 */
package com.norlebex.greenway.home.challenge;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chinaums.pppay.unify.UnifyPayListener;
import com.google.gson.Gson;
import com.tencent.wltsdk.base.network.ApiResponse;
import com.tencent.wltsdk.base.network.ApiSuccessResponse;
import com.tencent.wltsdk.base.widget.recyclerviewtool.BaseViewHolder;
import com.tencent.wltsdk.base.widget.recyclerviewtool.OnItemClickListener;
import com.norlebex.greenway.R;
import com.norlebex.greenway.base.BaseViewModelActivity;
import com.norlebex.greenway.home.list.viewmodel.ListViewModel;
import com.norlebex.greenway.home.model.HorizontalItemDecoration;
import com.norlebex.greenway.network.model.AppPayRequest;
import com.norlebex.greenway.network.model.DriveStatus;
import com.norlebex.greenway.network.model.GetPayWay;
import com.norlebex.greenway.network.model.PayParamsResponse;
import com.norlebex.greenway.cytara.model.bean.MyResponseBean;
import com.norlebex.greenway.widget.AsyncImageView;
import com.norlebex.greenway.widget.TitleBar;

import java.math.BigInteger;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import kotlin.Pair;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import adapter.StringImageAdapter;
import adapter.TextPair;

import app.config.ApiEndpoints;
import app.config.ApiInterface;

import app.dialog2.ToastHelper;

import app.nav.AppExtensionsKt;
import app.nav.IntentLauncher;
import app.nav.RecyclerViewConfigKt;

import app.pay.PayMethodAdapter;
import app.pay.PayMethods;
import app.pay.PayUtils;


import app.util3.CodeUtil;
import app.util3.ScreenUtils;

/**
 * Acts as the click listener for the payment-method list and as the UnifyPayListener that receives
 * the payment result in onResult. It also subscribes to EventBus between onCreate and onDestroy.
 */
public final class ChallengeOrder extends BaseViewModelActivity<ListViewModel> implements OnItemClickListener, UnifyPayListener {
    /**
     * The three static fields are shared by every instance of this activity, so they must be set
     * before launch and stay valid while the screen is open. A second launch with new values
     * changes what any open instance reads.
     */
    @Nullable
    public static String remark;
    @Nullable
    public static String money;
    @Nullable
    public static String orderId;
    /**
     * Holds the launch helpers and the static order data, so callers can set pay info and start
     * the screen without an instance.
     */
    public static final Companion Companion = new Companion(null);
    /**
     * Maps a view id to its View for _$_findCachedViewById. It is created lazily on the first
     * lookup.
     */
    public HashMap _$_findViewCache;
    /**
     * Holds the id returned with an OPEN_SUCCESS poll result. It stays null when success comes
     * only from checkOrderStatus or onResult, and the success button then skips opening the
     * challenge list.
     */
    public String challengeId;
    public CountDownTimer countDownTimer;
    public Handler handler;
    /**
     * Starts false while the checkbox is shown as checked. Each tap on order_cb1 flips it and
     * restyles the pay button to match.
     */
    public boolean isAgreementOff;
    /**
     * Set to true only when the server picks the Alipay 2.0 channel.
     */
    public boolean isAlipay;
    /**
     * Set by the poll when the order becomes OPEN_SUCCESS. A running countdown reads it on its
     * next tick to stop itself and show the success subhead.
     */
    public boolean isOpenSuccess;
    /**
     * Set by the poll when the order becomes CLOSED. The countdown reads it on its next tick to
     * cancel itself.
     */
    public boolean isPayClosed;
    /**
     * Set to true when the retry button in the waiting-for-payment state opens the pay popup.
     */
    public boolean isRetry;
    /**
     * Keeps pollTask from being scheduled twice. It is set once the timer accepts the task and is
     * never cleared, so polling starts at most once per activity instance.
     */
    public boolean isRunTimeTask;
    /**
     * The popup is rebuilt on every showPayPopupWindow call. click dismisses whichever popup was
     * shown last, so click must not run before the popup has been shown once.
     */
    public PopupWindow mpw;
    /**
     * Shared between the popup's RecyclerView and startObserve, which reads the selected entry to
     * learn which channel to pay with.
     */
    public final PayMethodAdapter paymentAdapter;
    /**
     * A comma-separated list of channel codes. showPayPopupWindow splits it into one popup entry
     * per code; "Alipay,WX,UAC" gives three entries.
     */
    public String payType;
    /**
     * Runs on the pollTimer thread and only posts a message. The network query happens in the
     * handler on the main thread.
     */
    public TimerTask pollTask;
    /**
     * Created in initView, scheduled after the first successful pay-params response, and cancelled
     * by the poll on a final status or by onDestroy.
     */
    public Timer pollTimer;
    public String queryOrderId;
    /**
     * Both values are derived on each countdown tick from the remaining milliseconds and are used
     * only to format the subtitle.
     */
    public long remainMinutes;
    public long remainSeconds;
    /**
     * Shows the notice lines for the current state. Each state method swaps in its own list from
     * ChallengeHome's home info and then calls notifyDataSetChanged.
     */
    public final StringImageAdapter orderNoticeAdapter;

    /**
     * Registers this activity as the adapter's item listener before any popup exists, so a tap on
     * a payment row always reaches click.
     */
    public ChallengeOrder() {
        PayMethodAdapter adapter = new PayMethodAdapter();
        adapter.setOnItemClickListener(this);
        this.paymentAdapter = adapter;
        this.payType = "Alipay,WX,UAC";
        this.orderNoticeAdapter = new StringImageAdapter();
    }

    /** Static forms of the companion's launch and setPayInfo, for Kotlin callers. */
    public static void launch(@NotNull Context context) {
        Companion.launch(context);
    }

    public static void setPayInfo(@NotNull String money, @NotNull String id) {
        Companion.setPayInfo(money, id);
    }

    /**
     * Its getters and setters read and write the outer class's static fields directly. Any
     * instance sees a change at once.
     */
    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        @Nullable
        public final String getOrderId() {
            return ChallengeOrder.orderId;
        }

        public final void setOrderId(@Nullable String orderId) {
            ChallengeOrder.orderId = orderId;
        }

        @Nullable
        public final String getMoney() {
            return ChallengeOrder.money;
        }

        public final void setMoney(@Nullable String money) {
            ChallengeOrder.money = money;
        }

        @Nullable
        public final String getRemark() {
            return ChallengeOrder.remark;
        }

        public final void setRemark(@Nullable String remark) {
            ChallengeOrder.remark = remark;
        }

        /**
         * Both arguments are checked for null, then money and orderId are stored. The activity
         * uses them for the price label and for every status and pay-params request.
         */
        public final void setPayInfo(@NotNull String money, @NotNull String id) {
            Intrinsics.checkParameterIsNotNull(money, "money");
            Intrinsics.checkParameterIsNotNull(id, "id");
            this.setMoney(money);
            this.setOrderId(id);
        }

        /**
         * Starts ChallengeOrder through IntentLauncher without any extras. All order data travels
         * through the static fields, not the intent.
         */
        public final void launch(@NotNull Context context) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            IntentLauncher.startActivity(context, ChallengeOrder.class, new Pair[0], 0, 8, null);
        }
    }

    /**
     * Polls the payment status of the current order and stops polling once a final state is reached.
     */
    private final void initVM() {
        Log.e("OrderLog", "-----轮询支付结果如何--==---" + orderId);
        ApiInterface apiInterface = ApiEndpoints.getApiDefault();
        // A missing orderId ends the poll with a NullPointerException rather than sending a
        // request with no id.
        String id = orderId;
        if (id == null) {
            Intrinsics.throwNpe();
        }
        // The LiveData is observed with the activity as lifecycle owner, so results arriving after
        // the activity is destroyed are not delivered. Each poll tick adds a new observer for a
        // new request.
        apiInterface.queryPayStatus(id).observe(this, new Observer<ApiResponse<MyResponseBean<DriveStatus>>>() {
            @Override
            public final void onChanged(ApiResponse<MyResponseBean<DriveStatus>> it) {
                if (it instanceof ApiSuccessResponse) {
                    MyResponseBean body = (MyResponseBean) ((ApiSuccessResponse) it).getBody();
                    Log.e("OrderLog", " 1111请求支付的回调结果 ：" + (DriveStatus) body.getData());
                    DriveStatus status = (DriveStatus) body.getData();
                    if (status == null)
                        return;
                    // NONE, OPEN_SUCCESS and CLOSED are final for polling: the screen is redrawn
                    // and both the timer and its task are cancelled. WAIT_PAY restarts the
                    // countdown and leaves polling running. Any other status is ignored.
                    switch (status.getStatus()) {
                        case "NONE": {
                            ChallengeOrder.this.payNone();
                            Timer timer = ChallengeOrder.this.pollTimer;
                            if (timer != null) {
                                timer.cancel();
                            }
                            TimerTask task = ChallengeOrder.this.pollTask;
                            if (task != null) {
                                task.cancel();
                            }
                            break;
                        }
                        case "OPEN_SUCCESS": {
                            // The challenge id must be stored before paySuccess installs the
                            // button listener. That listener reads it only when tapped, after this
                            // assignment.
                            ChallengeOrder.this.challengeId = ((DriveStatus) body.getData()).getChallengeId();
                            ChallengeOrder.this.paySuccess();
                            ChallengeOrder.this.isOpenSuccess = true;
                            Timer timer = ChallengeOrder.this.pollTimer;
                            if (timer != null) {
                                timer.cancel();
                            }
                            TimerTask task = ChallengeOrder.this.pollTask;
                            if (task != null) {
                                task.cancel();
                            }
                            break;
                        }
                        // The countdown is rebuilt from the server's expiry on every WAIT_PAY
                        // poll. startCountdown cancels the previous timer first, so only one runs
                        // at a time.
                        case "WAIT_PAY":
                            ChallengeOrder.this.startCountdown(status.getExpireAt());
                            break;
                        case "CLOSED": {
                            Log.e("OrderLog", " 支付失败 ：");
                            ChallengeOrder.this.isPayClosed = true;
                            ChallengeOrder.this.payFail();
                            Timer timer = ChallengeOrder.this.pollTimer;
                            if (timer != null) {
                                timer.cancel();
                            }
                            TimerTask task = ChallengeOrder.this.pollTask;
                            if (task != null) {
                                task.cancel();
                            }
                            break;
                        }
                        default:
                            break;
                    }
                }
            }
        });
    }

    /**
     * Checks that the wallet app for the selected channel is installed, then asks the server for
     * pay parameters for orderId and that channel. It launches the SDK that matches the returned
     * target system and starts status polling.
     */
    private final void startObserve() {
        boolean isInstall = false;
        String payType = this.paymentAdapter.getItem(this.paymentAdapter.getSelectedIndex()).getPayType();

        Log.e("OrderLog", "----payType--" + payType);
        // The switch on hashCode is confirmed with equals in each case, so a hash collision cannot
        // select a branch. An unknown code leaves isInstall false and shows the not-installed
        // toast.
        switch (payType.hashCode()) {
            case 2785:
                if (payType.equals("WX")) {
                    isInstall = CodeUtil.isPackageInstalled(this, "com.tencent.mm");
                    break;
                }
                break;
            case 83767:
                if (payType.equals("UAC")) {
                    isInstall = CodeUtil.isPackageInstalled(this, "com.unionpay");
                    break;
                }
                break;
            case 1963873898:
                if (payType.equals("Alipay")) {
                    isInstall = CodeUtil.isPackageInstalled(this, "com.eg.android.AlipayGphone");
                    break;
                }
                break;
        }

        // Nothing is requested when the wallet app is missing, so polling is not started and the
        // order status stays as it was.
        if (!isInstall) {
            ToastHelper.INSTANCE.show("应用未安装");
        } else {
            ApiInterface apiInterface = ApiEndpoints.getApiDefault();
            // Only a success response is handled. Error or empty responses return silently,
            // without a toast and without starting the poll.
            apiInterface.getPayParams(new GetPayWay(orderId, payType)).observe(this, new Observer<ApiResponse<MyResponseBean<PayParamsResponse>>>() {
                @Override
                public final void onChanged(ApiResponse<MyResponseBean<PayParamsResponse>> it) {
                    Log.e("OrderLog", " 请求支付的it ：" + it);
                    if (!(it instanceof ApiSuccessResponse)) {
                        return;
                    }

                    MyResponseBean body = (MyResponseBean) ((ApiSuccessResponse) it).getBody();
                    Log.e("OrderLog", " 请求支付的回调结果 ：" + (PayParamsResponse) body.getData());
                    // Polling is scheduled once and reused by later payments
                    if (!ChallengeOrder.this.isRunTimeTask) {
                        Timer timer = ChallengeOrder.this.pollTimer;
                        if (timer != null) {
                            // The first poll runs one second after scheduling and then every five
                            // seconds. Scheduling happens before the data null checks, so polling
                            // starts even if the server returned no usable parameters.
                            timer.schedule(ChallengeOrder.this.pollTask, 1000L, 5000L);
                            ChallengeOrder.this.isRunTimeTask = true;
                        }
                    }

                    // Each of the payload, its appPayRequest and its targetSys must be non-null,
                    // or no payment SDK is started.
                    if (((PayParamsResponse) body.getData()) == null)
                        return;
                    ((PayParamsResponse) body.getData()).setOrderId(((PayParamsResponse) body.getData()).getOrderId());
                    String targetSys = ((PayParamsResponse) body.getData()).getTargetSys();
                    if (((PayParamsResponse) body.getData()).getAppPayRequest() == null)
                        return;

                    AppPayRequest payRequest = ((PayParamsResponse) body.getData()).getAppPayRequest();

                    if (targetSys == null)
                        return;

                    // Dispatches on the channel the server chose, which can differ from the code
                    // the user picked. Each case is confirmed with equals, and an unknown value
                    // starts nothing.
                    switch (targetSys.hashCode()) {
                        case -2597186:
                            if (!targetSys.equals("Alipay 2.0"))
                                return;
                            ChallengeOrder.this.isAlipay = true;
                            // The whole request is serialized with Gson and handed to the Alipay
                            // channel. WXPay below does the same through payByChannel01.
                            PayUtils.INSTANCE.payByChannel02(ChallengeOrder.this, (new Gson()).toJson(payRequest));
                            return;
                        case 83767:
                            if (!targetSys.equals("UAC"))
                                return;
                            PayUtils payUtils = PayUtils.INSTANCE;
                            // UnionPay needs only the transaction number. A null tn is passed as
                            // an empty string so PayUtils.pay never gets null.
                            String tn = payRequest.getTn();
                            payUtils.pay(ChallengeOrder.this, tn == null ? "" : tn);
                            return;
                        case 83047943:
                            if (!targetSys.equals("WXPay"))
                                return;
                            PayUtils wxPayUtils = PayUtils.INSTANCE;
                            String json = (new Gson()).toJson(payRequest);
                            wxPayUtils.payByChannel01(ChallengeOrder.this, json);
                            return;
                        default:
                    }
                }
            });
        }
    }

    /**
     * Draws the failed state: it stops any countdown, sets the failure title and image, hides the
     * pay row and checkbox, loads the closed notices, and turns the lower button into a link back
     * to the challenge home.
     */
    private final void payFail() {
        CountDownTimer timer = this.countDownTimer;
        if (timer != null) {
            // onFinish runs by hand before cancel so its cleanup, which nulls countDownTimer,
            // happens even though a cancelled CountDownTimer does not call onFinish.
            timer.onFinish();
            timer.cancel();
        }

        this.countDownTimer = null;
        ((TitleBar) this._$_findCachedViewById(R.id.titleBarOrder)).setCenterTxt("支付结果");
        TextView textView = (TextView) this._$_findCachedViewById(R.id.tv_title);
        Intrinsics.checkExpressionValueIsNotNull(textView, "tv_title");
        textView.setText("支付失败");
        textView = (TextView) this._$_findCachedViewById(R.id.tv_subTitle);
        Intrinsics.checkExpressionValueIsNotNull(textView, "tv_subTitle");
        textView.setText("重新开启挑战");
        ((AsyncImageView) this._$_findCachedViewById(R.id.iv_order)).setUrl("https://cdn.example/cycling/challenge/pay4_4.png");
        LinearLayout layout = (LinearLayout) this._$_findCachedViewById(R.id.ll_wx_pay);
        Intrinsics.checkExpressionValueIsNotNull(layout, "ll_wx_pay");
        AppExtensionsKt.setVisible(layout, false);
        layout = (LinearLayout) this._$_findCachedViewById(R.id.ll_checkbox);
        Intrinsics.checkExpressionValueIsNotNull(layout, "ll_checkbox");
        layout.setVisibility(View.INVISIBLE);
        // The failed state reuses the same closed notice list that the waiting-for-payment state
        // shows.
        this.orderNoticeAdapter.setItems(ChallengeHome.Companion.getHomeInfo().getPay().getClosed());
        this.orderNoticeAdapter.notifyDataSetChanged();
        LinearLayout button = (LinearLayout) this._$_findCachedViewById(R.id.tv_home_btn1);
        Intrinsics.checkExpressionValueIsNotNull(button, "tv_home_btn1");
        AppExtensionsKt.setVisible(button, false);
        button = (LinearLayout) this._$_findCachedViewById(R.id.tv_home_btn2);
        Intrinsics.checkExpressionValueIsNotNull(button, "tv_home_btn2");
        AppExtensionsKt.setVisible(button, true);
        TextView okText = (TextView) this._$_findCachedViewById(R.id.tv_ok1);
        Intrinsics.checkExpressionValueIsNotNull(okText, "tv_ok1");
        okText.setText("回到首页");
        ((LinearLayout) this._$_findCachedViewById(R.id.tv_home_btn2)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // Opens the challenge home and closes this screen, so Back does not return to the
                // failed order.
                ChallengeHome.Companion.launch(ChallengeOrder.this);
                ChallengeOrder.this.finish();
            }
        });
    }

    /**
     * Draws the state before payment: it takes the title from the global home info, loads the
     * first-step image, labels the pay button and loads the none-state notices. It does not touch
     * visibility or the timers.
     */
    private final void payNone() {
        TextView textView = (TextView) this._$_findCachedViewById(R.id.tv_title);
        Intrinsics.checkExpressionValueIsNotNull(textView, "tv_title");
        textView.setText(ChallengeHome.Companion.getHomeInfo().getGlobal().getTitle());
        textView = (TextView) this._$_findCachedViewById(R.id.tv_subTitle);
        Intrinsics.checkExpressionValueIsNotNull(textView, "tv_subTitle");
        textView.setText("骑行挑战资格");
        ScreenUtils.loadImage(this, "https://cdn.example/cycling/challenge/pay1_1.png", (AsyncImageView) this._$_findCachedViewById(R.id.iv_order));
        TextView okText = (TextView) this._$_findCachedViewById(R.id.tv_ok);
        Intrinsics.checkExpressionValueIsNotNull(okText, "tv_ok");
        okText.setText("确认支付");
        this.orderNoticeAdapter.setItems(ChallengeHome.Companion.getHomeInfo().getPay().getNone());
        this.orderNoticeAdapter.notifyDataSetChanged();
    }

    /**
     * Draws the success state and repoints the lower button at the task list. It also posts the
     * plain string SUCCESS on EventBus, which any registered String subscriber receives.
     */
    private final void paySuccess() {
        ((TitleBar) this._$_findCachedViewById(R.id.titleBarOrder)).setCenterTxt("支付结果");
        TextView textView = (TextView) this._$_findCachedViewById(R.id.tv_title);
        Intrinsics.checkExpressionValueIsNotNull(textView, "tv_title");
        textView.setText("您已成功开启");
        textView = (TextView) this._$_findCachedViewById(R.id.tv_subTitle);
        Intrinsics.checkExpressionValueIsNotNull(textView, "tv_subTitle");
        textView.setText(ChallengeHome.Companion.getHomeInfo().getGlobal().getSubhead());
        ((AsyncImageView) this._$_findCachedViewById(R.id.iv_order)).setUrl("https://cdn.example/cycling/challenge/pay3_3.png");
        LinearLayout layout = (LinearLayout) this._$_findCachedViewById(R.id.ll_wx_pay);
        Intrinsics.checkExpressionValueIsNotNull(layout, "ll_wx_pay");
        AppExtensionsKt.setVisible(layout, false);
        layout = (LinearLayout) this._$_findCachedViewById(R.id.ll_checkbox);
        Intrinsics.checkExpressionValueIsNotNull(layout, "ll_checkbox");
        AppExtensionsKt.setVisible(layout, false);
        this.orderNoticeAdapter.setItems(ChallengeHome.Companion.getHomeInfo().getPay().getSuccess());
        this.orderNoticeAdapter.notifyDataSetChanged();
        layout = (LinearLayout) this._$_findCachedViewById(R.id.tv_home_btn2);
        Intrinsics.checkExpressionValueIsNotNull(layout, "tv_home_btn2");
        AppExtensionsKt.setVisible(layout, true);
        layout = (LinearLayout) this._$_findCachedViewById(R.id.tv_home_btn1);
        Intrinsics.checkExpressionValueIsNotNull(layout, "tv_home_btn1");
        AppExtensionsKt.setVisible(layout, false);
        TextView okText = (TextView) this._$_findCachedViewById(R.id.tv_ok1);
        Intrinsics.checkExpressionValueIsNotNull(okText, "tv_ok1");
        okText.setText("查看挑战任务");
        ((TextView) this._$_findCachedViewById(R.id.tv_ok1)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // ChallengeTask is always launched. The order id is then required and throws when
                // null, even before challengeId is checked.
                ChallengeTask.Companion.launch(ChallengeOrder.this);
                StringBuilder builder = (new StringBuilder()).append("回到挑战任务列表 :").append(ChallengeOrder.this.challengeId).append(",");
                String currentOrderId = ChallengeOrder.Companion.getOrderId();
                if (currentOrderId == null) {
                    Intrinsics.throwNpe();
                }
                Log.e("OrderLog", builder.append(currentOrderId).toString());
                // The challenge list is opened and this screen finished only when a poll result
                // supplied challengeId. Without one the tap only launches ChallengeTask and this
                // screen stays open.
                if (ChallengeOrder.this.challengeId != null) {
                    String id = ChallengeOrder.this.challengeId;
                    if (id == null) {
                        Intrinsics.throwNpe();
                    }

                    String taskOrderId = ChallengeOrder.Companion.getOrderId();
                    if (taskOrderId == null) {
                        Intrinsics.throwNpe();
                    }

                    ChallengeTask.Companion.openChallengeList(id, taskOrderId);
                    ChallengeOrder.this.finish();
                }

            }
        });
        // The post is not sticky, so only subscribers registered at that moment receive it; this
        // activity's own onEvent just logs it.
        EventBus.getDefault().post("SUCCESS");
    }

    /**
     * A one-shot status read made on creation. It maps each status to the same drawing methods as
     * the poll but sets neither the stop flags nor challengeId and does not touch the poll timer.
     */
    private final void checkOrderStatus() {
        ApiInterface apiInterface = ApiEndpoints.getApiDefault();
        String id = orderId;
        if (id == null) {
            Intrinsics.throwNpe();
        }

        apiInterface.getOrderStatus(id).observe(this, new Observer<ApiResponse<MyResponseBean<DriveStatus>>>() {
            @Override
            public final void onChanged(ApiResponse<MyResponseBean<DriveStatus>> it) {
                if (it instanceof ApiSuccessResponse) {
                    MyResponseBean body = (MyResponseBean) ((ApiSuccessResponse) it).getBody();
                    Log.e("OrderLog", "进入订单页面获取活动订单的状态 ：" + (DriveStatus) body.getData());
                    DriveStatus status = (DriveStatus) body.getData();
                    if (status == null)
                        return;
                    // Unlike initVM, a final status here leaves polling alone, because polling has
                    // not started yet when this is called from onCreate.
                    switch (status.getStatus()) {
                        case "NONE":
                            ChallengeOrder.this.payNone();
                            break;
                        case "OPEN_SUCCESS":
                            ChallengeOrder.this.paySuccess();
                            break;
                        case "WAIT_PAY":
                            ChallengeOrder.this.startCountdown(status.getExpireAt());
                            break;
                        case "CLOSED":
                            ChallengeOrder.this.payFail();
                            break;
                        default:
                            break;
                    }
                }
            }
        });
    }

    /**
     * Builds and shows a full-width, content-high popup at the bottom of the screen, dims the
     * activity behind it and fills its list from payType. A new PopupWindow replaces mpw on each
     * call.
     */
    private final void showPayPopupWindow() {
        View popView = this.getLayoutInflater().inflate(R.layout.order_pay_driver, null);
        this.mpw = new PopupWindow(this);
        PopupWindow popupWindow = this.mpw;
        if (popupWindow == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mpw");
        }

        int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        popupWindow.setHeight(height);
        popupWindow = this.mpw;
        if (popupWindow == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mpw");
        }

        height = ViewGroup.LayoutParams.MATCH_PARENT;
        popupWindow.setWidth(height);
        popupWindow = this.mpw;
        if (popupWindow == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mpw");
        }

        // An empty BitmapDrawable background together with focusable true lets the Back key
        // dismiss the popup. Outside touches are not passed through.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow = this.mpw;
        if (popupWindow == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mpw");
        }

        popupWindow.setOutsideTouchable(false);
        popupWindow = this.mpw;
        if (popupWindow == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mpw");
        }

        popupWindow.setFocusable(true);
        popupWindow = this.mpw;
        if (popupWindow == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mpw");
        }

        popupWindow.setContentView(popView);
        popupWindow = this.mpw;
        if (popupWindow == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mpw");
        }

        // The popup is anchored to its own content view with BOTTOM gravity and no offset, which
        // places it at the bottom of the window.
        popupWindow.showAtLocation(popView, Gravity.BOTTOM, 0, 0);
        popupWindow = this.mpw;
        if (popupWindow == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mpw");
        }

        popupWindow.update();
        // Dims the activity to 60 percent opacity while the popup is open. The dismiss listener
        // below restores full opacity however the popup closes.
        this.setWindowAlpha(0.6F);
        popupWindow = this.mpw;
        if (popupWindow == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mpw");
        }

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public final void onDismiss() {
                ChallengeOrder.this.setWindowAlpha(1.0F);
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(popView, "popView");
        RecyclerView recyclerView = popView.findViewById(R.id.recyclerView);
        RecyclerViewConfigKt.configLinearSnapRecyclerView(recyclerView, new LinearLayoutManager(this));
        recyclerView.setAdapter(this.paymentAdapter);
        // The items are set after the popup is shown. Splitting "Alipay,WX,UAC" on commas, with no
        // limit, yields the three codes passed to PayMethods.buildPayOptions.
        this.paymentAdapter.setItems(PayMethods.buildPayOptions(StringsKt.split(this.payType, new String[]{","}, false, 0)));
    }

    /**
     * Sets up the static parts of the screen: the optional integral banner, the themed notice
     * list, the agreement link and checkbox, the poll timer, its handler and task, and the price
     * label. It must run after setContentView and before any status callback draws into these
     * views.
     */
    private final void initView() {
        // The integral banner is shown only when the integral text is non-empty, and that text is
        // then written into it.
        if (ChallengeHome.Companion.getHomeInfo().getPay().getIntegral().length() > 0) {
            LinearLayout integralLayout = (LinearLayout) this._$_findCachedViewById(R.id.ll_jifen);
            Intrinsics.checkExpressionValueIsNotNull(integralLayout, "ll_jifen");
            AppExtensionsKt.setVisible(integralLayout, true);
            ((AsyncImageView) this._$_findCachedViewById(R.id.iv_jifen)).setUrl("https://cdn.example/cycling/front-static/doubleIntegral.png");
            TextView integralText = (TextView) this._$_findCachedViewById(R.id.tv_jifen);
            Intrinsics.checkExpressionValueIsNotNull(integralText, "tv_jifen");
            integralText.setText(ChallengeHome.Companion.getHomeInfo().getPay().getIntegral());
        }

        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        RecyclerView noticeList = (RecyclerView) this._$_findCachedViewById(R.id.order_notice);
        Intrinsics.checkExpressionValueIsNotNull(noticeList, "order_notice");
        noticeList.setLayoutManager(manager);
        ((RecyclerView) this._$_findCachedViewById(R.id.order_notice)).addItemDecoration(new HorizontalItemDecoration(0, 0, 0, 0));
        noticeList = (RecyclerView) this._$_findCachedViewById(R.id.order_notice);
        Intrinsics.checkExpressionValueIsNotNull(noticeList, "order_notice");
        noticeList.setAdapter(this.orderNoticeAdapter);
        ((RecyclerView) this._$_findCachedViewById(R.id.order_notice)).setBackgroundColor(Color.parseColor("#" + ChallengeHome.Companion.getHomeInfo().getConfig().getThemeColor()));
        // The theme color is stored without a leading hash, which is why one is prefixed before
        // Color.parseColor. A malformed value throws there.
        TextView warnText = (TextView) this._$_findCachedViewById(R.id.tv_warn);
        Intrinsics.checkExpressionValueIsNotNull(warnText, "tv_warn");
        warnText.setText("《活动报名须知》");
        ((TextView) this._$_findCachedViewById(R.id.tv_warn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                ChallengeOrderNotice.Companion.start(ChallengeOrder.this);
            }
        });
        // Toggles the agreement checkbox and enables the pay button only while it is checked
        ((LinearLayout) this._$_findCachedViewById(R.id.order_cb1)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // The pay button gets its click listener only in this checked branch, and each
                // time the box becomes checked a fresh listener replaces the old one. The
                // unchecked branch only makes the button unclickable.
                if (ChallengeOrder.this.isAgreementOff) {
                    ((ImageView) ChallengeOrder.this._$_findCachedViewById(R.id.order_cb)).setImageResource(R.mipmap.check_ed);
                    ((TextView) ChallengeOrder.this._$_findCachedViewById(R.id.tv_ok)).setBackgroundResource(R.drawable.challenge_home_btn_blue);
                    ChallengeOrder.this.isAgreementOff = false;
                    TextView okText = (TextView) ChallengeOrder.this._$_findCachedViewById(R.id.tv_ok);
                    Intrinsics.checkExpressionValueIsNotNull(okText, "tv_ok");
                    okText.setClickable(true);
                    ((TextView) ChallengeOrder.this._$_findCachedViewById(R.id.tv_ok)).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(View it) {
                            ChallengeOrder.this.showPayPopupWindow();
                        }
                    });
                } else {
                    ((ImageView) ChallengeOrder.this._$_findCachedViewById(R.id.order_cb)).setImageResource(R.mipmap.check_no);
                    ((TextView) ChallengeOrder.this._$_findCachedViewById(R.id.tv_ok)).setBackgroundResource(R.drawable.challenge_home_btn_huise);
                    ChallengeOrder.this.isAgreementOff = true;
                    TextView it = (TextView) ChallengeOrder.this._$_findCachedViewById(R.id.tv_ok);
                    Intrinsics.checkExpressionValueIsNotNull(it, "tv_ok");
                    it.setClickable(false);
                }
            }
        });
        // Created here so the first successful pay-params response has a timer to schedule
        // pollTask on. It is still null if that response arrives before initView.
        this.pollTimer = new Timer();
        // The timer thread posts to the main thread, which then queries the payment status
        this.handler = new Handler() {
            @Override
            public void handleMessage(@NotNull Message msg) {
                Intrinsics.checkParameterIsNotNull(msg, "msg");
                // Only what equal to 1 triggers a poll; the timer task sends exactly that value.
                if (msg.what == 1) {
                    ChallengeOrder.this.initVM();
                }

                super.handleMessage(msg);
            }
        };
        // Builds a new Message on each run and sends it to the handler. A handler that was never
        // set throws instead of skipping the poll.
        this.pollTask = new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = 1;
                Handler mainHandler = ChallengeOrder.this.handler;
                if (mainHandler == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("handler");
                }

                mainHandler.sendMessage(message);
            }
        };
        TextView moneyText = (TextView) this._$_findCachedViewById(R.id.tv_money);
        Intrinsics.checkExpressionValueIsNotNull(moneyText, "tv_money");
        // Prefixes the static money with the yuan sign. A null money is concatenated as the text
        // null.
        moneyText.setText('￥' + money);
    }

    /**
     * The payment SDK reports back here. The activity is first brought forward through
     * IntentLauncher, then the screen is drawn as success only for the result code 0000 and as
     * failure for any other code, including null.
     */
    @Override
    public void onResult(@Nullable String resultCode, @Nullable String resultInfo) {
        IntentLauncher.startActivity(this, ChallengeOrder.class, new Pair[0], 131072);
        Log.e("OrderLog", "-----resultCode-----" + resultCode);
        // areEqual accepts null, so a missing result code goes to payFail instead of throwing.
        if (Intrinsics.areEqual(resultCode, (Object) "0000")) {
            this.paySuccess();
        } else {
            this.payFail();
        }

    }

    /**
     * Order matters: the layout must exist before initView looks up views, and initView must set
     * up the notice adapter before checkOrderStatus can draw a state.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_challenge_order);
        this.initView();
        this.checkOrderStatus();
        // Registers for sticky String events, so a String posted earlier and kept as sticky is
        // delivered to onEvent right after registration.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Unregisters from EventBus and cancels the poll timer, its task and the countdown, nulling
     * each one so no later callback touches the destroyed views.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (this.pollTimer != null) {
            Timer timer = this.pollTimer;
            if (timer != null) {
                timer.cancel();
            }

            this.pollTimer = null;
        }

        if (this.pollTask != null) {
            TimerTask task = this.pollTask;
            if (task != null) {
                task.cancel();
            }

            this.pollTask = null;
        }

        if (this.countDownTimer != null) {
            CountDownTimer timer = this.countDownTimer;
            if (timer != null) {
                timer.cancel();
            }

            this.countDownTimer = null;
        }
    }

    /**
     * Only logs the received String. Sticky delivery on the main thread means it also sees the
     * last sticky String posted before registration.
     */
    @Subscribe(
            sticky = true,
            threadMode = ThreadMode.MAIN
    )
    public final void onEvent(@NotNull String shuju) {
        Intrinsics.checkParameterIsNotNull(shuju, "shuju");
        Log.e("OrderLog", "------onEvent---jobStatus------" + shuju);
    }

    /**
     * Pairs a fixed activity key with the given pay type; the first value does not depend on the
     * order.
     */
    private final TextPair getShareEntity(String payType) {
        TextPair textPair = new TextPair();
        Log.e("OrderLog", " ----id=----" + orderId);
        Log.e("OrderLog", " ----payType=----" + payType);
        textPair.setFirst("activity-02-challenge-02");
        textPair.setSecond(payType);
        Log.e("OrderLog", " ----shareEntity=----" + textPair.toString());
        return textPair;
    }

    /**
     * Handles a tap on a payment row. The selection is stored before startObserve because
     * startObserve reads the selected item to pick the channel.
     */
    @Override
    public void click(@NotNull BaseViewHolder holder, int position) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        // The popup is dismissed right after the request starts, and the list is redrawn
        // afterwards so the selection mark follows the new index.
        this.paymentAdapter.setSelectedIndex(position);
        this.startObserve();
        PopupWindow popupWindow = this.mpw;
        if (popupWindow == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mpw");
        }

        popupWindow.dismiss();
        this.paymentAdapter.notifyDataSetChanged();
    }

    @Override
    @Nullable
    public Class<ListViewModel> providerVMClass() {
        return ListViewModel.class;
    }

    /**
     * Shows the waiting-for-payment state with a live countdown to the server's expiry time and a
     * retry button that reopens the pay popup. Any failure while parsing the time is rethrown
     * unchanged through sneakyThrow.
     */
    private final void startCountdown(String time) {
        try {
            Log.e("OrderLog", "等待支付的流程======= ");
            // Cancelling the previous timer first keeps one countdown at a time, since each
            // WAIT_PAY poll calls this method again.
            if (this.countDownTimer != null) {
                this.countDownTimer.cancel();
            }
            ((TitleBar) this._$_findCachedViewById(R.id.titleBarOrder)).setCenterTxt("支付结果");
            // dateToStamp returns milliseconds as text, and they are divided by 1000 to get
            // seconds. For example, a stamp of 900000 becomes 900 seconds.
            String expireStamp = CodeUtil.dateToStamp(time);
            Intrinsics.checkExpressionValueIsNotNull(expireStamp, "CodeUtil.dateToStamp(time)");
            BigInteger expireSeconds = (new BigInteger(expireStamp)).divide(BigInteger.valueOf(1000));
            Intrinsics.checkExpressionValueIsNotNull(expireSeconds, "this.divide(other)");
            Ref.ObjectRef remainingSeconds = new Ref.ObjectRef();
            String now = CodeUtil.getTimeStamp();
            Intrinsics.checkExpressionValueIsNotNull(now, "CodeUtil.getTimeStamp()");
            // Current seconds are subtracted to get the seconds left. For example, 900 minus 300
            // leaves 600 seconds, which becomes 600000 ms below.
            remainingSeconds.element = expireSeconds.subtract(new BigInteger(now)).toString();
            TextView titleText = (TextView) this._$_findCachedViewById(R.id.tv_title);
            Intrinsics.checkExpressionValueIsNotNull(titleText, "tv_title");
            titleText.setText("未支付成功");
            // Long.parseLong accepts a negative result for an expiry in the past. The
            // CountDownTimer then reaches its finish without ever showing a time.
            long millisInFuture = 1000L * Long.parseLong((String) remainingSeconds.element);
            // Ticks once a second on the thread that created it. start() is chained so the running
            // timer is the one stored in countDownTimer.
            this.countDownTimer = (new CountDownTimer(millisInFuture, 1000L) {
                @Override
                public void onFinish() {
                    // Clearing the field lets payFail and the next startCountdown see that no
                    // countdown is running.
                    ChallengeOrder.this.countDownTimer = null;
                }

                @Override
                public void onTick(long millisUntilFinished) {
                    TextView subTitle;
                    // The flags are checked in order: closed wins over success. Either one stops
                    // the countdown on the next tick and replaces the time with a final subtitle.
                    if (ChallengeOrder.this.isPayClosed) {
                        if (ChallengeOrder.this.countDownTimer != null) {
                            CountDownTimer it = ChallengeOrder.this.countDownTimer;
                            if (it != null) {
                                it.cancel();
                            }
                        }

                        subTitle = (TextView) ChallengeOrder.this._$_findCachedViewById(R.id.tv_subTitle);
                        Intrinsics.checkExpressionValueIsNotNull(subTitle, "tv_subTitle");
                        subTitle.setText("重新开启挑战");
                    } else if (ChallengeOrder.this.isOpenSuccess) {
                        if (ChallengeOrder.this.countDownTimer != null) {
                            CountDownTimer it = ChallengeOrder.this.countDownTimer;
                            if (it != null) {
                                it.cancel();
                            }
                        }

                        subTitle = (TextView) ChallengeOrder.this._$_findCachedViewById(R.id.tv_subTitle);
                        Intrinsics.checkExpressionValueIsNotNull(subTitle, "tv_subTitle");
                        subTitle.setText(ChallengeHome.Companion.getHomeInfo().getGlobal().getSubhead());
                    } else {
                        // Splits whole seconds into minutes and seconds. For example, 125000 ms
                        // gives 125 seconds, which is 2 minutes and 5 seconds.
                        ChallengeOrder.this.remainMinutes = millisUntilFinished / 1000 / 60;
                        ChallengeOrder.this.remainSeconds = millisUntilFinished / 1000 % 60;
                        // Pads each part below ten with a leading zero. For example, 2 minutes 5
                        // seconds shows 02:05, 9 minutes 45 seconds shows 09:45, 12 minutes 5
                        // seconds shows 12:05, and 12 minutes 30 seconds falls to the last branch
                        // as 12:30.
                        if (ChallengeOrder.this.remainMinutes < 10 && ChallengeOrder.this.remainSeconds >= 10) {
                            subTitle = (TextView) ChallengeOrder.this._$_findCachedViewById(R.id.tv_subTitle);
                            Intrinsics.checkExpressionValueIsNotNull(subTitle, "tv_subTitle");
                            subTitle.setText("剩余支付时间:0" + ChallengeOrder.this.remainMinutes + ':' + ChallengeOrder.this.remainSeconds);
                        } else if (ChallengeOrder.this.remainMinutes >= 10 && ChallengeOrder.this.remainSeconds < 10) {
                            subTitle = (TextView) ChallengeOrder.this._$_findCachedViewById(R.id.tv_subTitle);
                            Intrinsics.checkExpressionValueIsNotNull(subTitle, "tv_subTitle");
                            subTitle.setText("剩余支付时间:" + ChallengeOrder.this.remainMinutes + ":0" + ChallengeOrder.this.remainSeconds);
                        } else if (ChallengeOrder.this.remainMinutes < 10 && ChallengeOrder.this.remainSeconds < 10) {
                            subTitle = (TextView) ChallengeOrder.this._$_findCachedViewById(R.id.tv_subTitle);
                            Intrinsics.checkExpressionValueIsNotNull(subTitle, "tv_subTitle");
                            subTitle.setText("剩余支付时间:0" + ChallengeOrder.this.remainMinutes + ":0" + ChallengeOrder.this.remainSeconds);
                        } else if ((int) ChallengeOrder.this.remainMinutes == 0 && (int) ChallengeOrder.this.remainSeconds == 0) {
                            subTitle = (TextView) ChallengeOrder.this._$_findCachedViewById(R.id.tv_subTitle);
                            Intrinsics.checkExpressionValueIsNotNull(subTitle, "tv_subTitle");
                            subTitle.setText("剩余支付时间:00:00");
                        } else {
                            subTitle = (TextView) ChallengeOrder.this._$_findCachedViewById(R.id.tv_subTitle);
                            Intrinsics.checkExpressionValueIsNotNull(subTitle, "tv_subTitle");
                            subTitle.setText("剩余支付时间:" + ChallengeOrder.this.remainMinutes + ':' + ChallengeOrder.this.remainSeconds);
                        }
                    }
                }
            }).start();
            ((AsyncImageView) this._$_findCachedViewById(R.id.iv_order)).setUrl("https://cdn.example/cycling/challenge/pay2_2.png");
            LinearLayout layout = (LinearLayout) this._$_findCachedViewById(R.id.ll_wx_pay);
            Intrinsics.checkExpressionValueIsNotNull(layout, "ll_wx_pay");
            AppExtensionsKt.setVisible(layout, false);
            layout = (LinearLayout) this._$_findCachedViewById(R.id.ll_checkbox);
            Intrinsics.checkExpressionValueIsNotNull(layout, "ll_checkbox");
            layout.setVisibility(View.INVISIBLE);
            // Reuses the closed notices and the lower button, as payFail does, but labels the
            // button as a retry.
            this.orderNoticeAdapter.setItems(ChallengeHome.Companion.getHomeInfo().getPay().getClosed());
            this.orderNoticeAdapter.notifyDataSetChanged();
            LinearLayout button = (LinearLayout) this._$_findCachedViewById(R.id.tv_home_btn1);
            Intrinsics.checkExpressionValueIsNotNull(button, "tv_home_btn1");
            AppExtensionsKt.setVisible(button, false);
            button = (LinearLayout) this._$_findCachedViewById(R.id.tv_home_btn2);
            Intrinsics.checkExpressionValueIsNotNull(button, "tv_home_btn2");
            AppExtensionsKt.setVisible(button, true);
            TextView okText = (TextView) this._$_findCachedViewById(R.id.tv_ok1);
            Intrinsics.checkExpressionValueIsNotNull(okText, "tv_ok1");
            okText.setText("重新支付");

            ((LinearLayout) this._$_findCachedViewById(R.id.tv_home_btn2)).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    // The flag is set before the popup opens, so the retry path is marked by the
                    // time a channel is picked.
                    ChallengeOrder.this.isRetry = true;
                    ChallengeOrder.this.showPayPopupWindow();
                }
            });
        } catch (Throwable thrown) {
            // sneakyThrow always throws. The throw keyword here only satisfies the compiler's flow
            // check and is never reached.
            throw sneakyThrow(thrown);
        }

    }

    /**
     * Changes the activity window's opacity. Editing the attributes object alone does not apply
     * the change; setAttributes must be called with it, as the last step does.
     */
    private final void setWindowAlpha(float alpha) {
        Window window = this.getWindow();
        Intrinsics.checkExpressionValueIsNotNull(window, "this.window");
        WindowManager.LayoutParams attributes = window.getAttributes();
        Intrinsics.checkExpressionValueIsNotNull(attributes, "this.window.attributes");
        attributes.alpha = alpha;
        window = this.getWindow();
        Intrinsics.checkExpressionValueIsNotNull(window, "this.window");
        window.setAttributes(attributes);
    }

    /**
     * Looks up a view once and then serves it from the map. A null from findViewById is stored but
     * fails the null check, so that id is looked up again next time.
     */
    @Override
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

    /**
     * Empties the view cache so the next lookup goes back to findViewById. Nothing is done if no
     * lookup has happened yet.
     */
    @Override
    public void _$_clearFindViewByIdCache() {
        if (this._$_findViewCache != null) {
            this._$_findViewCache.clear();
        }
    }

    /**
     * Rethrows any throwable, including checked ones, without wrapping it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
