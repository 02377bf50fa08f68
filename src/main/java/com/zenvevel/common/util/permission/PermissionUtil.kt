/*
 * Filters out granted permissions with ContextCompat and, for the rest, adds a headless
 * RequestFragment that asks the system and reports to the callback before removing itself. The
 * callback and permissions are plain fields set before the fragment is added, not arguments, so a
 * fragment the system recreates starts empty and just removes itself.
 */
package com.zenvevel.common.util.permission

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * Runtime permissions: asks for the ones not yet granted and tells the callback whether all were
 * granted; toSetPage opens the app's settings page so the user can grant them there.
 */
object PermissionUtil {

    /**
     * onGranted runs only when every requested permission is granted; anything else, an empty
     * answer included, is onFail.
     */
    interface PermissionCallBack {
        fun onGranted()

        fun onFail()
    }

    /**
     * Matched in onRequestPermissionsResult; answers under another code are ignored.
     */
    private const val REQUEST_CODE = 0x7e01
    private const val TAG = "PermissionUtil.Request"

    fun requestPermission(activity: Activity, callBack: PermissionCallBack, vararg permissions: String) {
        // e.g. fine and coarse location with coarse already granted asks for fine alone.
        val missing = permissions.filter {
            ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED
        }
        if (missing.isEmpty()) {
            // Nothing missing: the callback runs at once, synchronously, and no fragment is added.
            callBack.onGranted()
            return
        }
        // The activity must be a FragmentActivity or the cast below throws;
        // commitAllowingStateLoss lets the fragment be added even after state is saved.
        val request = RequestFragment().apply {
            this.callBack = callBack
            this.permissions = missing.toTypedArray()
        }
        (activity as FragmentActivity).supportFragmentManager.beginTransaction().add(request, TAG).commitAllowingStateLoss()
    }

    @JvmName("requestPermissionArray")
    fun requestPermission(activity: Activity, callBack: PermissionCallBack, permissions: Array<String>) {
        requestPermission(activity, callBack, *permissions)
    }

    fun requestLocate(activity: FragmentActivity, callBack: PermissionCallBack) {
        // Both location permissions are requested together, so onGranted needs both.
        requestPermission(activity, callBack, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    }

    fun requestLocate(fragment: Fragment, callBack: PermissionCallBack) {
        requestLocate(fragment.requireActivity(), callBack)
    }

    fun requestStorage(activity: FragmentActivity, callBack: PermissionCallBack) {
        requestPermission(activity, callBack, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
    }

    fun requestStorage(fragment: Fragment, callBack: PermissionCallBack) {
        requestStorage(fragment.requireActivity(), callBack)
    }

    /** Opens this app's settings page; the result comes back under requestCode. */
    fun toSetPage(activity: Activity, requestCode: Int) {
        activity.startActivityForResult(settingsIntent(activity.packageName), requestCode)
    }

    fun toSetPage(fragment: Fragment, requestCode: Int) {
        fragment.startActivityForResult(settingsIntent(fragment.requireContext().packageName), requestCode)
    }

    private fun settingsIntent(packageName: String) =
        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null))

    /** Asks for the permissions from within the activity and removes itself once answered. */
    class RequestFragment : Fragment() {
        var callBack: PermissionCallBack? = null
        var permissions: Array<String> = arrayOf()

        override fun onCreate(savedInstanceState: android.os.Bundle?) {
            super.onCreate(savedInstanceState)
            if (permissions.isEmpty()) {
                parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
                return
            }
            requestPermissions(permissions, REQUEST_CODE)
        }

        override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
            if (requestCode != REQUEST_CODE) return
            // Removed before the callback runs, so a callback that asks again adds a fresh
            // fragment.
            parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
            // The system gives an empty grantResults for an interrupted request, which counts as
            // failure.
            if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED })
                callBack?.onGranted()
            else
                callBack?.onFail()
        }
    }
}
