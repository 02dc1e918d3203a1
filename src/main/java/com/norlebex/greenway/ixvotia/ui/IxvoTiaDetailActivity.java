/*
 * Shows one toilet's detail, found by the id in the "toiletId" extra, with a map, a photo pager,
 * facility tags, stall counts and average ratings, plus actions to rate, complain or navigate.
 * onCreate builds the views, creates a WcMapPresenter with this activity as its listener, and
 * calls loadWcDetail and loadGardenDetail. onWcDetail fills the card and then requests the average
 * ratings, which onWcDetailToiletAvgComment formats. onFindGardenBean fills scenicItems and
 * areaInfo for the complaint link. The click handlers read the toiletInfo stored by onWcDetail,
 * and start, resume, pause, stop and destroy are forwarded to the MapView.
 */
package com.norlebex.greenway.ixvotia.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.tencentmap.mapsdk.maps.MapView;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.norlebex.greenway.R;
import com.norlebex.greenway.base.BaseActivity;
import com.norlebex.greenway.login.LoginHomeActivity;
import com.norlebex.greenway.login.LoginManager;
import com.norlebex.greenway.login.LoginUtil;
import com.norlebex.greenway.ixrovex.MapDetailActivity;
import com.norlebex.greenway.system.GreenwayApplication;
import com.norlebex.greenway.webview.WebViewActivity;
import com.norlebex.greenway.widget.LoadingView;
import com.norlebex.greenway.widget.recyclerviewtool.FlowLayoutManager;

