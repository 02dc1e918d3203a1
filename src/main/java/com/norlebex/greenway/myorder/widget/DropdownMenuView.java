/*
 * Shows a panel of order-type options in a four-column grid that slides down from above its own
 * height while a transparent background fades in, then slides back up while the background fades
 * out. setData fills both the local dropData list and the adapter. Tapping an item selects that
 * position, reports the matching dropData entry through OnDropItemClickListener and closes the
 * panel. Opening and closing run in posted runnables and share two 300 ms AnimatorSets, and
 * setMIsViewOpen reports each change of open state to the same listener. findCachedView memoizes
 * the child lookups that all of this relies on.
 */
package com.norlebex.greenway.myorder.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.JvmOverloads;

import com.tencent.wltsdk.base.widget.recyclerviewtool.BaseAdapter;
import com.tencent.wltsdk.base.widget.recyclerviewtool.BaseViewHolder;
import com.tencent.wltsdk.base.widget.recyclerviewtool.OnItemClickListener;
import com.norlebex.greenway.R;
import com.norlebex.greenway.network.model.OrderAppIdType;
import com.norlebex.greenway.widget.AsyncImageView;


import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.HashMap;

import com.norlebex.greenway.R;

import app.myorder.adapter.OrderTypeDropAdapter;

public final class DropdownMenuView extends RelativeLayout {
    /**
     * Reused on every open: each open adds a new slide animator plus fadeInAnimator to this set
     * and starts it.
     */
    public final AnimatorSet openAnimatorSet = new AnimatorSet();
    /**
     * Reused on every close; the end listener added in the constructor hides this view and the
     * background.
     */
    public final AnimatorSet closeAnimatorSet = new AnimatorSet();
    /**
     * Built once in the constructor on the background view, fading alpha from 0 to 1;
     * fadeOutAnimator is its mirror, from 1 to 0.
     */
    public ObjectAnimator fadeInAnimator;
    public ObjectAnimator fadeOutAnimator;
    /**
     * The inflated container that slides; open and close do nothing while it is null.
     */
    public View currentView;
    public OrderTypeDropAdapter dropAdapter;
    /**
     * Read by the adapter's click position, so its order must match what the adapter shows.
     */
    public ArrayList<OrderAppIdType> dropData = new ArrayList<>();
    public DropdownMenuView.OnDropItemClickListener dropItemClickListener;
    /**
     * Changed only through setMIsViewOpen, so the listener hears each real change.
     */
    public boolean isViewOpen;
    public int selectIndex;
    /**
     * Maps a view id to its child view; created lazily on the first lookup.
     */
    public java.util.HashMap viewCache;
    public static final long ANIMATION_DURATION = 300L;
    public static final com.norlebex.greenway.myorder.widget.DropdownMenuView.Companion Companion = new com.norlebex.greenway.myorder.widget.DropdownMenuView.Companion();
    
    private final void setMIsViewOpen(boolean value) {
        // Setting the state it already has is ignored, so the listener never gets a duplicate
        // callback.
        if (isViewOpen == value) {
            return;
        }
        isViewOpen = value;
        DropdownMenuView.OnDropItemClickListener listener = dropItemClickListener;
        if (listener != null) {
            listener.onViewOpenChanged(value);
        }
        // On close the blurred backdrop is replaced with the transparent color resource.
        if (!value) {
            ((AsyncImageView) findCachedView(R.id.blurredImage)).setImageResource(R.color.transparent);
        }
    }
    
    public final int getSelectIndex() {
        return selectIndex;
    }
    
    /**
     * @param viewIndex
     * 设置选中项位置
     */
    public final void setSelectIndex(int viewIndex) {
        // The adapter is updated first so its highlighted item matches selectIndex; with no
        // adapter only the field changes.
        OrderTypeDropAdapter adapter = dropAdapter;
        if (adapter != null) {
            adapter.setSelectedPosition(viewIndex);
        }
        this.selectIndex = viewIndex;
    }
    
