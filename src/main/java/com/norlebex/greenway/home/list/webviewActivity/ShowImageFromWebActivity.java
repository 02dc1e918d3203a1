/*
 * Shows web images in a swipeable pager. The launching intent supplies the URL list, the clicked
 * URL and a zero-based start position as a string. ImagePagerAdapter fills a ViewPager from the
 * list, and a "current/total" label follows the selected page. onCreate binds the views before
 * initData, because initData writes to both of them.
 */
package com.norlebex.greenway.home.list.webviewActivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.norlebex.greenway.R;

import app.image.ImagePagerAdapter;

import java.util.ArrayList;

public class ShowImageFromWebActivity extends Activity {

    public ViewPager viewPager;
    public TextView indexText;

    public ImagePagerAdapter adapter;
    public String currentUrl;
    public ArrayList<String> imageUrls;

    public int currentIndex;

    public int startPosition;

    public Handler handler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_image_from_web);
        bindViews();
        initData();
    }

    private void bindViews() {
        viewPager = findViewById(R.id.vp_image_browser);
        indexText = findViewById(R.id.tv_image_index);
    }

    private void initData() {
        handler = new Handler();

        Intent intent = getIntent();
        // getStringArrayListExtra returns null when the extra is absent, and imageUrls is
        // dereferenced below, so the caller must always supply it.
        imageUrls = intent.getStringArrayListExtra("driver_art_url");
        currentUrl = intent.getStringExtra("image");
        // The position extra must be a decimal string; a missing or non-numeric value makes
        // Integer.parseInt throw NumberFormatException.
        startPosition = Integer.parseInt(intent.getStringExtra("driver_currert_item"));
        Log.e("jdoe","测试点击webView的具体位置 ： " + startPosition);
        imageUrls.indexOf(currentUrl);

        adapter = new ImagePagerAdapter(this, imageUrls);
        viewPager.setAdapter(adapter);

        final int count = imageUrls.size();

        // The label is shown only for two or more images. For example, startPosition 2 with 5
        // images reads "3/5".
        if (count > 1) {  // 多于1张
            indexText.setVisibility(View.VISIBLE);
            indexText.setText((startPosition + 1) + "/" + count);
        } else {  // 只有1张
            indexText.setVisibility(View.GONE);
        }

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentIndex = position;
                // The position is reduced modulo the image count before display, so 5 with 4
                // images reads "2/4".
                int idx = position % count;
                indexText.setText((idx + 1) + "/" + count);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

        });

        // Jumping after the listener is attached means onPageSelected updates currentIndex and the
        // label whenever startPosition is not 0.
        viewPager.setCurrentItem(startPosition);

    }

}
