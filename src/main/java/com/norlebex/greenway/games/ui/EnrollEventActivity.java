/*
 * Collects a participant's nickname, phone, name, sex, optional email and, when the launcher
 * passes a non-empty remark prompt, a required remark, then submits them as an EnrollRequest for
 * the event id carried in the Intent. startIntent packs the event id, title and remark prompt as
 * extras, which initView and onCreate read to set the title and to show or hide the remark block.
 * A shared TextWatcher enables the submit button only while the required fields have text, and the
 * click listener re-checks each field and shows a toast for the first one that fails. On success
 * it sets RESULT_OK for the caller and closes once the user confirms a dialog.
 */
package com.norlebex.greenway.games.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.norlebex.greenway.R;
import com.norlebex.greenway.base.BaseActivity;
import com.norlebex.greenway.login.LoginManager;
import com.norlebex.greenway.login.LoginUtil;
import com.norlebex.greenway.login.model.User;
import com.norlebex.greenway.widget.topbar.TopbarLayout;

import app.activity.model.EnrollRequest;
import app.dialog2.CustomSureDialog;
import app.dialog2.ToastHelper;
import app.events.EventPresenter;
import app.ui.contract.PageContracts;
import app.util3.AppResources;
import app.util3.AppUtils;
import app.util3.ScreenUtils;

import org.jetbrains.annotations.Nullable;

public class EnrollEventActivity extends BaseActivity implements PageContracts.EnrollView {

    public TopbarLayout topBar;

    public EditText nickEdit;
    public EditText phoneEdit;
    public EditText nameEdit;
    public RadioGroup sexGroup;
    public EditText emailEdit;
    public EditText remarkEdit;
    /**
     * limitTipView changes color with the remark length; mustRemarkView is shown and hidden
     * together with the remark input.
     */
    public TextView limitTipView, mustRemarkView;
    public TextView submitButton;

    /**
     * Created in onCreate after initView; the submit listener relies on it being set before a
     * click arrives.
     */
    public EventPresenter enrollPresenter;

