/*
 * Shows a short comment preview inside a FrameLayout: a header with the count, a RecyclerView of
 * SimpleComment rows, an empty-state text and a write-comment button. Data comes in through one of
 * two calls. update passes it in directly. loadComment gets a CommonViewModel and feeds its
 * response into updateCommentList, the one place that sets the count label, visibility and adapter
 * items. Write, reply and like taps go through withLogin with a request code, and onActivityResult
 * replays the same action, using itemComment to recall which row was tapped. A comment posted from
 * CommentDialog comes back through onCommentSuccess and is put at the top of the list. update or
 * loadComment must set commentId and commentType before the header or write button is used.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import api.CommentApi;

import com.norlebex.greenway.base.OnActivityResultCallBack;

import com.tencent.bugly.crashreport.BuglyLog;
import com.tencent.wltsdk.base.widget.recyclerviewtool.BaseViewHolder;
import com.tencent.wltsdk.base.widget.recyclerviewtool.OnItemClickListener;
import com.norlebex.greenway.R;
import com.norlebex.greenway.base.BaseActivity;
import com.norlebex.greenway.base.BaseViewModel;
import com.norlebex.greenway.base.WrapperException;
import com.norlebex.greenway.comment.CommentDetailActivty;
import com.norlebex.greenway.comment.CommentListActivty;
import com.norlebex.greenway.comment.model.Comment;
import com.norlebex.greenway.comment.model.CommentSimpleListResponse;
import com.norlebex.greenway.comment.model.SimpleComment;
import com.norlebex.greenway.comment.viewmodel.CommonViewModel;
import com.norlebex.greenway.home.model.VerticalItemDecoration;
import com.norlebex.greenway.system.GreenwayApplication;

import app.comment.ui.CommentActionListener;
import app.comment.ui.CommentDialog;
import app.comment.ui.CommentLoadListener;
import app.comment.ui.CommonCommentAdapter;

import kotlin.jvm.functions.Function1;

import app.dialog3.SafeDialogFragment;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.StringCompanionObject;
import kotlin.jvm.internal.DefaultConstructorMarker;

import app.nav.AppExtensionsKt;

import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import kotlin.Unit;
import kotlin.jvm.JvmOverloads;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.HashMap;
import java.util.List;

import kotlin.collections.CollectionsKt;

import kotlin.text.StringsKt;


import app.util3.AppUtils;
import app.util3.DrawableUtils;

import app.dialog2.LoadingDialog;

import androidx.fragment.app.FragmentManager;

/**
 * Serves as the adapter's click listener, as the CommentLoadListener handed to the dialog and as
 * the result callback given to withLogin, so all three paths return to this object.
 */
public final class CommonCommentView2 extends FrameLayout implements CommentLoadListener, CommonCommentAdapter.OnCommentClickListener, OnActivityResultCallBack {
    /**
     * Log tag passed to BuglyLog when the view model reports a WrapperException.
     */
    public final String TAG;
    /**
     * Created lazily by _$_findCachedViewById; keys are view ids boxed to Integer.
     */
    public HashMap _$_findViewCache;
    public CommonCommentAdapter adapter;
    /**
     * Null until update or loadComment runs; the accessors below throw if they read it while it is
     * still null.
     */
    public String commentId;
    public String commentType;
    /**
     * Parsed form of the last count string, or 0 when the string is not a number; onCommentSuccess
     * increments it to show one more comment.
     */
    public int commonCount;
    public CommentDialog commentDialog;

    @Nullable
    public String ctitle;
    /**
     * Row last tapped for reply or like, kept so that onActivityResult can resume that action
     * after login.
     */
    public SimpleComment itemComment;
    /**
     * Lifecycle the view model was added to, kept so that onDetachedFromWindow can remove it
     * again.
     */
    public Lifecycle lifecycle;
    public LoadingDialog loadingDialog;

    /**
     * When set, row taps and the write button are handed to this listener instead of opening
     * screens or dialogs here.
     */
    @Nullable
    public CommentActionListener onCommonCommentListener;
    /**
     * Created on the first loadComment call and reused by every later call.
     */
    public CommonViewModel viewModel;

