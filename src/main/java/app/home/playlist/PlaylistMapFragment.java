/*
 * Hands the fragment's create, resume, pause and destroy-view steps to a MapView made in
 * onCreateView, so the map's lifecycle follows the page's.
 */
package app.home.playlist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.tencent.tencentmap.mapsdk.maps.MapView;

/**
 * The map page beside the play list (page 1 of app.ui.adapter.TabPagerAdapter): a map view that
 * follows the fragment's lifecycle.
 */
public class PlaylistMapFragment extends Fragment {
    private MapView mapView;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A new map is made each time the view is created, and onDestroyView destroys the previous
        // one, so the field holds the map of the current view.
        mapView = new MapView(inflater.getContext());
        mapView.onCreate(savedInstanceState);
        return mapView;
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        // The map pauses before the fragment, the reverse of the order in onResume.
        mapView.onPause();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // The map is destroyed with the view rather than in onDestroy, which matches its creation
        // in onCreateView.
        mapView.onDestroy();
        super.onDestroyView();
    }
}
