/*
 * Shows one map resource as a card at the bottom of a map screen and reports when that card
 * appears or goes. show picks a layout and an adapter by category, binds the single resource
 * through that adapter at position 0, and adds the inflated card as the view's only child, while
 * hide clears it. The card's buttons call back into this view through CardClick or ScenicClick,
 * which share the resource, navigate by category, play its commentary in the MapAudioLayout kept
 * from the last show, or hide the card. The reserve button hands the resource to the reserve
 * listener.
 */
package com.norlebex.greenway.guide.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.norlebex.greenway.R;
import com.norlebex.greenway.guide.view.MapAudioLayout;
import com.norlebex.greenway.network.model.ParkRes;
import com.norlebex.greenway.share.model.ShareInfo;
import com.tencent.wltsdk.base.widget.recyclerviewtool.BaseViewHolder;

import java.util.Collections;

import app.recycler.BaseRecyclerAdapter;
import map.guide.adapter.CommonViewAdapter;
import map.guide.adapter.OnCommonViewClick;
import map.guide.adapter.OnScenicSpotViewClick;
import map.guide.adapter.ParkSelectListener;
import map.guide.adapter.ParkingDetailAdapter;
import map.guide.adapter.ScenicSpotViewAdapter;
import map.guide.adapter.WcDetailAdapter;
import share.ShareManager;

/**
 * The card of one resource picked on a map (a car park, a toilet, a scenic spot or a point of another category),
 * shown at the bottom of the map screens. The card's kind follows the category (classID) it is shown with; its
 * buttons navigate there, share it, play its commentary (in the screen's MapAudioLayout), reserve a car park, or
 * close the card. The listener hears when the card appears and goes.
 */
public class MapParkContentView extends FrameLayout {

    /**
     * Called with true on every successful show, even when a card was already showing, and with
     * false only when hide finds the view visible.
     */
    public interface ParkContentListener {
        void onVisibilityChanged(@NonNull View view, boolean visible);
    }

    /**
     * Adds no methods, so either type can be passed to setListener.
     */
    public interface ContentListener extends ParkContentListener {
    }

    private ParkContentListener listener;
    private ParkSelectListener reserveListener;
    private String scenicID = "";
    private String classID;
    private ParkRes park;
    private MapAudioLayout audioLayout;

    public MapParkContentView(Context context) {
        this(context, null);
    }

