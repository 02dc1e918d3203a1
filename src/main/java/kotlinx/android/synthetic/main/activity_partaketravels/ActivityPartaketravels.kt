package kotlinx.android.synthetic.main.activity_partaketravels

import android.app.Activity
import com.norlebex.greenway.R

// Views of layout activity_partaketravels, as the Kotlin Android Extensions plugin would give them.
val Activity.clearEditText: com.norlebex.greenway.widget.ClearEditText get() = findViewById(R.id.clearEditText)
val Activity.loadingView: com.norlebex.greenway.widget.LoadingView get() = findViewById(R.id.loadingView)
val Activity.recyclerView: androidx.recyclerview.widget.RecyclerView get() = findViewById(R.id.recyclerView)
