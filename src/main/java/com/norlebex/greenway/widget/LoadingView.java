package com.norlebex.greenway.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norlebex.greenway.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Covers a screen's content while it loads, and in its place shows an error (with a retry button),
 * "no network", or an empty message with an optional icon and action. dismiss() hides it and
 * uncovers the content. The retry button runs the retry action given by setOnRetryListener (or one
 * of its other names), or the click listener of setWorkErrorBtnListener.
 */
public class LoadingView extends FrameLayout {

    public static final int STATE_DISMISSED = 0;
    public static final int STATE_LOADING = 1;
    public static final int STATE_ERROR = 2;
    public static final int STATE_NO_NETWORK = 3;
    public static final int STATE_EMPTY = 4;

    private ProgressBar progressBar;
    private ImageView iconView;
    private TextView messageView;
    private Button actionButton;
    @Nullable
    private CharSequence emptyButtonText;

    private int state = STATE_DISMISSED;
    private boolean errorButtonVisible = true;
    @Nullable
    private Function0<Unit> retryAction;
    @Nullable
    private OnClickListener errorButtonListener;
    @Nullable
    private Function0<Unit> emptyAction;

    public LoadingView(@NonNull Context context) {
        this(context, null);
    }

    public LoadingView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        build(context);
    }

    private void build(Context context) {
        // Swallows touches so that the content underneath cannot be used while covered, and hides it.
        setClickable(true);
        setBackgroundColor(Color.WHITE);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER_HORIZONTAL);
        progressBar = new ProgressBar(context);
        iconView = new ImageView(context);
        messageView = new TextView(context);
        messageView.setGravity(Gravity.CENTER);
        messageView.setId(R.id.noDataTxt); // screens restyle the empty-state text (car services)
        actionButton = new Button(context);
        actionButton.setId(R.id.noDataBtn); // screens restyle it as their own empty-state button
        actionButton.setText(R.string.loading_view_action);
        actionButton.setOnClickListener(this::onActionClicked);
        column.addView(progressBar, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        column.addView(iconView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        column.addView(messageView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        column.addView(actionButton, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(column, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        render(STATE_DISMISSED, null, null);
    }

    /** The state shown: one of the STATE_ constants. */
    public int getState() {
        return state;
    }

    public CharSequence getMessage() {
        return messageView.getText();
    }

    public boolean isActionButtonShown() {
        return actionButton.getVisibility() == VISIBLE;
    }

    public void showLoading() {
        render(STATE_LOADING, null, null);
    }

    public void showError() {
        render(STATE_ERROR, getContext().getString(R.string.loading_view_network_error), null);
    }

    public void showErrorView() {
        showError();
    }

    public void showNetworkError() {
        showError();
    }

    public void showNetError() {
        showError();
    }

    public void loadingError() {
        showError();
    }

    public void loadingNonetwork() {
        showNoNetwork();
    }

    public void showNoNetwork() {
        render(STATE_NO_NETWORK, getContext().getString(R.string.loading_view_no_network), null);
    }

    public void showEmpty(@Nullable String text) {
        showEmpty(text, null, null);
    }

    public void showEmpty(@Nullable String text, @DrawableRes int icon) {
        showEmpty(text, Integer.valueOf(icon), null);
    }

    /** Shows text (or "no data" when empty) with icon if given; action, if given, gets a button. */
    public void showEmpty(@Nullable String text, @Nullable @DrawableRes Integer icon, @Nullable Function0<Unit> action) {
        emptyAction = action;
        render(STATE_EMPTY, TextUtils.isEmpty(text) ? getContext().getString(R.string.no_data) : text, icon);
    }

    public void showNoData(@Nullable String text, @DrawableRes int icon) {
        showEmpty(text, icon);
    }

    public void showMessage(@Nullable String text, @Nullable @DrawableRes Integer icon, @Nullable Function0<Unit> action) {
        showEmpty(text, icon, action);
    }

    public void showEmptyView(@Nullable String text, @Nullable @DrawableRes Integer icon, @Nullable Function0<Unit> action) {
        showEmpty(text, icon, action);
    }

    public void showEmptyView(@Nullable String text, @Nullable Function0<Unit> action) {
        showEmpty(text, null, action);
    }

    public void showEmptyMessage(@Nullable String text, @Nullable Function0<Unit> action) {
        showEmpty(text, null, action);
    }

    public void showEmptyMessageWithIcon(@Nullable String text, @Nullable @DrawableRes Integer icon, @Nullable Function0<Unit> action) {
        showEmpty(text, icon, action);
    }

    public void setEmpty(@Nullable String text, @DrawableRes int icon) {
        showEmpty(text, icon);
    }

    public void setEmptyState(@Nullable String text, @Nullable @DrawableRes Integer icon, @Nullable Function0<Unit> action) {
        showEmpty(text, icon, action);
    }

    /** Replaces the message shown, keeping the state. */
    public void setText(@Nullable CharSequence text) {
        messageView.setText(text);
        messageView.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    /** Hides the view, uncovering the content. */
    public void dismiss() {
        render(STATE_DISMISSED, null, null);
    }

    public void setOnRetryListener(@Nullable Function0<Unit> action) {
        retryAction = action;
    }

    public void setRetryListener(@Nullable Function0<Unit> action) {
        setOnRetryListener(action);
    }

    public void setRetryAction(@Nullable Function0<Unit> action) {
        setOnRetryListener(action);
    }

    public void setOnReloadListener(@Nullable Function0<Unit> action) {
        setOnRetryListener(action);
    }

    public void setButtonClickedListener(@Nullable Function0<Unit> action) {
        setOnRetryListener(action);
    }

    public void setWorkErrorBtnListener(@Nullable OnClickListener listener) {
        errorButtonListener = listener;
    }

    /** Whether the error and no-network states offer the retry button. */
    public void setWorkErrorBtnVisible(boolean visible) {
        errorButtonVisible = visible;
        if (state == STATE_ERROR || state == STATE_NO_NETWORK) {
            actionButton.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    /** Java entry of Kotlin callers' showEmpty(text, icon, action) with defaults: mask bit 2 drops icon, bit 4 drops action. */
    public static void showEmpty(@NonNull LoadingView view, @Nullable String text, @Nullable Integer icon, @Nullable Function0<Unit> action, int mask, @Nullable Object marker) {
        view.showEmpty(text, (mask & 2) != 0 ? null : icon, (mask & 4) != 0 ? null : action);
    }

    /** Java entry of Kotlin callers' showEmpty(text, icon) with defaults: mask bit 2 drops icon. */
    public static void showEmpty(@NonNull LoadingView view, @Nullable String text, @Nullable Integer icon, int mask, @Nullable Object marker) {
        view.showEmpty(text, (mask & 2) != 0 ? null : icon, null);
    }

    private void onActionClicked(View button) {
        if (state == STATE_EMPTY) {
            if (emptyAction != null) {
                emptyAction.invoke();
            }
            return;
        }
        if (errorButtonListener != null) {
            errorButtonListener.onClick(button);
        }
        if (retryAction != null) {
            showLoading();
            retryAction.invoke();
        }
    }

    /** A request about the shown content failed: the error, with its retry (the for-help detail). */
    public void showFailed() {
        showError();
    }

    /** Leaves the view as it is: what it shows stays. */
    public void keepShowing() {
        setVisibility(state == STATE_DISMISSED ? GONE : VISIBLE);
    }

    private void render(int newState, @Nullable String message, @Nullable Integer icon) {
        state = newState;
        setVisibility(newState == STATE_DISMISSED ? GONE : VISIBLE);
        progressBar.setVisibility(newState == STATE_LOADING ? VISIBLE : GONE);
        if (icon != null) {
            iconView.setImageResource(icon);
        }
        iconView.setVisibility(icon != null ? VISIBLE : GONE);
        setText(message);
        boolean retryable = newState == STATE_ERROR || newState == STATE_NO_NETWORK;
        boolean button = (retryable && errorButtonVisible) || (newState == STATE_EMPTY && emptyAction != null);
        CharSequence retry = getContext().getText(R.string.loading_view_retry);
        if (retryable && !TextUtils.equals(actionButton.getText(), retry)) {
            // the empty state's text (a screen may give its own, as car services do) comes back after a retry
            emptyButtonText = actionButton.getText();
            actionButton.setText(retry);
        } else if (!retryable && emptyButtonText != null) {
            actionButton.setText(emptyButtonText);
            emptyButtonText = null;
        }
        actionButton.setVisibility(button ? VISIBLE : GONE);
    }
}
