/*
 * Runs a three-step identity certification screen: step one reads the ID card front and back
 * through OCRManager, step two runs face verification through FaceManager, and step three shows
 * the outcome after the data is submitted. Callbacks from both managers only post message codes to
 * mHandler, and HandlerCallback then does all the view work: it closes the loading dialog, fills
 * mCardData or the photo view, and re-checks which step buttons are enabled. mCardData, mFaceUrl
 * and the user, order and nonce strings are shared state. The callbacks and initData write them,
 * and the scan, verify and submit actions read them. A successful submit also sends nickname, sex
 * and face image in a second request and marks the logged-in user as authenticated.
 */
package com.norlebex.greenway.login.certification;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentManager;

import com.tencent.wltsdk.base.network.ApiErrorResponse;
import com.tencent.wltsdk.base.network.ApiNotNetworkResponse;
import com.tencent.wltsdk.base.network.ApiResponse;
import com.tencent.wltsdk.base.network.ApiSuccessResponse;
import com.tencent.wltsdk.base.network.BaseResponse;
import com.norlebex.greenway.base.BaseActivity;
import com.norlebex.greenway.login.LoginManager;
import com.norlebex.greenway.login.certification.manager.FaceManager;
import com.norlebex.greenway.login.certification.manager.FaceVerifyCallBack;
import com.norlebex.greenway.login.certification.manager.OCRManager;
import com.norlebex.greenway.login.certification.manager.OCRSignCallBack;
import com.norlebex.greenway.login.certification.model.Identity;
import com.norlebex.greenway.login.certification.widget.CertificationPhotoView;
import com.norlebex.greenway.login.certification.widget.CertificationStepView;
import com.norlebex.greenway.login.certification.widget.IdentityCardView;
import com.norlebex.greenway.login.model.User;
import com.norlebex.greenway.widget.TitleBar;
import com.webank.facelight.contants.WbFaceVerifyResult;
import com.webank.facelight.tools.IdentifyCardValidate;
import com.webank.mbank.ocr.WbCloudOcrSDK;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.text.StringsKt;

import app.config.ApiEndpoints;
import app.config.ApiInterface;

import app.dialog3.SafeDialogFragment;

import androidx.annotation.MainThread;

import com.norlebex.greenway.R;

import app.dialog2.LoadingDialog;
import app.dialog2.ToastHelper;

import app.util3.FormatUtils;

public final class CertificationRegActivity extends BaseActivity implements OCRSignCallBack, FaceVerifyCallBack {
    public static final Companion Companion = new Companion();
    /**
     * Backs _$_findCachedViewById. It is created lazily on the first lookup and maps a view id to
     * the view found for it.
     */
    public HashMap _$_findViewCache;
    /**
     * Message codes for mHandler. The values 256 to 263 are all distinct, so each code selects
     * exactly one branch in handleMessage.
     */
    public final int MSG_FACE_VERIFY_FAIL = 260;
    public final int MSG_FACE_VERIFY_SUCCESS = 261;
    public final int MSG_ID_VERIFY_FAIL = 258;
    public final int MSG_ID_VERIFY_SUCCESS = 259;
    public final int MSG_LOADING_DISMISS = 257;
    public final int MSG_SHOW_LOADING = 256;
    public final int MSG_SUBMIT_FAIL = 262;
    public final int MSG_SUBMIT_SUCCESS = 263;
    /**
     * Set by onFaceVerifySuccess from the verification result. The photo view shows it and
     * uploadIaiSave sends it. onDestroy sets it to null.
     */
    public String mFaceUrl = "";
    /**
     * Filled in two halves by initFront and initBack as each card side is scanned. submitRequest
     * and the face click handler read its fields.
     */
    public Identity mCardData = new Identity();
    public final FaceManager mFaceManager;
    public final OCRManager mOcrManager;
    /**
     * initData replaces these three values with the user's uid (for both ids) and a value from
     * FormatUtils.randomUuid before any scan or verification can start.
     */
    public String mUserId = "greenway1234567890";
    public String mOrderId = "greenway1234567890";
    public String mNonce = "52014832029547845621032584562012";
    public LoadingDialog mLoadingDialog;
    /**
     * Created in the constructor, so it uses the looper of the thread that builds the activity,
     * which for an activity is the main thread. SDK callbacks post here so that every view update
     * runs in handleMessage on that thread.
     */
    public final Handler mHandler;

