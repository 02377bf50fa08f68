/*
 * Runs a card-shaped voice dialog that listens with a SpeechRecognizer, speaks prompts with a
 * SpeechSynthesizer, and shrinks or expands the card between the two. Control runs in a loop.
 * startListen feeds mRecognizerListener, whose final result picks a prompt, may hand the text to
 * the onSearch callback, and calls startTalk. mTtsListener then starts one more listen, waits
 * while a search is pending, or closes through speechGone. The flags mIsSecondTalk, mHaveResult
 * and mSearching are shared by both listeners and startTalk, and speechGone resets them.
 */
package com.zenvevel.common.widget.speech

import android.Manifest
import android.animation.ValueAnimator
import android.content.Context
import android.os.Bundle
import android.os.Environment
import android.util.AttributeSet
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import androidx.fragment.app.FragmentActivity
import com.zenvevel.common.R
import com.zenvevel.common.util.AppLog
import com.zenvevel.common.util.DeviceUtil
import com.zenvevel.common.util.JsonParser
import com.zenvevel.common.util.ToastUtil
import com.zenvevel.common.util.extension.gone
import com.zenvevel.common.util.extension.visible
import com.zenvevel.common.util.permission.PermissionUtil
import com.iflytek.cloud.ErrorCode
import com.iflytek.cloud.RecognizerListener
import com.iflytek.cloud.RecognizerResult
import com.iflytek.cloud.SpeechConstant
import com.iflytek.cloud.SpeechError
import com.iflytek.cloud.SpeechRecognizer
import com.iflytek.cloud.SpeechSynthesizer
import com.iflytek.cloud.SynthesizerListener
import com.jess.arms.integration.AppManager
import kotlinx.android.synthetic.main.dialog_speech2.view.*
import org.json.JSONException
import org.json.JSONObject
import kotlin.math.max

class MicViewGroup : CardView {

    private lateinit var mIat: SpeechRecognizer
    private lateinit var mTts: SpeechSynthesizer

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    /**
     * The shrink animation's sizes come from the view's minimum size. maxRadius is half the
     * minimum height, so a minimum height of 120 px gives a 60 px radius, which fully rounds the
     * ends of the shrunk card.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        animal = AnimationUtils.loadAnimation(context, R.anim.anim_whirl)
        minHeight = getMinimumHeight()
        minWidth = getMinimumWidth()
        maxRadius = minHeight / 2
        minRadius = DeviceUtil.dpToPixel2(context, 12f)
        // The layout is inflated before initSpeech and the ivClose listener run, because both use
        // views from this layout.
        CardView.inflate(context, R.layout.dialog_speech2, this)

        // Both engines are created here. Their parameters are set later, from each engine's init
        // callback.
        initSpeech()

        ivClose.setOnClickListener {
            speechGone()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The whirl animation on bac runs only while the view is attached and is cleared on
        // detach.
        bac.startAnimation(animal)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        bac.clearAnimation()
    }

    private lateinit var animal: Animation
    /**
     * A value of 0 means the card is expanded and the next toggle shrinks it; 1 means it is
     * shrunk.
     */
    private var animalState = 0
    private var scaleAnimal: ValueAnimator? = null
    private var minWidth: Int = 0
    private var minHeight: Int = 0
    /**
     * These stay 0 until toggle first records the measured size.
     */
    private var maxWidth: Int = 0
    private var maxHeight: Int = 0
    private var maxRadius: Int = 0
    private var minRadius: Int = 0

