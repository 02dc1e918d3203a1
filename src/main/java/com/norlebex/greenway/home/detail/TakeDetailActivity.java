/*
 * Shows the detail screen for one item whose id arrives in the launching intent under
 * "TAKE_DETAIL_ID". onCreate sets the layout and reads that id, and onPostCreate then sets up the
 * status bar, wires the listeners and starts loading. A detail callback from the view model fills
 * the title bar, top view, comment header and Q&A list. Pull-to-refresh and the loading view's
 * retry both rerun startObserve, while onResume refreshes only the Q&A list.
 */
package com.norlebex.greenway.home.detail;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.norlebex.greenway.R;
import com.norlebex.greenway.base.BaseViewModelActivity;
import com.norlebex.greenway.comment.widget.CommonCommentView;
import com.norlebex.greenway.home.detail.viewmodel.DetailViewModel;
import com.norlebex.greenway.home.widget.CustomPtrFrameLayout;
import com.norlebex.greenway.home.widget.TakeTopView;
import com.norlebex.greenway.network.model.BestFilmAddr;
import com.norlebex.greenway.network.model.QuesAnswerResponse;
import com.norlebex.greenway.network.model.TakeValueDetail;
import com.norlebex.greenway.widget.LoadingView;
import com.norlebex.greenway.widget.NestScrollView;
import com.norlebex.greenway.widget.QAListView;
import com.norlebex.greenway.widget.TitleBar;

import app.nav.AppExtensionsKt;
import app.util3.FragmentHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.Nullable;

import homeview.RefreshHandler;

public final class TakeDetailActivity extends BaseViewModelActivity<DetailViewModel> {

    /**
     * Set once in initVM and shared by the comment loader, both view-model observers and the Q&A
     * binding; it is null if the intent lacks the extra.
     */
    private String takeDetailId;

    private void initVM() {
        takeDetailId = getIntent().getStringExtra("TAKE_DETAIL_ID");
    }

    /**
     * Loads comments for the id under type "bestSpot", then registers the detail callback. Runs on
     * first show, on refresh and on retry.
     */
    private void startObserve() {
        ((CommonCommentView)_$_findCachedViewById(R.id.commentView)).loadComment(takeDetailId,"bestSpot",TakeDetailActivity.this, TakeDetailActivity.this.getLifecycle(), ( TakeDetailActivity.this));

        getViewModel().observeDetail(takeDetailId, new Function1<TakeValueDetail, Unit>() {
            @Override
            public Unit invoke(TakeValueDetail takeValueDetail) {
                ((LoadingView)TakeDetailActivity.this._$_findCachedViewById(R.id.loadingView)).dismiss();
                if(takeValueDetail != null){
                    BestFilmAddr bestFilmAddr = takeValueDetail.getTakeDetail();
                    if(bestFilmAddr != null){
                        ((CommonCommentView)TakeDetailActivity.this._$_findCachedViewById(R.id.commentView)).setCtitle(bestFilmAddr.getTitle());
                        // getCenterTxt may return null, so the title is set only when the text
                        // view exists.
                        TextView centerTxt = ((TitleBar)TakeDetailActivity.this._$_findCachedViewById(R.id.titleBar)).getCenterTxt();
                        if (centerTxt != null) {
                            centerTxt.setText(bestFilmAddr.getTitle());
                        }

                        ((TakeTopView)TakeDetailActivity.this._$_findCachedViewById(R.id.topView)).setData(bestFilmAddr);
                    }

                    // Bound whether or not bestFilmAddr was present; the film id and title fall
                    // back to null when the detail record is missing.
                    QuesAnswerResponse quesAnswer = takeValueDetail.getQuesAnswer();
                    if(quesAnswer != null){
                        ((QAListView)TakeDetailActivity.this._$_findCachedViewById(R.id.qaView))
                                .bindData(takeValueDetail.getTakeDetail() != null ? takeValueDetail.getTakeDetail().getFilmId() : null ,"bestFilm",takeValueDetail.getTakeDetail() != null ? takeValueDetail.getTakeDetail().getTitle() : null,quesAnswer.getCount(), quesAnswer.getList());
                    }
                }
                return Unit.INSTANCE;
            }
        });

    }