    /**
     * Default-argument bridge: bit 2 of defaults replaces attributeSet with null and bit 4
     * replaces defStyleAttr with 0, so defaults 6 gives (context, null, 0).
     */
    public CommonCommentView2(Context context, AttributeSet attributeSet, int defStyleAttr, int defaults, DefaultConstructorMarker marker) {
        this(context, (defaults & 2) != 0 ? null : attributeSet, (defaults & 4) != 0 ? 0 : defStyleAttr);
    }

    /**
     * Accessor for the inner classes that throws an uninitialized-property exception named "id"
     * instead of returning null, so a header tap before update or loadComment fails at once.
     */
    public static final String access$getCommentId$p(CommonCommentView2 view) {
        String value = view.commentId;
        if (value == null) {
            Intrinsics.throwUninitializedPropertyAccessException("id");
        }
        return value;
    }

    public static final SimpleComment access$getItemComment$p(CommonCommentView2 view) {
        return view.itemComment;
    }

    public static final CommonCommentAdapter access$getMAdapter$p(CommonCommentView2 view) {
        return view.adapter;
    }

    public static final CommentDialog access$getMCommentDialog$p(CommonCommentView2 view) {
        return view.commentDialog;
    }

    public static final String access$getTAG$p(CommonCommentView2 view) {
        return view.TAG;
    }

    /**
     * Same throwing rule as the id accessor, reporting "type".
     */
    public static final String access$getType$p(CommonCommentView2 view) {
        String value = view.commentType;
        if (value == null) {
            Intrinsics.throwUninitializedPropertyAccessException("type");
        }
        return value;
    }

    public static final void access$like(CommonCommentView2 view) {
        view.likeComment();
    }

    public static final void access$setCommentId$p(CommonCommentView2 view, String commentId) {
        view.commentId = commentId;
    }

    public static final void access$setCommentType$p(CommonCommentView2 view, String commentType) {
        view.commentType = commentType;
    }

    public static final void access$setItemComment$p(CommonCommentView2 view, SimpleComment simpleComment) {
        view.itemComment = simpleComment;
    }

    public static final void access$setMAdapter$p(CommonCommentView2 view, CommonCommentAdapter commonCommentAdapter) {
        view.adapter = commonCommentAdapter;
    }

    public static final void access$setMCommentDialog$p(CommonCommentView2 view, CommentDialog commentDialog) {
        view.commentDialog = commentDialog;
    }

    public static final void access$showCommentDialog(CommonCommentView2 view) {
        view.showCommentDialog();
    }

    public static final void access$updateCommentList(CommonCommentView2 view, String commonCount, List list) {
        view.updateCommentList(commonCount, list);
    }

    @Nullable
    public final String getCtitle() {
        return this.ctitle;
    }

    @Nullable
    public final CommentActionListener getOnCommonCommentListener() {
        return this.onCommonCommentListener;
    }

    /**
     * Unregisters the view model from the stored lifecycle so it gets no more lifecycle events
     * once the view leaves the window; if loadComment never ran, both are null and nothing is
     * removed.
     */
    @Override
    public void onDetachedFromWindow() {
        CommonViewModel commonViewModel = this.viewModel;
        if (commonViewModel != null) {
            Lifecycle lifecycle = this.lifecycle;
            if (lifecycle != null) {
                lifecycle.removeObserver(commonViewModel);
            }
        }
        super.onDetachedFromWindow();
    }

    @JvmOverloads
    public CommonCommentView2(@NotNull Context context, @Nullable AttributeSet attrs) {
        // Mask 4 makes defStyleAttr fall back to 0.
        this(context, attrs, 0, 4, null);
    }

    @JvmOverloads
    public CommonCommentView2(@NotNull Context context) {
        // Mask 6 makes attrs fall back to null and defStyleAttr to 0.
        this(context, null, 0, 6, null);
    }

