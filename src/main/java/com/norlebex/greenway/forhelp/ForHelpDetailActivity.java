/*
 * Shows one help request, looked up by the id in the "help_detail_id" extra, and lets the user
 * cancel it. onCreate reads the id and binds the views. If the id is non-empty, it calls
 * ForHelpManageApi.queryDetail with this activity as the callback. The ApiCallback methods drive
 * the LoadingView: it shows loading before the call and is dismissed on success, and otherwise
 * shows an error, empty or no-network state whose retry repeats the same query. fillHelpInfo then
 * turns the record's cancelled flag and hasHandleStatus into the status text and decides which
 * reply rows and whether the cancel button are visible.
 */
package com.norlebex.greenway.forhelp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norlebex.greenway.R;
import com.norlebex.greenway.base.BaseActivity;
import com.norlebex.greenway.forhelp.model.ForHelpInfo;
import com.norlebex.greenway.widget.LoadingView;

import app.config.ApiCallback;
import helpadapter.ForHelpPicAdapter;
import app.forhelp.CancelForHelpCallback;
import app.forhelp.ForHelpManageApi;
import androidx.annotation.Nullable;
import app.util3.AppResources;
import app.util3.AppUtils;
import app.util3.DialogFactory;
import app.util3.ListUtils;

public class ForHelpDetailActivity extends BaseActivity implements ApiCallback<ForHelpInfo> {
    public LoadingView loadingView;
    public TextView helpNumText;
    public TextView helpStatusText;
    public TextView helpManText;
    public TextView helpManPhoneText;
    public TextView helpDesText;
    public TextView helpTimeText;
    public TextView handleReplyText;
    public TextView handleReplyTitleText;
    public TextView handleReplyTimeText;
    public TextView handleReplyTimeTitleText;
    public RecyclerView picRecycler;
    public ForHelpPicAdapter picAdapter;
    /**
     * Request code passed to startActivityForResult by startIntent(Activity, String);
     * ForHelpMainActivity checks its own constant of the same value in onActivityResult to reload
     * its list.
     */
    public static final int REQUEST_CODE_DETAIL = 6;
    /**
     * Set only from the intent extra; it stays null when the screen is opened through
     * startIntent(Context), and then onCreate sends no query.
     */
    public String helpDetailId;

    /**
     * Returns the field as set by initView, so it is null if called before onCreate has run.
     */
    public static LoadingView getLoadingView(ForHelpDetailActivity activity) {
        return activity.loadingView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_for_help_detail);
        if (getIntent() != null) {
            helpDetailId = getIntent().getStringExtra("help_detail_id");
        }
        initView();

