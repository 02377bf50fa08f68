/*
 * Builds ACTION_SEND intents that share plain text or one image file. Each method builds its own
 * intent and starts it on the given context, so the methods share no state and need no call order.
 * The system-share method goes through a chooser. The other two send the intent to a fixed package
 * and activity picked by a state string.
 */
package com.zenvevel.common.util

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.content.FileProvider
import java.io.File

object ShareUtil {

    /**
     * 跳转到系统分享
     */
    fun shareBySystem(context: Context, content: String, title: String) {
        val shareIntent =
            Intent().apply {
                action = Intent.ACTION_SEND
                putExtra(Intent.EXTRA_TEXT, content)
                putExtra(Intent.EXTRA_SUBJECT, title)
                type = "text/plain"
            }
        val chooser = Intent.createChooser(shareIntent, "分享至")
        // Setting the flags replaces any flags already on the chooser. NEW_TASK lets startActivity
        // work when the context is not an Activity.
        chooser.flags = Intent.FLAG_ACTIVITY_NEW_TASK

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            chooser.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        context.startActivity(chooser)
    }

    /**
     * 跳转到对应分享的界面
     */
    fun shareToSystem(context: Context, state: String, picPath: String) {
        val share = Intent(Intent.ACTION_SEND)
        // A non-Activity context cannot start an activity without NEW_TASK. With an Activity
        // context, the share stays in the caller's task.
        if (context !is Activity) {
            share.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }

        //设置分享类型为上文件类型
        share.type = "image/*"
        val file = File(picPath)
        val imageUris = java.util.ArrayList<Uri?>()
        //判断版本号是不是兼容7.0或以上
        val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val uri =
                FileProvider.getUriForFile(context, "com.zenvevel.pmai.provider", file)
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            uri
        } else {
            Uri.fromFile(file)
        }
        imageUris.add(uri)

        if (uri != null) {
            share.putExtra(Intent.EXTRA_STREAM, uri)
        }else{
            share.putExtra(Intent.EXTRA_STREAM, picPath)
        }
        //微信
        var packagename = ""
        var cls = ""
        // Only the listed state values set a target package and activity.
        when (state) {
            "WEIXIN" -> {
                packagename = "com.tencent.mm"
                cls = "com.tencent.mm.ui.tools.ShareImgUI"
            }
            //微信朋友圈
            "WEIXIN_CIRCLE" -> {
                packagename = "com.tencent.mm"
                cls = "com.tencent.mm.ui.tools.ShareToTimeLineUI"
            }
        }
        //qq
        if (state == "QQ") {
            packagename = "com.tencent.mobileqq"
            cls = "com.tencent.mobileqq.activity.JumpActivity"
        }

        share.setPackage(packagename)
        // The exact class is targeted, so no chooser appears, and startActivity throws
        // ActivityNotFoundException if that activity is not installed.
        share.setClassName(packagename, cls)

        context.startActivity(share)
    }

    /**
     * normal text content share
     *
     * @param title share title
     * @param content content
     */
    fun shareTextContent(
        context: Context, title: String = "", content: String, state: String,
    ) {
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.type = "text/plain"
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, title)
        shareIntent.putExtra(Intent.EXTRA_TEXT, content)
        shareIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK

        //微信
        var packagename = ""
        var cls = ""
        if (state == "WEIXIN") {
            packagename = "com.tencent.mm"
            cls = "com.tencent.mm.ui.tools.ShareImgUI"
        }
        //qq
        if (state == "QQ") {
            packagename = "com.tencent.mobileqq"
            cls = "com.tencent.mobileqq.activity.JumpActivity"
        }
        // The component pins the text to one activity. createChooser returns a new intent that
        // does not copy NEW_TASK from the inner intent, so the flag is added to the chooser again.
        shareIntent.component = ComponentName(packagename, cls)
        context.startActivity(
            Intent.createChooser(
                shareIntent,
                title
            ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }
}
