/*
 * Signature screen. btnClick clears or saves the pad, and a save writes the pad's bitmap to a file
 * through BitmapUtils. upload then sends the file name with the stored account id through
 * CommonApi.updateSign and stores the answer in preferences before the screen closes. SignView
 * keeps all strokes in one Path plus one empty flag, which clear resets.
 */
package com.zenvevel.common.view.mvp.ui.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.os.Bundle
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.zenvevel.common.R
import com.zenvevel.common.base.CommonApi
import com.zenvevel.common.base.NetAnyFunc
import com.zenvevel.common.base.NetResponseFunc
import com.zenvevel.common.base.IBaseActivity
import com.zenvevel.common.util.BitmapUtils
import com.zenvevel.common.util.CommonRequestUtils
import com.zenvevel.common.util.RxUtils
import com.zenvevel.common.util.ToastUtil
import com.zenvevel.common.view.Entity
import com.zenvevel.common.view.Request
import com.jess.arms.mvp.IPresenter
import com.jess.arms.utils.DataHelper
import com.jess.arms.utils.RxLifecycleUtils
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

/**
 * Handwritten signature: the user signs on the pad; on save the picture is uploaded and made the
 * account's signature (UpdateSign), its name and address are kept as "sing_name" / "sign_url", and
 * the screen ends with RESULT_OK.
 */
class SignActivity : IBaseActivity<IPresenter>() {

    override fun initView(savedInstanceState: Bundle?): Int = R.layout.activity_sign

    override fun initData(savedInstanceState: Bundle?) {
        setTitle("签名")
    }

    override fun hideNavigationBar() = false

    /**
     * Routes by view id; any other id does nothing.
     */
    fun btnClick(view: View) {
        val pad = findViewById<SignView>(R.id.signView)
        when (view.id) {
            R.id.btnClear -> pad.clear()
            R.id.btnSave -> {
                // Stops a save of a pad with no drawn line, since only finger movement clears the
                // empty flag.
                if (pad.isEmpty()) {
                    ToastUtil.show(baseContext, "请签名")
                    return
                }
                // On success only the saved path is used. On failure a toast is shown and nothing
                // is uploaded.
                BitmapUtils.savePic(baseContext, pad.toBitmap(), true, { path, _ -> upload(path) }, {
                    ToastUtil.show(baseContext, "保存签名失败")
                })
            }
        }
    }

    private fun upload(path: String) {
        // The account id is read once, before the request chain starts.
        val accountId = DataHelper.getIntergerSF(baseContext, "accountId")
        // getFileName2 yields a value whose first part is the name sent in RSign, and flatMap
        // chains the update request after it.
        RxUtils.getFileName2(baseContext, path)
            .flatMap { file ->
                CommonRequestUtils.getRepositoryManager(baseContext).obtainRetrofitService(CommonApi::class.java)
                    .updateSign(Request.RSign(accountId, file.first))
            }
            .map(NetResponseFunc())
            .map(NetAnyFunc())
            .compose(RxUtils.io_main())
            .doOnSubscribe { showLoading() }
            .doFinally { hideLoading() }
            .compose(RxLifecycleUtils.bindToLifecycle(this))
            .subscribe(object : ErrorHandleSubscriber<Entity.SignE>(CommonRequestUtils.getRxErrorHandler(baseContext)) {
                // Both values are stored before RESULT_OK, so the calling screen can read them
                // from preferences as soon as it gets the result.
                override fun onNext(t: Entity.SignE) {
                    DataHelper.setStringSF(baseContext, "sing_name", t.account_sign)
                    DataHelper.setStringSF(baseContext, "sign_url", t.account_sign_url)
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            })
    }

    /** The pad the user signs on: each stroke is a path drawn in black on white. */
    class SignView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
        /**
         * One path holds every stroke, and each ACTION_DOWN starts a new contour in it.
         */
        private val path = Path()
        private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.BLACK
            style = Paint.Style.STROKE
            strokeWidth = 6f
            strokeCap = Paint.Cap.ROUND
        }
        /**
         * Stays true until a finger moves on the pad; clear sets it back.
         */
        private var empty = true

        fun isEmpty() = empty

        fun clear() {
            path.reset()
            empty = true
            invalidate()
        }

        fun toBitmap(): Bitmap {
            // A pad with no size yet gives a 1x1 bitmap, since createBitmap rejects zero
            // dimensions.
            val bitmap = Bitmap.createBitmap(maxOf(width, 1), maxOf(height, 1), Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            // White is filled in first, so the saved picture is black on white like the screen
            // rather than black on transparent.
            canvas.drawColor(Color.WHITE)
            canvas.drawPath(path, paint)
            return bitmap
        }

        override fun onDraw(canvas: Canvas) {
            canvas.drawColor(Color.WHITE)
            canvas.drawPath(path, paint)
        }

        /**
         * Returning true claims the whole gesture, so MOVE events keep coming after DOWN. A tap
         * with no movement only adds a moveTo and leaves the pad empty.
         */
        @SuppressLint("ClickableViewAccessibility")
        override fun onTouchEvent(event: MotionEvent): Boolean {
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> path.moveTo(event.x, event.y)
                MotionEvent.ACTION_MOVE -> {
                    path.lineTo(event.x, event.y)
                    empty = false
                }
            }
            // Redraws on every event so the stroke shows as it grows.
            invalidate()
            return true
        }
    }

    companion object {
        /**
         * Request code for callers that start this screen for a result.
         */
        const val SIGN_REQUESTCODE = 1301
    }
}
