package com.norlebex.greenway.ixrovex.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norlebex.greenway.R;
import com.norlebex.greenway.network.model.MapItemData;
import com.norlebex.greenway.widget.AsyncImageView;

/**
 * The info card of a point on the guide map: picture, name, short text, distance and address, with buttons to
 * play its commentary, go there (navigation), and a third one that shares it or opens its detail. Clicks are
 * reported to the {@link OnMapInfoDetailClickListener} with the bound item.
 */
public class MapInfoDetailView extends LinearLayout {

    public interface OnMapInfoDetailClickListener {
        void onAudioClick(MapItemData data);

        void onGoClick(MapItemData data);

        void onItemClick(MapItemData data);

        /** isShare: the button was shown as "share" (otherwise as "detail"). */
        default void onThirdBtnClick(MapItemData data, boolean isShare) {
        }
    }

    private MapItemData data;
    private boolean isShare;
    private OnMapInfoDetailClickListener listener;
    private final AsyncImageView picView;
    private final TextView nameView;
    private final TextView subView;
    private final TextView distanceView;
    private final TextView addrView;
    private final TextView audioBtn;
    private final TextView goBtn;
    private final TextView thirdBtn;

    public MapInfoDetailView(Context context) {
        this(context, null);
    }

    public MapInfoDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_map_info_detail, this, true);
        picView = findViewById(R.id.map_info_detail_pic_iv);
        nameView = findViewById(R.id.map_info_detail_name_tv);
        subView = findViewById(R.id.map_info_detail_sub_tv);
        distanceView = findViewById(R.id.map_info_detail_distance_tv);
        addrView = findViewById(R.id.map_info_detail_addr_tv);
        audioBtn = findViewById(R.id.map_info_detail_audio_btn);
        goBtn = findViewById(R.id.map_info_detail_go_btn);
        thirdBtn = findViewById(R.id.map_info_detail_third_btn);
        setOnClickListener(v -> {
            if (listener != null && data != null) {
                listener.onItemClick(data);
            }
        });
        audioBtn.setOnClickListener(v -> {
            if (listener != null && data != null) {
                listener.onAudioClick(data);
            }
        });
        goBtn.setOnClickListener(v -> {
            if (listener != null && data != null) {
                listener.onGoClick(data);
            }
        });
        thirdBtn.setOnClickListener(v -> {
            if (listener != null && data != null) {
                listener.onThirdBtnClick(data, isShare);
            }
        });
    }

    public void setOnMapInfoDetailClickListener(OnMapInfoDetailClickListener listener) {
        this.listener = listener;
    }

    public MapItemData getData() {
        return data;
    }

    public void bindData(MapItemData data, boolean isShare) {
        bindData(data, isShare, true);
    }

    /** Shows data; the audio button only when it has commentary, the go button when showGo. */
    public void bindData(MapItemData data, boolean isShare, boolean showGo) {
        this.data = data;
        this.isShare = isShare;
        if (data == null) {
            return;
        }
        picView.setUrl(data.getPic());
        nameView.setText(data.getName());
        setTextOrHide(subView, data.getSub_text());
        setTextOrHide(distanceView, data.getDistance());
        setTextOrHide(addrView, data.getAddr());
        audioBtn.setVisibility(data.isAudio() ? VISIBLE : GONE);
        goBtn.setVisibility(showGo && data.getLoc() != null && data.getLoc().isValid() ? VISIBLE : GONE);
        thirdBtn.setText(isShare ? "分享" : "详情");
        thirdBtn.setVisibility(VISIBLE);
    }

    /** A scenic area of a green-way tour: its commentary when it has one; the third button opens its guide map. */
    public void setScenicData(MapItemData data) {
        bindData(data, false, true);
    }

    private static void setTextOrHide(TextView view, String text) {
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }
}
