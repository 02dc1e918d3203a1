/*
 * Shows a four-page introduction pager and records the app's version code so the guide appears
 * again only after that code changes. onCreate inflates each page layout into viewList and adds
 * one indicator bar per page. It then wires the next button and the skip image to open the main
 * screen and finish. Scrolling between pages toggles those two controls and redraws the indicators
 * through showIndicator. onPostCreate writes the current version code to shared preferences on a
 * disk executor, and Companion.showGuide compares that saved value with the running version.
 */
package com.norlebex.greenway.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.util3.AppUtils;
import app.util3.DrawableUtils;
import app.util3.LogHelper;

import com.tencent.wltsdk.base.system.BaseApplication;
import com.tencent.wltsdk.base.util.AppExecutors;
import com.norlebex.greenway.R;
import com.norlebex.greenway.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.collections.CollectionsKt;


public final class GuideActivity extends BaseActivity {
    /**
     * Preference file and key holding the last version code saved here; read back by
     * Companion.getSavedVersionCode.
     */
    public static final String prefsName = "sp_common_guide";
    public static final String versionCodeKey = "guide_version_code";
    public static final Companion Companion = new Companion();
    /**
     * Indicator widths in pixels: an unselected bar is 9dp wide and the selected bar 25dp, and
     * both are 4dp tall.
     */
    public final int mIndicatorWidthShort = DrawableUtils.dpToPxInt(9);
    public int mIndicatorWidthLong = DrawableUtils.dpToPxInt(25);
    public HashMap _$_findViewCache;
    /**
     * Page layouts in display order; the list length sets how many pages and indicator bars exist,
     * and position 3 is handled as the last page.
     */
    public final List<Integer> viewIdList = CollectionsKt.listOf(new Integer[]{Integer.valueOf(R.layout.view_guide_page_1), Integer.valueOf(R.layout.view_guide_page_2), Integer.valueOf(R.layout.view_guide_page_3), Integer.valueOf(R.layout.view_guide_page_4)});
    /**
     * Filled by initView with one inflated view per layout id, in the same order; GuideAdapter
     * serves its pages from this list.
     */
    public final List<View> viewList = new ArrayList();

    private final void goToMain() {
        // Forwards this activity's intent so its data reaches the main screen; finish removes the
        // guide from the back stack.
        MainActivity.Companion.start(this, getIntent());
        finish();
    }

    /**
     * Runs on the disk executor from onPostCreate, and apply queues the write without waiting for
     * it. Any exception is logged and turns the result into false.
     */
    private final boolean saveVersionCode() {
        try {
            SharedPreferences.Editor editor = BaseApplication.Companion.getInstance().getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();
            editor.putInt(versionCodeKey, AppUtils.getVersionCode(BaseApplication.Companion.getInstance()));
            editor.apply();
            return true;
        } catch (Exception e) {
            LogHelper.INSTANCE.error(e);
            return false;
        }
    }

