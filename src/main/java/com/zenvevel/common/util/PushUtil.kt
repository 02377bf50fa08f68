/*
 * Keeps the app running in the background in two ways: by asking for the battery-optimisation
 * exemption and by opening the phone maker's auto-start or security screen. requestWhiteList
 * checks the exemption and, only if it is missing, shows a confirm dialog that leads to the system
 * request screen. requestBackstagePower picks a screen by the lowercased Build.BRAND and opens it
 * through one of the two showActivity overloads. Some makers have fallbacks, where the next
 * package is tried when starting the previous one throws.
 */
package com.zenvevel.common.util

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.PowerManager
import android.provider.Settings
import com.zenvevel.common.view.layer.DialogUtil
import java.util.Locale

class PushUtil {
    companion object {
        //判断是否加入电量优化白名单，避免应用被挂起
         fun isIgnoringBatteryOptimizations(context: Context): Boolean {
            val pm = context.getSystemService(Context.POWER_SERVICE) as PowerManager
            // The cast above already gives a non-null PowerManager, so the result is whatever the
            // system reports for this package name.
            return pm?.isIgnoringBatteryOptimizations(context.packageName) ?: false
        }

        //跳转请求加入电量优化白名单
        fun requestIgnoreBatteryOptimizations(context: Context) {
            try {
                val intent = Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)
                // The "package:" URI points the system dialog at this app.
                intent.data = Uri.parse("package:" + context.packageName)
                context.startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        //显示指定package的页面
        private fun showActivity(context: Context, packageName: String) {
            // A package with no launch intent gives null, so nothing starts and nothing is thrown.
            // A catch around this call therefore only sees failures of startActivity itself.
            context.packageManager.getLaunchIntentForPackage(packageName)?.let { context.startActivity(it) }
        }

        //显示指定package的页面
        private fun showActivity(context: Context, packageName: String, activityDir: String) {
            val intent = Intent()
            // The explicit component makes startActivity throw ActivityNotFoundException when that
            // activity is absent, and callers catch that to try another screen.
            intent.component = ComponentName(packageName, activityDir)
            // FLAG_ACTIVITY_NEW_TASK lets the start work from a context that is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        fun requestWhiteList(context: Context) {
            // The dialog is skipped when the app is already exempt.
            if (isIgnoringBatteryOptimizations(context)) return
            DialogUtil.showDialog(context, "为使您能更好的收到消息，避免漏过重要信息，建议您将本应用加入电池保护名单中", object : DialogUtil.ConfirmListener {
                override fun onConfirm() {
                    requestIgnoreBatteryOptimizations(context)
                }
            })

        }

        //跳转设置 自启动管理
        fun requestBackstagePower(context: Context) {
            if (Build.BRAND == null) {
                return
            }
            // Locale.ROOT keeps the brand match independent of the device language. Brands not
            // listed here do nothing.
            when (Build.BRAND.lowercase(Locale.ROOT)) {
                "huawei" -> goHuaweiSetting(context)
                "honor" -> goHuaweiSetting(context)
                "xiaomi" -> goXiaomiSetting(context)
                "oppo" -> goOPPOSetting(context)
                "vivo" -> try {
                    showActivity(context, "com.iqoo.secure")
                } catch (e: Exception) {
                }
                "meizu" -> try {
                    showActivity(context, "com.meizu.safe")
                } catch (e: Exception) {
                }
                "smartisan" -> try {
                    showActivity(context, "com.smartisanos.security")
                } catch (e: Exception) {
                }
                "letv" -> try {
                    showActivity(context, "com.letv.android.letvsafe", "com.letv.android.letvsafe.AutobootManageActivity")
                } catch (e: Exception) {
                }
                "samsung" -> goSamsungSetting(context)
            }
        }

        //跳转华为设置 自启动管理
        private fun goHuaweiSetting(context: Context) {
            try {
                showActivity(context, "com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity")
            } catch (e: Exception) {
                // 备用页面
                showActivity(context, "com.huawei.systemmanager", "com.huawei.systemmanager.optimize.bootstart.BootStartActivity")
            }
        }

        //跳转小米设置 自启动管理
        private fun goXiaomiSetting(context: Context) {
            // This call has no try, so a missing activity throws to the caller.
            showActivity(context, "com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity")
        }

        //跳转OPPO设置 自启动管理
        private fun goOPPOSetting(context: Context) {
            // Each package is tried only after the previous start throws. Because this overload
            // returns quietly when there is no launch intent, such a package ends the chain.
            try {
                showActivity(context, "com.coloros.phonemanager")
            } catch (e: java.lang.Exception) {
                try {
                    showActivity(context, "com.oppo.safe")
                } catch (e1: java.lang.Exception) {
                    try {
                        showActivity(context, "com.coloros.oppoguardelf")
                    } catch (e2: java.lang.Exception) {
                        // This is the last option and is not caught.
                        showActivity(context, "com.coloros.safecenter")
                    }
                }
            }
        }

        //跳转三星设置
        private fun goSamsungSetting(context: Context) {
            try {
                showActivity(context, "com.samsung.android.sm_cn")
            } catch (e: Exception) {
                // This runs only when starting the first package threw, and its own failure is not
                // caught.
                showActivity(context, "com.samsung.android.sm")
            }
        }
    }

}
