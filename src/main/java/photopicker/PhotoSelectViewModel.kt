/*
 * Loads images from the media store, plus videos when asked, merges them and sorts them newest
 * first, then gives them to a PhotoSelectAdapter. query maps each cursor row to a Photo by fixed
 * column indices.
 */
package photopicker

import android.app.Activity
import android.net.Uri
import android.provider.MediaStore
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.norlebex.greenway.photo.Photo

/**
 * State of the photo picker: how many are selected, and the device's pictures (and videos when
 * asked), newest first, read from the media store.
 */
class PhotoSelectViewModel : ViewModel() {

    private val selectedCount = MutableLiveData(0)

    fun getSelectedCount(): MutableLiveData<Int> = selectedCount

    fun loadPhotos(activity: Activity, showVideo: Boolean, adapter: PhotoSelectAdapter) {
        val found = ArrayList<Pair<Long, Photo>>()
        found.addAll(query(activity, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, false))
        if (showVideo) {
            found.addAll(query(activity, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, true))
        }
        // Stable sort: images dated 200 and 100 and a video dated 300 end up as video, 200, 100;
        // on equal dates, images stay first.
        found.sortByDescending { it.first }
        adapter.photos = found.mapTo(ArrayList()) { it.second }
        adapter.notifyDataSetChanged()
    }

    /**
     * (date added, photo) of each item of the store at uri; nothing when the store can't be read.
     */
    private fun query(activity: Activity, uri: Uri, video: Boolean): List<Pair<Long, Photo>> {
        val result = ArrayList<Pair<Long, Photo>>()
        // The reads below use indices 0 to 5 in this order, and DURATION is index 6 only for
        // videos; reordering this list breaks them.
        val columns = arrayListOf(
            MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.MIME_TYPE,
            MediaStore.MediaColumns.SIZE, MediaStore.MediaColumns.DATE_ADDED,
            MediaStore.MediaColumns.WIDTH, MediaStore.MediaColumns.HEIGHT
        )
        if (video) {
            columns.add(MediaStore.Video.VideoColumns.DURATION)
        }
        val cursor = try {
            activity.contentResolver.query(uri, columns.toTypedArray(), null, null, null)
        } catch (e: SecurityException) {
            null
        } ?: return result
        cursor.use {
            while (it.moveToNext()) {
                // Rows with no DATA path are skipped.
                val path = it.getString(0) ?: continue
                // Width, height and size go to Photo as strings, in that order, after the path.
                val photo = Photo(path, it.getString(4), it.getString(5), it.getString(2))
                photo.type = it.getString(1)
                if (video) {
                    photo.duration = it.getLong(6)
                }
                result.add(it.getLong(3) to photo)
            }
        }
        return result
    }
}