    // 从展开尺寸收缩到最小尺寸，圆角随之变化
    private fun scaleMin() {
        // The animator is built once. Its update listener reads the size fields on every frame, so
        // values that toggle records later are still used.
        if (scaleAnimal == null) {
            // The value counts down from 300 to 0 over 300 ms. A value of 300 maps to the expanded
            // size and 0 maps to the minimum size.
            scaleAnimal = ValueAnimator.ofInt(300, 0).setDuration(300)
            scaleAnimal?.addUpdateListener {
                val value = it.animatedValue as Int
                val offsetRadius = (maxRadius - minRadius) * 1f / 300
                val offsetW = (maxWidth - minWidth) * 1f / 300
                val offsetH = (maxHeight - minHeight) * 1f / 300
                layoutParams.apply {
                    // With maxWidth 600 and minWidth 200, offsetW is 400/300 ≈ 1.33, so at value
                    // 150 the width is 200 + 200 = 400.
                    width = minWidth + (offsetW * value).toInt()
                    height = minHeight + (offsetH * value).toInt()
                }
                setLayoutParams(layoutParams)
                // The radius moves opposite to the size. At value 300 it is maxRadius − (maxRadius
                // − minRadius) = minRadius, and at 0 it is maxRadius, so the card rounds off as it
                // shrinks.
                setRadius(maxRadius - offsetRadius * value)
            }
        }
        // Cancelling first makes a run that is already in progress restart from the expanded size.
        scaleAnimal?.cancel()
        scaleAnimal?.start()

        animalState = 1
    }

    private fun scaleBig() {
        // reverse plays the same animator back toward 300, so the card grows. If scaleMin never
        // ran, scaleAnimal is null and nothing moves.
        scaleAnimal?.reverse()

        animalState = 0
    }

    fun toggle() {
        // Keeping the larger value means measuring while shrunk cannot lower the size the card
        // expands back to.
        maxWidth = max(maxWidth, measuredWidth)
        maxHeight = max(maxHeight, measuredHeight)
        if (animalState == 0) {
            ivClose.gone()
            scaleMin()
        } else {
            scaleBig()
            ivClose.visible()
        }
    }

    private fun initSpeech() {
        // 初始化识别对象
        mIat = SpeechRecognizer.createRecognizer(context) { code ->
            if (code != ErrorCode.SUCCESS) {
                ToastUtil.show(context, "初始化失败,错误码：$code")
                AppLog.e("初始化失败,错误码：$code,请点击网址https://www.xfyun.cn/document/error-code查询解决方案")
            } else {
                // Recognizer parameters are applied only when init reports success. Otherwise the
                // error code is shown as a toast and logged.
                setYYTXParam()
            }
        }

        // 创建SpeechSynthesizer对象
        mTts = SpeechSynthesizer.createSynthesizer(context) { code ->
            if (code != ErrorCode.SUCCESS) {
                ToastUtil.show(context, "初始化失败,错误码：$code")
                AppLog.e("初始化失败,错误码：$code,请点击网址https://www.xfyun.cn/document/error-code查询解决方案")
            } else {
                setYYHCParam()
            }
        }
    }

    // 用HashMap存储听写结果
    private val mIatResults = LinkedHashMap<String, String>()
    // 开始听写的返回码
    private var ret = 0
    // 引擎类型
    private val mEngineType = SpeechConstant.TYPE_CLOUD
    //默认发音人
    private val voicer = "xiaoyan"
    // 识别语言
    private val language = "zh_cn"
    // 结果类型
    private val resultType = "json"
    // plain格式的听写结果
    private val buffer = StringBuffer()
    // 是否为二次交互
    private var mIsSecondTalk = false
    // 语音合成返回是否有结果
    private var mHaveResult = false
    // 是否处于查询中
    private var mSearching = false


