/*
 * Handles a click on a video row by starting VideoDetailActivity with the item's content passed
 * under the "VIDEO_DETAIL_URL" extra. The content is read when the click happens, and a null
 * content opens nothing. invoke wraps invokeVoid and returns Unit so the class satisfies
 * Function0.
 */
package app.dialog2;

import android.content.Context;
import android.view.View;

import com.tencent.wltsdk.base.widget.recyclerviewtool.BaseViewHolder;
import com.norlebex.greenway.ui.VideoDetailActivity;

import app.nav.IntentLauncher;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;
import kotlin.Pair;
import kotlin.TuplesKt;

public final class VideoClickListener extends kotlin.jvm.internal.Lambda implements Function0 {
    public final View view;
    public final IHtmlContent item;
    public final HtmlContentAdapter adapter;
    public final BaseViewHolder holder;

    @Override
    public Object invoke() {
        invokeVoid();
        return Unit.INSTANCE;
    }

    public final void invokeVoid() {
        String content = item.getContent();
        if (content != null) {
            Context context = view.getContext();
            IntentLauncher.startActivity(context, VideoDetailActivity.class, new Pair[]{TuplesKt.to("VIDEO_DETAIL_URL", content)}, 0);
        }
    }

    public VideoClickListener(View view, IHtmlContent htmlContent, HtmlContentAdapter htmlContentAdapter, BaseViewHolder baseViewHolder) {
        super(0);
        this.view = view;
        this.item = htmlContent;
        this.adapter = htmlContentAdapter;
        this.holder = baseViewHolder;
    }
}
