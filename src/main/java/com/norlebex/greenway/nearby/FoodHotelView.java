/*
 * Renders the detail card of a nearby restaurant or hotel and wires its location and phone rows to
 * navigation and a number picker. setData fills the name, tags, price and info rows from a
 * PeripheryDetailed and stores it in mData. Both click handlers read mData when tapped, so they
 * act on whatever setData stored last. The isRes flag picks restaurant mode, which shows the
 * affiliation line, uses the consumption value and tags navigation as "repast". Hotel mode hides
 * that line, uses the price range and tags it "hotel".
 */
package com.norlebex.greenway.nearby;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.norlebex.greenway.R;
import com.norlebex.greenway.home.detail.widget.AppTagsView;
import com.norlebex.greenway.network.model.PeripheryDetailed;

import java.util.HashMap;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import app.nav.AppExtensionsKt;


import ui.ActionDialog;

import app.util3.AppUtils;

public final class FoodHotelView extends androidx.constraintlayout.widget.ConstraintLayout {
    public com.norlebex.greenway.network.model.PeripheryDetailed mData;
    public com.norlebex.greenway.nearby.NearbyDetailActivity mActivity;
    public java.util.HashMap _$_findViewCache;
    
    /**
     * data must be non-null, because its name is read before any check. The later null checks on
     * mData therefore always pass within this call.
     */
    public final void setData(boolean isRes, PeripheryDetailed data, NearbyDetailActivity activity) {
        mActivity = activity;
        mData = data;
        TextView nameView = (TextView) _$_findCachedViewById(R.id.food_hotel_name);
        nameView.setText(data.getName());
        TextView containView = (TextView) _$_findCachedViewById(R.id.food_hotel_contain);
        // The affiliation text is set in both modes but is visible only for restaurants.
        containView.setVisibility(isRes ? View.VISIBLE : View.GONE);
        containView.setText(data.getAffiliation());
        ((AppTagsView) _$_findCachedViewById(R.id.tags_view)).setData(data.getTagList());
        if (isRes) {
            TextView unitView = (TextView) _$_findCachedViewById(R.id.unit);
            unitView.setText(AppUtils.getString(R.string.nearby_everybody));
            TextView moneyView = (TextView) _$_findCachedViewById(R.id.money);
            moneyView.setText(data.getConsumption());
        } else {
            TextView unitView = (TextView) _$_findCachedViewById(R.id.unit);
            unitView.setText(AppUtils.getString(R.string.nearby_qi));
            TextView moneyView = (TextView) _$_findCachedViewById(R.id.money);
            moneyView.setText(data.getPrice_range());
        }
        
        // Each info row is hidden when its value is empty
        PeripheryDetailed addressData = mData;
        // Each row re-reads mData and treats null and zero-length values alike. A hidden row keeps
        // whatever text it showed before, because only the visible branch writes new text.
        CharSequence address;
        if (addressData != null) {
            address = addressData.getAddress();
        } else {
            address = null;
        }
        if (address == null || address.length() == 0) {
            LinearLayout layout = (LinearLayout) _$_findCachedViewById(R.id.ll_location);
            layout.setVisibility(View.GONE);
        } else {
            LinearLayout layout = (LinearLayout) _$_findCachedViewById(R.id.ll_location);
            layout.setVisibility(View.VISIBLE);
            TextView locationView = (TextView) _$_findCachedViewById(R.id.location_txt);
            PeripheryDetailed current = mData;
            locationView.setText(current != null ? current.getAddress() : null);
        }
        
        PeripheryDetailed phoneData = mData;
        CharSequence phone;
        if (phoneData != null) {
            phone = phoneData.getPhone();
        } else {
            phone = null;
        }
        // The phone row is visible only for a non-empty value, so the phone click handler cannot
        // be reached with an empty number from this path.
        if (phone == null || phone.length() == 0) {
            LinearLayout layout = (LinearLayout) _$_findCachedViewById(R.id.ll_phone);
            layout.setVisibility(View.GONE);
        } else {
            LinearLayout layout = (LinearLayout) _$_findCachedViewById(R.id.ll_phone);
            layout.setVisibility(View.VISIBLE);
            TextView phoneView = (TextView) _$_findCachedViewById(R.id.phone_txt);
            PeripheryDetailed current = mData;
            phoneView.setText(current != null ? current.getPhone() : null);
        }
        
        PeripheryDetailed timeData = mData;
        CharSequence openTime;
        if (timeData != null) {
            openTime = timeData.getOpen_time();
        } else {
            openTime = null;
        }
        if (openTime == null || openTime.length() == 0) {
            LinearLayout layout = (LinearLayout) _$_findCachedViewById(R.id.ll_time);
            layout.setVisibility(View.GONE);
        } else {
            LinearLayout layout = (LinearLayout) _$_findCachedViewById(R.id.ll_time);
            layout.setVisibility(View.VISIBLE);
            TextView timeView = (TextView) _$_findCachedViewById(R.id.time_txt);
            // The open time is the only argument to the business_hours format string, so the row
            // shows that template with the value filled in.
            Object[] args = new Object[1];
            PeripheryDetailed current = mData;
            args[0] = current != null ? current.getOpen_time() : null;
            timeView.setText(AppUtils.getStringFormat(R.string.business_hours, args));
        }
        
        ((LinearLayout) _$_findCachedViewById(R.id.ll_location)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                PeripheryDetailed detailed = mData;
                if (detailed != null) {
                    Context context = FoodHotelView.this.getContext();
                    AppExtensionsKt.openNavigation(context, detailed.getName(), detailed.getAddress(),
                            detailed.getLatitude(), detailed.getLongitude(), isRes ? "repast" : "hotel");
                }
            }
        });
    }
    
    public FoodHotelView(Context context) {
        this(context, null, 0);
    }
    
    public FoodHotelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    
    public FoodHotelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout is inflated first because the phone row is looked up from it. This listener
        // is attached only once, unlike the location listener that setData replaces each time.
        LayoutInflater.from(context).inflate(R.layout.view_food_hotel, this, true);
        ((LinearLayout) _$_findCachedViewById(R.id.ll_phone)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                PeripheryDetailed detailed = mData;
                if (detailed != null) {
                    String phone = detailed.getPhone();
                    if (phone != null) {
                        // Several numbers are stored separated by commas, with no limit on how
                        // many. For example, "12345,67890" splits into two entries, and the dialog
                        // then lists three choices once the extra item is appended.
                        List<String> numbers = StringsKt.split(phone, new String[]{","}, false, 0);
                        if (numbers != null) {
                            List<String> choices = CollectionsKt.toMutableList(numbers);
                            if (choices != null) {
                                // This uses the Context given to the constructor, not
                                // getContext(). When that Context is not an AppCompatActivity, for
                                // instance a wrapper around one, the tap does nothing.
                                FragmentActivity activity = context instanceof AppCompatActivity
                                        ? (AppCompatActivity) context : null;
                                if (activity != null) {
                                    // Offer every phone number plus a cancel entry
                                    choices.add("\u53d6\u6d88");
                                    ActionDialog dialog = ActionDialog.Companion.newInstance(choices);
                                    dialog.show(activity.getSupportFragmentManager());
                                }
                            }
                        }
                    }
                }
            }
        });
    }
    
    /**
     * Memoises findViewById per id in _$_findViewCache. A null result is stored but looked up
     * again on the next call.
     */
    public android.view.View _$_findCachedViewById(int id) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap<>();
        }
        View view = (View) _$_findViewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            _$_findViewCache.put(id, view);
        }
        return view;
    }
    
    public void _$_clearFindViewByIdCache() {
        HashMap cache = _$_findViewCache;
        if (cache != null) {
            cache.clear();
        }
    }
}
