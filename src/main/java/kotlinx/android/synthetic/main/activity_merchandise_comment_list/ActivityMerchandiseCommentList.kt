/*
 * Typed shortcuts to the comment list's views, looked up again on each read.
 */
package kotlinx.android.synthetic.main.activity_merchandise_comment_list

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import com.norlebex.greenway.R
import com.norlebex.greenway.widget.LoadingView

val Activity.recyclerView: RecyclerView get() = findViewById(R.id.recyclerView)
val Activity.loadingView: LoadingView get() = findViewById(R.id.loadingView)