    /**
     * Handles every mHandler message. Each message first closes the loading dialog, then applies
     * its own result, so a pending scan or verify always ends with the dialog hidden.
     */
    public final class HandlerCallback implements Handler.Callback {
        public HandlerCallback() {
        }

        @Override
        public boolean handleMessage(Message msg) {
            // Once the activity is finishing, the message is consumed without touching views or
            // dialogs.
            if (CertificationRegActivity.this.isFinishing()) {
                return true;
            }
            loading(false);
            int what = msg.what;
            // The dialog was just closed above, so this branch shows it again. The net effect of
            // MSG_SHOW_LOADING is a visible dialog.
            if (what == CertificationRegActivity.this.MSG_SHOW_LOADING) {
                loading(true);
            } else {
                // Set to 1 only when a submit failure carries a String payload. It chooses between
                // that text and the default failure toast.
                int hasText = 0;
                if (what == CertificationRegActivity.this.MSG_LOADING_DISMISS) {
                    CertificationRegActivity.this.refreshBtnStatus();
                } else if (what == CertificationRegActivity.this.MSG_ID_VERIFY_FAIL) {
                    Object obj = msg.obj;
                    // The payload is the Boolean from onOCRFailure. Only Boolean.TRUE, meaning a
                    // network error, shows the network string. false, null or any other type shows
                    // the recognition failure toast.
                    if (obj == null || !(obj instanceof Boolean) || !((Boolean) obj).booleanValue()) {
                        ToastHelper.INSTANCE.show("识别身份证信息失败");
                    } else {
                        ToastHelper.INSTANCE.show(com.norlebex.greenway.R.string.loading_view_network_error);
                    }
                } else if (what == CertificationRegActivity.this.MSG_ID_VERIFY_SUCCESS) {
                    // The singleton's current mode tells which card side the last scan read. The
                    // same result object is then copied into the front or the back half of
                    // mCardData.
                    WbCloudOcrSDK instance = WbCloudOcrSDK.getInstance();
                    WbCloudOcrSDK.WBOCRTYPEMODE modeType = instance.getModeType();
                    if (modeType == WbCloudOcrSDK.WBOCRTYPEMODE.WBOCRSDKTypeFrontSide) {
                        Identity identity = CertificationRegActivity.this.mCardData;
                        WbCloudOcrSDK sdk = WbCloudOcrSDK.getInstance();
                        identity.initFront(sdk.getResultReturn());
                        ((IdentityCardView) CertificationRegActivity.this._$_findCachedViewById(R.id.certification_reg_identify_card_view)).showFrontData(CertificationRegActivity.this.mCardData);
                    }
                    if (modeType == WbCloudOcrSDK.WBOCRTYPEMODE.WBOCRSDKTypeBackSide) {
                        Identity identity = CertificationRegActivity.this.mCardData;
                        WbCloudOcrSDK sdk = WbCloudOcrSDK.getInstance();
                        identity.initBack(sdk.getResultReturn());
                        ((IdentityCardView) CertificationRegActivity.this._$_findCachedViewById(R.id.certification_reg_identify_card_view)).showBackData(CertificationRegActivity.this.mCardData);
                    }
                    // The card view may now report canNextStep, which turns on the step-one
                    // button.
                    CertificationRegActivity.this.refreshBtnStatus();
                } else if (what == CertificationRegActivity.this.MSG_FACE_VERIFY_FAIL) {
                    Object obj = msg.obj;
                    // Same rule as for the card: a true Boolean from onFaceFailure means a network
                    // error, and anything else means a recognition failure.
                    if (obj == null || !(obj instanceof Boolean) || !((Boolean) obj).booleanValue()) {
                        ToastHelper.INSTANCE.show("识别人脸信息失败");
                    } else {
                        ToastHelper.INSTANCE.show(com.norlebex.greenway.R.string.loading_view_network_error);
                    }
                } else if (what == CertificationRegActivity.this.MSG_FACE_VERIFY_SUCCESS) {
                    ((CertificationPhotoView) CertificationRegActivity.this._$_findCachedViewById(R.id.certification_reg_photo_view)).setData(CertificationRegActivity.this.mFaceUrl);
                    CertificationRegActivity.this.refreshBtnStatus();
                } else if (what == CertificationRegActivity.this.MSG_SUBMIT_FAIL) {
                    // Example: an ApiErrorResponse whose getErrorMessage is null posts a null
                    // payload, hasText stays 0, and the default failure text is shown. A non-null
                    // String is shown as it is.
                    Object obj = msg.obj;
                    if (obj != null && (obj instanceof String)) {
                        hasText = 1;
                    }
                    if (hasText != 0) {
                        ToastHelper.INSTANCE.show((String) msg.obj);
                    } else {
                        ToastHelper.INSTANCE.show("提交失败，请稍后重试");
                    }
                } else if (what == CertificationRegActivity.this.MSG_SUBMIT_SUCCESS) {
                    // The cached user is changed in place and then handed back to LoginManager, so
                    // later reads see the authenticated flag.
                    User user = LoginManager.getInstance().getUser();
                    if (user != null) {
                        user.setAuthenticated(true);
                        LoginManager.getInstance().updateUser(user);
                    }
                    CertificationRegActivity.this.showView(CertificationStepView.STEP.THREE);
                }
            }
            return true;
        }

