/*
 * Gives an Activity showing layout activity_mytravels typed access to its released and drafts
 * tabs, its create button, its loading view and two lists. Each property runs findViewById again
 * on every read and caches nothing.
 */
package kotlinx.android.synthetic.main.activity_mytravels

import android.app.Activity
import com.norlebex.greenway.R

// Views of layout activity_mytravels, as the Kotlin Android Extensions plugin would give them.
val Activity.travels_released: android.widget.CheckedTextView get() = findViewById(R.id.travels_released)
/**
 * Declared non-null, so reading it where the layout lacks the id fails at once instead of yielding
 * null.
 */
val Activity.travels_drafts: android.widget.CheckedTextView get() = findViewById(R.id.travels_drafts)
val Activity.travels_creat: android.widget.TextView get() = findViewById(R.id.travels_creat)
val Activity.loadingView: com.norlebex.greenway.widget.LoadingView get() = findViewById(R.id.loadingView)
val Activity.recyclerView: androidx.recyclerview.widget.RecyclerView get() = findViewById(R.id.recyclerView)
val Activity.recyclerViewDraft: androidx.recyclerview.widget.RecyclerView get() = findViewById(R.id.recyclerViewDraft)
