package app.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.RestrictTo;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.norlebex.greenway.R;
import com.norlebex.greenway.home.widget.HomeMoreFooter;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Metadata(bv = {1, 0, 3}, d1 = "\0@\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\u0010\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0006\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\u0002\b\t\n\u0002\u0018\u0002\n\u0002\b\u0004\b&\u0018\0 $2\b\u0012\u0004\u0012\u00020\u00020\u0001:\u0001$B\r\u0012\u0006\u0010\u0003\u001a\u00020\u0004\u00a2\u0006\u0002\u0010\u0005J\u0018\u0010\u0013\u001a\u00020\b2\u0010\u0010\u0014\u001a\f\u0012\u0004\u0012\u00020\b0\u0007j\u0002`\u0015J\b\u0010\u0016\u001a\u00020\u0017H\u0007J\b\u0010\u0018\u001a\u00020\u0017H&J\u0010\u0010\u0019\u001a\u00020\u00172\u0006\u0010\u001a\u001a\u00020\u0017H\u0007J\u0010\u0010\u001b\u001a\u00020\u00172\u0006\u0010\u001a\u001a\u00020\u0017H\u0016J\u0018\u0010\u001c\u001a\u00020\b2\u0006\u0010\u001d\u001a\u00020\u00022\u0006\u0010\u001a\u001a\u00020\u0017H\u0007J\u0018\u0010\u001e\u001a\u00020\b2\u0006\u0010\u001d\u001a\u00020\u00022\u0006\u0010\u001a\u001a\u00020\u0017H&J\u0018\u0010\u001f\u001a\u00020\u00022\u0006\u0010 \u001a\u00020!2\u0006\u0010\"\u001a\u00020\u0017H\u0007J\u0018\u0010#\u001a\u00020\u00022\u0006\u0010 \u001a\u00020!2\u0006\u0010\"\u001a\u00020\u0017H&R \u0010\u0006\u001a\b\u0012\u0004\u0012\u00020\b0\u0007X\u0080\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\t\u0010\n\"\u0004\b\u000b\u0010\fR\u001c\u0010\r\u001a\u0004\u0018\u00010\u000eX\u0080\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u000f\u0010\u0010\"\u0004\b\u0011\u0010\u0012R\u000e\u0010\u0003\u001a\u00020\u0004X\u0082\u0004\u00a2\u0006\u0002\n\0\u00a8\u0006%", d2 = {"Lcom/norlebex/greenway/home/adapter/StaggerGridAdapter;", "Landroidx/recyclerview/widget/RecyclerView$Adapter;", "Lcom/norlebex/greenway/home/adapter/StaggerGridViewHolder;", "recyclerView", "Landroidx/recyclerview/widget/RecyclerView;", "(Landroidx/recyclerview/widget/RecyclerView;)V", "mOnMoreListener", "Lkotlin/Function0;", "", "getMOnMoreListener$app_officialRelease", "()Lkotlin/jvm/functions/Function0;", "setMOnMoreListener$app_officialRelease", "(Lkotlin/jvm/functions/Function0;)V", "onMoreFooter", "Lcom/norlebex/greenway/home/widget/HomeMoreFooter;", "getOnMoreFooter$app_officialRelease", "()Lcom/norlebex/greenway/home/widget/HomeMoreFooter;", "setOnMoreFooter$app_officialRelease", "(Lcom/norlebex/greenway/home/widget/HomeMoreFooter;)V", "addOnMoreListener", "onMoreListener", "Lcom/norlebex/greenway/home/adapter/OnMoreListener;", "getItemCount", "", "getItemCountImpl", "getItemViewType", "position", "getItemViewTypeImpl", "onBindViewHolder", "holder", "onBindViewHolderImpl", "onCreateViewHolder", "parent", "Landroid/view/ViewGroup;", "viewType", "onCreateViewHolderImpl", "Companion", "app_officialRelease"}, k = 1, mv = {1, 1, 16})
public abstract class StaggerGridAdapter extends RecyclerView.Adapter<StaggerGridViewHolder> {

    public static final int FOOTER_VIEW_TYPE = Integer.MAX_VALUE - 1;

    public final RecyclerView recyclerView;

    @NotNull
    public Function0<Unit> mOnMoreListener;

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

    public int getItemViewTypeImpl(int position) {
        return 0;
    }

    @NotNull
    public abstract StaggerGridViewHolder onCreateViewHolderImpl(@NotNull ViewGroup parent, int viewType);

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
        return 1 + getItemCountImpl();
    }

    @NotNull
    @Override
    @RestrictTo({RestrictTo.Scope.LIBRARY})
    public final StaggerGridViewHolder onCreateViewHolder(@NotNull ViewGroup viewGroup, int n) {
        StaggerGridViewHolder staggerGridViewHolder;
        switch (n) {
            default: {
                staggerGridViewHolder = this.onCreateViewHolderImpl(viewGroup, n);
                break;
            }
            case 2147483646: {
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
        if (this.getItemViewType(n) != Integer.MAX_VALUE - 1) {
            this.onBindViewHolderImpl(staggerGridViewHolder, n);
        }
    }

    @Override
    @RestrictTo({RestrictTo.Scope.LIBRARY})
    public final int getItemViewType(int n) {
        if (n == this.getItemCount() - 1) {
            n = Integer.MAX_VALUE - 1;
        } else {
            n = this.getItemViewTypeImpl(n);
        }
        return n;
    }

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