    public MapParkContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Starts hidden, so the first show is a change the listener hears about and a hide before
        // any show stays silent.
        setVisibility(GONE);
    }

    public void setListener(ParkContentListener listener) {
        this.listener = listener;
    }

    public void setOnReserveClickListener(ParkSelectListener reserveListener) {
        this.reserveListener = reserveListener;
    }

    public void setScenicID(String scenicID) {
        this.scenicID = scenicID;
    }

    public String getScenicID() {
        return scenicID;
    }

    /** The category of the card shown ("park", "lavatories", "smartLavatories", "scenicSpot" or another). */
    public String getClassID() {
        return classID;
    }

    public ParkRes getPark() {
        return park;
    }

    /**
     * showDetail and showParkDetail both just call show, so the three behave the same.
     */
    public void showDetail(ParkRes park, String classID, MapAudioLayout audioLayout) {
        show(park, classID, audioLayout);
    }

    public void showParkDetail(ParkRes park, String classID, MapAudioLayout audioLayout) {
        show(park, classID, audioLayout);
    }

    /** Replaces the card with park's, of the kind its category calls for. */
    public void show(ParkRes park, String classID, MapAudioLayout audioLayout) {
        // A null resource closes the card instead of showing an empty one; the park, classID and
        // audio layout from the last show are left as they were.
        if (park == null) {
            hide();
            return;
        }
        this.park = park;
        // An empty or null category falls back to the scenic-spot card, so buildCard's switch
        // never gets null; e.g. show(p, "", a) builds view_map_scenic_spot and getClassID then
        // returns "scenicSpot".
        this.classID = TextUtils.isEmpty(classID) ? "scenicSpot" : classID;
        this.audioLayout = audioLayout;
        // The old card is dropped before the new one is added, so there is at most one child.
        removeAllViews();
        addView(buildCard(park, this.classID));
        setVisibility(VISIBLE);
        if (listener != null) {
            listener.onVisibilityChanged(this, true);
        }
    }

    public void hide() {
        // Read before the views are removed, so the listener hears false only on a real change
        // from shown to hidden.
        boolean wasShowing = getVisibility() == VISIBLE;
        removeAllViews();
        setVisibility(GONE);
        if (wasShowing && listener != null) {
            listener.onVisibilityChanged(this, false);
        }
    }

    public boolean isShowing() {
        // Being visible is not enough: a view with no card counts as not showing.
        return getVisibility() == VISIBLE && getChildCount() > 0;
    }

    private View buildCard(ParkRes park, String classID) {
        final BaseRecyclerAdapter<ParkRes> adapter;
        final int layout;
        // "lavatories" and "smartLavatories" share one adapter and layout but each keeps its own
        // classID in CardClick, so navigate still tells them apart.
        switch (classID) {
            case "park":
                adapter = new ParkingDetailAdapter(new CardClick(classID));
                layout = R.layout.view_map_park_detail;
                break;
            case "lavatories":
            case "smartLavatories":
                adapter = new WcDetailAdapter(new CardClick(classID));
                layout = R.layout.view_map_wc_detail;
                break;
            case "scenicSpot":
                adapter = new ScenicSpotViewAdapter(new ScenicClick());
                layout = R.layout.view_map_scenic_spot;
                break;
            default:
                adapter = new CommonViewAdapter(new CardClick(classID));
                layout = R.layout.view_map_common_detail;
                break;
        }
        // Inflated against this view for its layout params but not attached; show adds it.
        View card = LayoutInflater.from(getContext()).inflate(layout, this, false);
        BaseViewHolder holder = new BaseViewHolder(card);
        // The adapter gets a one-item list and is bound by hand at position 0 to the card's
        // holder, so its view logic runs without a RecyclerView.
        adapter.setData(Collections.singletonList(park));
        adapter.bindData(holder, 0, park);
        // A tap on the card body goes to a click listener chosen by the adapter's class, each
        // given the same holder and position 0.
        card.setOnClickListener(v -> {
            if (adapter instanceof ParkingDetailAdapter) {
                new ParkingDetailClickListener((ParkingDetailAdapter) adapter, this).click(holder, 0);
            } else if (adapter instanceof WcDetailAdapter) {
                new WcDetailClickListener((WcDetailAdapter) adapter, this).click(holder, 0);
            } else if (adapter instanceof ScenicSpotViewAdapter) {
                new RouteJumpClickListener((ScenicSpotViewAdapter) adapter, this).click(holder, 0);
            } else {
                new RouteJumpItemClickListener((CommonViewAdapter) adapter, this).click(holder, 0);
            }
        });
        View reserve = card.findViewById(R.id.reserve);
        if (reserve != null) {
            // Only car parks with a resource id (voiceMan) can be reserved.
            reserve.setVisibility(park.getVoiceMan() != null && !park.getVoiceMan().isEmpty() ? VISIBLE : GONE);
            reserve.setOnClickListener(v -> {
                if (reserveListener != null) {
                    reserveListener.onSelect(park);
                }
            });
        }
        return card;
    }

    private void share(ParkRes park) {
        // Without a route jump the shared link is empty; the picture, name and address are still
        // passed on.
        String url = park.getRouteJump() != null ? park.getRouteJump().getAppUrl() : "";
        ShareManager.getInstance().share(getContext(), new ShareInfo(url, park.getImage(), park.getName(), park.getAddress()));
    }

    /** Navigates to a card's place with the category the card was shown under. */
    private void navigate(ParkRes park, String classID) {
        // "scenicSpot" and every other category not listed take the default action; e.g.
        // ScenicClick.onNavigation passes "scenicSpot" and lands there.
        switch (classID) {
            case "park":
                new OpenParkNavigationAction(park, this, park).invoke();
                break;
            case "lavatories":
                new LavatoriesNavigationAction(park, this, park).invoke();
                break;
            case "smartLavatories":
                new SmartLavatoriesNavigationAction(park, this, park).invoke();
                break;
            default:
                new ClassIdNavigationAction(park, this, park).invoke();
                break;
        }
    }

    /**
     * Handles the buttons of car park, toilet and other cards; the classID given when the card was
     * built decides which navigation runs.
     */
    private final class CardClick implements OnCommonViewClick {
        private final String classID;

        CardClick(String classID) {
            this.classID = classID;
        }

        @Override
        public void onNavigate(@NonNull ParkRes park) {
            navigate(park, classID);
        }

        @Override
        public void onShare(@NonNull ParkRes park) {
            share(park);
        }

        @Override
        public void onClose(@NonNull ParkRes park) {
            hide();
        }
    }

    private final class ScenicClick implements OnScenicSpotViewClick {
        @Override
        public void onClose(@NonNull ParkRes park) {
            hide();
        }

        @Override
        public void onExplain(@NonNull ParkRes park) {
            // If show was given no MapAudioLayout, the explain button does nothing.
            if (audioLayout != null) {
                audioLayout.show(park, true);
            }
        }

        @Override
        public void onNavigation(@NonNull ParkRes park) {
            navigate(park, "scenicSpot");
        }

        @Override
        public void onShare(@NonNull ParkRes park) {
            share(park);
        }
    }
}
