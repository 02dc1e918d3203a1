/*
 * Drives the order list, payment and payment-result screens: each public method asks OrderModel or
 * VehicleManageModel for data and routes the ApiCallback outcome to showLoading, showContent,
 * showEmpty or showError on the activity it was given. The order list pages through pageNo and
 * pageSize, which persist between calls; loadCars resets pageNo to 1 and only then loads orders,
 * while later onResult calls continue from where the last full page left off. Both payment methods
 * check for the wallet app first, fetch pay parameters from the server, then hand off to the
 * WeChat or Alipay SDK; Alipay's blocking call runs on a worker thread and reports back through
 * payHandler. Payment outcomes reach the rest of the app as a broadcast with action
 * com.norlebex.greenway.WX_PAY carrying either errCode or resultStatus.
 */
package app.cytara.presenter;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import app.config.ApiCallback;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.norlebex.greenway.R;
import com.norlebex.greenway.login.LoginManager;
import com.norlebex.greenway.login.model.User;
import com.norlebex.greenway.cytara.model.OrderModel;
import com.norlebex.greenway.cytara.model.VehicleManageModel;
import com.norlebex.greenway.cytara.model.bean.CarInfoBean;
import com.norlebex.greenway.cytara.model.bean.OrderBean;
import com.norlebex.greenway.cytara.model.bean.OrderListParam;
import com.norlebex.greenway.cytara.model.bean.PayResultBean;
import com.norlebex.greenway.cytara.model.bean.WXPayBean;
import com.norlebex.greenway.cytara.ui.CytaRaMainActivity;
import com.norlebex.greenway.cytara.ui.CytaRaPayActivity;
import com.norlebex.greenway.cytara.ui.CytaRaPayResultActivity;
import com.norlebex.greenway.system.GreenwayApplication;

import app.park.ParkContract;

import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import util.AliPayResult;
import app.util3.AppResources;
import app.util3.AppUtils;
import app.util3.ListUtils;
import util.PayResult;

import map.MapUtils;

import app.dialog2.ToastHelper;

public class CytaRaPresenter implements ParkContract.ResultCallback {
    /**
     * Code passed to showError by a load-more request (loadFromLoadingView false) that failed or
     * had no network, so the list can tell a failed page apart from the end of the data.
     */
    public static final int LOAD_ERROR_CODE = 256;
    /**
     * Code passed to showError when a load-more request returns an empty list or hits onError,
     * marking that no further pages exist.
     */
    public static final int LOAD_FINISH_CODE = 257;
    /**
     * Used for the no-network case by loadCars, loadOrderDetail and loadPayResult; onResult uses
     * -1 or LOAD_ERROR_CODE instead.
     */
    public final int errorCodeNoNetwork = 258;
    /**
     * Set only by the one-argument constructor; loadCars and onResult dereference it, so a
     * presenter built with the empty constructor can only serve the methods that take their
     * activity as a parameter.
     */
    public CytaRaMainActivity view;//Used to update UI

    public CytaRaPresenter() {
    }

    public CytaRaPresenter(CytaRaMainActivity view) {
        this.view = view;
    }

    /**
     * Paging state shared by every onResult call: pageNo is the next page to request and advances
     * only after a full page of pageSize items arrives.
     */
    public int pageSize = 10;
    public int pageNo = 1;//Page number start from 1


    /**
     * Query the cars of the current login account, then load the first page of orders
     */
    public void loadCars() {
        // Without a logged-in user there is no mobile or nickname to query with, so the method
        // returns without touching the view.
        User user = LoginManager.getInstance().getUser();
        if (user == null) {
            return;
        }
        VehicleManageModel.INSTANCE.queryCarNetWork(user.getMobile(), user.getNickName(), new ApiCallback<List<CarInfoBean>>() {
            @Override
            public void onSuccess(@Nullable List<CarInfoBean> result) {
                // Only whether the car list is non-empty matters; the cars themselves are not
                // kept. Resetting pageNo before onResult(true) restarts paging, so a reload after
                // scrolling begins at page 1 again.
                if (ListUtils.isNotEmpty(result)) {//Has car plate code, retrieve car's order
                    pageNo = 1;
                    onResult(true);
                } else {//No car bound to the account
                    // showEmpty gets false here, while onResult passes true for an empty order
                    // list, so the view is told which of the two empty states applies.
                    view.showEmpty(false);
                }
            }

            @Override
            public void onError() {
                view.showEmpty(false);
            }

            @Override
            public void onFailed(int code, String msg) {
                view.showError(code, msg);
            }

            @Override
            public void onNoNetWork() {
                view.showError(errorCodeNoNetwork, AppResources.getString(R.string.loading_view_network_error));
            }

            @Override
            public void onPrevAction() {
                view.showLoading();
            }
        }, this.view);
    }

