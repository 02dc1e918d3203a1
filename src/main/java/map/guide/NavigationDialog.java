/*
 * Offers a bottom sheet that hands a route to an installed external map app. Callers fill in the
 * endpoints with setCoordinates and setNames, and optionally setTravelMode, before a map button is
 * tapped, because onClick reads these fields only at that moment. onCreateView inflates the layout
 * and wires the buttons through bindViews. It also hides each map button and its divider when the
 * matching package is not installed. A tap translates travelMode into that app's own mode string
 * through resolveRouteMode, passes it with both points to MapUtils, and dismisses the dialog.
 */
package map.guide;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import app.dialog3.SafeDialogFragment;

import com.norlebex.greenway.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import map.MapUtils;

public class NavigationDialog extends SafeDialogFragment implements View.OnClickListener {

    public View tencentMapDivider;
    public TextView tencentMapButton;

    public View gaodeMapDivider;
    public TextView gaodeMapButton;

    public View baiduMapDivider;
    public TextView baiduMapButton;

    /**
     * Start and end points, read only when a map button is tapped; they stay 0.0 until
     * setCoordinates runs.
     */
    public double startLat;
    public double startLng;
    public double endLat;
    public double endLng;
    public String startName;
    public String endName;
    /**
     * Key looked up by resolveRouteMode. Only walking, bicycling, transit and driving map to a
     * non-empty value.
     */
    public String travelMode = "walking";

    /**
     * Picks the outer case by mapType, then the inner case by mode. For example, bicycling gives 3
     * for gaode, riding for baidu and bike for tencent. An unknown mode or mapType gives an empty
     * string, which onClick still passes on to MapUtils. Neither argument may be null, since a
     * switch on a null String throws NullPointerException.
     */
    private String resolveRouteMode(String mode, String mapType) {
        switch (mapType) {
            case "gaode":
                switch (mode) {
                    case "walking":
                        return "2";
                    case "bicycling":
                        return "3";
                    case "transit":
                        return "1";
                    case "driving":
                        return "0";
                    default:
                        return "";
                }
            case "baidu":
                switch (mode) {
                    case "walking":
                        return "walking";
                    case "bicycling":
                        return "riding";
                    case "transit":
                        return "transit";
                    case "driving":
                        return "driving";
                    default:
                        return "";
                }
            case "tencent":
                switch (mode) {
                    case "walking":
                        return "walk";
                    case "bicycling":
                        return "bike";
                    case "transit":
                        return "bus";
                    case "driving":
                        return "drive";
                    default:
                        return "";
                }
        }
        // Reached only for a mapType other than the three handled, since every inner switch
        // returns in all of its cases.
        return "";
    }

    @Override
    public void onClick(View v) {
        // Views are told apart by resource id. Each map case resolves the mode for its own app,
        // launches the route with getActivity() as context, and dismisses once that call returns.
        switch (v.getId()) {
            case R.id.view_navigation_botton_dialog_cancel:
                dismiss();
                break;
            case R.id.view_navigation_botton_dialog_tencent_map:
                String tencentMode = resolveRouteMode(travelMode, "tencent");
                MapUtils.openQqMapRoute(getActivity(), tencentMode, startLat, startLng, startName, endLat, endLng, endName);
                dismiss();
                break;
            case R.id.view_navigation_botton_dialog_gaode_map:
                String gaodeMode = resolveRouteMode(travelMode, "gaode");
                MapUtils.openAmapRoute(getActivity(), gaodeMode, startLat, startLng, startName, endLat, endLng, endName);
                dismiss();
                break;
            case R.id.view_navigation_botton_dialog_baidu_map:
                String baiduMode = resolveRouteMode(travelMode, "baidu");
                MapUtils.openBaiduRoute(getActivity(), baiduMode, startLat, startLng, startName, endLat, endLng, endName);
                dismiss();
                break;
            default:
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            if (dialog.getWindow() != null) {
                dialog.getWindow().setBackgroundDrawableResource(R.color.white);
                dialog.getWindow().setWindowAnimations(R.style.WheelDialogAnimation);
            }
            // A tap outside the sheet cancels it.
            dialog.setCanceledOnTouchOutside(true);
        }
        View view = inflater.inflate(R.layout.layout_navigation_bottom_dialog, container, false);

        // Must run before the visibility checks below, which dereference the fields it fills.
        bindViews(view);

        // Each app's button and its divider are hidden together. GONE means they take no space.
        // The check runs only when the view is created, so installing an app while the dialog is
        // open does not show its button.
        boolean b = MapUtils.isPackageInstalled("com.tencent.map");
        tencentMapButton.setVisibility(b ? View.VISIBLE : View.GONE);
        tencentMapDivider.setVisibility(b ? View.VISIBLE : View.GONE);

        boolean h = MapUtils.isPackageInstalled("com.autonavi.minimap");
        gaodeMapButton.setVisibility(h ? View.VISIBLE : View.GONE);
        gaodeMapDivider.setVisibility(h ? View.VISIBLE : View.GONE);

        boolean m = MapUtils.isPackageInstalled("com.baidu.BaiduMap");
        baiduMapButton.setVisibility(m ? View.VISIBLE : View.GONE);
        baiduMapDivider.setVisibility(m ? View.VISIBLE : View.GONE);

        return view;
    }

    /**
     * Reapplies the full-width, content-height, bottom-gravity window layout on every resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            getDialog().getWindow().setGravity(Gravity.BOTTOM);
        }
    }

    /**
     * Looks up the three button and divider pairs. It registers this dialog as the click listener
     * for the three map buttons and for the cancel view.
     */
    private void bindViews(View view) {
        tencentMapButton = view.findViewById(R.id.view_navigation_botton_dialog_tencent_map);
        tencentMapDivider = view.findViewById(R.id.view_navigation_botton_dialog_tencent_map_divider);

        gaodeMapButton = view.findViewById(R.id.view_navigation_botton_dialog_gaode_map);
        gaodeMapDivider = view.findViewById(R.id.view_navigation_botton_dialog_gaode_map_divider);

        baiduMapButton = view.findViewById(R.id.view_navigation_botton_dialog_baidu_map);
        baiduMapDivider = view.findViewById(R.id.view_navigation_botton_dialog_baidu_map_divider);

        tencentMapButton.setOnClickListener(this);
        gaodeMapButton.setOnClickListener(this);
        baiduMapButton.setOnClickListener(this);

        // The cancel view is not kept in a field; only its listener is set.
        view.findViewById(R.id.view_navigation_botton_dialog_cancel).setOnClickListener(this);
    }

    /**
     * Stored as given, with no range checks; the values are passed to MapUtils when a map button
     * is tapped.
     */
    public void setCoordinates(double startLat, double startLng, double endLat, double endLng) {
        this.startLat = startLat;
        this.startLng = startLng;
        this.endLat = endLat;
        this.endLng = endLng;
    }

    /**
     * Any value other than the four keys known to resolveRouteMode yields an empty mode string;
     * null makes that switch throw.
     */
    public void setTravelMode(String travelMode) {
        this.travelMode = travelMode;
    }

    /**
     * Passed unchanged to MapUtils together with the coordinates.
     */
    public void setNames(String startName, String endName) {
        this.startName = startName;
        this.endName = endName;
    }
}
