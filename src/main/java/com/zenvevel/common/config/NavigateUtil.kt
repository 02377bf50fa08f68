/*
 * Builds ARouter postcards by path: newIntent returns one for the caller to fill and start, and
 * navigation starts it at once from context.
 */
package com.zenvevel.common.config

import android.content.Context

import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Opens screens by their ARouter path.
 */
object NavigateUtil {
    fun newIntent(path: String): Postcard? = ARouter.getInstance().build(path)

    fun navigation(context: Context, path: String) {
        ARouter.getInstance().build(path).navigation(context)
    }
}