    /**
     * Requests the page at the current pageNo without the loading view, so outcomes take the
     * load-more path; pageNo is not reset here.
     */
    public void loadFirstPage() {
        onResult(false);
    }

    /**
     * Use paging to retrieve the order list
     *
     * @param loadFromLoadingView whether loading from loading view, if it is from loading view, it needs to handle loading errors
     */
    @Override
    public void onResult(boolean loadFromLoadingView) {
        // Builds the query from the current pageNo and pageSize; the cast requires objectToMap to
        // return a HashMap, otherwise a ClassCastException is thrown.
        HashMap<String, String> map = (HashMap<String, String>) AppUtils.objectToMap(new OrderListParam(pageNo, pageSize));
        OrderModel.INSTANCE.queryOrderNetWork(map, new ApiCallback<List<OrderBean>>() {
            @Override
            public void onSuccess(@Nullable List<OrderBean> result) {
                if (ListUtils.isNotEmpty(result)) {
                    // Example with pageSize 10: a 7-item result is treated as the last page and
                    // pageNo stays put; a 10-item result moves pageNo from 1 to 2 and tells the
                    // view more can be loaded. A last page holding exactly 10 items therefore
                    // triggers one further request, which comes back empty and ends in the branch
                    // below.
                    if (result.size() < pageSize) {//The final page
                        view.onShowOrderList(false, result);
                    } else {//The first page or middle page
                        pageNo++;
                        view.onShowOrderList(true, result);
                    }

                    view.showContent();
                } else {//No more orders
                    // From the loading view an empty list means the account has no orders; from
                    // load-more it means the end was reached, reported as LOAD_FINISH_CODE.
                    if (loadFromLoadingView) {
                        view.showEmpty(true);
                    } else {
                        view.showError(LOAD_FINISH_CODE, AppResources.getString(R.string.loading_finish));
                    }
                }
            }

            @Override
            public void onError() {
                //Treated like an empty result
                if (loadFromLoadingView) {
                    view.showEmpty(true);
                } else {
                    view.showError(LOAD_FINISH_CODE, AppResources.getString(R.string.loading_finish));
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                // The server's own code is kept only for the loading view; load-more replaces it
                // with LOAD_ERROR_CODE and keeps just the message.
                if (loadFromLoadingView) {
                    view.showError(code, msg);
                } else {
                    view.showError(LOAD_ERROR_CODE, msg);
                }
            }

            @Override
            public void onNoNetWork() {
                if (loadFromLoadingView) {
                    view.showError(-1, AppResources.getString(R.string.loading_view_network_error));
                } else {
                    view.showError(LOAD_ERROR_CODE, AppResources.getString(R.string.loading_view_network_error));
                }
            }

            @Override
            public void onPrevAction() {
                // A load-more request shows no full-screen loading state, so the list stays
                // visible while the next page is fetched.
                if (loadFromLoadingView) {
                    view.showLoading();
                }
            }
        }, this.view);
    }

    /**
     * Pay with WeChat
     *
     * @param payBudPayActivity
     * @param orderId           order id
     */
    public void payWithWeChat(CytaRaPayActivity payBudPayActivity, String orderId) {
        // Checked before any request, so no server-side payment is started when WeChat is missing.
        if (!isWeChatInstalled(payBudPayActivity)) {
            ToastHelper.INSTANCE.show(AppResources.getString(R.string.wx_installed_tip));
            return;
        }
        OrderModel.INSTANCE.wxPay(orderId, new ApiCallback<WXPayBean>() {
            @Override
            public void onSuccess(@Nullable WXPayBean wxPayBean) {
                // With no pay parameters returned, the WeChat SDK is skipped and a broadcast with
                // errCode 0 is sent directly on the action the payment-result receivers listen on.
                if (wxPayBean == null) {
                    Intent intent = new Intent("com.norlebex.greenway.WX_PAY");
                    intent.putExtra("errCode", 0);
                    GreenwayApplication.Companion.getContext().sendBroadcast(intent);
                    return;
                }
                IWXAPI api = null;
                //Pay request
                api = WXAPIFactory.createWXAPI(payBudPayActivity, null);
                // The app id registered with the API and the one placed in the PayReq are the same
                // literal; the remaining fields are copied unchanged from the server response and
                // must be passed through as received.
                api.registerApp("YOUR_WECHAT_APP_ID");
                PayReq request = new PayReq();
                request.appId = "YOUR_WECHAT_APP_ID";
                request.partnerId = wxPayBean.getPartnerid();
                request.prepayId = wxPayBean.getPrepayid();
                request.packageValue = wxPayBean.getPackages();
                request.nonceStr = wxPayBean.getNoncestr();
                request.timeStamp = wxPayBean.getTimestamp();
                request.sign = wxPayBean.getSign();
                // sendReq returns once the request is handed to WeChat; this method receives no
                // payment outcome.
                api.sendReq(request);
            }

            @Override
            public void onError() {
                ToastHelper.INSTANCE.show(AppResources.getString(R.string.loading_view_network_error));
            }

            @Override
            public void onFailed(int code, String msg) {
                // Server-side failures show on the pay screen under the fixed code 9999 with the
                // server's message, while network problems only produce a toast.
                payBudPayActivity.showError(9999, msg);
            }

            @Override
            public void onNoNetWork() {
                ToastHelper.INSTANCE.show(AppResources.getString(R.string.loading_view_network_error));
            }

            @Override
            public void onPrevAction() {
            }
        }, payBudPayActivity);
    }

    /**
     * Built with the no-argument Handler constructor, so it binds to the Looper of the thread that
     * constructs the presenter, which must have one; messages posted from the Alipay worker thread
     * are then handled on that thread.
     */
    @SuppressLint("HandlerLeak")
    public Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_PAY_RESULT: {
                    // msg.obj is the Map returned by PayTask.payV2 in payWithAlipay; only the
                    // parsed resultStatus is forwarded, under the same broadcast action as WeChat
                    // results.
                    AliPayResult payResult = new AliPayResult((Map<String, String>) msg.obj);
                    payResult.parse();
                    String resultInfo = payResult.getResultStatus();
                    //Broadcast the Alipay result status
                    Intent intent = new Intent("com.norlebex.greenway.WX_PAY");
                    intent.putExtra("resultStatus", resultInfo);
                    GreenwayApplication.Companion.getContext().sendBroadcast(intent);
                    break;
                }
                case MSG_PAY_RESULT_CHECK: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj, true);
                    String resultStatus = payResult.getResultStatus();
                    if (TextUtils.equals(resultStatus, "9000")) {
                        String alipay_trade_app_pay_response = payResult.getResultCode();
                        //The comparison result is not used
                        TextUtils.equals(alipay_trade_app_pay_response, "200");
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };
    /**
     * Message codes for payHandler; MSG_PAY_RESULT is the one payWithAlipay posts.
     */
    public static final int MSG_PAY_RESULT = 1;
    public static final int MSG_PAY_RESULT_CHECK = 2;

