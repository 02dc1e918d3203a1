/*
 * Typed shortcuts to the login home layout's views. Each read calls findViewById on the activity
 * again, so these work only while this layout is the content.
 */
package kotlinx.android.synthetic.main.activity_login_home

import android.app.Activity
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.VideoView
import com.airbnb.lottie.LottieAnimationView
import com.norlebex.greenway.R

/**
 * Declared only as View, so callers get nothing beyond View's own members without a cast.
 */
val Activity.login_home_title: View get() = findViewById(R.id.login_home_title)
val Activity.login_home_videoview: VideoView get() = findViewById(R.id.login_home_videoview)
val Activity.login_home_back_iv: ImageView get() = findViewById(R.id.login_home_back_iv)
val Activity.login_home_mobile: TextView get() = findViewById(R.id.login_home_mobile)
val Activity.login_home_wxuick_ll: LinearLayout get() = findViewById(R.id.login_home_wxuick_ll)
/**
 * Lottie animation views, one for each quick login row, each with its own background image and
 * enclosing layout.
 */
val Activity.login_home_wxuick: LottieAnimationView get() = findViewById(R.id.login_home_wxuick)
val Activity.login_home_wx_bg: ImageView get() = findViewById(R.id.login_home_wx_bg)
val Activity.login_home_qquick_ll: LinearLayout get() = findViewById(R.id.login_home_qquick_ll)
val Activity.login_home_qquick: LottieAnimationView get() = findViewById(R.id.login_home_qquick)
val Activity.login_home_qq_bg: ImageView get() = findViewById(R.id.login_home_qq_bg)
val Activity.login_home_authority: CheckBox get() = findViewById(R.id.login_home_authority)
