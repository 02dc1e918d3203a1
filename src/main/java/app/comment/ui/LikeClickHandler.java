/*
 * A zero-argument Kotlin-style function that, when run, forwards a like tap to the adapter's
 * current comment click listener, passing the position and comment captured when the row was
 * bound.
 */
package app.comment.ui;

import com.tencent.wltsdk.base.widget.recyclerviewtool.BaseViewHolder;
import com.norlebex.greenway.comment.model.SimpleComment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Extends Kotlin's Lambda with arity 0 so it can be passed wherever a Function0 is expected, such
 * as the throttled-click helper.
 */
public final class LikeClickHandler extends Lambda implements Function0 {

    public LikeClickHandler(SimpleComment comment, CommonCommentAdapter adapter, BaseViewHolder holder, int position, SimpleComment item) {
        super(0);
        this.comment = comment;
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
        this.item = item;

    }

    @Override
    public Object invoke() {
        // Delegates the work, then returns Unit.INSTANCE, the value a Kotlin Unit-returning
        // function must yield.
        this.invoke_2();
        return Unit.INSTANCE;
    }

    public final void invoke_2() {
        // Looks the listener up at call time; when it is null, the tap is ignored.
        CommonCommentAdapter.OnCommentClickListener listener = adapter.getOnCommentClickListener();
        if (listener != null) {
            listener.onLikeClick(position, item);
        }

    }

        public final SimpleComment comment;
        public final CommonCommentAdapter adapter;
        public final BaseViewHolder holder;
        /**
         * Fixed when the handler is built during binding and not updated if the row later moves.
         */
        public final int position;
        public final SimpleComment item;
}