    /**
     * Check WeChat is installed
     *
     * @param context
     * @return Return the result
     */
    public boolean isWeChatInstalled(Context context) {
        // Decides by the WeChat package name through MapUtils.isPackageInstalled.
        return MapUtils.isPackageInstalled("com.tencent.mm");
    }

    /**
     * Check Alipay is installed
     *
     * @param context
     * @return
     */
    public boolean isAlipayInstalled(Context context) {
        // Resolves an activity for the Alipay URL scheme rather than checking a package name; a
        // null ComponentName means no installed app handles the scheme.
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ComponentName componentName = intent.resolveActivity(context.getPackageManager());
        return componentName != null;
    }

    /**
     * Pay with Alipay
     *
     * @param payBudPayActivity
     * @param orderId           order id
     */
    public void payWithAlipay(CytaRaPayActivity payBudPayActivity, String orderId) {
        if (!isAlipayInstalled(payBudPayActivity)) {
            ToastHelper.INSTANCE.show(AppResources.getString(R.string.ali_installed_tip));
            return;
        }
        OrderModel.INSTANCE.aliPay(orderId, new ApiCallback<String>() {
            @Override
            public void onSuccess(@Nullable String payInfo) {
                // When the server returns this literal, Alipay is not launched and a broadcast
                // with resultStatus 9000 is sent in its place.
                if ("6006".equals(payInfo)) {
                    //6006 is reported as a successful payment
                    Intent intent = new Intent("com.norlebex.greenway.WX_PAY");
                    intent.putExtra("resultStatus", "9000");
                    GreenwayApplication.Companion.getContext().sendBroadcast(intent);
                    return;
                }
                Runnable payuRunnable = () -> {
                    PayTask alipay = new PayTask(payBudPayActivity);
                    Map<String, String> result = alipay.payV2(payInfo, true);
                    Message msg = new Message();
                    msg.what = MSG_PAY_RESULT;
                    msg.obj = result;
                    payHandler.sendMessage(msg);
                };
                // payV2 blocks, so it runs on a worker thread and the result goes back through the handler
                Thread payThread = new Thread(payuRunnable);
                payThread.start();
            }

            @Override
            public void onError() {
                ToastHelper.INSTANCE.show(AppResources.getString(R.string.loading_view_network_error));
            }

            // As with WeChat, server failures use code 9999 on the pay screen and network problems
            // only toast.
            @Override
            public void onFailed(int code, String msg) {
                payBudPayActivity.showError(9999, msg);
            }

            @Override
            public void onNoNetWork() {
                ToastHelper.INSTANCE.show(AppResources.getString(R.string.loading_view_network_error));
            }

            @Override
            public void onPrevAction() {
            }
        }, payBudPayActivity);
    }


