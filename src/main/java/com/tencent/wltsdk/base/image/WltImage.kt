package com.tencent.wltsdk.base.image

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide

/**
 * The SDK's entry to Glide (what Glide's annotation processor names GlideApp): its requests are
 * GlideRequests, whose loads are GlideRequest chains, tied to the lifecycle of what is given.
 */
class WltImage private constructor() {

    companion object {

        @JvmStatic
        fun get(context: Context): Glide = Glide.get(context)

        @JvmStatic
        fun with(context: Context): GlideRequests = Glide.with(context) as GlideRequests

        @JvmStatic
        fun with(activity: Activity): GlideRequests = Glide.with(activity) as GlideRequests

        @JvmStatic
        fun with(activity: FragmentActivity): GlideRequests = Glide.with(activity) as GlideRequests

        @JvmStatic
        fun with(fragment: Fragment): GlideRequests = Glide.with(fragment) as GlideRequests

        @JvmStatic
        fun with(view: View): GlideRequests = Glide.with(view) as GlideRequests
    }
}
