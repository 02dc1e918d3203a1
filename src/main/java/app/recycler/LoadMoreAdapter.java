package app.recycler;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.norlebex.greenway.home.widget.HomeMoreFooter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * HeadFootAdapter2 whose last row is a HomeMoreFooter: once two thirds of the footer scroll into
 * the list while more data is expected, the footer asks its listener (addOnMoreListener) for the
 * next page; the caller reports the outcome with setFootViewAndMore.
 */
public abstract class LoadMoreAdapter extends HeadFootAdapter2 {

    @NonNull
    private final RecyclerView moreRecyclerView;
    private boolean hasMore = true;

    public LoadMoreAdapter(@NonNull RecyclerView recyclerView, @Nullable HomeMoreFooter footer) {
        super(recyclerView);
        this.moreRecyclerView = recyclerView;
        setOnMoreFooter(footer);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView view, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    checkOnMore();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                checkOnMore();
            }
        });
    }

    public final boolean getHasMore() {
        return hasMore;
    }

    public final void addOnMoreListener(@NonNull Function0<Unit> onMoreListener) {
        HomeMoreFooter footer = getOnMoreFooter();
        if (footer != null) {
            footer.addOnMoreListener$app_officialRelease(onMoreListener);
        }
    }

    /** Asks for the next page once two thirds of the footer are inside the list. */
    public final void checkOnMore() {
        HomeMoreFooter footer = getOnMoreFooter();
        if (footer == null || !hasMore || getItemCountImpl() == 0 || footer.getParent() == null
                || footer.getVisibility() != View.VISIBLE) {
            return;
        }
        int itemTop = footer.getTop();
        int parentBottom = moreRecyclerView.getHeight() - moreRecyclerView.getPaddingBottom();
        if (itemTop <= parentBottom && parentBottom - itemTop > footer.getMeasuredHeight() * 2 / 3) {
            footer.showLoadingByOnMoreAdapter$app_officialRelease();
        }
    }

    /** Reports the outcome of a load: more data to come, or a failure to retry. */
    public final void setFootViewAndMore(boolean hasMoreData, boolean needRetry) {
        hasMore = hasMoreData;
        HomeMoreFooter footer = getOnMoreFooter();
        if (footer != null) {
            footer.setFootViewAndMore(hasMoreData, needRetry);
        }
    }

    /** Shows or hides the footer row (hidden, it takes no height). */
    public final void setOnMoreFooterVisible(boolean isShow) {
        HomeMoreFooter footer = getOnMoreFooter();
        if (footer == null) {
            return;
        }
        footer.setVisibility(isShow ? View.VISIBLE : View.GONE);
        ViewGroup.LayoutParams params = footer.getLayoutParams();
        if (params != null) {
            params.height = isShow ? ViewGroup.LayoutParams.WRAP_CONTENT : 0;
            footer.setLayoutParams(params);
        }
    }
}
