/*
 * Typed shortcuts to the challenge home layout's views. Each getter calls findViewById on the
 * activity at every read, so it only finds a view once the activity shows this layout.
 */
package kotlinx.android.synthetic.main.activity_challenge_home

import android.app.Activity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.norlebex.greenway.R
import com.norlebex.greenway.widget.CustomScrollView

val Activity.rv_home: RecyclerView get() = findViewById(R.id.rv_home)
/**
 * Typed as the project's CustomScrollView, so callers reach its own members without a cast; the
 * view under this id must be of that class.
 */
val Activity.sv_home: CustomScrollView get() = findViewById(R.id.sv_home)
val Activity.rl_btn: RelativeLayout get() = findViewById(R.id.rl_btn)
val Activity.tv_home_btn: TextView get() = findViewById(R.id.tv_home_btn)
val Activity.tv_home_remain: TextView get() = findViewById(R.id.tv_home_remain)
val Activity.tv_time: TextView get() = findViewById(R.id.tv_time)
val Activity.iv_home_arrow: ImageView get() = findViewById(R.id.iv_home_arrow)
val Activity.iv_1: ImageView get() = findViewById(R.id.iv_1)
val Activity.iv_new: ImageView get() = findViewById(R.id.iv_new)
val Activity.rl_challenge: FrameLayout get() = findViewById(R.id.rl_challenge)
val Activity.home_share: ImageView get() = findViewById(R.id.home_share)
