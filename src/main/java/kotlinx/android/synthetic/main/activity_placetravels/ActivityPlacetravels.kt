package kotlinx.android.synthetic.main.activity_placetravels

import android.app.Activity
import com.norlebex.greenway.R

// Views of layout activity_placetravels, as the Kotlin Android Extensions plugin would give them.
val Activity.back: android.widget.ImageView get() = findViewById(R.id.back)
val Activity.rightView: android.widget.TextView get() = findViewById(R.id.rightView)
val Activity.loadingView: com.norlebex.greenway.widget.LoadingView get() = findViewById(R.id.loadingView)
val Activity.recyclerView: androidx.recyclerview.widget.RecyclerView get() = findViewById(R.id.recyclerView)