    /**
     * After clearing, each lookup calls findViewById again.
     */
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    // Looks views up by id once and caches them.
    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(id));
        // A cached null counts as a miss, so an id with no matching view is searched again on
        // every call.
        if (view == null) {
            View findViewById = findViewById(id);
            this._$_findViewCache.put(Integer.valueOf(id), findViewById);
            return findViewById;
        }
        return view;
    }

    /**
     * Inflates the layout, connects the adapter to a vertical RecyclerView and installs the click
     * handlers. The count label starts hidden until updateCommentList decides whether to show it.
     */
    @JvmOverloads
    public CommonCommentView2(@NotNull Context mContext, @Nullable AttributeSet attributeSet, int defStyleAttr) {
        super(mContext, attributeSet, defStyleAttr);
        Intrinsics.checkNotNullParameter(mContext, "mContext");
        this.TAG = "CommonCommentView";
        this.adapter = new CommonCommentAdapter();
        this.commentDialog = new CommentDialog();
        this.loadingDialog = new LoadingDialog();
        // attachToRoot is true, so this FrameLayout becomes the parent and the ids looked up below
        // resolve inside the inflated layout.
        LayoutInflater.from(mContext).inflate(R.layout.view_common_comment_view2, this, true);
        this.adapter.setOnCommentClickListener(this);
        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(R.id.recyclerView);
        Intrinsics.checkNotNullExpressionValue(recyclerView, "recyclerView");
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Decoration sizes are given in dp and converted to pixels: 20 on both sides, 23 vertical,
        // and 13 as the last argument.
        int sideMargin = DrawableUtils.dpToPxInt(20);
        int verticalMargin = DrawableUtils.dpToPxInt(23);
        ((RecyclerView) _$_findCachedViewById(R.id.recyclerView)).addItemDecoration(new VerticalItemDecoration(sideMargin, sideMargin, verticalMargin, DrawableUtils.dpToPxInt(13)));
        RecyclerView recyclerView2 = (RecyclerView) _$_findCachedViewById(R.id.recyclerView);
        Intrinsics.checkNotNullExpressionValue(recyclerView2, "recyclerView");
        recyclerView2.setAdapter(this.adapter);
        LinearLayout linearLayout = (LinearLayout) _$_findCachedViewById(R.id.writeComment1);
        Intrinsics.checkNotNullExpressionValue(linearLayout, "writeComment1");
        // Write button: withLogin receives request code 4096 and ShowDialogAfterLogin, and
        // onActivityResult also handles code 4096 by opening the same dialog.
        final class WriteCommentClick extends Lambda implements Function0 {
            public WriteCommentClick() {
                super(0);
            }

            @Override
            public Object invoke() {
                invoke2();
                return Unit.INSTANCE;
            }

            public final void invoke2() {
                Log.e("jdoe", "---------------");
                Context context = CommonCommentView2.this.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "context");
                final class ShowDialogAfterLogin extends Lambda implements Function0 {
                    public ShowDialogAfterLogin() {
                        super(0);
                    }

                    @Override
                    public Object invoke() {
                        invoke2();
                        return Unit.INSTANCE;
                    }

                    public final void invoke2() {
                        Log.e("jdoe", "showCommetnDialog()");
                        CommonCommentView2.access$showCommentDialog(CommonCommentView2.this);
                    }
                }
                AppExtensionsKt.withLogin(context, 4096, CommonCommentView2.this, new ShowDialogAfterLogin());
            }
        }
        AppExtensionsKt.setThrottledClick(linearLayout, new WriteCommentClick());
        LinearLayout linearLayout2 = (LinearLayout) _$_findCachedViewById(R.id.commentTitle);
        Intrinsics.checkNotNullExpressionValue(linearLayout2, "commentTitle");
        final class CommentTitleClick extends Lambda implements Function0 {
            public CommentTitleClick() {
                super(0);
            }

            @Override
            public Object invoke() {
                invoke2();
                return Unit.INSTANCE;
            }

            public final void invoke2() {
                // Opens the full list for the current id and type; the accessors throw if neither
                // update nor loadComment has run yet.
                CommentListActivty.Companion.startIntent(mContext, CommonCommentView2.access$getCommentId$p(CommonCommentView2.this), CommonCommentView2.access$getType$p(CommonCommentView2.this));
            }
        }
        AppExtensionsKt.setThrottledClick(linearLayout2, new CommentTitleClick());
        // Row tap: with a listener set, the listener gets the position and item and nothing else
        // happens. Otherwise the detail screen opens with false as its third argument, while the
        // reply path passes true.
        this.adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void click(@NotNull BaseViewHolder holder, int position) {
                Intrinsics.checkNotNullParameter(holder, "holder");
                SimpleComment item = CommonCommentView2.access$getMAdapter$p(CommonCommentView2.this).getItem(position);
                CommentActionListener onCommonCommentListener = CommonCommentView2.this.getOnCommonCommentListener();
                if (onCommonCommentListener != null) {
                    onCommonCommentListener.onReplyClick(position, item);
                    return;
                }
                CommentDetailActivty.Companion companion = CommentDetailActivty.Companion;
                Context context = CommonCommentView2.this.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "context");
                companion.startIntent(context, item.getComment_id(), false);
            }
        });
        TextView textView = (TextView) _$_findCachedViewById(R.id.commentNum);
        Intrinsics.checkNotNullExpressionValue(textView, "commentNum");
        // Stays hidden until updateCommentList shows it for a non-empty list.
        AppExtensionsKt.setVisible(textView, false);
    }

    public final void setCtitle(@Nullable String ctitle) {
        this.ctitle = ctitle;
    }

    public final void setOnCommonCommentListener(@Nullable CommentActionListener commentActionListener) {
        this.onCommonCommentListener = commentActionListener;
    }

    /**
     * Sets id, title and type directly and renders the given list with no network request. Unlike
     * loadComment, it also sets ctitle, which showCommentDialog needs before it will open the
     * dialog.
     */
    public final void update(@NotNull String id, @NotNull String title, @NotNull String type, @NotNull String commonCount, @NotNull List<SimpleComment> data) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(commonCount, "commonCount");
        Intrinsics.checkNotNullParameter(data, "data");
        this.commentId = id;
        this.ctitle = title;
        this.commentType = type;
        updateCommentList(commonCount, data);
    }

    /**
     * Requests the short list for cid and type, and a non-null response goes to updateCommentList.
     * The view model, lifecycle and error observer are set up only on the first call, so later
     * calls keep the first owner and lifecycle even if others are passed.
     */
    public final void loadComment(@NotNull String cid, @NotNull String type, @NotNull ViewModelStoreOwner owner, @NotNull Lifecycle lifecycle, @NotNull LifecycleOwner lifeOwner) {
        Intrinsics.checkNotNullParameter(cid, "cid");
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(owner, "owner");
        Intrinsics.checkNotNullParameter(lifecycle, "lifecycle");
        Intrinsics.checkNotNullParameter(lifeOwner, "lifeOwner");
        if (this.viewModel == null) {
            // ViewModelProvider returns the same CommonViewModel instance for the same owner, so
            // views that share an owner share one model.
            CommonViewModel model = new ViewModelProvider(owner).get(CommonViewModel.class);
            this.viewModel = model;
            // Registering it as an observer lets it receive lifecycle events; the matching removal
            // is in onDetachedFromWindow.
            lifecycle.addObserver(model);
            this.lifecycle = lifecycle;
            ((BaseViewModel) this.viewModel).setOwner(lifeOwner);
            ((BaseViewModel) this.viewModel).getError().observe(lifeOwner, new Observer<Exception>() {
                @Override
                public final void onChanged(Exception it) {
                    // Only WrapperException is logged; any other exception reaching this observer
                    // is ignored.
                    if (it instanceof WrapperException) {
                        String TAG = CommonCommentView2.access$getTAG$p(CommonCommentView2.this);
                        BuglyLog.e(TAG, it.getMessage());
                        ((WrapperException) it).getFlag();
                    }
                }
            });
        }
        CommonViewModel commonViewModel = this.viewModel;
        if (commonViewModel != null) {
            final class CommentListCallback extends Lambda implements Function1 {
                public CommentListCallback() {
                    super(1);
                }

                @Override
                public Object invoke(Object response) {
                    invoke2((CommentSimpleListResponse) response);
                    return Unit.INSTANCE;
                }

                public final void invoke2(@Nullable CommentSimpleListResponse it) {
                    if (it != null) {
                        CommonCommentView2.access$updateCommentList(CommonCommentView2.this, it.getComment_num(), it.getList());
                    }
                }
            }
            commonViewModel.getCommentSimpleList(cid, type, new CommentListCallback());
        }
        // Stored for the header and write button, which read these values through the throwing
        // accessors.
        this.commentId = cid;
        this.commentType = type;
    }

    /**
     * Sends a praise request for itemComment, and PraiseCallback updates that same object and
     * refreshes the adapter. Does nothing when no row has been tapped yet.
     */
    private final void likeComment() {
        SimpleComment simpleComment = this.itemComment;
        if (simpleComment != null) {
            CommentApi.INSTANCE.praise(simpleComment.getComment_id(), false, new PraiseCallback(simpleComment, this));
        }
    }

    /**
     * With a listener set, only its onRefresh is called. Otherwise, if ctitle is set, opening the
     * dialog is posted to the view's message queue. The dialog opens only when the app's current
     * activity is a BaseActivity, so a null ctitle or another activity type means no dialog
     * appears.
     */
    private final void showCommentDialog() {
        Log.e("jdoe", "评论ctitle  " + this.ctitle);
        CommentActionListener commentActionListener = this.onCommonCommentListener;
        if (commentActionListener != null) {
            commentActionListener.onRefresh();
        } else if (this.ctitle != null) {
            post(new Runnable() {
                @Override
                public final void run() {
                    AppCompatActivity current = GreenwayApplication.Companion.getCurrentActivity();
                    if (!(current instanceof BaseActivity)) {
                        current = null;
                    }
                    BaseActivity baseActivity = (BaseActivity) current;
                    if (baseActivity != null) {
                        Log.e("jdoe", "评论回调 " + CommonCommentView2.access$getCommentId$p(CommonCommentView2.this) + ", " + CommonCommentView2.access$getType$p(CommonCommentView2.this));
                        CommentDialog dialog = CommonCommentView2.access$getMCommentDialog$p(CommonCommentView2.this);
                        String id = CommonCommentView2.access$getCommentId$p(CommonCommentView2.this);
                        String type = CommonCommentView2.access$getType$p(CommonCommentView2.this);
                        String ctitle = CommonCommentView2.this.getCtitle();
                        if (ctitle == null) {
                            kotlin.jvm.internal.Intrinsics.throwNpe();
                        }
                        // Passing this as the load listener routes the dialog's onCommentLoading,
                        // onCommentFailure and onCommentSuccess back to this view.
                        dialog.initData(id, type, ctitle, CommonCommentView2.this);
                        CommonCommentView2.access$getMCommentDialog$p(CommonCommentView2.this).show(baseActivity);
                    }
                }
            });
        }
    }

    /**
     * The single render path for both data sources. The count string is parsed into commonCount
     * ("12" gives 12, "abc" gives 0) but is shown as given in the formatted label. An empty list
     * shows the empty text, hides the list and count and disables the header; a non-empty list
     * does the reverse. The whole view is made visible at the end.
     */
    private final void updateCommentList(String commonCount, List<SimpleComment> data) {
        Integer parsed = StringsKt.toIntOrNull(commonCount);
        this.commonCount = parsed != null ? parsed.intValue() : 0;
        TextView textView = (TextView) _$_findCachedViewById(R.id.commentNum);
        Intrinsics.checkNotNullExpressionValue(textView, "commentNum");
        StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
        String string2 = AppUtils.getString2(R.string.comment_count2);
        Intrinsics.checkNotNullExpressionValue(string2, "AppUtils.getString(R.string.comment_count2)");
        String format = String.format(string2, commonCount);
        Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(format, *args)");
        textView.setText(format);
        TextView textView2 = (TextView) _$_findCachedViewById(R.id.commentEmptyView);
        Intrinsics.checkNotNullExpressionValue(textView2, "commentEmptyView");
        AppExtensionsKt.setVisible(textView2, data.isEmpty());
        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(R.id.recyclerView);
        Intrinsics.checkNotNullExpressionValue(recyclerView, "recyclerView");
        AppExtensionsKt.setVisible(recyclerView, !data.isEmpty());
        TextView textView3 = (TextView) _$_findCachedViewById(R.id.commentNum);
        Intrinsics.checkNotNullExpressionValue(textView3, "commentNum");
        AppExtensionsKt.setVisible(textView3, !data.isEmpty());
        LinearLayout linearLayout = (LinearLayout) _$_findCachedViewById(R.id.commentTitle);
        Intrinsics.checkNotNullExpressionValue(linearLayout, "commentTitle");
        linearLayout.setEnabled(!data.isEmpty());
        this.adapter.setItems(data);
        AppExtensionsKt.setVisible(this, true);
    }

    /**
     * Stores the item first, so the 8192 branch of onActivityResult knows which comment to open.
     * With a listener set, the listener gets the position and item and the method returns.
     * Otherwise, after login, the detail screen opens with true as its third argument.
     */
    @Override
    public void onReplyClick(int position, @NotNull final SimpleComment item) {
        Intrinsics.checkNotNullParameter(item, "item");
        this.itemComment = item;
        CommentActionListener commentActionListener = this.onCommonCommentListener;
        if (commentActionListener != null) {
            commentActionListener.onLikeClick(position, item);
            return;
        }
        Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        final class OpenReplyAfterLogin extends Lambda implements Function0 {
            public OpenReplyAfterLogin() {
                super(0);
            }

            @Override
            public Object invoke() {
                invoke2();
                return Unit.INSTANCE;
            }

            public final void invoke2() {
                CommentDetailActivty.Companion companion = CommentDetailActivty.Companion;
                Context context2 = CommonCommentView2.this.getContext();
                Intrinsics.checkNotNullExpressionValue(context2, "context");
                companion.startIntent(context2, item.getComment_id(), true);
            }
        }
        AppExtensionsKt.withLogin(context, 8192, this, new OpenReplyAfterLogin());
    }

    /**
     * Stores the item first, so the 12288 branch of onActivityResult can praise it. With a
     * listener set, the listener gets the position and item and the method returns. Otherwise
     * likeComment runs after login.
     */
    @Override
    public void onLikeClick(int position, @NotNull SimpleComment item) {
        Intrinsics.checkNotNullParameter(item, "item");
        this.itemComment = item;
        CommentActionListener commentActionListener = this.onCommonCommentListener;
        if (commentActionListener != null) {
            commentActionListener.onMoreClick(position, item);
            return;
        }
        Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        final class LikeAfterLogin extends Lambda implements Function0 {
            public LikeAfterLogin() {
                super(0);
            }

            @Override
            public Object invoke() {
                invoke2();
                return Unit.INSTANCE;
            }

            public final void invoke2() {
                CommonCommentView2.access$like(CommonCommentView2.this);
            }
        }
        AppExtensionsKt.withLogin(context, 12288, this, new LikeAfterLogin());
    }

    // Resumes the action that was waiting for the login screen: 4096 write, 8192 reply, 12288 like.
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        Log.e("jdoe", "评论回调  " + requestCode);
        // Each case hands its action to runIfLoggedIn; request codes other than these three are
        // ignored.
        switch (requestCode) {
            case 4096: {
                final class ShowDialogAction extends Lambda implements Function0 {
                    public ShowDialogAction() {
                        super(0);
                    }

                    @Override
                    public Object invoke() {
                        invoke2();
                        return Unit.INSTANCE;
                    }

                    public final void invoke2() {
                        CommonCommentView2.access$showCommentDialog(CommonCommentView2.this);
                    }
                }
                AppExtensionsKt.runIfLoggedIn(new ShowDialogAction());
                return;
            }
            case 8192: {
                final class OpenReplyAction extends Lambda implements Function0 {
                    public OpenReplyAction() {
                        super(0);
                    }

                    @Override
                    public Object invoke() {
                        invoke2();
                        return Unit.INSTANCE;
                    }

                    public final void invoke2() {
                        // A null itemComment means no row is known, so nothing is opened.
                        SimpleComment item = CommonCommentView2.access$getItemComment$p(CommonCommentView2.this);
                        if (item != null) {
                            CommentDetailActivty.Companion companion = CommentDetailActivty.Companion;
                            Context context = CommonCommentView2.this.getContext();
                            Intrinsics.checkNotNullExpressionValue(context, "context");
                            companion.startIntent(context, item.getComment_id(), true);
                        }
                    }
                }
                AppExtensionsKt.runIfLoggedIn(new OpenReplyAction());
                return;
            }
            case 12288: {
                final class LikeAction extends Lambda implements Function0 {
                    public LikeAction() {
                        super(0);
                    }

                    @Override
                    public Object invoke() {
                        invoke2();
                        return Unit.INSTANCE;
                    }

                    public final void invoke2() {
                        // Without a remembered row, no praise request is sent.
                        if (CommonCommentView2.access$getItemComment$p(CommonCommentView2.this) != null) {
                            CommonCommentView2.access$like(CommonCommentView2.this);
                        }
                    }
                }
                AppExtensionsKt.runIfLoggedIn(new LikeAction());
                return;
            }
            default:
                return;
        }
    }

    /**
     * Shows the loading dialog only when the view's context is a FragmentActivity, because
     * showSafely needs that activity's support fragment manager.
     */
    @Override
    public void onCommentLoading() {
        Object context = getContext();
        if (!(context instanceof FragmentActivity)) {
            context = null;
        }
        FragmentActivity activity = (FragmentActivity) context;
        if (activity != null) {
            SafeDialogFragment dialog = this.loadingDialog;
            FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
            Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
            dialog.showSafely(supportFragmentManager);
        }
    }

    /**
     * Hides the loading dialog and leaves the list unchanged.
     */
    @Override
    public void onCommentFailure() {
        this.loadingDialog.dismiss();
    }

    /**
     * Turns the posted Comment into a SimpleComment and puts it at the top of the preview. cid,
     * comment_id, content and ctitle must be non-null or a NullPointerException is thrown.
     * parent_id and type default to empty text, and the reply and up counts default to 0.
     */
    @Override
    public void onCommentSuccess(@NotNull Comment comment) {
        Intrinsics.checkNotNullParameter(comment, "comment");
        // toMutableList builds a new list, so the adapter's current items are not edited in place
        // before setItems receives the result.
        List<SimpleComment> comments = CollectionsKt.toMutableList(this.adapter.getItems());
        String cid = comment.getCid();
        if (cid == null) {
            kotlin.jvm.internal.Intrinsics.throwNpe();
        }
        String comment_id = comment.getComment_id();
        if (comment_id == null) {
            kotlin.jvm.internal.Intrinsics.throwNpe();
        }
        long comment_time = comment.getComment_time();
        String content = comment.getContent();
        if (content == null) {
            kotlin.jvm.internal.Intrinsics.throwNpe();
        }
        String ctitle = comment.getCtitle();
        if (ctitle == null) {
            kotlin.jvm.internal.Intrinsics.throwNpe();
        }
        Boolean isUp = comment.is_up();
        String parent_id = comment.getParent_id();
        if (parent_id == null) {
            parent_id = "";
        }
        Integer reply_count = comment.getReply_count();
        int replyCount = reply_count != null ? reply_count.intValue() : 0;
        int top = comment.getTop();
        String type = comment.getType();
        String typeText = type != null ? type : "";
        String emptyText = "";
        Integer up = comment.getUp();
        SimpleComment simpleComment = new SimpleComment(cid, comment_id, comment_time, content, ctitle, true, isUp, parent_id, replyCount, "app", "Android", top, typeText, emptyText, up != null ? up.intValue() : 0, comment.getUserInfo());
        simpleComment.setData(comment.getData());
        // Keeps the preview length once it holds two or more rows: with 3 rows the last is dropped
        // and the new one inserted, leaving 3. With 0 or 1 rows the list grows by one.
        if (comments.size() > 1) {
            comments.remove(comments.size() - 1);
            comments.add(0, simpleComment);
        } else {
            comments.add(0, simpleComment);
        }
        // Pre-increment so the label shows the new total, for example 5 becomes "6", which
        // updateCommentList parses back to 6.
        updateCommentList(String.valueOf(++this.commonCount), comments);
        this.loadingDialog.dismiss();
    }
}