    /**
     * Load order details with Car Plate
     *
     * @param orderData order information
     */
    public void loadOrderDetail(CytaRaPayActivity payBudPayActivity, OrderBean orderData) {
        // The detail is looked up by the order's car plate, not an order id, so orderData must
        // carry a plate; a null result still reaches onShowOrderDetail before showContent.
        OrderModel.INSTANCE.getOrderDetail(orderData.getCarPlate(), new ApiCallback<OrderBean>() {
            @Override
            public void onSuccess(@Nullable OrderBean result) {
                payBudPayActivity.onShowOrderDetail(result);
                payBudPayActivity.showContent();
            }

            @Override
            public void onError() {
                payBudPayActivity.showEmpty();
            }

            @Override
            public void onFailed(int code, String msg) {
                payBudPayActivity.showError(code, msg);
            }

            @Override
            public void onNoNetWork() {
                payBudPayActivity.showError(errorCodeNoNetwork, AppResources.getString(R.string.loading_view_network_error));
            }

            @Override
            public void onPrevAction() {
                payBudPayActivity.showLoading();
            }
        }, payBudPayActivity);
    }

    /**
     * Load payment results
     *
     * @param orderId the id of order
     * @param payCode payment result tag
     */
    public void loadPayResult(CytaRaPayResultActivity payResultActivity, String orderId, String payCode) {
        // payCode goes to the server together with the order id; the result screen follows the
        // same loading, content, empty and error pattern as the order detail.
        OrderModel.INSTANCE.getPayResult(orderId, payCode, new ApiCallback<PayResultBean>() {
            @Override
            public void onSuccess(@Nullable PayResultBean result) {
                payResultActivity.onPayResult(result);
                payResultActivity.showContent();
            }

            @Override
            public void onError() {
                payResultActivity.showEmpty();
            }

            @Override
            public void onFailed(int code, String msg) {
                payResultActivity.showError(code, msg);
            }

            @Override
            public void onNoNetWork() {
                payResultActivity.showError(errorCodeNoNetwork, AppResources.getString(R.string.loading_view_network_error));
            }

            @Override
            public void onPrevAction() {
                payResultActivity.showLoading();
            }
        }, payResultActivity);
    }
}
