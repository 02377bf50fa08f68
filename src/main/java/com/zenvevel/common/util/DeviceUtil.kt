/*
 * Stateless helpers in a companion object for device and screen queries, dp/sp/px conversion, APK
 * installation, network state and view or window layout changes. Every screen-size helper goes
 * through getDisplayMetrics, which reads fresh metrics from the WindowManager on each call. The TV
 * helpers build on those sizes by taking a fraction of the screen width or height, truncated to
 * Int. The layout helpers either edit a view's existing MarginLayoutParams in place or replace
 * them with new ones, so like any view change they belong on the UI thread.
 */
package com.zenvevel.common.util

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Paint
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager

import androidx.core.content.FileProvider
import androidx.core.view.MarginLayoutParamsCompat

import java.io.File

@Suppress("MemberVisibilityCanBePrivate")
/**
 * ================================================
 * 获取设备的信息的工具类
 * ================================================
 */
class DeviceUtil {
    companion object {

        /**
         * Starts the system package installer for a local APK file; nothing happens if the file
         * checks fail.
         */
        fun installApk(context: Context, apk: File, applicationId: String) {
            // Returns silently unless the path is an existing regular file whose extension is
            // exactly "apk"; the check is case-sensitive, so "APP.APK" is rejected.
            if (!apk.exists() || !apk.isFile || apk.extension != "apk") return
            val intent = Intent("android.intent.action.VIEW").apply {
                // NEW_TASK is required because the context passed in may be an Application or
                // Service rather than an Activity.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // Lets the installer read the content URI, which it could not open otherwise.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                // The authority must match a FileProvider declared as applicationId + ".provider",
                // and the file must lie under one of its configured paths, or getUriForFile throws
                // IllegalArgumentException.
                val uri = FileProvider.getUriForFile(context, "$applicationId.provider", apk)
                intent.setDataAndType(uri, "application/vnd.android.package-archive")
            } else {
                intent.setDataAndType(
                    Uri.fromFile(apk),
                    "application/vnd.android.package-archive"
                )
            }
            // Throws ActivityNotFoundException if no activity handles the install intent.
            context.startActivity(intent)
        }

        fun hasInstallApp(context: Context, pkg: String): Boolean {
            var packageInfo: android.content.pm.PackageInfo? = null

            try {
                // An unknown package throws NameNotFoundException, which is swallowed, so
                // packageInfo stays null and the method returns false.
                packageInfo = context.packageManager.getPackageInfo(pkg, 0)
            } catch (e: PackageManager.NameNotFoundException) {
            }

            return packageInfo != null
        }

        /**
         * 获取横竖屏.
         *
         * @param context context
         * @return 返回横竖屏中的一个状态
         */
        fun isLandscape(context: Context): Boolean {
            return context.resources.configuration.orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE
        }

        fun isPortrait(context: Context): Boolean {
            return context.resources.configuration.orientation == android.content.res.Configuration.ORIENTATION_PORTRAIT
        }

        /**
         * 获取屏幕高度.
         */
        fun getScreenHeight(context: Context): Int {
            return getDisplayMetrics(context).heightPixels
        }

        /**
         * 获取屏幕宽度.
         */
        fun getScreenWidth(context: Context): Int {
            return getDisplayMetrics(context).widthPixels
        }

        /**
         * 是否是平板
         */
        fun isPad(context: Context): Boolean {
            // The mask keeps only the screen-size bits, so LARGE and XLARGE pass while SMALL and
            // NORMAL fail; infix "and" binds tighter than ">=", so the mask is applied before the
            // comparison.
            return context.resources.configuration.screenLayout and android.content.res.Configuration.SCREENLAYOUT_SIZE_MASK >= android.content.res.Configuration.SCREENLAYOUT_SIZE_LARGE
        }

        /**
         * 获取像素尺寸
         *
         * @param context
         * @param dp
         * @return
         */
        fun dpToPixel(context: Context, dp: Float): Float {
            // Scales by densityDpi / 160, for example 10dp at 480dpi gives 10 * 3 = 30f.
            return dp * (getDisplayMetrics(context).densityDpi / 160f)
        }


        /**
         * 获取像素尺寸
         *
         * @param context
         * @param dp
         * @return
         */
        fun dpToPixel2(context: Context, dp: Float): Int {
            // Same formula as dpToPixel, but truncated rather than rounded: 3dp at 240dpi gives
            // 4.5, which becomes 4.
            return (dp * (getDisplayMetrics(context).densityDpi / 160f)).toInt()
        }

        /**
         * 获取dp尺寸
         *
         * @param context
         * @param px
         * @return
         */
        fun pixelsToDp(context: Context, px: Int): Float {
            // Inverse of dpToPixel: 30px at 480dpi gives 30 / 3 = 10f.
            return px / (getDisplayMetrics(context).densityDpi / 160f)
        }


        /**
         * 获取像素尺寸
         *
         * @param context
         * @param sp
         * @return
         */
        fun spToPx(context: Context, sp: Float): Int {
            val scale = context.resources.displayMetrics.scaledDensity
            // Adding 0.5 before toInt rounds half up: 13sp at scale 1.5 gives 19.5 + 0.5 = 20.
            return (sp * scale + 0.5f).toInt()
        }


        fun getStatusBarHeight(context: Context): Int {
            var result = 0
            val resourceId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
            // getIdentifier returns 0 when the framework has no such dimen, so the height then
            // stays 0.
            if (resourceId > 0) {
                result = context.resources.getDimensionPixelSize(resourceId)
            }
            return result
        }


        /**
         * A new DisplayMetrics is filled on every call, so the results follow the current display
         * state and nothing is cached.
         */
        private fun getDisplayMetrics(context: Context): DisplayMetrics {
            val metrics = DisplayMetrics()
            (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager)
                .defaultDisplay.getMetrics(metrics)
            return metrics
        }

        /**
         * ascent is negative, so its absolute value is the height above the baseline, and descent
         * is then subtracted; for example, ascent -28 and descent 7 give 21.
         */
        fun measureTextHeight(paint: Paint): Float {
            // 获得font的公制度量。公制度量，此时字号，不一定等于字体的实际高度
            val fontMetrics = paint.fontMetrics
            // 基线到字符应该画在的最顶部的距离（上坡度）
            return Math.abs(fontMetrics.ascent) - fontMetrics.descent
        }

        fun isNetworkConnected(context: Context): Boolean {
            // The service is looked up through the application context and cast to a nullable
            // type, so a missing service leads to false rather than a crash.
            val connectivityManager =
                context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
            if (connectivityManager != null) {
                val networkInfo = connectivityManager.activeNetworkInfo //获取网络的连接情况
                // Returns false when there is no active network or the active one is not yet
                // connected.
                if (networkInfo != null && networkInfo.isConnected) {
                    return true //判断当前网络是否已经连接
                }
            }
            return false
        }

        /**
         * 由 ANDROID_ID 与主板名拼接出的设备标识
         *
         * @param context
         */
        fun getDeviceUUID(context: Context): String {
            val androidId = Settings.System.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
            // Example: android id "abc" on board "msm" gives "android_id_abc_board_msm"; a null id
            // is interpolated as the text "null".
            return "android_id_${androidId}_board_${Build.BOARD}"
        }

        /**
         * 设置View的上左下右margins
         *
         * @param v
         * @param l
         * @param t
         * @param r
         * @param b
         */
        fun setMargins(v: View, l: Int, t: Int, r: Int, b: Int) {
            val params = v.layoutParams
            // Does nothing when the view has no layout params or they are not margin params,
            // because the "is" check fails for null.
            if (params !is ViewGroup.MarginLayoutParams) return
            val marginLayoutParams = v.layoutParams as ViewGroup.MarginLayoutParams
            marginLayoutParams.setMargins(l, t, r, b)
            // Editing the params object in place does not notify the view, so requestLayout is
            // needed for the new margins to take effect.
            v.requestLayout()
        }

        /**
         * 修改view的尺寸（宽和高）
         * @param v
         * @param height
         * @param width
         */
        fun changeViewSize(v: View, height: Int, width: Int) {
            // Note the argument order: height comes before width. Views without margin params are
            // left unchanged.
            val params = v.layoutParams
            if (params !is ViewGroup.MarginLayoutParams) return
            val marginLayoutParams = v.layoutParams as ViewGroup.MarginLayoutParams
            marginLayoutParams.width = width
            marginLayoutParams.height = height
            // Reassigning layoutParams makes the view request a new layout, which applies the
            // changed size.
            v.layoutParams = marginLayoutParams
        }

        /**
         * 获取Activity context .getBaseContext()
         * @param context
         * @return
         */
        fun getActivity(context: Context?): Activity? {
            if (context == null) return null

            if (context is Activity) return context

            // Unwraps only one ContextWrapper level, so an Activity nested two wrappers deep still
            // gives null.
            if (context is ContextWrapper) {
                val baseContext = context.baseContext
                if (baseContext is Activity) {
                    return baseContext
                }
            }

            return null
        }

        /**
         * 系统状态栏是否显示（未设置全屏标志）
         * @param context
         * @return
         */
        fun isStatusBarShown(context: Activity): Boolean {
            val lp = context.window.attributes
            val flag = WindowManager.LayoutParams.FLAG_FULLSCREEN
            // Clearing FULLSCREEN leaves the flags unchanged only if that bit was already clear,
            // so any window with FULLSCREEN set reports false.
            return lp.flags and flag.inv() == lp.flags
        }

        /********************
         * 设置TV专用LAYOUT样式
         */

        /**
         * 详细 {@link #getWidthInTV(Context, float)}!
         * 全屏view宽度：30%
         *
         * @param context
         * @return
         */
        fun getScreenWidthInTV(context: Context): Int {
            // For example, a 1920px-wide screen gives (1920 * 0.3).toInt() = 576.
            return getWidthInTV(context, 0.3f)
        }

        /**
         * 详细 {@link #getWidthInTV(Context, float)}!
         * DialogFragment
         * 全屏view宽度：26.1%
         *
         * @param context
         * @return
         */
        fun getDialogWidthInTV(context: Context): Int {
            // For example, a 1920px-wide screen gives 1920 * 0.261 = 501.12, truncated to 501.
            return getWidthInTV(context, 0.261f)
        }

        /**
         * 获取控件的宽度（基于Pad端）
         *
         * @param context
         * @param percentage 占屏幕宽的比例
         * @return
         */
        fun getWidthInTV(context: Context, percentage: Float): Int {
            // Truncates toward zero, so the fraction of a pixel is always dropped.
            return (getScreenWidth(context) * percentage).toInt()
        }

        /**
         * 获取控件的高度（基于Pad端）
         *
         * @param context
         * @param percentage 占屏幕高的比例
         * @return
         */
        fun getHeightInTV(context: Context, percentage: Float): Int {
            return (getScreenHeight(context) * percentage).toInt()
        }

        /**
         * 设置View TV版Layout 宽度: 屏幕宽 0.3, Margins -> start : 0.173, top : 0.08,
         * end 和 bottom 保持原值
         *
         * @param context
         * @param view
         */
        fun setMarginsInTV(context: Context, view: View) {
            // Builds new params in place of the view's current ones: width is 30% of the screen
            // and height is MATCH_PARENT. Attributes of the old params other than the end and
            // bottom margins are not carried over.
            val layoutParams = ViewGroup.MarginLayoutParams(
                DeviceUtil.getScreenWidthInTV(context),
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            // setMargins takes left, top, right, bottom, so the start value goes into left and the
            // end value into right. End and bottom come from the old margin params, or 0 when the
            // old params are not margin params.
            layoutParams.setMargins(
                DeviceUtil.getMarginStartInTV(context),
                DeviceUtil.getMarginTopInTV(context),
                if (view.layoutParams is ViewGroup.MarginLayoutParams) MarginLayoutParamsCompat.getMarginEnd(
                    view.layoutParams as ViewGroup.MarginLayoutParams
                ) else 0,
                if (view.layoutParams is ViewGroup.MarginLayoutParams) (view.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin else 0
            )
            view.layoutParams = layoutParams
        }

        /**
         * 对话框专用
         * @param context
         * @param view
         * @param marginStart
         * @param marginTop
         */
        fun setDialogMarginsInTV(
            context: Context,
            view: View,
            width: Int,
            height: Int,
            marginStart: Int = getMarginStartInTV(context),
            marginTop: Int = getMarginTopInTV(context)
        ) {
            // Width and height come straight from the caller, while the default start and top
            // margins are computed from the screen at call time.
            val layoutParams = ViewGroup.MarginLayoutParams(width, height)
            layoutParams.setMargins(
                marginStart,
                marginTop,
                if (view.layoutParams is ViewGroup.MarginLayoutParams) MarginLayoutParamsCompat.getMarginEnd(
                    view.layoutParams as ViewGroup.MarginLayoutParams
                ) else 0,
                if (view.layoutParams is ViewGroup.MarginLayoutParams) (view.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin else 0
            )
            view.layoutParams = layoutParams
        }

        /**
         * Layout属性：start (通常为marginLeft)
         *
         * TV版Layout专用 默认：17.3% * screenWidth
         *
         * @param context
         * @return
         */
        fun getMarginStartInTV(context: Context, percentage: Float = 0.173f): Int {
            // Default start margin is 17.3% of screen width; for example, 1920 * 0.173 = 332.16
            // gives 332.
            return getWidthInTV(context, percentage)
        }

        /**
         * Layout属性：TV版Layout专用 默认：8% * screenHeight
         *
         * @param context
         * @return
         */
        fun getMarginTopInTV(context: Context, percentage: Float = 0.08f): Int {
            // Default top margin is 8% of screen height; for example, 1080 * 0.08 = 86.4 gives 86.
            return getHeightInTV(context, percentage)
        }

        /********************
         * 设置TV专用 dialog LAYOUT样式
         */


        /**
         * 设置Dialog显示在底部
         */
        fun setWindowAttributes(context: Context, win: Window) {
            //设置对话框置底部显示
            val lp = win.attributes
            // Wrap-content height and full width, combined with bottom gravity, place the dialog
            // as a full-width sheet at the bottom edge.
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
            win.setGravity(Gravity.BOTTOM)
            // Writing the attributes back is what applies the changed width and height to the
            // window.
            win.attributes = lp
        }
    }
}