    private void initView() {
        onInitTopBar();
        topBar = findViewById(R.id.topbar);
        nickEdit = findViewById(R.id.et_nick);
        phoneEdit = findViewById(R.id.et_phone);
        nameEdit = findViewById(R.id.et_name);
        sexGroup = findViewById(R.id.et_sex);
        emailEdit = findViewById(R.id.et_email);
        remarkEdit = findViewById(R.id.et_remark);
        limitTipView = findViewById(R.id.tv_limit_tip);
        mustRemarkView = findViewById(R.id.tv_must_remark);
        submitButton = findViewById(R.id.certification_reg_one_btn);
        submitButton.setOnClickListener(submitClickListener);
        // The same watcher is attached to all five text fields, so an edit to any of them
        // re-evaluates the whole form, including the email field, which never affects the button.
        nickEdit.addTextChangedListener(textWatcher);
        phoneEdit.addTextChangedListener(textWatcher);
        nameEdit.addTextChangedListener(textWatcher);
        emailEdit.addTextChangedListener(textWatcher);
        remarkEdit.addTextChangedListener(textWatcher);
        // A non-empty enrollRemarks extra becomes the remark hint and makes the remark row, its
        // divider, the length tip and the required marker visible. An empty one hides them with
        // INVISIBLE, which keeps their space in the layout. Later checks decide whether a remark
        // is required from remarkEdit's visibility alone.
        if(getIntent().getStringExtra("enrollRemarks").length() > 0) {
            remarkEdit.setHint(getIntent().getStringExtra("enrollRemarks"));
            findViewById(R.id.tv_remark).setVisibility(View.VISIBLE);
            remarkEdit.setVisibility(View.VISIBLE);
            findViewById(R.id.view_identity_card_line_six).setVisibility(View.VISIBLE);
            limitTipView.setVisibility(View.VISIBLE);
            mustRemarkView.setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.tv_remark).setVisibility(View.INVISIBLE);
            remarkEdit.setVisibility(View.INVISIBLE);
            findViewById(R.id.view_identity_card_line_six).setVisibility(View.INVISIBLE);
            limitTipView.setVisibility(View.INVISIBLE);
            mustRemarkView.setVisibility(View.INVISIBLE);
        }
        // Prefills name, phone and nickname from the logged-in user. The watchers are already
        // attached, so each setText reruns the enable check. For example, with all three filled
        // the button is enabled unless the remark row is visible and empty.
        if(LoginManager.getInstance().isLogin()){
            nameEdit.setText(LoginManager.getInstance().getUser().getName());
            phoneEdit.setText(LoginManager.getInstance().getUser().getMobile());
            nickEdit.setText(LoginManager.getInstance().getUser().getNickName());
        }
    }

    /**
     * Checks run in this order: nickname, phone present, phone format, email format (only when
     * email is non-empty), then remark (only when visible). The first failure shows its toast and
     * stops the submit.
     */
    public View.OnClickListener submitClickListener = v -> {
        User user = LoginManager.getInstance().getUser();
        // Any checked button other than rb_man, or none checked, gives sex 2; the value is sent as
        // the string "1" or "2".
        int sex = 0;
        if (sexGroup.getCheckedRadioButtonId() == R.id.rb_man) {
            sex = 1;
        } else {
            sex = 2;
        }
        if (TextUtils.isEmpty(nickEdit.getText().toString().trim())) {
            ToastHelper.INSTANCE.show(getString(R.string.login_input_nick_correct_tip));
            return;
        }
        if (TextUtils.isEmpty(phoneEdit.getText().toString().trim())) {
            ToastHelper.INSTANCE.show(getString(R.string.login_input_tel));
            return;
        }
        // The format check runs on the untrimmed phone text, while the emptiness check above trims
        // it.
        if (LoginUtil.checkNumberWithRegex(phoneEdit.getText().toString()) == false) {
            ToastHelper.INSTANCE.show(getString(R.string.login_input_tel_correct_tip));
            return;
        }
        if (!TextUtils.isEmpty(emailEdit.getText().toString().trim()) && !LoginUtil.isEmail(emailEdit.getText().toString().trim())) {
            ToastHelper.INSTANCE.show(getString(R.string.login_input_email_correct_tip));
            return;
        }
        if (TextUtils.isEmpty(remarkEdit.getText().toString().trim()) && remarkEdit.getVisibility() == View.VISIBLE) {
            ToastHelper.INSTANCE.show(getString(R.string.login_input_remark));
            return;
        }
        // Fields go in untrimmed, in the order uid, event id from the id extra, name, nickname,
        // sex, phone, email, remark. For example, a man with no email gives sex "1" and an empty
        // email string.
        EnrollRequest enrollRequest = new EnrollRequest(user.getUid(), getIntent().getStringExtra("id"), nameEdit.getText().toString(), nickEdit.getText().toString(), sex + "",
                phoneEdit.getText().toString(), emailEdit.getText().toString(), remarkEdit.getText().toString());
        enrollPresenter.showDetail(enrollRequest);
    };

    // Enables the submit button once the required fields are filled in
    public TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Lengths here are untrimmed, so a field holding only spaces enables the button, and
            // the click handler's trimmed checks then reject it with a toast.
            if(remarkEdit.getVisibility() == View.VISIBLE) {
                if (nickEdit.getText().toString().length() > 0 && phoneEdit.getText().toString().length() > 0 && nameEdit.getText().toString().length() > 0 && remarkEdit.getText().toString().length() > 0) {
                    submitButton.setEnabled(true);
                } else {
                    submitButton.setEnabled(false);
                }
            } else {
                if (nickEdit.getText().toString().length() > 0 && phoneEdit.getText().toString().length() > 0 && nameEdit.getText().toString().length() > 0) {
                    submitButton.setEnabled(true);
                } else {
                    submitButton.setEnabled(false);
                }
            }
            // At 500 or more remark characters the tip switches to color_F56262; fewer characters
            // restore color_bfbfbf.
            if(remarkEdit.getText().toString().length() >= 500) {
                limitTipView.setTextColor(AppUtils.getColor(R.color.color_F56262));
            } else {
                limitTipView.setTextColor(AppUtils.getColor(R.color.color_bfbfbf));
            }
        }
    };

    /**
     * Packs the three extras read by this screen and starts it for a result, so the caller sees
     * RESULT_OK under requestCode after a successful enroll.
     */
    public static void startIntent(Activity activity, String id, String title, String enrollRemarks, int requestCode) {
        Intent intent = new Intent(activity, EnrollEventActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("title", title);
        intent.putExtra("enrollRemarks", enrollRemarks);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.setFullScreenTransparent(getWindow());
        ScreenUtils.setStatusBarLightIcons(getWindow());
        // The layout must be set before initView, whose findViewById calls need it. The title is
        // set after initView because topBar is assigned there.
        setContentView(R.layout.activity_enroll_event);
        initView();

        topBar.setMainTitle(getIntent().getStringExtra("title"));
        enrollPresenter = new EventPresenter(this);
    }

    @Override
    public boolean isEnableImmersionMode() {
        return false;
    }

    /**
     * The loading, content, empty and error states all leave the screen unchanged.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void showContent() {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showError(String msg) {

    }

    /**
     * A false result does nothing. On true, the result is set first, so it is already in place
     * when the dialog's confirm action calls finish.
     */
    @Override
    public void onEnrollSuccess(boolean success) {
        if (success) {
            setResult(Activity.RESULT_OK, new Intent());
            CustomSureDialog dialog = new CustomSureDialog("",  AppUtils.getString2(R.string.enroll_tip), AppResources.getString(R.string.str_sure));
            dialog.setOnSureback(() -> {
                finish();
                return null;
            });
            dialog.showSafely(getSupportFragmentManager());
        }
    }
}
