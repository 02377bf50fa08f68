/*
 * Reports whether an app with a fixed package name is installed by scanning the package manager's
 * list of installed packages; the two checks differ only in the name they compare.
 */
package com.zenvevel.common.util

import android.content.Context

class ClientUtil {

    companion object {

        fun isWeChatAvailable(context: Context): Boolean {
            // Flag 0 asks for no optional package details, since only each entry's package name is
            // read.
            val packageInfo = context.packageManager.getInstalledPackages(0)
            if (packageInfo != null) {
                val size = packageInfo.size
                for (i in 0 until size) {
                    if (packageInfo[i].packageName == "com.tencent.mm") {
                        return true
                    }
                }
            }
            return false
        }

        fun isQQClientAvailable(context: Context): Boolean {
            val packageInfo = context.packageManager.getInstalledPackages(0)
            if (packageInfo != null) {
                val size = packageInfo.size
                for (i in 0 until size) {
                    if (packageInfo[i].packageName == "com.tencent.mobileqq") {
                        return true
                    }
                }
            }
            // As in the first check, a null or empty list, or no exact name match, ends here with
            // false.
            return false
        }

    }

}
