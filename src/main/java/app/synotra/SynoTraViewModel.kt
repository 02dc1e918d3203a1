/*
 * Reads a SynoTraData object and a byte array from the launching Intent's extras, so
 * loadIntentData must run before either lateinit property is read.
 */
package app.synotra

import android.content.Intent
import androidx.lifecycle.ViewModel
import com.norlebex.greenway.network.model.SynoTraData

/**
 * 运动结果页面ViewModel
 */
class SynoTraViewModel : ViewModel() {
    lateinit var synoTraData: SynoTraData
    lateinit var imageMap: ByteArray
    fun loadIntentData(intent: Intent) {
        synoTraData = intent.getSerializableExtra("statistic_data") as SynoTraData
        imageMap = intent.getByteArrayExtra("image_data")
    }
}
