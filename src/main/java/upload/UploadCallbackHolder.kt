package upload

import android.net.Uri
import com.tencent.smtt.sdk.ValueCallback

/**
 * The page's pending file choice while the picker is open: the old single-file callback or the
 * newer several-files one. The web screen answers it (or cancels it with null) and clears it.
 */
object UploadCallbackHolder {
    @JvmStatic
    var uploadMessage: ValueCallback<Uri>? = null

    @JvmStatic
    var uploadMessageAboveL: ValueCallback<Array<Uri>>? = null
}