import callback.Callbacks;
import app.config.ApiEndpoints;
import app.recycler.SpacingItemDecoration;
import app.dialog2.CommonDialog;
import org.jetbrains.annotations.Nullable;
import home.adapter.RouteLabelAdapter;
import map.MapUtils;
import app.image.adapter.ImageListAdapter;
import map.wc.WcMapPresenter;
import androidx.recyclerview.widget.PagerSnapHelper;
import app.toilet.AreaInfo;
import app.toilet.ScenicItem;
import app.toilet.ScenicSelection;
import app.toilet.Scenic2;
import app.toilet.ToiletDetail;
import app.toilet.ToiletMarkRecord;
import app.util3.AppResources;
import app.util3.DrawableUtils;
import app.util3.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class IxvoTiaDetailActivity extends BaseActivity implements Callbacks.WcDetailListener, View.OnClickListener {
    public MapView mapView;
    public TencentMap tencentMap;

    public TencentMap getTencentMap() {
        return tencentMap;
    }

    public LoadingView loadingView;
    public TextView titleText;
    public TextView addressText;
    public TextView commentText;
    public TextView manCountText;
    public TextView womanCountText;
    public TextView disabledCountText;
    public TextView thirdCountText;
    public TextView manCountLabel;
    public TextView womanCountLabel;
    public TextView disabledCountLabel;
    public TextView thirdCountLabel;
    public TextView complaintText;
    public TextView goText;
    /**
     * Null until onWcDetail runs; the comment, complaint and go handlers read its name, number,
     * address and coordinates.
     */
    public ToiletDetail toiletInfo;
    public WcMapPresenter toiletPresenter;
    public View cardLine;
    public RecyclerView labelRecycler;
    public RouteLabelAdapter labelAdapter;

    public static void startIntent(Context context, String id) {
        Intent intent = new Intent(context, IxvoTiaDetailActivity.class);
        intent.putExtra("toiletId", id);
        context.startActivity(intent);
    }

    /**
     * The pager's image list. onWcDetail refills this same object and then notifies wcPicAdapter,
     * which was built with it, and the comment screen is also handed it.
     */
    public ArrayList<String> imageUrls = new ArrayList<>();

    private void initView() {
        onInitTopBar();
        wcPicRecycler = findViewById(R.id.rv_wc_pic);
        wcPicRecycler.setHasFixedSize(true);
        //设置布局管理器
        wcPicRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        // Snaps the horizontal photo list so it settles on one image at a time.
        PagerSnapHelper snapper = new PagerSnapHelper();
        snapper.attachToRecyclerView(wcPicRecycler);

        wcPicAdapter = new ImageListAdapter(this, imageUrls);
        wcPicRecycler.setAdapter(wcPicAdapter);

        titleText = findViewById(R.id.wc_title);
        addressText = findViewById(R.id.wc_card_address);
        cardLine = findViewById(R.id.wc_card_line);
        manCountLabel = findViewById(R.id.wc_man);
        womanCountLabel = findViewById(R.id.wc_woman);
        disabledCountLabel = findViewById(R.id.wc_disabledcount);
        thirdCountLabel = findViewById(R.id.wc_thirdount);
        manCountText = findViewById(R.id.wc_man_text);
        womanCountText = findViewById(R.id.wc_woman_text);
        disabledCountText = findViewById(R.id.wc_disabledcount_text);
        thirdCountText = findViewById(R.id.wc_thirdount_text);
        mapView = findViewById(R.id.wc_detail_map);
        tencentMap = mapView.getMap();
        MapUtils.configureMap(tencentMap);
        commentText = findViewById(R.id.wc_detail_comment);
        complaintText = findViewById(R.id.wc_detail_complaint);
        loadingView = findViewById(R.id.loading_view);
        // Retry re-requests both the detail and the average rating for the same extra id.
        loadingView.setOnRetryListener(() -> {
            toiletPresenter.loadWcDetail(getIntent().getStringExtra("toiletId"));
            toiletPresenter.loadAvgComment(getIntent().getStringExtra("toiletId"));
            return null;
        });
        goText = findViewById(R.id.wc_detail_go);
        commentText.setOnClickListener(this);
        complaintText.setOnClickListener(this);
        goText.setOnClickListener(this);

        labelRecycler = findViewById(R.id.labelRecyclerView);
        labelRecycler.setLayoutManager(new FlowLayoutManager(true));
        labelAdapter = new RouteLabelAdapter();
        labelRecycler.setAdapter(labelAdapter);
        // Add spacing item decoration
        int spacing = (int) DrawableUtils.dpToPx(4.0F);
        labelRecycler.addItemDecoration(new SpacingItemDecoration(spacing));
    }


    public ImageListAdapter wcPicAdapter;
    public RecyclerView wcPicRecycler;
    /**
     * Each scenic spot from onFindGardenBean is appended here. Only its size is read, as one
     * condition for adding area data to the complaint URL.
     */
    public List<ScenicItem> scenicItems = new ArrayList<>();

    /**
     * Reset to no-area defaults in onCreate. onFindGardenBean marks it and copies a spot's poi id
     * and name when that spot's scenic id is empty, and it is sent as JSON in the complaint URL.
     */
    public AreaInfo areaInfo = new AreaInfo();

    @Override
    public boolean isEnableImmersionMode() {
        return false;
    }

    @Override
    public void onFindGardenBean(ScenicSelection scenicSelection) {
        if (GreenwayApplication.Companion.getUserInfo() != null) {
            GreenwayApplication.Companion.getUserInfo().getUid();
        }
        // Returns early on a null selection, a null list or an empty list, leaving scenicItems and
        // areaInfo unchanged.
        if (scenicSelection == null || scenicSelection.getScenicList() == null || scenicSelection.getScenicList().size() <= 0)
            return;
        List<Scenic2> scenicList = scenicSelection.getScenicList();
        for (int i = 0; i < scenicList.size(); ++i) {
            Scenic2 scenicSpot = scenicList.get(i);

            ScenicItem scenicItem = new ScenicItem();
            scenicItem.setName(scenicSpot.getScenic());
            scenicItem.setValue(scenicSpot.getPoiId());
            scenicItems.add(scenicItem);
            // If more than one spot has an empty scenic id, areaInfo keeps the last one processed.
            if ("".equals(scenicSpot.getScenicId())) {
                areaInfo.setAreaNote(true);
                areaInfo.setValue(scenicSpot.getPoiId());
                areaInfo.setName(scenicSpot.getScenic());
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.setFullScreenTransparent(getWindow());
        ScreenUtils.setStatusBarLightIcons(getWindow());
        setContentView(R.layout.activity_ixvotia_detail);
        initView();
        // The presenter is created after initView, so every view its callbacks touch already
        // exists. The retry lambda reads toiletPresenter only when invoked.
        toiletPresenter = new WcMapPresenter(this);
        toiletPresenter.loadWcDetail(getIntent().getStringExtra("toiletId"));

        // The defaults are set before loadGardenDetail is called, so any values onFindGardenBean
        // writes afterwards are not overwritten by them.
        areaInfo.setAreaNote(false);
        areaInfo.setName("");
        areaInfo.setValue("");
        toiletPresenter.loadGardenDetail("100000");
    }

    /**
     * Each lifecycle override calls super and then forwards to the MapView, keeping the map in
     * step with the activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        mapView.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        mapView.onStop();
    }

    @Override
    public void onWcDetail(ToiletDetail toilet) {
        toiletInfo = toilet;
        // Clearing before adding leaves exactly one photo, the toilet's single image, even when
        // the detail is delivered again after a retry.
        imageUrls.clear();
        imageUrls.add(toilet.getImage());
        wcPicAdapter.notifyDataSetChanged();
        titleText.setText(toilet.getToiletName());
        List<String> markTags = new ArrayList<>();
        // Tags are added in a fixed order (disabled, third, then smart), each only when its flag
        // equals 1; any other value leaves that tag out.
        if (toilet.getHasDisabled() == 1) {
            markTags.add(AppResources.getString(R.string.toilet_disabled));
        }
        if (toilet.getHasThird() == 1) {
            markTags.add(AppResources.getString(R.string.toilet_third));
        }

        // Stall counts appear only for a smart toilet; otherwise the divider and all four label
        // and value pairs are hidden.
        if (toilet.getSmart() == 1) {
            markTags.add(AppResources.getString(R.string.toilet_smart));
            cardLine.setVisibility(View.VISIBLE);
            String pre = "<font color=\"#787878\">总坑位</font>";
            String post = "<font color=\"#787878\">个</font>";

            // Each category shows its row only when its total is above zero. The text is HTML with
            // two font colors, one for the fixed words and one for the numbers; for example, a
            // male total of 8 with 3 free shows 8 and 3 between the fixed labels.
            if (toilet.getMaleCount() > 0) {
                String manText = "<font color=\"#262626\">";
                manText = pre + manText + toilet.getMaleCount() + "</font>" +
                        "<font color=\"#787878\">个,空位</font>" + "<font color=\"#262626\">" + toilet
                        .getMaleSurplusCount() + "</font>"
                        + post;
                manCountText.setText(Html.fromHtml(manText));
                manCountLabel.setVisibility(View.VISIBLE);
                manCountText.setVisibility(View.VISIBLE);
            } else {
                manCountLabel.setVisibility(View.GONE);
                manCountText.setVisibility(View.GONE);
            }
            if (toilet.getFemaleCount() > 0) {
                String womenText = "<font color=\"#262626\">";
                womenText = pre + womenText + toilet.getFemaleCount() + "</font>" +
                        "<font color=\"#787878\">个,空位</font>" + "<font color=\"#262626\">" + toilet.getFemaleSurplusCount() +
                        "</font>" + post;
                womanCountText.setText(Html.fromHtml(womenText));
                womanCountLabel.setVisibility(View.VISIBLE);
                womanCountText.setVisibility(View.VISIBLE);
            } else {
                womanCountLabel.setVisibility(View.GONE);
                womanCountText.setVisibility(View.GONE);
            }
            if (toilet.getDisabledCount() > 0) {
                String disabledText = "<font color=\"#262626\">";
                disabledText = pre + disabledText + toilet.getDisabledCount() + "</font>" +
                        "<font color=\"#787878\">个,空位</font>" + "<font color=\"#262626\">" + toilet.getDisabledSurplusCount() +
                        "</font>" + post;
                disabledCountText.setText(Html.fromHtml(disabledText));
                disabledCountLabel.setVisibility(View.VISIBLE);
                disabledCountText.setVisibility(View.VISIBLE);
            } else {
                disabledCountLabel.setVisibility(View.GONE);
                disabledCountText.setVisibility(View.GONE);
            }
            if (toilet.getThirdCount() > 0) {
                String thirdText = "<font color=\"#262626\">";
                thirdText = pre + thirdText + toilet.getThirdCount() + "</font>" +
                        "<font color=\"#787878\">个,空位</font>" + "<font color=\"#262626\">" + toilet.getThirdSurplusCount() +
                        "</font>" + post;
                thirdCountText.setText(Html.fromHtml(thirdText));
                thirdCountLabel.setVisibility(View.VISIBLE);
                thirdCountText.setVisibility(View.VISIBLE);
            } else {
                thirdCountLabel.setVisibility(View.GONE);
                thirdCountText.setVisibility(View.GONE);
            }
        } else {
            cardLine.setVisibility(View.GONE);
            manCountLabel.setVisibility(View.GONE);
            womanCountLabel.setVisibility(View.GONE);
            disabledCountLabel.setVisibility(View.GONE);
            thirdCountLabel.setVisibility(View.GONE);

            manCountText.setVisibility(View.GONE);
            womanCountText.setVisibility(View.GONE);
            disabledCountText.setVisibility(View.GONE);
            thirdCountText.setVisibility(View.GONE);
        }
        // The adapter receives the tag item layout id through setSelectedIndex before its items.
        // An empty tag list is passed as is when no flag is set.
        labelAdapter.setSelectedIndex(R.layout.item_home_purple_tag);
        labelAdapter.setItems(markTags);
        // On the first load, the rating request is started only here, after the detail has
        // arrived.
        toiletPresenter.loadAvgComment(getIntent().getStringExtra("toiletId"));
    }

    @Override
    public void onWcDetailToiletAvgComment(ToiletMarkRecord toiletComments) {
        // Each mark must be a numeric string, because Double.parseDouble throws on null or
        // non-numeric text. The value is then rounded to one decimal, e.g. "4" becomes 4.0 and
        // "3.46" becomes 3.5.
        String healthMark = String.format("%.1f", Double.parseDouble(toiletComments.getHealthMark()));
        String environmentMark = String.format("%.1f", Double.parseDouble(toiletComments.getEnvironmentMark()));
        String smellMark = String.format("%.1f", Double.parseDouble(toiletComments.getSmellMark()));
        // The three scores fill str_wc_toilet_avg_comment in the order health, environment, smell,
        // and the result goes into addressText.
        String avg = getString(R.string.str_wc_toilet_avg_comment, healthMark, environmentMark, smellMark);
        addressText.setText(avg);
    }

    @Override
    public void showError(String msg) {
        loadingView.showError();
    }

    @Override
    public void showEmpty() {
        loadingView.showEmpty(AppResources.getString(R.string.no_data), R.drawable.ic_loading_no_data, null);
    }

    @Override
    public void showLoading() {
        loadingView.showLoading();
    }

    @Override
    public void showContent() {
        loadingView.dismiss();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.wc_detail_comment) {
            if (LoginManager.getInstance().isLogin()) {
                // The comment screen receives the extra id, the loaded toilet name and the current
                // photo list; users who are not logged in go to the login home screen instead.
                IxvoTiaCommentActivity.startIntent(this, getIntent().getStringExtra("toiletId"), toiletInfo.getToiletName(), imageUrls);
            } else {
                LoginHomeActivity.Companion.startIntent(this);
            }
        } else if (v.getId() == R.id.wc_detail_complaint) {
            if (LoginManager.getInstance().isLogin()) {
                //登录了
                if (areaInfo.isAreaNote() && scenicItems.size() > 0) {
                    // initAddres, the JSON of areaInfo, is added only when onFindGardenBean has
                    // marked areaInfo and at least one scenic spot was collected. Each value
                    // passes through String.valueOf, so null becomes the text "null", and then
                    // through Uri.encode to escape it for the query string.
                    WebViewActivity.Companion.startIntent(this,
                            ApiEndpoints.getComplainSubmitUrl() + "?" +
                                    "toiletName=" + Uri.encode(String.valueOf(toiletInfo.getToiletName())) +
                                    "&toiletNum=" + Uri.encode(String.valueOf(toiletInfo.getToiletNum())) +
                                    "&typeWc=" + "1" +
                                    "&initAddres=" + Uri.encode(String.valueOf(LoginUtil.toJsonString(areaInfo)))
                            , 0, "投诉", 1);
                } else {
                    // Without area data the same URL is built with toiletName, toiletNum and
                    // typeWc=1 but no initAddres parameter.
                    WebViewActivity.Companion.startIntent(this,
                            ApiEndpoints.getComplainSubmitUrl() + "?" +
                                    "toiletName=" + Uri.encode(String.valueOf(toiletInfo.getToiletName())) +
                                    "&toiletNum=" + Uri.encode(String.valueOf(toiletInfo.getToiletNum())) +
                                    "&typeWc=" + "1"
                            , 0, "投诉", 1);
                }

            } else {
                //没有登录
                CommonDialog commonDialog = CommonDialog.Companion.newInstance(AppResources.getString(R.string.loading_view_login), "再想想", "确定");
                // Confirm opens the login home screen; onCancel has no body, so cancelling
                // triggers nothing further here.
                commonDialog.setCallback(new CommonDialog.Callback() {
                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onConfirm() {
                        LoginHomeActivity.Companion.startIntent(IxvoTiaDetailActivity.this);
                    }
                });
                commonDialog.show(getSupportFragmentManager());
            }
        } else if (v.getId() == R.id.wc_detail_go) {
            // Latitude and longitude are stored as strings and parsed here, so Double.parseDouble
            // throws if either is null or not numeric. toiletInfo must already have been set by
            // onWcDetail.
            MapDetailActivity.Companion.start(this, toiletInfo.getToiletName(), toiletInfo.getAddress(), Double.parseDouble(toiletInfo.getLatitude()), Double.parseDouble(toiletInfo.getLongitude()), "lavatories");
        }
    }
}