    private void initListener() {
        // The centre title starts hidden; its text is filled later by the detail callback.
        TextView centerTxt = ((TitleBar)this._$_findCachedViewById(R.id.titleBar)).getCenterTxt();
        if (centerTxt != null) {
            AppExtensionsKt.setVisible(centerTxt, false);
        }

        // Switch the status bar style once the content has been scrolled.
        ((TitleBar)this._$_findCachedViewById(R.id.titleBar)).attachScrollView(((NestScrollView)this._$_findCachedViewById(R.id.scrollView)),new Function1<Float, Unit>() {
            @Override
            public Unit invoke(Float alpha) {
                // Any positive alpha turns the light status bar on, and an alpha of exactly 0
                // turns it off.
                FragmentHelper.setLightStatusBar(getMImmersionBar(),alpha > 0);
                return Unit.INSTANCE;
            }
        });

        final CustomPtrFrameLayout customPtrFrameLayout = (CustomPtrFrameLayout) _$_findCachedViewById(R.id.ptrLayout);
        customPtrFrameLayout.setEnabled(false);
        ((CustomPtrFrameLayout)this._$_findCachedViewById(R.id.ptrLayout)).setPtrHandler((RefreshHandler)(new RefreshHandler(){
            // Pull to refresh only when nothing is loading and the content is scrolled to the top.
            @Override
            public boolean checkCanDoRefresh(@Nullable CustomPtrFrameLayout frame, @Nullable View content, @Nullable View header) {
                LoadingView loadingView = (LoadingView)TakeDetailActivity.this._$_findCachedViewById(R.id.loadingView);
                // canScrollVertically(-1) is false only at the top. For example, with the loading
                // view gone and the scroll offset at 0, this returns true.
                return loadingView.getVisibility() != View.VISIBLE && !((NestScrollView)TakeDetailActivity.this._$_findCachedViewById(R.id.scrollView)).canScrollVertically(-1);
            }

            @Override
            public void onRefreshBegin(@Nullable CustomPtrFrameLayout frame) {
                // Reruns the full load, including comment loading, rather than a partial refresh.
                startObserve();
            }
        }));

        ((LoadingView)this._$_findCachedViewById(R.id.loadingView)).setRetryListener(new Function0(){

            // The spinner is shown again before reloading; the detail callback or requestError
            // dismisses it.
            public final void doRetry() {
                ((LoadingView)TakeDetailActivity.this._$_findCachedViewById(R.id.loadingView)).showLoading();
                startObserve();
            }

            @Override
            public Object invoke() {
                // The raw Function0 returns Object, so Unit.INSTANCE is returned explicitly.
                this.doRetry();
                return Unit.INSTANCE;
            }
        });
    }

    private void initView() {
        this.setTransparentImmersionBar(null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ((QAListView)this._$_findCachedViewById(R.id.qaView)).handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_take_detiail);
        // The id must be read here, before onPostCreate calls startObserve.
        this.initVM();
    }

    @Override
    public void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Order matters: status bar setup, then listeners, then the first load.
        this.initView();
        this.initListener();
        this.startObserve();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-registered on every resume. It passes takeDetailId as the id rather than getFilmId,
        // and takes the title from the cached detail value, or null if no detail has loaded yet.
        getViewModel().observeQuesAnswer(takeDetailId, new Function1<QuesAnswerResponse, Unit>() {
            @Override
            public Unit invoke(QuesAnswerResponse quesAnswerResponse) {
                if(quesAnswerResponse != null){
                    ((QAListView)TakeDetailActivity.this._$_findCachedViewById(R.id.qaView))
                            .bindData(takeDetailId ,"bestFilm",getViewModel().getTakeDetailLiveData().getValue() != null && getViewModel().getTakeDetailLiveData().getValue().getTakeDetail() != null ?
                                    getViewModel().getTakeDetailLiveData().getValue().getTakeDetail().getTitle() : null,quesAnswerResponse.getCount(), quesAnswerResponse.getList());

                }
                return Unit.INSTANCE;
            }
        });
    }

    @Override
    @Nullable
    public Class<DetailViewModel> providerVMClass() {
        // Tells the base class which view model to create; getViewModel returns that instance.
        return DetailViewModel.class;
    }

    @Override
    public void requestError(@Nullable Exception it) {
        // Dismisses the loading view on failure so the screen is not stuck on the spinner.
        super.requestError(it);
        ((LoadingView)this._$_findCachedViewById(R.id.loadingView)).dismiss();
    }
}
