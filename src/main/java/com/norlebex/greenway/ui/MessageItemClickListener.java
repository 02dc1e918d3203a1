/*
 * Handles a tap on a message row. It first reports the message as read to the API, observing the
 * result with a shared observer against the activity's lifecycle. When the row carries a URL, it
 * then hands that URL to the URL-scheme dispatcher, using the list's context.
 */
package com.norlebex.greenway.ui;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import app.config.ApiEndpoints;
import app.config.ApiInterface;

import com.tencent.wltsdk.base.widget.recyclerviewtool.BaseViewHolder;
import com.tencent.wltsdk.base.widget.recyclerviewtool.OnItemClickListener;

import app.search.MessageAdapter;
import app.search.SuccessEventObserver;

import kotlin.jvm.internal.Intrinsics;

import app.util3.UrlSchemeDispatcher;

public final class MessageItemClickListener implements OnItemClickListener {
    public final MessageAdapter adapter;
    public final RecyclerView recyclerView;
    public final MyMessageActivity activity;

    public MessageItemClickListener(MessageAdapter adapter, RecyclerView recyclerView, MyMessageActivity activity) {
        this.adapter = adapter;
        this.recyclerView = recyclerView;
        this.activity = activity;
    }

    @Override
    public void click(@NonNull BaseViewHolder baseViewHolder, int position) {
        Intrinsics.checkParameterIsNotNull(baseViewHolder, "holder");
        ApiInterface apiDefault = ApiEndpoints.getApiDefault();
        // The position indexes the adapter's backing list directly, so it must be within the
        // list's current size.
        String id = this.adapter.getMessages().get(position).getId();
        // A missing id is still sent, as an empty string, instead of skipping the read request.
        if (id == null) {
            id = "";
        }
        apiDefault.readMessage(id).observe(this.activity, SuccessEventObserver.INSTANCE);
        // Rows without a URL are only marked read; no navigation happens for them.
        if (this.adapter.getMessages().get(position).getUrl() != null) {
            UrlSchemeDispatcher urlSchemeDispatcher = UrlSchemeDispatcher.INSTANCE;
            Context context = this.recyclerView.getContext();
            String url = this.adapter.getMessages().get(position).getUrl();
            if (url == null) {
                Intrinsics.throwNpe();
            }
            urlSchemeDispatcher.dispatchUrlScheme(context, url);
        }
    }
}
