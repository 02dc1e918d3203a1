/*
 * Shows a short preview of one item's comments, with a count label, an empty state and a
 * write-comment entry. Like, reply, item-tap and write actions go to an optional
 * OnCommonCommentListener, or to built-in handling when none is set. Data comes from loadComment,
 * which fetches through a CommonViewModel, or from update, which takes ready data. Both end in
 * updateCommentList, which sets the count, the visibility and the adapter items. When login
 * happens on another screen, onActivityResult uses the request code and the saved itemComment to
 * resume the action.
 */
package com.norlebex.greenway.comment.widget;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import api.CommentApi;
import com.norlebex.greenway.base.OnActivityResultCallBack;
import app.comment.ui.CommentDialog;
import app.comment.ui.CommonCommentAdapter;
import app.comment.ui.CommentLoadListener;
import app.dialog2.LoadingDialog;
import app.nav.AppExtensionsKt;
import com.norlebex.greenway.R;
import app.util3.AppUtils;
import app.util3.DrawableUtils;

import com.tencent.bugly.crashreport.BuglyLog;
import com.tencent.wltsdk.base.widget.recyclerviewtool.BaseViewHolder;
import com.tencent.wltsdk.base.widget.recyclerviewtool.OnItemClickListener;
import com.norlebex.greenway.base.BaseActivity;
import com.norlebex.greenway.base.WrapperException;
import com.norlebex.greenway.comment.CommentDetailActivty;
import com.norlebex.greenway.comment.CommentListActivty;
import com.norlebex.greenway.comment.model.Comment;
import com.norlebex.greenway.comment.model.SimpleComment;
import com.norlebex.greenway.comment.viewmodel.CommonViewModel;
import com.norlebex.greenway.home.model.VerticalItemDecoration;
import com.norlebex.greenway.system.GreenwayApplication;

import java.util.HashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.JvmOverloads;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.Nullable;

public final class CommonCommentView extends FrameLayout implements CommentLoadListener, CommonCommentAdapter.OnCommentClickListener, OnActivityResultCallBack {
    /**
     * Id and type of the item whose comments are shown; set by loadComment or update, and read
     * when the title opens the full list and when the built-in dialog opens.
     */
    public String id;
    public String type;
    /**
     * Total comment count, parsed from the string given to updateCommentList (0 if not a number)
     * and raised by one for each comment posted through this view.
     */
    public int commonCount;
    @Nullable
    public String ctitle;
    /**
     * Created only on the first loadComment call and reused afterwards; the stored lifecycle is
     * the one it is removed from on detach.
     */
    public CommonViewModel viewModel;
    public Lifecycle lifecycle;
    public final String TAG;
    /**
     * Comment last liked or replied to, kept so onActivityResult can resume that action after
     * login.
     */
    public SimpleComment itemComment;
    public CommonCommentAdapter mAdapter;
    public CommentDialog mCommentDialog;
    public LoadingDialog mLoadingDialog;
    @Nullable
    public OnCommonCommentListener onCommonCommentListener;
    public HashMap _$_findViewCache;
    
    @Nullable
    public final String getCtitle() {
        return ctitle;
    }
    
    public final void setCtitle(@Nullable
    String ctitle) {
        this.ctitle = ctitle;
    }
    
    @Nullable
    public final OnCommonCommentListener getOnCommonCommentListener() {
        return onCommonCommentListener;
    }
    
    public final void setOnCommonCommentListener(@Nullable
    OnCommonCommentListener onCommonCommentListener) {
        this.onCommonCommentListener = onCommonCommentListener;
    }
    