    /**
     * The next button and the skip image both leave the guide the same way, through goToMain.
     */
    private final void initListener() {
        Button button = (Button) _$_findCachedViewById(R.id.guide_next_btn);
        if (button != null) {
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    GuideActivity.this.goToMain();
                }
            });
        }
        AppCompatImageView appCompatImageView = (AppCompatImageView) _$_findCachedViewById(R.id.guide_skip);
        if (appCompatImageView != null) {
            appCompatImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    GuideActivity.this.goToMain();
                }
            });
        }
    }

    private final void initView() {
        // Existing indicator children are removed first so the bars added below line up one-to-one
        // with the pages.
        LinearLayout linearLayout = (LinearLayout) _$_findCachedViewById(R.id.indicator);
        if (linearLayout != null) {
            linearLayout.removeAllViews();
        }
        int index = 0;
        for (Object t : this.viewIdList) {
            int position = index;
            int marginStart = 0;
            // The index turns negative only after passing Integer.MAX_VALUE, and in that case this
            // throws.
            if (position < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            int layoutId = ((Number) t).intValue();
            // Inflated without a parent because GuideAdapter adds each page to the pager container
            // itself.
            this.viewList.add(LayoutInflater.from(this).inflate(layoutId, null));
            LinearLayout linearLayout2 = (LinearLayout) _$_findCachedViewById(R.id.indicator);
            if (linearLayout2 != null) {
                View indicatorView = new View(this);
                // Only the first bar starts as selected. With four pages the widths are 25, 9, 9
                // and 9dp, and every bar but the first gets a 7dp start margin.
                indicatorView.setBackgroundResource(position == 0 ? R.drawable.bg_guide_indicator_selected : R.drawable.bg_guide_indicator_unchecked);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(position == 0 ? this.mIndicatorWidthLong : this.mIndicatorWidthShort, DrawableUtils.dpToPxInt(4));
                if (position != 0) {
                    marginStart = DrawableUtils.dpToPxInt(7);
                }
                layoutParams.setMarginStart(marginStart);
                indicatorView.setLayoutParams(layoutParams);
                linearLayout2.addView(indicatorView);
            }
            index++;
        }
        ViewPager viewPager = (ViewPager) _$_findCachedViewById(R.id.guide_view_pager);
        if (viewPager != null) {
            viewPager.setAdapter(new GuideAdapter());
            // A limit equal to the page count keeps every page alive, so pages are not destroyed
            // while swiping.
            viewPager.setOffscreenPageLimit(this.viewList.size());
            viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                    Button button = (Button) GuideActivity.this._$_findCachedViewById(R.id.guide_next_btn);
                    int skipVisibility = 0;
                    if (button != null) {
                        button.setVisibility(position == 3 ? View.VISIBLE : View.GONE);
                    }
                    AppCompatImageView appCompatImageView = (AppCompatImageView) GuideActivity.this._$_findCachedViewById(R.id.guide_skip);
                    if (appCompatImageView != null) {
                        if (position == 3) {
                            skipVisibility = 8;
                        }
                        appCompatImageView.setVisibility(skipVisibility);
                    }
                    GuideActivity.this.showIndicator(position);
                }
            });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // setContentView must run before initView and initListener, since both look up views from
        // this layout.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        initView();
        initListener();
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Saved every time the activity is created, so the guide counts as seen even if it is left
        // before the last page.
        AppExecutors.INSTANCE.getDiskIO().execute(new Runnable() {
            @Override
            public final void run() {
                GuideActivity.this.saveVersionCode();
            }
        });
    }

    /**
     * Widens the bar at position and gives it the selected background, then resets every other bar
     * to the short width and the unchecked background. Margins are recomputed as in initView. For
     * position 2 the widths become 9, 9, 25 and 9dp.
     */
    private final void showIndicator(int position) {
        LinearLayout linearLayout = (LinearLayout) _$_findCachedViewById(R.id.indicator);
        if (linearLayout != null) {
            // getChildAt returns null for an index outside the children, and that case is skipped.
            View updateV = linearLayout.getChildAt(position);
            if (updateV != null) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(this.mIndicatorWidthLong, DrawableUtils.dpToPxInt(4));
                layoutParams.setMarginStart(position == 0 ? 0 : DrawableUtils.dpToPxInt(7));
                updateV.setLayoutParams(layoutParams);
                updateV.setBackgroundResource(R.drawable.bg_guide_indicator_selected);
            }
        }
        int index = 0;
        for (Object t : this.viewIdList) {
            int dotIndex = index;
            int marginStart = 0;
            if (dotIndex < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            ((Number) t).intValue();
            LinearLayout linearLayout2 = (LinearLayout) _$_findCachedViewById(R.id.indicator);
            if (linearLayout2 != null) {
                View view = linearLayout2.getChildAt(dotIndex);
                if (view != null) {
                    View view2 = view;
                    if (dotIndex != position) {
                        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(this.mIndicatorWidthShort, DrawableUtils.dpToPxInt(4));
                        if (dotIndex != 0) {
                            marginStart = DrawableUtils.dpToPxInt(7);
                        }
                        layoutParams2.setMarginStart(marginStart);
                        view2.setLayoutParams(layoutParams2);
                        view2.setBackgroundResource(R.drawable.bg_guide_indicator_unchecked);
                    }
                }
            }
            index++;
        }
    }

    /**
     * Serves the views prebuilt in viewList; each page's key object is its own View.
     */
    public final class GuideAdapter extends PagerAdapter {
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = GuideActivity.this.viewList.get(position);
            container.addView(view);
            return view;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // A page matches only the View returned by instantiateItem.
            return view.equals(object);
        }

        @Override
        public int getCount() {
            return GuideActivity.this.viewList.size();
        }
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(id));
        if (view == null) {
            view = findViewById(id);
            this._$_findViewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    public static final class Companion {
        public Companion() {
        }

        /**
         * CLEAR_TOP removes activities above an existing guide in the task. The caller's data URI
         * is copied when present, so goToMain can hand it on to the main screen.
         */
        public static void start(Context context, Intent intent) {
            Intent guideIntent = new Intent(context, GuideActivity.class);
            guideIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            if (!(intent == null || intent.getData() == null)) {
                guideIntent.setData(intent.getData());
            }
            context.startActivity(guideIntent);
        }

        /**
         * True whenever the running version differs from the saved one. On a fresh install the
         * saved value defaults to 0, so running version 12 gives true. After the guide saves 12,
         * it gives false until the version code changes.
         */
        public static boolean showGuide(Context context) {
            return AppUtils.getVersionCode(context) != getSavedVersionCode();
        }

        /**
         * Returns 0 when the key is absent or when reading the preferences throws, after logging
         * the exception.
         */
        private static int getSavedVersionCode() {
            try {
                return BaseApplication.Companion.getInstance().getSharedPreferences(GuideActivity.prefsName, Context.MODE_PRIVATE).getInt(GuideActivity.versionCodeKey, 0);
            } catch (Exception e) {
                LogHelper.INSTANCE.error(e);
                return 0;
            }
        }
    }
}
