/*
 * Camera screen that stamps each photo with a watermark and hands the saved file path back to the
 * caller. The watermark comes from an on-screen overlay that holds the user name, a live clock and
 * a located address. Work starts only after PermissionUtil grants the camera and storage
 * permissions: onGranted starts a one-shot AMap location, builds the CameraHelper on the preview
 * view and starts a one-second clock. When CameraHelper passes image bytes to onSave, the image is
 * turned to portrait, the "printer" overlay is drawn onto it, and the result is saved. On success
 * the path is returned as "filepath" with RESULT_OK. A permission failure closes the activity.
 */
package com.zenvevel.common.view.mvp.ui.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.Window
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.zenvevel.common.R
import com.zenvevel.common.util.BitmapUtils
import com.zenvevel.common.util.CameraHelper
import com.zenvevel.common.util.DeviceUtil
import com.zenvevel.common.util.RxTimer
import com.zenvevel.common.util.permission.PermissionUtil
import com.zenvevel.common.view.entity.LoginE
import com.zenvevel.common.widget.CameraTextureView
import com.jess.arms.utils.DataHelper
import kotlinx.android.synthetic.main.activity_water_camera2.*

import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale

class WaterCamera2Activity : AppCompatActivity()
    , View.OnClickListener
    , PermissionUtil.PermissionCallBack
    , CameraHelper.OnSaveImageCallback {

    // Null until permissions are granted, so every use goes through a safe call.
    private var cameraHelper: CameraHelper? = null

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnSwitch -> {
                cameraHelper?.exchangeCamera()
            }
            R.id.btnCamera -> {
                cameraHelper?.takePic()
            }
        }
    }

    override fun onSave(bytes: ByteArray, cameraSensorOrientation: Int) {
        // The field loses focus on the UI thread, since this callback is not assumed to run there.
        runOnUiThread {
            tvAddress.clearFocus()
        }
        var bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        if (cameraSensorOrientation == 270) {
            bitmap = BitmapUtils.mirror(bitmap)
        }
        // A landscape result is turned 90 degrees, so for example a 4000x3000 capture is saved as
        // portrait.
        if (bitmap.width > bitmap.height) {
            bitmap = BitmapUtils.rotate(bitmap, 90f)
        }
        val printerView = findViewById<RelativeLayout>(R.id.printer)
        val bitmap2 = addWater(bitmap, printerView)

        // The failure callback is empty, so a failed save leaves the activity open with no result
        // set.
        BitmapUtils.savePic(baseContext, bitmap2, false, { filePath, _ ->
            bitmap2.recycle()
            //刷新相册
            val uri = Uri.fromFile(File(filePath))
            // Tells the media scanner about the new file so it appears in the gallery.
            sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri))
            val intent = Intent()
            intent.putExtra("filepath", filePath)
            setResult(Activity.RESULT_OK, intent)
            finish()

        }, { _ ->
        })
    }

    // Keeps the preview view's aspect ratio matched to the preview size CameraHelper chose.
    override fun onPreviewSizeChange(width: Int, height: Int) {
        surfaceView.setAspectRation(width, height)
    }


    override fun onGranted() {
        initLocate()
        cameraHelper = CameraHelper(this, surfaceView, this)
        cameraHelper?.onResume()
        startTimer()

        btnSwitch.setOnClickListener(this)
        btnCamera.setOnClickListener(this)

    }

    override fun onFail() {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.activity_water_camera2)
        requestPermission()

        // The overlay name comes from the stored login. If it is missing or blank, the layout's
        // default text stays.
        val user = DataHelper.getDeviceData(baseContext, "user") as LoginE?
        if (user != null && !TextUtils.isEmpty(user.account_name))
            tvName.text = user.account_name
    }

    override fun onResume() {
        super.onResume()
        cameraHelper?.onResume();
        // timer is non-null only after onGranted, so resuming before permission is granted starts
        // no clock.
        if (timer != null) startTimer()
    }

    override fun onPause() {
        super.onPause()
        cancelTimer()
        // The camera is released on pause. cameraHelper.onResume on the next resume reopens it.
        cameraHelper?.releaseCamera()
    }

    override fun onDestroy() {
        super.onDestroy()
        cancelTimer()
        destroyLocate()
    }



    private val permissionsList = arrayOf(
        Manifest.permission.CAMERA
        , Manifest.permission.WRITE_EXTERNAL_STORAGE
        , Manifest.permission.READ_EXTERNAL_STORAGE
    )

    private fun requestPermission() {
        PermissionUtil.requestPermission(this, this, *permissionsList)
    }

    var timer: RxTimer? = null

    private fun startTimer() {
        // Any running timer is cancelled before it is replaced, so two timers never write to
        // tvTime at once. Each tick formats the current time with the pattern below.
        timer?.cancel()
        timer = RxTimer()
        timer?.interval(1000, object : RxTimer.IRxNext {
            override fun doNext(number: Long) {
                val currentTime = System.currentTimeMillis()
                val pattern = "yyyy.MM.dd HH:mm:ss"
                val simpleDateFormat = SimpleDateFormat(pattern, Locale.CHINA)
                tvTime.text = simpleDateFormat.format(currentTime)
            }
        })
    }

    private fun cancelTimer() {
        // The reference is kept after cancelling, so onResume can tell that the clock had been
        // started.
        timer?.cancel()
    }


    private var mLocationClient: AMapLocationClient? = null
    private var addr = ""

    // On success the located address fills tvAddress. On failure a toast asks the user to type the
    // address in instead.
    private val locateListener = object : AMapLocationListener {
        override fun onLocationChanged(amapLocation: AMapLocation?) {
            if (amapLocation!!.errorCode == AMapLocation.LOCATION_SUCCESS) {
                addr = amapLocation.address
                tvAddress.setText(addr)
            } else {
                Toast.makeText(baseContext, "获取定位失败，请输入地址信息", Toast.LENGTH_SHORT).show()
            }
        }

    }

    private fun initLocate() {
        // The client is created once and reused on later calls.
        if (mLocationClient == null) {
            mLocationClient = AMapLocationClient(this)
        }
        startLocate()
    }

    private fun destroyLocate() {
        mLocationClient?.stopLocation()
        mLocationClient?.stopLocation();
    }

    // Asks for a single fix with an address in battery-saving mode, so the listener fires once per
    // start.
    private fun startLocate() {
        mLocationClient?.apply {
            val option = AMapLocationClientOption()
            option.locationMode = AMapLocationClientOption.AMapLocationMode.Battery_Saving
            option.isOnceLocation = true
            option.isNeedAddress = true
            setLocationOption(option)

            setLocationListener(locateListener)
            startLocation()
        }
    }


    // The overlay is captured at screen pixel size, so scaling by photo width over screen width
    // makes it span the same share of the photo as it does of the screen. For example, with a
    // 1080px screen and a 3000px photo, scale is about 2.78, and a 1080x300 overlay becomes about
    // 3000x833. Its x is then (3000-3000)/2*scale = 0, and it sits 30px above the bottom edge. The
    // output uses RGB_565, so it has no alpha.
    private fun	addWater(bitmap: Bitmap, printerView: View):Bitmap {
        val layoutBitmap = getWaterView(printerView)
        val viewWidth = DeviceUtil.getScreenWidth(baseContext)
        val matrix = Matrix()
        val	scale = 1.0f*bitmap.width/viewWidth
        matrix.setScale(scale, scale)
        val waterBitmap = Bitmap.createBitmap(layoutBitmap, 0, 0,layoutBitmap.width, layoutBitmap.height, matrix, true)
        val bitmap2 = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.RGB_565)
        val canvas = Canvas(bitmap2!!)
        canvas.drawBitmap(bitmap, 0f, 0f, null)
        canvas.drawBitmap(waterBitmap, (bitmap.width-waterBitmap.width)/2*scale,
            bitmap.height-waterBitmap.height	-30f, null)
        return bitmap2
    }

    private fun getWaterView(view: View): Bitmap {
        // Uses the view's measured size, so the overlay must already be laid out. A zero width or
        // height makes createBitmap throw.
        val bitmap = Bitmap.createBitmap(view.measuredWidth, view.measuredHeight,
            Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        view.draw(canvas)
        canvas.save()
        return bitmap
    }

}
