/*
 * Shows one comment as a header block: the constructors inflate its layout into this view and make
 * it the click listener of the image grid. initData fills the avatar, nickname, relative time,
 * text, images and the reply and praise counts, or hides the whole block when the comment is null
 * or invalid. Child views are found through a lazily filled id-to-view cache. Tapping a grid image
 * turns the stored comment's image list into photos and opens the photo viewer at the tapped
 * index, so clicks do nothing until initData has accepted a comment.
 */
package com.norlebex.greenway.comment.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.norlebex.greenway.R;
import com.norlebex.greenway.comment.model.Comment;
import com.norlebex.greenway.comment.model.UserInfo;
import com.norlebex.greenway.photo.Photo;
import com.norlebex.greenway.photo.PhotoDisplayActivity;
import com.norlebex.greenway.widget.AsyncImageView;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.jvm.JvmOverloads;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;


import app.util3.AppUtils;
import app.util3.FormatUtils;

/**
 * 首楼评论内容
 */
public final class CommentHeadView extends ConstraintLayout implements MultiImageView.OnItemClickListener {
    /**
     * Maps a view id to the view found under this layout. It is created on the first lookup and
     * emptied only by _$_clearFindViewByIdCache.
     */
    public HashMap _$_findViewCache;
    /**
     * The last comment accepted by initData, read later by onItemClick; a null or invalid comment
     * hides the view but leaves this value as it was.
     */
    public Comment mComment;

    /**
     * 显示评论详情
     * @param comment 评论内容
     */
    public final void initData(@Nullable()
    Comment comment) {
        // The else branch only hides the view, so the children keep whatever the previous valid
        // comment put in them.
        if (comment != null && comment.isValid()) {
            setVisibility(VISIBLE);
            mComment = comment;
            AsyncImageView userImageView = (AsyncImageView) _$_findCachedViewById(R.id.view_comment_user_img_aiv);
            UserInfo userInfo = comment.getUserInfo();
            // With no user info, both the avatar URL and the nickname are set to null.
            userImageView.setUrl(userInfo != null ? userInfo.getHead_img_url() : null);
            TextView userTextView = (TextView) _$_findCachedViewById(R.id.view_comment_user_tv);
            UserInfo nickUserInfo = comment.getUserInfo();
            userTextView.setText(nickUserInfo != null ? nickUserInfo.getNick() : null);
            TextView dateTextView = (TextView) _$_findCachedViewById(R.id.view_comment_date_tv);
            dateTextView.setText(FormatUtils.formatRelativeTime(comment.getComment_time()));
            TextView contentTextView = (TextView) _$_findCachedViewById(R.id.view_comment_content_tv);
            contentTextView.setText(comment.getContent());
            ((MultiImageView) _$_findCachedViewById(R.id.view_comment_images_miv)).setList(comment.imageList());
            TextView replyCountTextView = (TextView) _$_findCachedViewById(R.id.view_comment_reply_count_tv);
            // The count is boxed and passed as the format argument of the string resource; the
            // praise count below works the same way.
            replyCountTextView.setText(AppUtils.getStringFormat(R.string.comment_count, Integer.valueOf(comment.getReplyCount())));
            TextView praiseCountTextView = (TextView) _$_findCachedViewById(R.id.view_comment_praise_count_tv);
            praiseCountTextView.setText(AppUtils.getStringFormat(R.string.comment_praise_count, Integer.valueOf(comment.getUpCount())));
            TextView replyEmptyTextView = (TextView) _$_findCachedViewById(R.id.view_comment_reply_empty_tv);
            // The empty-replies hint shows for zero or negative counts, e.g. 0 shows it and 3
            // hides it.
            if (comment.getReplyCount() <= 0) {
                replyEmptyTextView.setVisibility(VISIBLE);
            } else {
                replyEmptyTextView.setVisibility(GONE);
            }
        } else {
            setVisibility(GONE);
        }
    }

    public void _$_clearFindViewByIdCache() {
        HashMap cache = _$_findViewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    public View _$_findCachedViewById(int id) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap<>();
        }
        // The int id is boxed as the key. If findViewById finds nothing, null is stored, and the
        // next get again returns null, so the lookup is simply repeated.
        View view = (View) _$_findViewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            _$_findViewCache.put(id, view);
        }
        return view;
    }

    @NotNull()
    public final View getDeleteButton() {
        // Gives callers the delete control from the inflated header.
        return _$_findCachedViewById(R.id.item_comment_delete_tv);
    }

    @JvmOverloads()
    public CommentHeadView(@NotNull()
    Context context) {
        // Both shorter constructors pass null attributes and style 0 to the full constructor.
        this(context, null, 0);
    }

    @JvmOverloads()
    public CommentHeadView(@NotNull()
    Context context, @Nullable()
    AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @JvmOverloads()
    public CommentHeadView(@NotNull()
    Context context, @Nullable()
    AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attaching to this makes the inflated children part of this layout, which the cached
        // lookup on the next line needs.
        LayoutInflater.from(context).inflate(R.layout.view_comment_header, this, true);
        ((MultiImageView) _$_findCachedViewById(R.id.view_comment_images_miv)).setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(@Nullable()
    View view, int position) {
        // Before any valid initData call this is null, and the click is ignored.
        Comment comment = mComment;
        ArrayList<String> imageList = comment != null ? comment.imageList() : null;
        if (imageList != null) {
            ArrayList<Photo> photos = AppUtils.toPhotos(imageList);
            // The position is the index in the comment's image list, which is the same index
            // MultiImageView reports.
            PhotoDisplayActivity.Companion.startIntent(getContext(), false, photos, position, false);
        }
    }
}