    @JvmOverloads()
    public DropdownMenuView(@NotNull()
    android.content.Context context, @Nullable()
    android.util.AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // attachToRoot is true, so the inflated children sit under this view and findViewById in
        // findCachedView can reach them.
        LayoutInflater.from(context).inflate(R.layout.view_dropdownmenu_layou, this, true);
        // Tapping the transparent area outside the panel closes it.
        findCachedView(R.id.dropDownMenuTransparentBgView).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                DropdownMenuView.this.closeDropdownMenuView();
            }
        });
        dropAdapter = new OrderTypeDropAdapter(context);
        GridLayoutManager manager = new GridLayoutManager(context, 4);
        RecyclerView recyclerView = (RecyclerView) findCachedView(R.id.dropDownMenuRecyclerView);
        if (recyclerView != null) {
            recyclerView.setLayoutManager(manager);
        }
        RecyclerView adapterRecyclerView = (RecyclerView) findCachedView(R.id.dropDownMenuRecyclerView);
        if (adapterRecyclerView != null) {
            adapterRecyclerView.setAdapter(dropAdapter);
        }
        currentView = (LinearLayout) findCachedView(R.id.layout);
        BaseAdapter adapter = dropAdapter;
        if (adapter != null) {
            // Order matters: the selection is updated, then the listener gets the item, then the
            // close starts. A tap on position 2 sends dropData.get(2).
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void click(@NotNull BaseViewHolder holder, int position) {
                    DropdownMenuView.this.setSelectIndex(position);
                    DropdownMenuView.OnDropItemClickListener listener = DropdownMenuView.this.dropItemClickListener;
                    if (listener != null) {
                        listener.onDropItemClick(DropdownMenuView.this.dropData.get(position));
                    }
                    DropdownMenuView.this.closeDropdownMenuView();
                }
            });
        }
        // Both fades target the same background view and are created once, then reused for every
        // open and close.
        fadeInAnimator = ObjectAnimator.ofFloat(findCachedView(R.id.dropDownMenuTransparentBgView), "alpha", new float[]{0.0F, 1.0F});
        fadeOutAnimator = ObjectAnimator.ofFloat(findCachedView(R.id.dropDownMenuTransparentBgView), "alpha", new float[]{1.0F, 0.0F});
        openAnimatorSet.setDuration(ANIMATION_DURATION);
        closeAnimatorSet.setDuration(ANIMATION_DURATION);
        // Hide the whole view and its background once closing has finished
        closeAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(@NotNull Animator animation) {
                DropdownMenuView.this.setVisibility(View.GONE);
                View bgView = DropdownMenuView.this.findCachedView(R.id.dropDownMenuTransparentBgView);
                bgView.setVisibility(View.GONE);
            }
        });
    }
    
    /**
     * Renders the given view into a bitmap drawable.
     */
    @Nullable()
    public final android.graphics.drawable.Drawable getDrawable(@NotNull()
    android.view.View view) {
        // The view must already have a size, because Bitmap.createBitmap throws for a width or
        // height of zero. The view is drawn into a new ARGB_8888 bitmap, and a mutable copy of it
        // is wrapped with this view's resources.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        view.setDrawingCacheEnabled(true);
        Bitmap copy = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        view.destroyDrawingCache();
        return new BitmapDrawable(getResources(), copy);
    }
    
    /**
     * Takes a snapshot of drawableView through getDrawable and passes it, with the value 20, to
     * the blurred image view. Call it only after drawableView has been laid out.
     */
    public final void setBlurredDrawable(@NotNull()
    android.view.View drawableView) {
        ((AsyncImageView) findCachedView(R.id.blurredImage)).setBlurTransformationUrl(getDrawable(drawableView), 20);
    }
    
    /**
     * @param data
     * 设置数据
     */
    public final void setData(@Nullable()
    java.util.List<OrderAppIdType> data) {
        // A null list leaves dropData and the adapter as they are. Otherwise the entries are
        // appended to dropData and the same list goes to the adapter.
        if (data != null) {
            dropData.addAll(data);
            OrderTypeDropAdapter adapter = dropAdapter;
            if (adapter != null) {
                adapter.setData(data);
            }
        }
    }
    
    /**
     *  @param listener
     * 下拉选项点击监听
     */
    public final void setOnDropItemClickListener(@NotNull()
    com.norlebex.greenway.myorder.widget.DropdownMenuView.OnDropItemClickListener listener) {
        dropItemClickListener = listener;
    }
    
    @SuppressLint(value = {"ObjectAnimatorBinding"})
    public final void openDropdownMenuView() {
        // A call made while the open set is running is dropped. The work is posted, so it runs
        // later from the view's message queue instead of inside the caller.
        if (!openAnimatorSet.isRunning() && currentView != null) {
            post(new Runnable() {
                @Override
                public final void run() {
                    // This check makes opening an already visible menu do nothing.
                    if (DropdownMenuView.this.getVisibility() != View.VISIBLE) {
                        DropdownMenuView.this.setVisibility(View.VISIBLE);
                        View bgView = DropdownMenuView.this.findCachedView(R.id.dropDownMenuTransparentBgView);
                        bgView.setVisibility(View.VISIBLE);
                        View view = DropdownMenuView.this.currentView;
                        float[] values = new float[2];
                        // The panel starts one full height above its resting place: for a panel
                        // 400 px tall, translationY runs from -400 to 0 over 300 ms.
                        values[0] = -(float) DropdownMenuView.this.currentView.getHeight();
                        values[1] = 0.0F;
                        ObjectAnimator openAnimator = ObjectAnimator.ofFloat(view, "translationY", values);
                        openAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                        DropdownMenuView.this.openAnimatorSet.playTogether(openAnimator, DropdownMenuView.this.fadeInAnimator);
                        DropdownMenuView.this.openAnimatorSet.start();
                        // The listener hears "open" as soon as the animation starts, not when it
                        // ends.
                        DropdownMenuView.this.setMIsViewOpen(true);
                    }
                }
            });
        }
    }
    
    @SuppressLint(value = {"ObjectAnimatorBinding"})
    public final void closeDropdownMenuView() {
        // A call made while the close set is running is dropped.
        if (!closeAnimatorSet.isRunning() && currentView != null) {
            post(new Runnable() {
                @Override
                public final void run() {
                    View view = DropdownMenuView.this.currentView;
                    float[] values = new float[2];
                    values[0] = 0.0F;
                    // This mirrors opening: for a 400 px panel, translationY goes from 0 to -400
                    // while the background fades out. Hiding happens later, in the end listener.
                    values[1] = -(float) DropdownMenuView.this.currentView.getHeight();
                    ObjectAnimator closeAnimator = ObjectAnimator.ofFloat(view, "translationY", values);
                    closeAnimator.setInterpolator(new DecelerateInterpolator());
                    DropdownMenuView.this.closeAnimatorSet.playTogether(closeAnimator, DropdownMenuView.this.fadeOutAnimator);
                    DropdownMenuView.this.closeAnimatorSet.start();
                    // The open-state change and the backdrop reset happen as the animation begins.
                    DropdownMenuView.this.setMIsViewOpen(false);
                    boolean attached = false;
                    // Checks the set's listeners so that only one EmptyAnimatorListener is added,
                    // however many times the menu closes.
                    for (Animator.AnimatorListener l : DropdownMenuView.this.closeAnimatorSet.getListeners()) {
                        attached |= l instanceof EmptyAnimatorListener;
                    }
                    if (!attached) {
                        DropdownMenuView.this.closeAnimatorSet.addListener(new EmptyAnimatorListener());
                    }
                }
            });
        }
    }
    
    /**
     * Both shorter constructors pass to the three-argument one, using null attributes where none
     * are given and 0 as the default style.
     */
    @JvmOverloads()
    public DropdownMenuView(@NotNull()
    android.content.Context context) {
        this(context, null, 0);
    }
    
    @JvmOverloads()
    public DropdownMenuView(@NotNull()
    android.content.Context context, @Nullable()
    android.util.AttributeSet attrs) {
        this(context, attrs, 0);
    }
    
    /**
     * Looks up a child view by id, caching the result.
     */
    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        // The id is autoboxed as the map key. If findViewById finds nothing, null is stored; a
        // null entry reads as a miss, so the lookup runs again on the next call.
        View view = (View) viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }
    
    /**
     * Empties the memoized lookups, so the next findCachedView goes back to findViewById.
     */
    public void clearViewCache() {
        java.util.HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }
    }
    
    /**
     * Has no members; the only reference to it is the static Companion field.
     */
    public static final class Companion {
        
        public Companion() {
            super();
        }
    }
    
    /**
     * Callbacks for item selection and for open or close changes. One listener is held at a time,
     * set through setOnDropItemClickListener.
     */
    public static abstract interface OnDropItemClickListener {
        
        /**
         * @param dropItem
         * 下拉item相应事件
         */
        public abstract void onDropItemClick(@NotNull()
        com.norlebex.greenway.network.model.OrderAppIdType dropItem);
        
        /**
         * @param isOpen
         * 下拉view 开和关时做的操作
         */
        public abstract void onViewOpenChanged(boolean isOpen);
    }
}