    @JvmOverloads
    public CommonCommentView(@org.jetbrains.annotations.NotNull()
    Context mContext, @Nullable
    AttributeSet attrs, int defStyleAttr) {
        super(mContext, attrs, defStyleAttr);
        TAG = "CommonCommentView";
        mAdapter = new CommonCommentAdapter();
        mCommentDialog = new CommentDialog();
        mLoadingDialog = new LoadingDialog();
        // Inflating with attachToRoot true makes the layout's views children of this frame, so the
        // id lookups below find them.
        LayoutInflater.from(mContext).inflate(com.norlebex.greenway.R.layout.view_common_comment_view, this, true);
        mAdapter.setOnCommentClickListener(this);
        ((RecyclerView) _$_findCachedViewById(R.id.recyclerView)).setLayoutManager(new LinearLayoutManager(mContext));
        int dp20 = DrawableUtils.dpToPxInt(20);
        int dp23 = DrawableUtils.dpToPxInt(23);
        int dp13 = DrawableUtils.dpToPxInt(13);
        ((RecyclerView) _$_findCachedViewById(R.id.recyclerView)).addItemDecoration(new VerticalItemDecoration(dp20, dp20, dp23, dp13));
        ((RecyclerView) _$_findCachedViewById(R.id.recyclerView)).setAdapter(mAdapter);
        TextView writeComment = (TextView) _$_findCachedViewById(R.id.writeComment);
        AppExtensionsKt.onClick(writeComment, () -> {
            // request code 4096: write a comment
            AppExtensionsKt.withLogin(getContext(), 4096, this, () -> {
                showCommentDialog();
                return Unit.INSTANCE;
            });
            return Unit.INSTANCE;
        });
        LinearLayout commentTitle = (LinearLayout) _$_findCachedViewById(R.id.commentTitle);
        AppExtensionsKt.onClick(commentTitle, () -> {
            // The title always opens the full list for the current id and type, even when a
            // listener is set; updateCommentList disables it while the preview is empty.
            CommentListActivty.Companion.startIntent(mContext, id, type);
            return Unit.INSTANCE;
        });
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void click(@org.jetbrains.annotations.NotNull() BaseViewHolder holder, int position) {
                SimpleComment comment = mAdapter.getItem(position);
                OnCommonCommentListener listener = getOnCommonCommentListener();
                // With no listener, the detail screen opens with its flag false, while the reply
                // path passes true.
                if (listener != null) {
                    listener.onItemClick(position, comment);
                } else {
                    CommentDetailActivty.Companion.startIntent(getContext(), comment.getComment_id(), false);
                }
            }
        });
        // The count stays hidden until updateCommentList gets a non-empty list.
        AppExtensionsKt.setVisible(_$_findCachedViewById(R.id.commentNum), false);
    }
    
    @Override
    public void onLikeClick(int position, @org.jetbrains.annotations.NotNull()
    SimpleComment item) {
        // Saved before the login check so the like can be resumed on this comment under request
        // 12288.
        itemComment = item;
        OnCommonCommentListener listener = onCommonCommentListener;
        if (listener != null) {
            listener.onLikeClick(position, item);
        } else {
            // request code 12288: like a comment
            AppExtensionsKt.withLogin(getContext(), 12288, this, () -> {
                like();
                return Unit.INSTANCE;
            });
        }
    }
    
    @Override
    public void onReplyClick(int position, @org.jetbrains.annotations.NotNull()
    SimpleComment item) {
        // Saved so request 8192 can reopen this comment's detail screen after login.
        itemComment = item;
        OnCommonCommentListener listener = onCommonCommentListener;
        if (listener != null) {
            listener.onReplyClick(position, item);
        } else {
            // request code 8192: reply to a comment
            AppExtensionsKt.withLogin(getContext(), 8192, this, () -> {
                CommentDetailActivty.Companion.startIntent(getContext(), item.getComment_id(), true);
                return Unit.INSTANCE;
            });
        }
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable
    Intent data) {
        Log.e("lanyu", "\u8bc4\u8bba\u56de\u8c03  " + requestCode);
        // resultCode and data are not checked; each of the three codes reruns its action only if
        // the user is now logged in, and any other code is ignored.
        if (requestCode == 4096) {
            AppExtensionsKt.runIfLoggedIn(() -> {
                showCommentDialog();
                return Unit.INSTANCE;
            });
        } else if (requestCode == 8192) {
            AppExtensionsKt.runIfLoggedIn(() -> {
                SimpleComment comment = itemComment;
                if (comment != null) {
                    CommentDetailActivty.Companion.startIntent(getContext(), comment.getComment_id(), true);
                }
                return Unit.INSTANCE;
            });
        } else if (requestCode == 12288) {
            AppExtensionsKt.runIfLoggedIn(() -> {
                if (itemComment != null) {
                    like();
                }
                return Unit.INSTANCE;
            });
        }
    }
    
    /**
     * Sends a like for itemComment, and LikeCallback updates that same object; does nothing when
     * no comment has been chosen.
     */
    private final void like() {
        SimpleComment comment = itemComment;
        if (comment != null) {
            CommentApi.INSTANCE.praise(comment.getComment_id(), false, new LikeCallback(comment, this));
        }
    }
    
    private final void showCommentDialog() {
        Log.e("lanyu", "\u8bc4\u8bbactitle  " + ctitle);
        OnCommonCommentListener listener = onCommonCommentListener;
        // With a listener set, the listener handles it; otherwise the dialog opens only when
        // ctitle is set and the current activity is a BaseActivity, and in any other case nothing
        // happens.
        if (listener != null) {
            listener.onShowCommentDialog();
        } else if (ctitle != null) {
            // Posted to the view's message queue, so the lookup and show run on a later pass
            // rather than inside the click or result callback.
            post(new Runnable() {
                @Override
                public final void run() {
                    AppCompatActivity activity = GreenwayApplication.Companion.getCurrentActivity();
                    BaseActivity baseActivity = activity instanceof BaseActivity ? (BaseActivity) activity : null;
                    if (baseActivity != null) {
                        Log.e("lanyu", "\u8bc4\u8bba\u56de\u8c03 " + id + ", " + type);
                        // Passes this view as the last argument; it implements
                        // CommentLoadListener, whose three methods follow.
                        mCommentDialog.initData(id, type, getCtitle(), CommonCommentView.this);
                        mCommentDialog.show(baseActivity);
                    }
                }
            });
        }
    }
    
    @Override
    public void onCommentLoading() {
        Context context = getContext();
        // The loading dialog is shown only when the view's context is a FragmentActivity; the
        // dismiss calls below run either way.
        FragmentActivity activity = context instanceof FragmentActivity ? (FragmentActivity) context : null;
        if (activity != null) {
            mLoadingDialog.showSafely(activity.getSupportFragmentManager());
        }
    }
    
    @Override
    public void onCommentSuccess(@org.jetbrains.annotations.NotNull()
    Comment comment) {
        // Copies the adapter's items so the list can be edited and passed back whole; missing
        // parent id and type become empty strings, and missing counts become 0.
        List<SimpleComment> list = CollectionsKt.toMutableList(mAdapter.getItems());
        String parentId = comment.getParent_id();
        Integer replyCount = comment.getReply_count();
        String commentType = comment.getType();
        Integer up = comment.getUp();
        SimpleComment newComment = new SimpleComment(comment.getCid(), comment.getComment_id(), comment.getComment_time(),
                comment.getContent(), comment.getCtitle(), true, comment.is_up(), parentId != null ? parentId : "",
                replyCount != null ? replyCount.intValue() : 0, "app", "Android", comment.getTop(),
                commentType != null ? commentType : "", "", up != null ? up.intValue() : 0, comment.getUserInfo());
        newComment.setData(comment.getData());
        // With more than one item the last is dropped so the preview keeps its length: 3 items
        // become the new one plus the first 2. With 0 or 1 items the list grows by one.
        if (list.size() > 1) {
            list.remove(list.size() - 1);
            list.add(0, newComment);
        } else {
            list.add(0, newComment);
        }
        // The field is raised first and then turned to text, and updateCommentList parses it back,
        // so 5 becomes 6 in both the label and the field.
        updateCommentList(String.valueOf(++commonCount), list);
        mLoadingDialog.dismiss();
    }
    
    @Override
    public void onCommentFailure() {
        mLoadingDialog.dismiss();
    }
    
    public final void loadComment(@org.jetbrains.annotations.NotNull()
    String cid, @org.jetbrains.annotations.NotNull()
    String type, @org.jetbrains.annotations.NotNull()
    ViewModelStoreOwner owner, @org.jetbrains.annotations.NotNull()
    Lifecycle lifecycle, @org.jetbrains.annotations.NotNull()
    LifecycleOwner lifeOwner) {
        // Only the first call builds the view model, adds it to the lifecycle and subscribes to
        // its errors; later calls reuse it and only fetch again.
        if (viewModel == null) {
            CommonViewModel model = new ViewModelProvider(owner).get(CommonViewModel.class);
            viewModel = model;
            this.lifecycle = lifecycle;
            lifecycle.addObserver(model);
            model.setOwner(lifeOwner);
            model.getError().observe(lifeOwner, new Observer<Exception>() {
                @Override
                public final void onChanged(Exception exception) {
                    // Only WrapperException errors are logged, under TAG; other exceptions are
                    // ignored here.
                    if (exception instanceof WrapperException) {
                        BuglyLog.e(TAG, exception.getMessage());
                        ((WrapperException) exception).getFlag();
                    }
                }
            });
        }
        CommonViewModel model = viewModel;
        if (model != null) {
            model.getCommentSimpleList(cid, type, response -> {
                // A null response leaves the current preview unchanged.
                if (response != null) {
                    updateCommentList(response.getComment_num(), response.getList());
                }
                return Unit.INSTANCE;
            });
        }
        // Stored for the title click and the dialog; the fetch itself uses the arguments.
        this.id = cid;
        this.type = type;
    }
    
    private final void updateCommentList(String commonCount, List<SimpleComment> data) {
        // A count that is not an integer sets the field to 0, but the label still shows the raw
        // string.
        Integer count = StringsKt.toIntOrNull(commonCount);
        this.commonCount = count != null ? count.intValue() : 0;
        TextView commentNum = (TextView) _$_findCachedViewById(R.id.commentNum);
        String format = AppUtils.getString2(com.norlebex.greenway.R.string.comment_count2);
        commentNum.setText(String.format(format, commonCount));
        // An empty list shows the empty view, hides the list and the count, and disables the title
        // so the full list cannot be opened.
        AppExtensionsKt.setVisible(_$_findCachedViewById(R.id.commentEmptyView), data.isEmpty());
        AppExtensionsKt.setVisible(_$_findCachedViewById(R.id.recyclerView), !data.isEmpty());
        AppExtensionsKt.setVisible(_$_findCachedViewById(R.id.commentNum), !data.isEmpty());
        LinearLayout commentTitle = (LinearLayout) _$_findCachedViewById(R.id.commentTitle);
        commentTitle.setEnabled(!data.isEmpty());
        mAdapter.setItems(data);
        // The whole view is made visible on every update, even for an empty list.
        AppExtensionsKt.setVisible(this, true);
    }
    
    public final void update(@org.jetbrains.annotations.NotNull()
    String id, @org.jetbrains.annotations.NotNull()
    String title, @org.jetbrains.annotations.NotNull()
    String type, @org.jetbrains.annotations.NotNull()
    String commonCount, @org.jetbrains.annotations.NotNull()
    List<SimpleComment> data) {
        // Unlike loadComment, this also sets ctitle, which the built-in dialog needs before it can
        // open.
        this.id = id;
        this.ctitle = title;
        this.type = type;
        updateCommentList(commonCount, data);
    }
    
    @Override
    public void onDetachedFromWindow() {
        CommonViewModel model = viewModel;
        if (model != null) {
            Lifecycle currentLifecycle = lifecycle;
            if (currentLifecycle != null) {
                // Removes the view model from the stored lifecycle so it stops getting lifecycle
                // events after the view leaves the window.
                currentLifecycle.removeObserver(model);
            }
        }
        super.onDetachedFromWindow();
    }
    
    @JvmOverloads
    public CommonCommentView(@org.jetbrains.annotations.NotNull()
    Context context, @Nullable
    AttributeSet attrs) {
        // Chains to the main constructor with defStyleAttr 0.
        this(context, attrs, 0);
    }
    
    @JvmOverloads
    public CommonCommentView(@org.jetbrains.annotations.NotNull()
    Context context) {
        this(context, null, 0);
    }
    
    // Looks up a child view once and keeps it for later calls.
    public View _$_findCachedViewById(int viewId) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap();
        }
        View view = (View) _$_findViewCache.get(Integer.valueOf(viewId));
        // A missing id stores null, and because get then returns null again, the search is
        // repeated on the next call.
        if (view == null) {
            view = findViewById(viewId);
            _$_findViewCache.put(Integer.valueOf(viewId), view);
        }
        return view;
    }
    
    public void _$_clearFindViewByIdCache() {
        // Must be cleared if child views are replaced, or old views would keep being returned.
        HashMap cache = this._$_findViewCache;
        if (cache != null) {
            cache.clear();
        }
    }
}
