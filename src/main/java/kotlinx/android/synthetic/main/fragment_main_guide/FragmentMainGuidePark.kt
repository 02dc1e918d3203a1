package kotlinx.android.synthetic.main.fragment_main_guide

import androidx.fragment.app.Fragment
import com.norlebex.greenway.R
import com.norlebex.greenway.guide.dialog.MapParkContentView

// The park card of layout fragment_main_guide (apart: it comes in with guide's MapParkContentView).
val Fragment.mapParkView: MapParkContentView get() = view!!.findViewById(R.id.mapParkView)
