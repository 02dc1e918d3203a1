package kotlinx.android.synthetic.main.activity_main

import android.app.Activity
import com.norlebex.greenway.R

// Views of layout activity_main, as the Kotlin Android Extensions plugin would give them.
val Activity.main_view_pager: androidx.viewpager.widget.ViewPager get() = findViewById(R.id.main_view_pager)
val Activity.main_navigation_bar: com.norlebex.greenway.widget.NavigationBar get() = findViewById(R.id.main_navigation_bar)
