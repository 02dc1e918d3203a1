package com.norlebex.greenway.network.model

import androidx.annotation.Keep
import com.norlebex.greenway.comment.model.CommentCheckImage

/**
 * The media of a travel note: the pictures, videos and text blocks of its body, and the review
 * result of the cover (imageRet) and of each picture and video.
 */
@Keep
data class TravelsSaveData(
    var images: List<String>? = null,
    var videos: List<String>? = null,
    var texts: List<String>? = null,
    var imageRet: CommentCheckImage? = null,
    var imagesRet: List<CommentCheckImage>? = null,
    var videosRet: List<CommentCheckImage>? = null
)
