/*
 * Lets the user rate one toilet on environment, smell and hygiene, using three CustomCommentView
 * pickers, while its pictures are shown in a horizontal pager. startIntent supplies the toilet id,
 * name and picture list. initView fills the screen from them and connects each picker's listener
 * to its score field. A submit tap sends the three scores as ToiletMarks through WcMapPresenter,
 * and the reply comes back through this activity's callbacks: an error opens a confirm dialog,
 * while success shows a toast and closes the screen a second later.
 */
package com.norlebex.greenway.ixvotia.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norlebex.greenway.R;
import com.norlebex.greenway.base.BaseActivity;
import com.norlebex.greenway.login.LoginManager;
import com.norlebex.greenway.login.model.User;

import androidx.annotation.Nullable;

import java.util.ArrayList;

import app.util3.AppResources;
import app.util3.ScreenUtils;
import app.toilet.ToiletMarks;
import app.dialog2.ToastHelper;
import app.dialog2.CustomSureDialog;
import app.image.adapter.ImageListAdapter;

import callback.Callbacks;

import map.wc.WcMapPresenter;

import androidx.recyclerview.widget.PagerSnapHelper;

public class IxvoTiaCommentActivity extends BaseActivity implements View.OnClickListener, Callbacks.ToiletCommentListener {

    public RecyclerView recyclerView;

    public ImageListAdapter wcPicAdapter;

     public ArrayList<String> pictures = new ArrayList<>();

     public TextView titleView;

     public TextView submitView;

     public CustomCommentView environmentView;

     public CustomCommentView smellView;

     public CustomCommentView hygienismView;

     public WcMapPresenter presenter;

     public String toiletId;

     public String toiletName;

     /**
      * A score of 0 means not rated. Each field holds the latest value its picker reported, so
      * tapping a lit first mark resets it to 0 and blocks submission.
      */
     public int environmentScore = 0;

     public int smellScore = 0;

     public int hygienismScore = 0;


    /**
     * initView reads these extras back: toiletId and toiletName as strings, and the pictures under
     * the "arrayList" key.
     */
    public static void startIntent(Context context, String toiletId,String name, ArrayList<String> pictures) {
        Intent intent = new Intent(context, IxvoTiaCommentActivity.class);
        intent.putExtra("toiletId", toiletId);
        intent.putStringArrayListExtra("arrayList", pictures);
        intent.putExtra("toiletName", name);
        context.startActivity(intent);
    }

    @Override
    public boolean isEnableImmersionMode() {
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.setFullScreenTransparent(getWindow());
        ScreenUtils.setStatusBarLightIcons(getWindow());
        setContentView(R.layout.activity_wc_comment);
        initView();

       presenter = new WcMapPresenter(this);
    }


    private void initView() {
        onInitTopBar();
        recyclerView = findViewById(R.id.rv_wc_pic);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        // PagerSnapHelper stops each swipe on a single picture.
        PagerSnapHelper recyclerSnapper = new PagerSnapHelper();
        recyclerSnapper.attachToRecyclerView(recyclerView);
        wcPicAdapter = new ImageListAdapter(this, pictures);
        recyclerView.setAdapter(wcPicAdapter);
        titleView = findViewById(R.id.wc_title);
        submitView = findViewById(R.id.wc_comment_compit);
        submitView.setOnClickListener(this);

        environmentView = findViewById(R.id.wc_comment_environment);
        smellView = findViewById(R.id.wc_comment_smell);
        hygienismView = findViewById(R.id.wc_comment_hygienism);
        environmentView.setTitle(getResources().getString(R.string.str_environment));
        smellView.setTitle(getResources().getString(R.string.str_smell));
        hygienismView.setTitle(getResources().getString(R.string.str_hygienism));
        environmentView.setOnItemSelectedListener((number) -> {
            environmentScore = number;
        });
        smellView.setOnItemSelectedListener((number) -> {
            smellScore = number;
        });
        hygienismView.setOnItemSelectedListener((number) -> {
            hygienismScore = number;
        });

        // The intent's pictures are added after the adapter is created and then shown through
        // notifyDataSetChanged. The extra must be present, because ArrayList.addAll throws a
        // NullPointerException when given null.
        pictures.addAll(getIntent().getStringArrayListExtra("arrayList"));
        wcPicAdapter.notifyDataSetChanged();
        toiletName = getIntent().getStringExtra("toiletName");
        toiletId = getIntent().getStringExtra("toiletId");
        titleView.setText(toiletName);

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showContent() {

    }

    @Override
    public void showError(String msg) {
        // Shows the message in a one-button dialog whose confirm callback does nothing further.
        CustomSureDialog surDialog = new CustomSureDialog("", msg, AppResources.getString(R.string.str_sure));
        surDialog.setOnSureback(() -> {
            return null;
        });
        surDialog.showSafely(getSupportFragmentManager());
    }

    @Override
    public void onWcToiletComment(String msg) {
        ToastHelper.INSTANCE.show(msg);
        // The Handler runs on the current thread's looper, and the 1000 ms delay lets the toast
        // appear before the screen closes.
        Handler handler = new Handler();
        handler.postDelayed(() -> {
            finish();
        }, 1000);
    }

    @Override
    public void onClick(View v) {
        // Submits only when all three scores are above 0. ToiletMarks takes smell before
        // environment, which differs from the on-screen order of the pickers.
        if( environmentScore > 0 && smellScore > 0 && hygienismScore > 0){
            LoginManager manager = LoginManager.getInstance();
            User user = manager.getUser();
            ToiletMarks toiletMarks = new ToiletMarks(toiletId, user.getUid(), smellScore, environmentScore, hygienismScore);
            presenter.loadComment(toiletMarks);
        }else{
            ToastHelper.INSTANCE.show("请做出完整评价");
        }
    }
}
