/*
 * Runs a two-request chain that feeds the token answer's access_token into the ID card call. The
 * chain is composed with RxUtils.io_main and bound to the view's lifecycle, and loading shows from
 * subscription until the chain ends, however it ends.
 */
package com.zenvevel.common.util.bdai

import android.content.Context
import com.zenvevel.common.util.CommonRequestUtils
import com.zenvevel.common.util.FileUtil
import com.zenvevel.common.util.RxUtils
import com.zenvevel.common.util.ToastUtil
import com.jess.arms.mvp.IView
import com.jess.arms.utils.RxLifecycleUtils
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

/**
 * Baidu OCR: reads the front of an ID card picture. A token is asked for first (client credentials),
 * then the picture is sent as Base64; only a card the service reads as normal reaches onResult.
 */
object BDOCRUtils {
    private const val AUTH_URL = "https://aip.baidubce.com/oauth/2.0/token"
    private const val ID_CARD_URL = "https://aip.baidubce.com/rest/2.0/ocr/v1/idcard"
    private const val API_KEY = "zenvevel-pmai-ocr"
    private const val SECRET_KEY = "zenvevel-pmai-ocr-secret"

    fun getIDCardInfo(context: Context, view: IView, path: String, onResult: (BDOCREntity.IDCardWordsResult) -> Unit) {
        val api = CommonRequestUtils.getRepositoryManager(context).obtainRetrofitService(BDOCRApi::class.java)
        // The picture is read and encoded inside flatMap, so only after a token arrives; a failed
        // token request ends in an error without reading the picture.
        api.getOcrAuth(AUTH_URL, "client_credentials", API_KEY, SECRET_KEY)
            .flatMap { auth -> api.getIDCardInfo(ID_CARD_URL, auth.access_token, FileUtil.imageToBase64(path)) }
            .compose(RxUtils.io_main())
            .doOnSubscribe { view.showLoading() }
            .doFinally { view.hideLoading() }
            .compose(RxLifecycleUtils.bindToLifecycle(view))
            .subscribe(object : ErrorHandleSubscriber<BDOCREntity.IDCardInfo>(CommonRequestUtils.getRxErrorHandler(context)) {
                // Only onNext is overridden; errors keep ErrorHandleSubscriber's handling through
                // the app's RxErrorHandler.
                override fun onNext(t: BDOCREntity.IDCardInfo) {
                    // Both checks are needed: a normal status with no words_result still shows the
                    // failure toast.
                    if (t.image_status == "normal" && t.words_result != null) onResult(t.words_result)
                    else ToastUtil.show(context, "身份证识别失败，请重新拍摄")
                }
            })
    }
}
