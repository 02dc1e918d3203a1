/*
 * Shows recommended videos as rows with a cover, title and formatted play count. A playing
 * animation appears only on the row whose index equals playingPosition. setVideos replaces the
 * data and refreshes. setPlayingPos records a new row and rebinds every row, so the animation
 * moves from the old row to the new one.
 */
package app.collect.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.wltsdk.base.widget.recyclerviewtool.BaseViewHolder;
import com.tencent.wltsdk.base.widget.recyclerviewtool.OnMoreAdapter;
import com.norlebex.greenway.R;
import com.norlebex.greenway.network.model.VideoListRecommendsData;
import com.norlebex.greenway.widget.AsyncImageView;
import com.norlebex.greenway.widget.LottieAnimView;

import app.util3.AppUtils;
import app.util3.ListUtils;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 视频列表adapter
 */
public final class VideoListAdapter extends OnMoreAdapter {
    public final ArrayList<VideoListRecommendsData> videos = new ArrayList<>();
    /**
     * The starting value -1 matches no row, because positions start at 0. A null value is also
     * treated as no row.
     */
    public Integer playingPosition = -1;

    public VideoListAdapter(@NotNull RecyclerView recyclerView) {
        super(recyclerView, null, 2, null);
    }

    public final void setVideos(@Nullable ArrayList<VideoListRecommendsData> list) {
        videos.clear();
        // A null or empty list leaves no videos.
        if (list != null && list.size() > 0) {
            videos.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCountImpl() {
        return videos.size();
    }

    @Override
    @NotNull
    public BaseViewHolder onCreateViewHolderImpl(@NotNull ViewGroup parent, int viewType) {
        View itemRootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_list_recommends, parent, false);
        return new BaseViewHolder(itemRootView);
    }

    @Override
    public void onBindViewHolderImpl(@NotNull BaseViewHolder holder, int position) {
        VideoListRecommendsData data = ListUtils.getItem(videos, position);
        if (data != null) {
            ((AsyncImageView) holder.findViewById(R.id.item_video_list_cover_iv)).setUrl(data.getCoverUrl());
            TextView title = (TextView) holder.itemView.findViewById(R.id.item_video_list_title_txt);
            title.setText(data.getTitle());
            TextView viewCount = (TextView) holder.itemView.findViewById(R.id.item_video_list_play_count_tv);
            Object[] args = new Object[1];
            Integer playCount = data.getPlayCount();
            // A missing play count is shown as 0. For example, null becomes args [0], which is
            // formatted into the video_list_play_count string.
            args[0] = playCount == null ? Integer.valueOf(0) : playCount;
            viewCount.setText(AppUtils.getStringFormat(R.string.video_list_play_count, args));
            // 仅正在播放的条目显示播放动画
            LottieAnimView playingAnim = (LottieAnimView) holder.findViewById(R.id.view_video_list_anim_lav);
            Integer playing = playingPosition;
            // Both branches set visibility and animation state, so a reused holder that was
            // animating is stopped when it binds a row that is not playing.
            if (playing == null || playing.intValue() != position) {
                playingAnim.setVisibility(View.GONE);
                playingAnim.stopAnim();
            } else {
                playingAnim.setVisibility(View.VISIBLE);
                playingAnim.playAnim();
            }
        }
    }

    /**
     * A full refresh rebinds both the old and the new playing row. For example, moving from 2 to 5
     * stops the animation on 2 and starts it on 5.
     */
    public final void setPlayingPos(int pos) {
        playingPosition = pos;
        notifyDataSetChanged();
    }
}
