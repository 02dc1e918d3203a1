/*
 * Simple tab page that shows one text label from its arguments in the fragment_tab2 layout.
 * newInstance stores a string under a key the caller chooses, and onCreateView reads it back under
 * TAB_NAME_KEY and puts it in the text view.
 */
package app.dialog3;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.norlebex.greenway.R;

/**
 * tab fragment
 */
// TabFragment
public class TabFragment extends Fragment {
    /**
     * onCreateView reads the tab name only under this key, so newInstance must be called with it
     * for the name to appear.
     */
    public static final String TAB_NAME_KEY = "TAB_NAME2";
    public android.view.View tabView;

    @java.lang.Override()
    public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @java.lang.Override()
    public void onResume() {
        super.onResume();
    }

    @java.lang.Override()
    public android.view.View onCreateView(android.view.LayoutInflater inflater,
    android.view.ViewGroup container,
    android.os.Bundle savedInstanceState) {
        LinearLayout rootLayout = (LinearLayout) (tabView = inflater.inflate(R.layout.fragment_tab2, container, false))
                .findViewById(R.id.rootView);
        // Without arguments the label is set to an empty string; with arguments but no value under
        // the key, it gets null.
        String name = getArguments() != null ? getArguments().getString(TAB_NAME_KEY) : "";
        ((TextView) tabView.findViewById(R.id.tv)).setText(name);
        return tabView;
    }

    public TabFragment() {
        super();
    }

    public static app.dialog3.TabFragment newInstance(java.lang.String key, java.lang.String name) {
        TabFragment fragment = new TabFragment();
        Bundle bundle = new Bundle();
        bundle.putString(key, name);
        fragment.setArguments(bundle);
        return fragment;
    }
}