        /**
         * showSafely takes the activity's fragment manager, while dismiss is called on the dialog
         * directly whether or not it is showing.
         */
        private final void loading(boolean show) {
            if (show) {
                SafeDialogFragment loadingDialog = CertificationRegActivity.this.mLoadingDialog;
                loadingDialog.showSafely(CertificationRegActivity.this.getSupportFragmentManager());
                return;
            }
            CertificationRegActivity.this.mLoadingDialog.dismiss();
        }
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
        View foundView = findViewById(id);
        this._$_findViewCache.put(Integer.valueOf(id), foundView);
        return foundView;
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Both managers receive this activity. The loading dialog and handler are built here, before
     * onCreate, so the listeners and callbacks can use them at any time.
     */
    public CertificationRegActivity() {
        FaceManager faceManager = new FaceManager(this);
        this.mFaceManager = faceManager;
        OCRManager ocrManager = new OCRManager(this);
        this.mOcrManager = ocrManager;
        this.mLoadingDialog = LoadingDialog.Companion.newInstance(true);
        this.mHandler = new Handler(new HandlerCallback());
    }

    /**
     * Closes the screen when no user is stored or LoginManager says the user is not logged in,
     * leaving the default ids and nonce in place.
     */
    private final void initData() {
        User user = LoginManager.getInstance().getUser();
        if (user == null || !LoginManager.getInstance().isLogin()) {
            finish();
            return;
        }
        String uid = user.getUid();
        this.mUserId = uid;
        String orderUid = user.getUid();
        this.mOrderId = orderUid;
        String nonce = FormatUtils.randomUuid("52014832029547845621032584562012");
        this.mNonce = nonce;
    }

