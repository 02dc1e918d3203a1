package app.synotra

import android.content.Intent
import base.LoadingDialog
import com.norlebex.greenway.network.model.SynoTraData

/**
 * 运动结果页面ViewModel
 */
class SynoTraViewModel : LoadingDialog() {
    lateinit var synoTraData: SynoTraData
    lateinit var imageMap: ByteArray
    /**
     * Both extras must be present; a missing one fails here rather than leaving the fields unset.
     */
    fun loadIntentData(intent: Intent) {
        synoTraData = intent.getSerializableExtra("statistic_data") as SynoTraData
        imageMap = intent.getByteArrayExtra("image_data")
    }
}
