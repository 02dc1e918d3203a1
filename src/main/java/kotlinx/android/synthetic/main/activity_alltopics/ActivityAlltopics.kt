package kotlinx.android.synthetic.main.activity_alltopics

import android.app.Activity
import com.norlebex.greenway.R

// Views of layout activity_alltopics, as the Kotlin Android Extensions plugin would give them.
val Activity.loadingView: com.norlebex.greenway.widget.LoadingView get() = findViewById(R.id.loadingView)
val Activity.recyclerView: androidx.recyclerview.widget.RecyclerView get() = findViewById(R.id.recyclerView)