    /**
     * Wires the back arrow, both card sides, the face photo and the three step buttons. Each scan
     * or verify action shows the loading dialog, and the handler message that follows closes it.
     */
    private final void initListener() {
        ((TitleBar) _$_findCachedViewById(R.id.certification_reg_title_bar)).getBackIv().setOnClickListener(view -> onBackPressedImpl(true));
        ((IdentityCardView) _$_findCachedViewById(R.id.certification_reg_identify_card_view)).setOnIDCardOnClickCallBack(isFront -> {
            // isFront selects the OCR mode. The MSG_ID_VERIFY_SUCCESS branch reads that mode back
            // to decide where the result goes.
            if (isFront) {
                SafeDialogFragment loadingDialog = CertificationRegActivity.this.mLoadingDialog;
                FragmentManager supportFragmentManager = CertificationRegActivity.this.getSupportFragmentManager();
                loadingDialog.showSafely(supportFragmentManager);
                WbCloudOcrSDK.WBOCRTYPEMODE mode = WbCloudOcrSDK.WBOCRTYPEMODE.WBOCRSDKTypeFrontSide;
                CertificationRegActivity.this.mOcrManager.scanOcr(CertificationRegActivity.this.mUserId, CertificationRegActivity.this.mOrderId, CertificationRegActivity.this.mNonce, CertificationRegActivity.this, mode);
            } else {
                SafeDialogFragment loadingDialog = CertificationRegActivity.this.mLoadingDialog;
                FragmentManager supportFragmentManager = CertificationRegActivity.this.getSupportFragmentManager();
                loadingDialog.showSafely(supportFragmentManager);
                WbCloudOcrSDK.WBOCRTYPEMODE mode = WbCloudOcrSDK.WBOCRTYPEMODE.WBOCRSDKTypeBackSide;
                CertificationRegActivity.this.mOcrManager.scanOcr(CertificationRegActivity.this.mUserId, CertificationRegActivity.this.mOrderId, CertificationRegActivity.this.mNonce, CertificationRegActivity.this, mode);
            }
            return Unit.INSTANCE;
        });
        ((CertificationPhotoView) _$_findCachedViewById(R.id.certification_reg_photo_view)).setOnFaceClickCallBack(() -> {
            // When the name is missing or the id check fails, the click does nothing: no dialog
            // appears and no verification starts.
            String name = CertificationRegActivity.this.mCardData.getName();
            String id = CertificationRegActivity.this.mCardData.getId();
            String validId = IdentifyCardValidate.validate_effective(id);
            // Face verification starts only once the card number passes validation
            if (name != null && id != null && id.equals(validId)) {
                SafeDialogFragment loadingDialog = CertificationRegActivity.this.mLoadingDialog;
                FragmentManager supportFragmentManager = CertificationRegActivity.this.getSupportFragmentManager();
                loadingDialog.showSafely(supportFragmentManager);
                CertificationRegActivity.this.mFaceManager.verifyFace(name, id, CertificationRegActivity.this.mUserId, CertificationRegActivity.this.mOrderId, CertificationRegActivity.this.mNonce, CertificationRegActivity.this);
            }
            return Unit.INSTANCE;
        });
        ((TextView) _$_findCachedViewById(R.id.certification_reg_one_btn)).setOnClickListener(view -> {
            TextView oneBtn = (TextView) CertificationRegActivity.this._$_findCachedViewById(R.id.certification_reg_one_btn);
            // The step-one button only advances after refreshBtnStatus has enabled it, that is,
            // once the card view reports canNextStep.
            if (oneBtn.isEnabled()) {
                CertificationRegActivity.this.showView(CertificationStepView.STEP.TWO);
            }
        });
        ((TextView) _$_findCachedViewById(R.id.certification_reg_two_btn)).setOnClickListener(view -> {
            TextView twoBtn = (TextView) CertificationRegActivity.this._$_findCachedViewById(R.id.certification_reg_two_btn);
            // Submission needs an enabled step-two button, which happens only after a successful
            // face verification gives the photo view data.
            if (twoBtn.isEnabled()) {
                CertificationRegActivity.this.submitRequest();
            }
        });
        ((TextView) _$_findCachedViewById(R.id.certification_reg_three_btn)).setOnClickListener(view -> {
            // Leaves step three by opening the info screen with request code 0 and closing this
            // one.
            CertificationInfoActivity.Companion.startIntent(CertificationRegActivity.this, 0);
            CertificationRegActivity.this.finish();
        });
    }

    /**
     * Starts on step one. refreshBtnStatus sets the initial enabled state of both step buttons
     * from the empty card and photo views.
     */
    private final void initView() {
        showView(CertificationStepView.STEP.ONE);
        refreshBtnStatus();
    }

    @Override
    public void onBackPressed() {
        onBackPressedImpl(false);
    }

    // The title bar's back button also closes the screen on step three; the system back key does not.
    private final void onBackPressedImpl(boolean isFromBackButton) {
        // The step is read from the step view, which showView keeps in line with the visible
        // panel.
        CertificationStepView.STEP step = ((CertificationStepView) _$_findCachedViewById(R.id.certification_reg_stepview)).getStep();
        if (isFromBackButton) {
            if (step == CertificationStepView.STEP.TWO) {
                showView(CertificationStepView.STEP.ONE);
            } else {
                finish();
            }
        } else if (step == CertificationStepView.STEP.TWO) {
            showView(CertificationStepView.STEP.ONE);
        } else if (step == CertificationStepView.STEP.ONE) {
            finish();
        }
    }

    /**
     * Both buttons are re-evaluated on each call, whatever the current step, so it can run after
     * any card or face result.
     */
    private final void refreshBtnStatus() {
        TextView oneBtn = (TextView) _$_findCachedViewById(R.id.certification_reg_one_btn);
        oneBtn.setEnabled(((IdentityCardView) _$_findCachedViewById(R.id.certification_reg_identify_card_view)).canNextStep());
        TextView twoBtn = (TextView) _$_findCachedViewById(R.id.certification_reg_two_btn);
        twoBtn.setEnabled(((CertificationPhotoView) _$_findCachedViewById(R.id.certification_reg_photo_view)).canNextStep());
    }