        // Without an id no request is made, so no callback fires and fillHelpInfo never runs.
        if (!TextUtils.isEmpty(helpDetailId)) {
            ForHelpManageApi.INSTANCE.queryDetail(helpDetailId, ForHelpDetailActivity.this, ForHelpDetailActivity.this);
        }

    }
    public static void startIntent(Activity activity, String helpDetailId) {
        Intent intent = new Intent(activity, ForHelpDetailActivity.class);
        intent.putExtra("help_detail_id", helpDetailId);
        // Started for a result so the caller's onActivityResult receives REQUEST_CODE_DETAIL when
        // this screen finishes.
        activity.startActivityForResult(intent, REQUEST_CODE_DETAIL);
    }

    private void initView() {
        loadingView = findViewById(R.id.loading_view);
        helpNumText = findViewById(R.id.tv_help_num);
        helpStatusText = findViewById(R.id.tv_help_status);
        helpManText = findViewById(R.id.tv_help_man);
        helpManPhoneText = findViewById(R.id.tv_help_man_phone);
        helpDesText = findViewById(R.id.tv_help_des);
        helpTimeText = findViewById(R.id.tv_help_time);
        handleReplyText = findViewById(R.id.tv_handle_reply);
        handleReplyTitleText = findViewById(R.id.tv_handle_reply_title);
        handleReplyTimeTitleText = findViewById(R.id.tv_handle_reply_tim_title);
        handleReplyTimeText = findViewById(R.id.tv_handle_reply_time);

        picRecycler = findViewById(R.id.rcv_help_pic);
        // Three pictures per row; the decoration below relies on the same column count of 3.
        picRecycler.setLayoutManager(new GridLayoutManager(this, 3));

        picRecycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            public int spacing = 10; // 设置间距大小

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                                       RecyclerView.State state) {
                // 设置item之间的间距
                outRect.left = spacing;
                outRect.bottom = spacing;

                // 设置每行的第一个item左侧间距为0
                int itemPosition = parent.getChildAdapterPosition(view);
                // Each cell gets a 10 px gap on its left and bottom, except cells that start a
                // row. For example, positions 0, 3 and 6 get a left gap of 0, while position 4
                // gets 10.
                if (itemPosition % 3 == 0) {
                    outRect.left = 0;
                }
            }
        });

        picAdapter = new ForHelpPicAdapter();
        picRecycler.setAdapter(picAdapter);

        // Retry repeats the detail query with the same id and callbacks; the lambda returns null
        // to satisfy the listener's return type.
        loadingView.setOnRetryListener(() -> {
            ForHelpManageApi.INSTANCE.queryDetail(helpDetailId, ForHelpDetailActivity.this, ForHelpDetailActivity.this);
            return null;
        });

    }

    /**
     * Opens the screen without an id, so no detail is loaded and, since it is not started for a
     * result, nothing is reported back to the caller.
     */
    public static void startIntent(Context context) {
        Intent intent = new Intent(context, ForHelpDetailActivity.class);
        context.startActivity(intent);

    }

    @Override
    public void onPrevAction() {
        this.loadingView.showLoading();
    }

    @Override
    public void onSuccess(@Nullable ForHelpInfo value) {
        // A success with a null record still dismisses the loading view, but fillHelpInfo then
        // leaves every view unchanged.
        loadingView.dismiss();
        fillHelpInfo(value);
    }

    public final int itemSpacing = 5;

    @Override
    public void onFailed(int errCode, String message) {
        this.loadingView.showError();
    }

    @Override
    public void onError() {
        this.loadingView.showEmpty(AppUtils.getResString(R.string.no_data),
                R.drawable.ic_loading_no_data, null);
    }

    @Override
    public void onNoNetWork() {
        this.loadingView.showNoNetwork();
    }

    private void fillHelpInfo(ForHelpInfo value) {
        if (value != null) {
            findViewById(R.id.sv_help_detail).setVisibility(View.VISIBLE);
            helpNumText.setText(value.getHelpSn());

            // Status precedence: cancelled wins, then hasHandleStatus selects
            // str_status_handleing, otherwise str_status_handle. For example, a cancelled record
            // that also has a handle status still reads as cancelled.
            String status = value.isCancel() ? AppResources.getString(R.string.str_for_help_status_cancel) :
                    value.hasHandleStatus() ? AppResources.getString(R.string.str_status_handleing) :
                            AppResources.getString(R.string.str_status_handle);
            helpStatusText.setText(status);
            helpManText.setText(value.getHelpMan());
            helpManPhoneText.setText(value.getContactTel());
            helpDesText.setText(value.getHelpItem());
            helpTimeText.setText(value.getTime4Add());

            // The reply text, reply time, their titles and both divider lines are shown only while
            // hasHandleStatus is false; the texts are set even when the views are hidden.
            findViewById(R.id.view_line_handle_reply).setVisibility(value.hasHandleStatus() ? View.GONE : View.VISIBLE);
            handleReplyTitleText.setVisibility(value.hasHandleStatus() ? View.GONE : View.VISIBLE);
            handleReplyText.setVisibility(value.hasHandleStatus() ? View.GONE : View.VISIBLE);
            handleReplyText.setText(value.getHandleReply());
            findViewById(R.id.view_line_handle_reply_time).setVisibility(value.hasHandleStatus() ? View.GONE : View.VISIBLE);
            handleReplyTimeText.setVisibility(value.hasHandleStatus() ? View.GONE : View.VISIBLE);
            handleReplyTimeText.setText(value.getTime4Update());
            handleReplyTimeTitleText.setVisibility(value.hasHandleStatus() ? View.GONE : View.VISIBLE);


            // The click listener closes over value, so tapping a picture opens the full-screen
            // viewer on this record's gallery at the tapped position.
            if (ListUtils.isNotEmpty(value.getGalleryVos())) {
                picRecycler.setVisibility(View.VISIBLE);
                picAdapter.setData(value.getGalleryVos());
                picAdapter.setOnItemClickListener((holder, position) -> {
                    DialogFactory.showFullScreenPictures(ForHelpDetailActivity.this, value.getGalleryVos(), position);
                });
            } else {
                picRecycler.setVisibility(View.GONE);
            }

            // A cancelled record overrides the visibility chosen above: the cancel button and
            // every reply row and divider are hidden whatever hasHandleStatus says.
            if (value.isCancel()) {
                findViewById(R.id.ll_btn_cancel_for_help).setVisibility(View.GONE);
                handleReplyTitleText.setVisibility(View.GONE);
                handleReplyText.setVisibility(View.GONE);
                handleReplyTimeText.setVisibility(View.GONE);
                handleReplyTimeTitleText.setVisibility(View.GONE);
                findViewById(R.id.view_line_handle_reply).setVisibility(View.GONE);
                findViewById(R.id.view_line_handle_reply_time).setVisibility(View.GONE);
            } else {
                // For a record that is not cancelled, the cancel button appears only while
                // hasHandleStatus is true, the same state that hides the reply rows.
                findViewById(R.id.ll_btn_cancel_for_help).setVisibility(
                        value.hasHandleStatus() ? View.VISIBLE : View.GONE);
            }

            // The listener is attached even when the button is hidden. It sends helpDetailId
            // rather than an id read from the record, with a CancelForHelpCallback bound to this
            // activity.
            findViewById(R.id.ll_btn_cancel_for_help).setOnClickListener(v -> {
                // 取消求助
                ForHelpManageApi.INSTANCE.cancelForHelp(helpDetailId,
                        new CancelForHelpCallback(ForHelpDetailActivity.this),
                        ForHelpDetailActivity.this);
            });
        }
    }

}
