/*
 * Wraps a subclass's item list in a RecyclerView adapter that always adds one footer row after the
 * real items. The final framework methods add one to the subclass count, map the last position to
 * the footer view type, inflate and wire the footer when that type is requested, and forward every
 * other position to the abstract Impl hooks. The footer receives the more-listener stored at the
 * moment it is created, so the listener must be set before the footer is first inflated to take
 * effect on it.
 */
package app.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.RestrictTo;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.norlebex.greenway.R;
import com.norlebex.greenway.home.widget.HomeMoreFooter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class StaggerGridAdapter extends RecyclerView.Adapter<StaggerGridViewHolder> {

    /**
     * Reserved view type for the footer; a subclass returning this value from getItemViewTypeImpl
     * would get footer views created for those rows and no binding for them.
     */
    public static final int FOOTER_VIEW_TYPE = Integer.MAX_VALUE - 1;

    public final RecyclerView recyclerView;

    /**
     * Handed to the footer when it is created; starts as the no-op instance.
     */
    @NotNull
    public Function0<Unit> mOnMoreListener;

    /**
     * Reassigned each time a footer view is inflated, so it refers to the most recently created
     * footer; null before the first one.
     */
    @Nullable
    public HomeMoreFooter onMoreFooter;

    public static final StaggerGridAdapter.Companion companion = new StaggerGridAdapter.Companion(null);

    @NotNull
    public final Function0<Unit> getMOnMoreListener() {
        return mOnMoreListener;
    }

    public final void setMOnMoreListener(@NotNull Function0<Unit> listener) {
        mOnMoreListener = listener;
    }

    @Nullable
    public final HomeMoreFooter getOnMoreFooter() {
        return onMoreFooter;
    }

    public final void setOnMoreFooter(@Nullable HomeMoreFooter homeMoreFooter) {
        onMoreFooter = homeMoreFooter;
    }

    /**
     * Real items all use type 0 unless overridden; overrides must stay clear of FOOTER_VIEW_TYPE.
     */
    public int getItemViewTypeImpl(int position) {
        return 0;
    }

    @NotNull
    public abstract StaggerGridViewHolder onCreateViewHolderImpl(@NotNull ViewGroup parent, int viewType);

    /**
     * Count of real items only; getItemCount adds the footer.
     */
    public abstract int getItemCountImpl();

    public abstract void onBindViewHolderImpl(@NotNull StaggerGridViewHolder holder, int position);

    public StaggerGridAdapter(@NotNull RecyclerView recyclerView) {
        super();
        this.recyclerView = recyclerView;
        mOnMoreListener = NoOpMoreListener.INSTANCE;
    }

    // One extra item for the "load more" footer
    @Override
    @RestrictTo({RestrictTo.Scope.LIBRARY})
    public final int getItemCount() {
        // With 5 real items this returns 6 and position 5 is the footer; with none it returns 1,
        // so the footer alone is shown.
        return 1 + getItemCountImpl();
    }

    @NotNull
    @Override
    @RestrictTo({RestrictTo.Scope.LIBRARY})
    public final StaggerGridViewHolder onCreateViewHolder(@NotNull ViewGroup viewGroup, int n) {
        StaggerGridViewHolder staggerGridViewHolder;
        // 2147483646 equals Integer.MAX_VALUE - 1, the footer type; every other type goes to the
        // subclass.
        switch (n) {
            default: {
                staggerGridViewHolder = this.onCreateViewHolderImpl(viewGroup, n);
                break;
            }
            case 2147483646: {
                // Inflating with the parent but without attaching gives the view layout params
                // from the RecyclerView's layout manager, which the full-span step relies on; the
                // cast requires the layout's root to be a HomeMoreFooter.
                View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_home_footer, viewGroup, false);
                this.onMoreFooter = (HomeMoreFooter) view;
                HomeMoreFooter footer = this.onMoreFooter;
                ViewGroup.LayoutParams layoutParams = footer != null ? footer.getLayoutParams() : null;
                // The footer spans all columns of the staggered grid
                if (layoutParams != null && layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
                    ((StaggeredGridLayoutManager.LayoutParams) layoutParams).setFullSpan(true);
                }
                HomeMoreFooter listenerFooter = this.onMoreFooter;
                if (listenerFooter != null) {
                    // The listener is handed over only here; replacing mOnMoreListener later does
                    // not reach a footer that already exists.
                    listenerFooter.addOnMoreListener$app_officialRelease(this.mOnMoreListener);
                }
                StaggerGridViewHolder.Companion companion = StaggerGridViewHolder.Companion;
                HomeMoreFooter holderFooter = this.onMoreFooter;
                if (holderFooter == null) {
                    throw new NullPointerException();
                }
                staggerGridViewHolder = new StaggerGridViewHolder(holderFooter);
            }
        }
        return staggerGridViewHolder;
    }

    @Override
    @RestrictTo({RestrictTo.Scope.LIBRARY})
    public final void onBindViewHolder(@NotNull StaggerGridViewHolder staggerGridViewHolder, int n) {
        // Footer rows carry no item data, so only real positions reach the subclass bind hook.
        if (this.getItemViewType(n) != Integer.MAX_VALUE - 1) {
            this.onBindViewHolderImpl(staggerGridViewHolder, n);
        }
    }

    @Override
    @RestrictTo({RestrictTo.Scope.LIBRARY})
    public final int getItemViewType(int n) {
        // Compares against the count that includes the footer: with 3 real items, position 3 maps
        // to the footer type and positions 0 to 2 go to getItemViewTypeImpl.
        if (n == this.getItemCount() - 1) {
            n = Integer.MAX_VALUE - 1;
        } else {
            n = this.getItemViewTypeImpl(n);
        }
        return n;
    }

    /**
     * Same effect as setMOnMoreListener; it updates only the field, so it affects footers created
     * afterwards.
     */
    public final void addOnMoreListener(@NotNull Function0<Unit> listener) {
        this.mOnMoreListener = listener;
    }

    public static final class Companion {
        public Companion() {
            super();
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

}