    // 设置参数
    private fun setYYTXParam() {
        // 清空参数
        AppLog.e("setParam")
        // Clearing all parameters first stops values from an earlier setup from carrying over into
        // this one.
        mIat.setParameter(SpeechConstant.PARAMS, null)

        // 设置识别引擎
        mIat.setParameter(SpeechConstant.ENGINE_TYPE, mEngineType)
        // 设置返回结果格式
        mIat.setParameter(SpeechConstant.RESULT_TYPE, resultType)

        // 设置语言
        mIat.setParameter(SpeechConstant.LANGUAGE, language)
        // The Mandarin accent is set only for the zh_cn language value.
        if (language == "zh_cn") {
            mIat.setParameter(SpeechConstant.ACCENT, "mandarin")
        }

        // 设置语音前端点:静音超时时间
        mIat.setParameter(SpeechConstant.VAD_BOS, "9000")

        // 设置语音后端点:后端点静音检测时间
        mIat.setParameter(SpeechConstant.VAD_EOS, "1000")

        // 设置标点符号,设置为"0"返回结果无标点,设置为"1"返回结果有标点
        mIat.setParameter(SpeechConstant.ASR_PTT, "0")

        // 设置音频保存路径，保存音频格式支持pcm、wav，设置路径为sd卡请注意WRITE_EXTERNAL_STORAGE权限
        mIat.setParameter(SpeechConstant.AUDIO_FORMAT, "wav")
        // Writing under external storage relies on the storage permissions that
        // requestSpeechPermissions asks for.
        mIat.setParameter(SpeechConstant.ASR_AUDIO_PATH, Environment.getExternalStorageDirectory().toString() + "/msc/iat.wav")
    }