    /**
     * Exactly one step panel is visible at a time. Step one
     * shows its button bar, step two shows the submit button, and step three shows neither.
     */
    private final void showView(CertificationStepView.STEP step) {
        ((CertificationStepView) _$_findCachedViewById(R.id.certification_reg_stepview)).showStep(step);
        // Button states are refreshed before the panels switch, so a newly shown button already
        // has the right enabled state.
        refreshBtnStatus();
        switch (step) {
            case ONE: {
                NestedScrollView stepOneView = (NestedScrollView) _$_findCachedViewById(R.id.certification_reg_step_one_view);
                stepOneView.setVisibility(View.VISIBLE);
                NestedScrollView stepTwoView = (NestedScrollView) _$_findCachedViewById(R.id.certification_reg_step_two_view);
                stepTwoView.setVisibility(View.GONE);
                RelativeLayout stepThreeView = (RelativeLayout) _$_findCachedViewById(R.id.certification_reg_step_three_view);
                stepThreeView.setVisibility(View.GONE);
                ConstraintLayout oneBtnLayout = (ConstraintLayout) _$_findCachedViewById(R.id.certification_reg_one_btn_ll);
                oneBtnLayout.setVisibility(View.VISIBLE);
                TextView twoBtn = (TextView) _$_findCachedViewById(R.id.certification_reg_two_btn);
                twoBtn.setVisibility(View.GONE);
                ((TitleBar) _$_findCachedViewById(R.id.certification_reg_title_bar)).setCenterTxt(com.norlebex.greenway.R.string.certification_reg_title);
                break;
            }
            case TWO: {
                NestedScrollView stepOneView = (NestedScrollView) _$_findCachedViewById(R.id.certification_reg_step_one_view);
                stepOneView.setVisibility(View.GONE);
                NestedScrollView stepTwoView = (NestedScrollView) _$_findCachedViewById(R.id.certification_reg_step_two_view);
                stepTwoView.setVisibility(View.VISIBLE);
                RelativeLayout stepThreeView = (RelativeLayout) _$_findCachedViewById(R.id.certification_reg_step_three_view);
                stepThreeView.setVisibility(View.GONE);
                ConstraintLayout oneBtnLayout = (ConstraintLayout) _$_findCachedViewById(R.id.certification_reg_one_btn_ll);
                oneBtnLayout.setVisibility(View.GONE);
                TextView twoBtn = (TextView) _$_findCachedViewById(R.id.certification_reg_two_btn);
                twoBtn.setVisibility(View.VISIBLE);
                ((TitleBar) _$_findCachedViewById(R.id.certification_reg_title_bar)).setCenterTxt(com.norlebex.greenway.R.string.certification_step_photo_upload);
                break;
            }
            case THREE: {
                NestedScrollView stepOneView = (NestedScrollView) _$_findCachedViewById(R.id.certification_reg_step_one_view);
                stepOneView.setVisibility(View.GONE);
                NestedScrollView stepTwoView = (NestedScrollView) _$_findCachedViewById(R.id.certification_reg_step_two_view);
                stepTwoView.setVisibility(View.GONE);
                RelativeLayout stepThreeView = (RelativeLayout) _$_findCachedViewById(R.id.certification_reg_step_three_view);
                stepThreeView.setVisibility(View.VISIBLE);
                ConstraintLayout oneBtnLayout = (ConstraintLayout) _$_findCachedViewById(R.id.certification_reg_one_btn_ll);
                oneBtnLayout.setVisibility(View.GONE);
                TextView twoBtn = (TextView) _$_findCachedViewById(R.id.certification_reg_two_btn);
                twoBtn.setVisibility(View.GONE);
                ((TitleBar) _$_findCachedViewById(R.id.certification_reg_title_bar)).setCenterTxt(com.norlebex.greenway.R.string.certification_step_verify);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Shows the dialog through the handler and then submits the face id from FaceManager and every
     * card field. Each of the three handled response kinds leads to one handler message.
     */
    private final void submitRequest() {
        this.mHandler.sendEmptyMessage(this.MSG_SHOW_LOADING);
        // The result is observed with this activity as the owner.
        ApiEndpoints.getApiDefault().submitCertification(this.mFaceManager.getMFaceId(), this.mCardData.getName(), this.mCardData.getSex(), this.mCardData.getNation(), this.mCardData.getBirth(), this.mCardData.getAddress(), this.mCardData.getIdentity_num(), this.mCardData.getIdentity_type(), this.mCardData.getValid_date(), this.mCardData.getAuthority()).observe(this, response -> {
            if (response instanceof ApiSuccessResponse) {
                // On success the extra profile save is sent first, and then the success message
                // moves the screen to step three.
                CertificationRegActivity.this.uploadIaiSave();
                ((ApiSuccessResponse<BaseResponse>) response).getBody().getMsg();
                CertificationRegActivity.this.mHandler.sendEmptyMessage(CertificationRegActivity.this.MSG_SUBMIT_SUCCESS);
            } else if (response instanceof ApiErrorResponse) {
                CertificationRegActivity.this.mHandler.obtainMessage(CertificationRegActivity.this.MSG_SUBMIT_FAIL, ((ApiErrorResponse) response).getErrorMessage()).sendToTarget();
            } else if (response instanceof ApiNotNetworkResponse) {
                // A missing network is reported through the same submit-failure path, carrying the
                // localized network error string as its text.
                String networkError = CertificationRegActivity.this.getResources().getString(com.norlebex.greenway.R.string.loading_view_network_error);
                CertificationRegActivity.this.mHandler.obtainMessage(CertificationRegActivity.this.MSG_SUBMIT_FAIL, networkError).sendToTarget();
            }
        });
    }

    /**
     * Sends uid, nickname, a numeric sex and the face image string. The call is queued with
     * CustomCallback, so this screen does not wait for or react to its result.
     */
    private final void uploadIaiSave() {
        ApiInterface apiDefault = ApiEndpoints.getApiDefault();
        String uid = LoginManager.getInstance().getUser().getUid();
        String nickName = LoginManager.getInstance().getUser().getNickName();
        String sex = this.mCardData.getSex();
        // Sex defaults to 0. Example: "1" parses to 1, while null or "abc" leaves 0.
        int sexValue = 0;
        if (sex != null) {
            Integer sexNumber = StringsKt.toIntOrNull(sex);
            if (sexNumber != null) {
                sexValue = sexNumber.intValue();
            }
        }
        String faceUrl = this.mFaceUrl;
        // mFaceUrl becomes null in onDestroy, so an empty string is sent in that case.
        if (faceUrl == null) {
            faceUrl = "";
        }
        apiDefault.saveIaiInfo(uid, nickName, sexValue, faceUrl).enqueue(new com.norlebex.greenway.login.CustomCallback<BaseResponse>());
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout must be set before initView and initListener, because both look views up by
        // id.
        setContentView(com.norlebex.greenway.R.layout.activity_certification_register);
        initView();
        initListener();
        // initData runs last and may call finish, which makes handleMessage ignore later messages.
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The managers are released after the base teardown. Messages that arrive after this are
        // dropped by the isFinishing check.
        this.mFaceUrl = null;
        this.mOcrManager.onDestroy();
        this.mFaceManager.onDestroy();
    }

    @Override
    @MainThread
    public void onOCRLoginSuccess() {
        // Both login callbacks only close the loading dialog and refresh the buttons through
        // MSG_LOADING_DISMISS.
        this.mHandler.sendEmptyMessage(this.MSG_LOADING_DISMISS);
    }

    @Override
    public void onOCRFailure(boolean isNetError) {
        this.mHandler.obtainMessage(this.MSG_ID_VERIFY_FAIL, Boolean.valueOf(isNetError)).sendToTarget();
    }

    @Override
    public void onOCRScanSuccess() {
        this.mHandler.sendEmptyMessage(this.MSG_ID_VERIFY_SUCCESS);
    }

    @Override
    public void onFaceLoginSuccess() {
        this.mHandler.sendEmptyMessage(this.MSG_LOADING_DISMISS);
    }

    @Override
    public void onFaceFailure(boolean isNetworkError) {
        this.mHandler.obtainMessage(this.MSG_FACE_VERIFY_FAIL, Boolean.valueOf(isNetworkError)).sendToTarget();
    }

    @Override
    public void onFaceVerifySuccess(WbFaceVerifyResult result) {
        // The image string is stored before the message is posted, so handleMessage can hand it to
        // the photo view.
        this.mFaceUrl = result.getUserImageString();
        this.mHandler.sendEmptyMessage(this.MSG_FACE_VERIFY_SUCCESS);
    }

    public static final class Companion {
        public Companion() {
        }

        /**
         * Starts the screen with startActivityForResult, so the caller gets its result under
         * requestCode.
         */
        public final void startIntent(Activity context, int requestCode) {
            context.startActivityForResult(new Intent(context, CertificationRegActivity.class), requestCode);
        }
    }
}
