/*
 * Loads images into ImageViews with Glide. Both display overloads take their options from
 * getOption (cache everything, no animation, a placeholder and error drawable unless holder is 0)
 * and add dontTransform. displayGif caches only the decoded resource and sets no placeholder.
 */
package com.zenvevel.common.util

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.zenvevel.common.R

/**
 * Glide工具类
 */

object GlideUtil {

    //显示图片
    fun <T : ImageView> display(context: Context, url: Any, target: T) {
        // Uses the module's default_picture drawable as both the placeholder and the error image.
        val options = getOption(R.drawable.default_picture, DiskCacheStrategy.ALL)
            .dontTransform()

        Glide.with(context).load(url).apply(options).into(target)
    }

    //显示图片
    fun <T : ImageView> display(context: Context, url: Any, target: T, holder: Int) {
        val options = getOption(holder, DiskCacheStrategy.ALL)
            .dontTransform()

        Glide.with(context).load(url).apply(options).into(target)
    }

    //显示GIF图
    fun <T : ImageView> displayGif(context: Context, url: Any, target: T) {
        Glide.with(context).load(url)
            .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.RESOURCE))
            .into(target)
    }

    private fun getOption(holder: Int, diskCacheStrategy: DiskCacheStrategy): RequestOptions {
        // A holder of 0 skips the placeholder and error drawables, because 0 is never a valid
        // resource id; any other value is used for both.
        val options = if (holder == 0)
            RequestOptions.diskCacheStrategyOf(diskCacheStrategy)
                .dontAnimate()
        else
            RequestOptions.diskCacheStrategyOf(diskCacheStrategy)
                .placeholder(holder)
                .error(holder)
                .dontAnimate()
        return options
    }


}
