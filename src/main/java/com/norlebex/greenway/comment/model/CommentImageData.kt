/*
 * Holds a comment's image check results and filters them into a list of image strings; set isMe
 * before calling validImages so that entries whose checkRet is not 0 are included.
 */
package com.norlebex.greenway.comment.model

import androidx.annotation.Keep

@Keep
data class CommentImageData(
        var imagesRet: List<CommentCheckImage>? = null
) {


    /**
     * 是否是我自己的评论
     * */
    var isMe = false

    /**
     * 是否有截图数据
     */
    fun isValid(): Boolean {
        return imagesRet?.isNotEmpty() == true
    }

    /***
     * 合法的图片
     * */
    fun validImages(): ArrayList<String> {
        return arrayListOf<String>().apply {
            imagesRet?.let {
                if (it.isNotEmpty())
                    it.forEach {
                        it?.let {
                            // An entry is kept when checkRet is 0 or isMe is true; a null data
                            // still adds an empty string, so the result has one item per kept
                            // entry.
                            if (it.checkRet == 0 || isMe) add(it.data ?: "")
                        }
                    }
            }
        }
    }
}
