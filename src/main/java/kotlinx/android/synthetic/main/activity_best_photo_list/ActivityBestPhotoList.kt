/*
 * Typed views of the best photo list layout as Activity extension properties; each read calls
 * findViewById again, and nothing is cached.
 */
package kotlinx.android.synthetic.main.activity_best_photo_list

import android.app.Activity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.norlebex.greenway.R
import com.norlebex.greenway.widget.LoadingView

val Activity.loadingView: LoadingView get() = findViewById(R.id.loadingView)
val Activity.recyclerView: RecyclerView get() = findViewById(R.id.recyclerView)
val Activity.search: ConstraintLayout get() = findViewById(R.id.search)