    /**
     * Each recognizer callback carries one text segment. Segments are merged by their sn field,
     * and the label shows the whole utterance so far.
     */
    private fun printResult(results: RecognizerResult) {

        val text = JsonParser.parseIatResult(results.resultString)

        var sn: String? = null
        // 读取json结果中的sn字段
        try {
            val resultJson = JSONObject(results.resultString)
            // optString returns an empty string for a missing key, so sn stays null only when the
            // JSON fails to parse. In that case the segment is dropped.
            sn = resultJson.optString("sn")
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        if (sn != null) {
            // LinkedHashMap keeps first-insertion order. With sn "1" → "ab" and then sn "2" →
            // "cd", the text is "abcd", and a later sn "1" replaces "ab" in place.
            mIatResults[sn] = text
        }

        val resultBuffer = StringBuffer()
        for (key in mIatResults.keys) {
            resultBuffer.append(mIatResults[key])
        }

        tvContent.text = resultBuffer.toString()
    }

    private val mRecognizerListener = object : RecognizerListener {

        override fun onVolumeChanged(v: Int, data: ByteArray) {}

        override fun onBeginOfSpeech() {
            AppLog.e("开始说话")
        }

        override fun onError(error: SpeechError) {
            ToastUtil.show(context, error.getPlainDescription(true))
        }

        override fun onEndOfSpeech() {
            AppLog.e("结束说话")
        }

        // The result type is fixed to json, so results go through printResult.
        override fun onResult(results: RecognizerResult, isLast: Boolean) {
            AppLog.e(results.resultString)
            if (resultType == "json") {
                printResult(results)
            } else if (resultType == "plain") {
                buffer.append(results.getResultString())
                tvContent.text = buffer.toString()
            }
            if (isLast) {
                // 最后的结果
                val content = if (tvContent.text.toString().isBlank()) {
                    context.getString(if (mIsSecondTalk) R.string.speech_tips_1 else R.string.speech_tips_2)
                } else {
                    mOnSearch?.invoke(tvContent.text.toString())
                    mIsSecondTalk = true
                    mSearching = true
                    context.getString(R.string.speech_tips_3)
                }
                // Passing toggle as true flips the card size. With mSearching set, speech
                // completion neither listens again nor closes the dialog.
                startTalk(content, true, mIsSecondTalk, searching = mSearching)
            }
        }

        override fun onEvent(eventType: Int, arg1: Int, arg2: Int, obj: Bundle) {}
    }

    private val mTtsListener = object : SynthesizerListener {
        override fun onSpeakBegin() {
            AppLog.e("开始播放")
        }

        override fun onSpeakPaused() {
            AppLog.e("暂停播放")
        }

        override fun onSpeakResumed() {
            AppLog.e("继续播放")
        }

        override fun onCompleted(speechError: SpeechError?) {
            AppLog.e("onCompleted")
            AppLog.e("mHaveResult = $mHaveResult")
            // The talk animation loops forever, so it is paused once speech ends.
            lottieGif.pauseAnimation()
            if (mHaveResult) {
                mOnSpeechComplete?.invoke(true)
            }

            // After the first prompt, the dialog listens once more and marks the second round.
            // After that it closes, unless a search is waiting for a result.
            if (!mIsSecondTalk) {
                startListen(true)
                mIsSecondTalk = true
            } else if (!mSearching) {
                speechGone()
            }
        }

        override fun onBufferProgress(percent: Int, beginPos: Int, endPos: Int, info: String?) {}

        override fun onSpeakProgress(percent: Int, beginPos: Int, endPos: Int) {}

        override fun onEvent(eventType: Int, arg1: Int, arg2: Int, obj: Bundle) {}
    }

    /**
     * With toggle true, the card flips size before listening, which expands it again after a
     * prompt.
     */
    fun startListen(toggle: Boolean = false) {
        AppLog.i("Listen, toggle = $toggle")
        if (toggle) toggle()
        tvContent.text = context.getString(R.string.speech_tips_content)
        tvGJ.text = context.getString(R.string.speech_tips_listen)

        // A repeat count of -1 loops the listening animation until another animation replaces it
        // or onCompleted pauses it.
        lottieGif.repeatCount = -1
        lottieGif.setAnimation("listen.json")
        lottieGif.playAnimation()

        // A non-success code leaves the listening animation running, with only a toast and a log.
        ret = mIat.startListening(mRecognizerListener)
        if (ret != ErrorCode.SUCCESS) {
            ToastUtil.show(context, "听写失败,错误码：$ret")
            AppLog.e("听写失败,错误码：$ret,请点击网址https://www.xfyun.cn/document/error-code查询解决方案")
        } else {
            AppLog.e("请开始说话…")
        }

    }

    private fun stopListen() {
        //停止录音
        mIat.stopListening()
        AppLog.e("停止听写")
    }

    private fun cancelListen() {
        //取消录音
        mIat.cancel()
        AppLog.e("取消听写")
    }

    // 设置参数
    private fun setYYHCParam() {
        // 清空参数，每次调用时都建议将参数清空
        mTts.setParameter(SpeechConstant.PARAMS, null)
        // 根据合成引擎设置相应参数
        if (mEngineType == SpeechConstant.TYPE_CLOUD) {
            mTts.setParameter(SpeechConstant.ENGINE_TYPE, SpeechConstant.TYPE_CLOUD)
            // 设置在线合成发音人
            mTts.setParameter(SpeechConstant.TTS_DATA_NOTIFY, "1")
            mTts.setParameter(SpeechConstant.VOICE_NAME, voicer)
            // 设置合成语速
            mTts.setParameter(SpeechConstant.SPEED, "50")
            // 设置合成音调
            mTts.setParameter(SpeechConstant.PITCH, "50")
            // 设置合成音量
            mTts.setParameter(SpeechConstant.VOLUME, "50")
        } else {
            mTts.setParameter(SpeechConstant.ENGINE_TYPE, SpeechConstant.TYPE_LOCAL)
            mTts.setParameter(SpeechConstant.VOICE_NAME, "")
        }
        // 设置播放器音频流类型
        mTts.setParameter(SpeechConstant.STREAM_TYPE, "3")
        //设置播放合成音频是否打断音乐播放
        mTts.setParameter(SpeechConstant.KEY_REQUEST_FOCUS, "false")
        // 设置音频保存路径，保存音频格式支持pcm、wav，设置路径为sd卡请注意WRITE_EXTERNAL_STORAGE权限
        mTts.setParameter(SpeechConstant.AUDIO_FORMAT, "pcm")
        mTts.setParameter(SpeechConstant.TTS_AUDIO_PATH, Environment.getExternalStorageDirectory().toString() + "/msc/tts.pcm")
    }

    /**
     * @param isSecondTalk 当前是否为二次对话
     * @param haveResult 当前对话是否有结果
     * @param searching 此次拾音获取了结果，进行查询，等待查询结果中
     * **/
    fun startTalk(talk: String,
                  toggle: Boolean = false,
                  isSecondTalk: Boolean = false,
                  haveResult: Boolean = false,
                  searching: Boolean = false) {
        // The caller's flags stored below are read by mTtsListener.onCompleted when speaking ends,
        // and they decide the next step.
        AppLog.i("Talk, toggle = $toggle")
        if (toggle) toggle()
        // With a result, the spoken text is also shown in the content label.
        if (haveResult) {
            tvTip.text = context.getString(R.string.speech_tips_5)
            tvContent.text = talk
        }
        mHaveResult = haveResult
        mIsSecondTalk = isSecondTalk
        mSearching = searching

        tvGJ.text = context.getString(R.string.speech_tips_talk)

        lottieGif.repeatCount = -1
        lottieGif.setAnimation("talk.json")
        lottieGif.playAnimation()

        // 置空上一次听写的结果
        buffer.setLength(0)
        // Old recognition segments are cleared before speaking, so the next listen starts from
        // empty text.
        mIatResults.clear()

        // 开始合成
        val code = mTts.startSpeaking(talk, mTtsListener)
        // On a failed start, onCompleted does not run, so the flow stops at this prompt.
        if (code != ErrorCode.SUCCESS) {
            ToastUtil.show(context, "语音合成失败,错误码: $code")
            AppLog.e("语音合成失败,错误码: $code,请点击网址https://www.xfyun.cn/document/error-code查询解决方案")
        }
    }

    /**
     * Called with the final recognized text when it is not blank.
     */
    private var mOnSearch: ((context: String) -> Unit)? = null
    /**
     * Called with true when speech that was started with haveResult finishes, and with false from
     * speechGone.
     */
    private var mOnSpeechComplete: ((haveResult: Boolean) -> Unit)? = null

    /**
     * @param onSearch 开始查询
     * @param onSpeechComplete 整个流程完成。haveResult表示此次流程中是否有获取到有效的结果
     * **/
    fun setCallback(onSearch: (context: String) -> Unit,
                    onSpeechComplete: ((haveResult: Boolean) -> Unit)? = null) {
        mOnSearch = onSearch
        mOnSpeechComplete = onSpeechComplete
    }


    /**
     * This is reached from the close button and from speech completion. It hides the view, stops
     * both engines, resets every session flag and buffer, and reports false to onSpeechComplete.
     */
    fun speechGone() {
        gone()
        ivClose.visible()
        // Resetting the state to 0 matches the full-width layout restored below, so the next
        // toggle shrinks the card.
        animalState = 0
        tvTip.text = context.getString(R.string.speech_tips_6)
        tvContent.text = context.getString(R.string.speech_tips_content)
        mIsSecondTalk = false
        mHaveResult = false
        mSearching = false
        buffer.setLength(0)
        mIatResults.clear()
        mIat.cancel()
        mTts.stopSpeaking()
        mOnSpeechComplete?.invoke(false)

        // These sizes replace whatever the animation last set, and the radius returns to the small
        // value.
        layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT
        layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT
        setLayoutParams(layoutParams)
        setRadius(minRadius.toFloat())
    }

    companion object {
        /**
         * This request code is passed when opening the settings page after permissions are
         * refused.
         */
        const val speechRequestCode = 7777
    }

    fun requestSpeechPermissions(context: Context) {
        // The current activity is cast to FragmentActivity for the permission request.
        PermissionUtil.requestPermission(AppManager.getAppManager().currentActivity as FragmentActivity, object : PermissionUtil.PermissionCallBack {

            // Once permission is granted, the dialog shows and starts the first listen without
            // changing the card size.
            override fun onGranted() {
                visible()
                startListen()
            }

            override fun onFail() {
                ToastUtil.show(context, context.getString(R.string.need_permission))
                // When permission is refused, the user is sent to the settings page so the
                // permissions can be enabled.
                PermissionUtil.toSetPage(AppManager.getAppManager().currentActivity!!, speechRequestCode)
            }
        }, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
    }

}
