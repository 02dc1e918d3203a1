/*
 * Lists the logged-in user's help requests page by page and opens a request's detail on tap.
 * loadHelpList sends queryList for the user's uid with currentPage and pageSize. The ApiCallback
 * methods append results to helpList, which is handed to the adapter, and take paging values from
 * the server's pagination. Load-more increments currentPage before loading, and the failure
 * callbacks undo that increment. An empty helpList marks a first-page load, the only case in which
 * the LoadingView is shown. Returning from the detail screen with result code 5 clears the list
 * and reloads from page 1.
 */
package com.norlebex.greenway.forhelp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norlebex.greenway.R;
import com.norlebex.greenway.base.BaseActivity;
import com.norlebex.greenway.forhelp.model.ForHelpInfo;
import com.norlebex.greenway.forhelp.model.ForHelpInfoList;
import com.norlebex.greenway.forhelp.model.PaginationBean;
import com.norlebex.greenway.login.LoginManager;
import com.norlebex.greenway.login.model.User;
import com.norlebex.greenway.widget.LoadingView;

import app.config.ApiCallback;
import helpadapter.ForHelpListAdapter;
import app.forhelp.ForHelpManageApi;
import androidx.annotation.Nullable;
import app.util3.AppUtils;
import app.util3.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class ForHelpMainActivity extends BaseActivity implements ApiCallback<ForHelpInfoList> {
    public LoadingView loadingView;
    public RecyclerView recyclerView;
    public ForHelpListAdapter helpAdapter;
    public PaginationBean pagination;
    public List<ForHelpInfo> helpList = new ArrayList<>();
    /**
     * Page number to request, starting at 1; it is overwritten by the server's current_page after
     * each success that carries pagination.
     */
    public int currentPage = 1;
    public int pageSize = 10;
    /**
     * Same value as ForHelpDetailActivity.REQUEST_CODE_DETAIL, which that screen's startIntent
     * uses with startActivityForResult.
     */
    public final int REQUEST_CODE_DETAIL = 6;
    public final int RESULT_CODE_REFRESH = 5;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_for_help_main);
        initView();
        loadHelpList();
    }

    private void loadHelpList() {
        User user = LoginManager.getInstance().getUser();
        // With no user or an empty uid no request is sent and no callback fires, so the list and
        // the loading view stay as they are.
        if (user != null) {
            String uid = user.getUid();
            if (!TextUtils.isEmpty(uid)) {
                ForHelpManageApi.INSTANCE.queryList(uid, currentPage, pageSize, ForHelpMainActivity.this, ForHelpMainActivity.this);
            }
        }
    }

    private void initView() {
        loadingView = findViewById(R.id.loading_view);
        recyclerView = findViewById(R.id.rcv_for_help);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        helpAdapter = new ForHelpListAdapter(recyclerView);
        recyclerView.setAdapter(helpAdapter);
        helpAdapter.setOnItemClickListener((holder, position) -> {
            // position indexes helpList, the same list given to the adapter in onSuccess.
            ForHelpDetailActivity.startIntent(this, helpList.get(position).getId());
        });
        helpAdapter.addOnMoreListener(() -> {
            // Advance the page before loading; onFailed, onError and onNoNetWork decrement it
            // again if this later page does not arrive.
            currentPage += 1;
            loadHelpList();
            return null;
        });
        loadingView.setOnRetryListener(() -> {
            loadHelpList();
            return null;
        });

    }

    public static void startIntent(Context context) {
        Intent intent = new Intent(context, ForHelpMainActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_DETAIL && resultCode == RESULT_CODE_REFRESH) {
            currentPage = 1;
            helpList.clear();
            loadHelpList();
        }
    }

    @Override
    public void onPrevAction() {
        if (helpList.size() == 0) {
            this.loadingView.showLoading();
        }
    }

    @Override
    public void onSuccess(@Nullable ForHelpInfoList value) {
        // An empty helpList means this response is the first page, from the initial load or after
        // a refresh, so the full-screen loading view is removed and the list revealed.
        if (helpList.size() == 0) {
            loadingView.dismiss();
            recyclerView.setVisibility(View.VISIBLE);
        }
        if (ListUtils.isNotEmpty(value.getList())) {
            helpList.addAll(value.getList());
        }
        if (value.getPagination() != null) {
            pagination = value.getPagination();
            currentPage = pagination.getCurrent_page();
            pageSize = pagination.getPageSize();
            if (helpAdapter != null) {
                helpAdapter.setData(helpList);
                // On the last page, e.g. current_page 3 of total_page 3, false is passed to
                // setFootViewAndMore and the on-more footer is shown. On any earlier page, true is
                // passed and the footer is hidden.
                if (currentPage == pagination.getTotal_page()) {
                    helpAdapter.setFootViewAndMore(false, false);
                    helpAdapter.setOnMoreFooterVisible(true);
                } else {
                    helpAdapter.setFootViewAndMore(true, false);
                    helpAdapter.setOnMoreFooterVisible(false);
                }
            }
        }
    }

    @Override
    public void onFailed(int errCode, String message) {
        if (helpList.size() == 0) {
            this.loadingView.showError();
        } else {
            // A load-more page failed, so currentPage is rolled back and the next load-more asks
            // for the same page again. For example, page 2 fails, currentPage returns to 1, and
            // the next scroll requests 2 again.
            currentPage -= 1;
        }
    }

    @Override
    public void onError() {
        if (helpList.size() == 0) {
            this.loadingView.showEmpty(AppUtils.getResString(R.string.no_data),
                    R.drawable.ic_loading_no_data, null);
        } else {
            currentPage -= 1;
        }
    }

    @Override
    public void onNoNetWork() {
        if (helpList.size() == 0) {
            this.loadingView.showNoNetwork();
        } else {
            currentPage -= 1;
        }
    }

}
