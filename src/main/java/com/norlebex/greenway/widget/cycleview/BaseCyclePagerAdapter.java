package com.norlebex.greenway.widget.cycleview;

import pager.PagerItemAdapter;

/**
 * The pages of a CycleViewPager subclass (VideoPicturePreviewView's PreviewPagerAdapter...).
 */
public abstract class BaseCyclePagerAdapter extends PagerItemAdapter {
}
