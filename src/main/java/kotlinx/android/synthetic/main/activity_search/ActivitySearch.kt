/*
 * Typed lookups for an Activity showing activity_search: the search field and cancel button, the
 * home panel with its history and hot tag areas, and the result frame with its list and loading
 * view. Each property searches the view tree anew on every read, so code that reads one often can
 * keep it in a local.
 */
package kotlinx.android.synthetic.main.activity_search

import android.app.Activity
import com.norlebex.greenway.R

// Views of layout activity_search, as the Kotlin Android Extensions plugin would give them.
val Activity.clearEditText: com.norlebex.greenway.widget.ClearEditText get() = findViewById(R.id.clearEditText)
val Activity.cancelBtn: android.widget.TextView get() = findViewById(R.id.cancelBtn)
val Activity.searchHome: android.widget.LinearLayout get() = findViewById(R.id.searchHome)
val Activity.history_tags: android.widget.LinearLayout get() = findViewById(R.id.history_tags)
/**
 * The only ImageView here; a view of another class under this id makes the read throw.
 */
val Activity.historySearchDelete: android.widget.ImageView get() = findViewById(R.id.historySearchDelete)
val Activity.searchHistoryContainer: android.widget.LinearLayout get() = findViewById(R.id.searchHistoryContainer)
val Activity.hot_tags: android.widget.LinearLayout get() = findViewById(R.id.hot_tags)
val Activity.hotHistoryContainer: android.widget.LinearLayout get() = findViewById(R.id.hotHistoryContainer)
val Activity.searchResult: android.widget.FrameLayout get() = findViewById(R.id.searchResult)
val Activity.recyclerView: androidx.recyclerview.widget.RecyclerView get() = findViewById(R.id.recyclerView)
val Activity.loadingView: com.norlebex.greenway.widget.LoadingView get() = findViewById(R.id.loadingView)
