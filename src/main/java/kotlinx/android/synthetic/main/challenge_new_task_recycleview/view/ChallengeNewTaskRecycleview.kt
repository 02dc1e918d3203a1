/*
 * Finds the new_task_ry list by searching only the receiver view and its descendants.
 */
package kotlinx.android.synthetic.main.challenge_new_task_recycleview.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.norlebex.greenway.R

val View.new_task_ry: RecyclerView get() = findViewById(R.id.new_task_ry)
