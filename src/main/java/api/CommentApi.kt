package api

import app.config.ApiEndpoints
import com.tencent.wltsdk.base.network.BaseResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Comment actions that screens fire and forget: each reports (success, server message) to its
 * callback once the server answers, on the main thread. A failed call reports false with the
 * server's message, or null when there is none (no network, unreadable answer).
 */
object CommentApi {

    /** Likes a comment, or takes the like back when cancel is true. */
    fun praise(id: String, cancel: Boolean, callback: (Boolean, String?) -> Unit) {
        ApiEndpoints.apiDefault.praiseComment(id, cancel).enqueue(Reply(callback))
    }

    /** Same as praise; the comment lists call it by this name. */
    fun praiseComment(id: String, cancel: Boolean, callback: (Boolean, String?) -> Unit) {
        praise(id, cancel, callback)
    }

    /** Deletes one of the user's own comments. */
    fun delete(id: String, callback: (Boolean, String?) -> Unit) {
        ApiEndpoints.apiDefault.deleteComment(id).enqueue(Reply(callback))
    }

    private class Reply(private val callback: (Boolean, String?) -> Unit) : Callback<BaseResponse> {
        override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {
            val body = response.body()
            callback(response.isSuccessful && body?.ret == 0, body?.msg)
        }

        override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
            callback(false, null)
        }
    }
}
