/*
 * A bottom-anchored dialog for push-to-talk dictation that answers with synthesized speech. init
 * creates the recognizer, its dialog and a synthesizer, and configures the synthesizer only after
 * its initialization reports success. Pressing btnSpeak rebuilds the recognizer parameters and
 * starts listening, and releasing it stops listening. Each recognition result goes through
 * printResult, which merges the segments by their sn into the text field and then speaks a reply.
 * The ordered result map and the two engines are shared by these callbacks, and speechStart must
 * run before a session's results arrive because it clears the map.
 */
package com.zenvevel.common.view.mvp.ui.dialog

import android.media.AudioManager
import android.os.Bundle
import android.os.Environment
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import com.zenvevel.common.R
import com.zenvevel.common.base.BaseDialog1
import com.zenvevel.common.util.AppLog
import com.zenvevel.common.util.JsonParser
import com.zenvevel.common.util.ToastUtil
import com.iflytek.cloud.ErrorCode
import com.iflytek.cloud.InitListener
import com.iflytek.cloud.RecognizerListener
import com.iflytek.cloud.RecognizerResult
import com.iflytek.cloud.SpeechConstant
import com.iflytek.cloud.SpeechError
import com.iflytek.cloud.SpeechRecognizer
import com.iflytek.cloud.SpeechSynthesizer
import com.iflytek.cloud.SynthesizerListener
import com.iflytek.cloud.ui.RecognizerDialog
import com.iflytek.cloud.ui.RecognizerDialogListener
import kotlinx.android.synthetic.main.dialog_speech.*
import org.json.JSONException
import org.json.JSONObject

class SpeechDialog : BaseDialog1() {

    /**
     * Assigned in init and used by speechStart, speechStop and speechCancel, so calling those
     * before init throws an uninitialized-property error.
     */
    private lateinit var mIat: SpeechRecognizer
    private var mIatDialog: RecognizerDialog? = null
    /**
     * Gets its parameters from setYYHCParam, which runs only after the synthesizer reports
     * successful initialization.
     */
    private lateinit var mTts: SpeechSynthesizer

    private val voicer = "xiaoyan"

    /**
     * Maps each segment's sn to its text. Insertion order is kept, so the joined text follows
     * arrival order, and a repeated sn overwrites its earlier text rather than appending to it.
     */
    private val mIatResults: HashMap<String, String> = LinkedHashMap()

    /**
     * Fixed to cloud, so setYYHCParam always takes its cloud branch.
     */
    private val mEngineType = SpeechConstant.TYPE_CLOUD

    private val language = "zh_cn"
    /**
     * Because this is "json", onResult hands every result to printResult, which needs JSON to read
     * the sn field.
     */
    private val resultType = "json"

    /**
     * Collects raw result strings, but only in the "plain" result path.
     */
    private val buffer = StringBuffer()

    /**
     * Counts recognizer results and is printed to stdout as each one arrives.
     */
    private var flg = 0
    private var ret: Int = 0 // 函数调用返回值


    override fun getLayout(): Int {
        return R.layout.dialog_speech
    }

    override fun getStyle(): Int {
        return R.style.DialogStyleBottom
    }

    override fun setWindow(params: WindowManager.LayoutParams) {
        // Pins the dialog to the bottom of the window, to match the bottom dialog style.
        params.gravity = Gravity.BOTTOM
        super.setWindow(params)
    }

    override fun init(view: View, savedInstanceState: Bundle?) {

        // The recognizer and its dialog share mInitListener, which only reports failures.
        mIat = SpeechRecognizer.createRecognizer(context, mInitListener)
        mIatDialog = RecognizerDialog(context, mInitListener)
        // Synthesis parameters are applied only on a successful init code; a failure shows the
        // code in a toast and logs it.
        mTts = SpeechSynthesizer.createSynthesizer(context, object: InitListener {
            override fun onInit(code: Int) {
                if (code != ErrorCode.SUCCESS) {
                    ToastUtil.show(context, "初始化失败,错误码：$code")
                    AppLog.e(
                        "初始化失败,错误码：$code,请点击网址https://www.xfyun.cn/document/error-code查询解决方案")
                } else {
                    setYYHCParam()
                }
            }
        })

        // Push-to-talk: pressing starts dictation and releasing stops it, while other actions are
        // ignored. Returning false leaves the event unconsumed, so the button's own touch handling
        // still runs.
        btnSpeak.setOnTouchListener(object: View.OnTouchListener{
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                when(event!!.action){
                    MotionEvent.ACTION_DOWN->{
                        speechStart()
                    }
                    MotionEvent.ACTION_UP->{
                        speechStop()
                    }
                }
                return false
            }
        })
    }

    /**
     * Initialized when the dialog is constructed, so it is ready before init passes it to the
     * recognizer and its dialog.
     */
    private val mInitListener = InitListener { code ->
        if (code != ErrorCode.SUCCESS) {
            ToastUtil.show(context, "初始化失败,错误码：$code")
            AppLog.e("初始化失败,错误码：$code,请点击网址https://www.xfyun.cn/document/error-code查询解决方案")
        }
    }


    /**
     * Clears the previous session's segments so they are not joined with new ones, and reapplies
     * the parameters before every start. A non-success code from startListening is shown and
     * logged; otherwise the user is prompted to begin speaking.
     */
    private fun speechStart() {
        mIatResults.clear()
        setParam()

        ret = mIat.startListening(mRecognizerListener)

        if (ret != ErrorCode.SUCCESS) {
            ToastUtil.show(context, "听写失败,错误码：$ret")
            AppLog.e("听写失败,错误码：$ret,请点击网址https://www.xfyun.cn/document/error-code查询解决方案")
        }else{
            ToastUtil.show(context, "请开始说话…")
        }
    }

    /**
     * Runs on ACTION_UP and pairs with the speechStart call made on ACTION_DOWN.
     */
    private fun speechStop(){
        mIat.stopListening()
        ToastUtil.show(context, "停止听写")
    }

    private fun speechCancel() {
        mIat.cancel()
        ToastUtil.show(context, "取消听写")
    }

    /**
     * 参数设置
     *
     */
    private fun setParam() {

        // Rebuilds every recognizer parameter from scratch on each start. Since language is fixed
        // to "zh_cn", the Mandarin accent branch is the one taken.
        AppLog.e("setParam")

        // 清空参数
        mIat.setParameter(SpeechConstant.PARAMS, null)

        // 设置听写引擎
        mIat.setParameter(SpeechConstant.ENGINE_TYPE, mEngineType)
        // 设置返回结果格式
        mIat.setParameter(SpeechConstant.RESULT_TYPE, resultType)

        if (language == "zh_cn") {

            AppLog.e("language:$language")
            // 设置语言
            mIat.setParameter(SpeechConstant.LANGUAGE, "zh_cn")
            // 设置语言区域
            mIat.setParameter(SpeechConstant.ACCENT, "mandarin")
        } else {

            mIat.setParameter(SpeechConstant.LANGUAGE, language)
        }

        // Reads the language back from the recognizer to confirm that the setting was applied.
        AppLog.e("last language:" + mIat.getParameter(SpeechConstant.LANGUAGE))

        // 设置语音前端点:静音超时时间，即用户多长时间不说话则当做超时处理
        mIat.setParameter(SpeechConstant.VAD_BOS, "4000")
        // 设置语音后端点:后端点静音检测时间，即用户停止说话多长时间内即认为不再输入， 自动停止录音
        mIat.setParameter(SpeechConstant.VAD_EOS, "1000")

        // 设置标点符号,设置为"0"返回结果无标点,设置为"1"返回结果有标点
        mIat.setParameter(SpeechConstant.ASR_PTT, "1")

        // 设置音频保存路径，保存音频格式支持pcm、wav，设置路径为sd卡请注意WRITE_EXTERNAL_STORAGE权限
        mIat.setParameter(SpeechConstant.AUDIO_FORMAT, "wav")
        mIat.setParameter(
            SpeechConstant.ASR_AUDIO_PATH,
            Environment.getExternalStorageDirectory().toString() + "/msc/iat.wav")



    }

    /**
     * Sends RecognizerDialog results through the same printResult path and shows errors by their
     * plain description.
     */
    private val mRecognizerDialogListener = object : RecognizerDialogListener {

        override fun onResult(recognizerResult: RecognizerResult, isLast: Boolean) {
            printResult(recognizerResult)
        }

        /**
         * 识别回调错误.
         */
        override fun onError(error: SpeechError) {
            ToastUtil.show(context, error.getPlainDescription(true))
        }

    }

    /**
     * Merges one result into the session text and speaks a reply. Example: segments arriving with
     * sn 1 "今天" and sn 2 "天气" fill the field with "今天天气"; a later result with sn 2 replaces "天气"
     * instead of adding to it.
     */
    private fun printResult(results: RecognizerResult) {
        val text = JsonParser.parseIatResult(results.resultString)

        var sn: String? = null
        // 读取json结果中的sn字段
        try {
            val resultJson = JSONObject(results.getResultString())
            // The sn identifies the segment, so text that arrives again for the same sn replaces
            // the earlier text.
            sn = resultJson.optString("sn")
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        mIatResults.put(sn!!, text)

        val resultBuffer = StringBuffer()
        // Joins all stored segments in the order they were first inserted.
        for (key in mIatResults.keys) {
            resultBuffer.append(mIatResults[key])
        }

        etSpeechInput.setText(resultBuffer.toString())
        // Moves the cursor to the end of the rebuilt text.
        etSpeechInput.setSelection(etSpeechInput.length())

        // Non-blank text gets the "searching for you" reply; blank text gets a prompt to say it
        // again.
        val answer = if (resultBuffer.toString().isNotBlank()) "正在为您搜索" else "你好像没有说话，再说一次吧"
        // A non-success code from startSpeaking is shown in a toast and logged.
        val code = mTts.startSpeaking(answer, mTtsListener)

        if (code != ErrorCode.SUCCESS) {
            ToastUtil.show(context, "语音合成失败,错误码: $code")
            AppLog.e(
                "语音合成失败,错误码: $code,请点击网址https://www.xfyun.cn/document/error-code查询解决方案")
        }
    }

    /**
     * Receives live dictation callbacks. Speech start and end are shown as toasts, errors by their
     * plain description, and results are routed by resultType.
     */
    private val mRecognizerListener = object : RecognizerListener{

        override fun onBeginOfSpeech() {
            ToastUtil.show(context, "开始说话")
        }

        override fun onError(error: SpeechError) {
            ToastUtil.show(context, error.getPlainDescription(true))
        }

        override fun onEndOfSpeech() {
            ToastUtil.show(context, "结束说话")
        }

        override fun onResult(results: RecognizerResult, isLast: Boolean) {
            // Every raw result is logged before routing, whichever branch handles it.
            AppLog.e(results.getResultString())
            System.out.println(flg++)
            if (resultType == "json") {
                printResult(results)
            }else if (resultType == "plain") {
                buffer.append(results.getResultString())
                etSpeechInput.setText(buffer.toString())
                etSpeechInput.setSelection(etSpeechInput.length())
            }


        }

        override fun onVolumeChanged(volume: Int, data: ByteArray) {
            // Logs only the byte count of each audio chunk; the volume level is not used.
            AppLog.e("返回音频数据：" + data.size)
        }

        override fun onEvent(eventType: Int, arg1: Int, arg2: Int, obj: Bundle?) {}
    }

    /**
     * Shows toasts when playback begins, pauses or resumes; buffer progress, speaking progress,
     * completion and events are ignored.
     */
    private val mTtsListener = object : SynthesizerListener{
        override fun onSpeakBegin() {
            ToastUtil.show(context, "开始播放")
        }

        override fun onBufferProgress(percent: Int, beginPos: Int, endPos: Int, info: String?) {}

        override fun onSpeakPaused() {
            ToastUtil.show(context, "暂停播放")
        }

        override fun onSpeakResumed() {
            ToastUtil.show(context, "继续播放")
        }

        override fun onSpeakProgress(percent: Int, beginPos: Int, endPos: Int) {}

        override fun onCompleted(speechError: SpeechError?) {}

        override fun onEvent(eventType: Int, arg1: Int, arg2: Int, obj: Bundle?) {}

    }

    /**
     * Sets up the synthesizer for the cloud engine with voicer as the speaker and speed, pitch and
     * volume each at "50". Playback uses the music stream without requesting audio focus, and the
     * synthesized audio is saved as pcm under msc on external storage.
     */
    private fun setYYHCParam() {
        // 清空参数
        mTts.setParameter(SpeechConstant.PARAMS, null)
        // 根据合成引擎设置相应参数
        if (mEngineType == SpeechConstant.TYPE_CLOUD) {
            mTts.setParameter(SpeechConstant.ENGINE_TYPE, SpeechConstant.TYPE_CLOUD)
            // 支持实时音频返回
            mTts.setParameter(SpeechConstant.TTS_DATA_NOTIFY, "1")
            // 设置在线合成发音人
            mTts.setParameter(SpeechConstant.VOICE_NAME, voicer)

            // 设置合成语速
            mTts.setParameter(SpeechConstant.SPEED, "50")
            // 设置合成音调
            mTts.setParameter(SpeechConstant.PITCH, "50")
            // 设置合成音量
            mTts.setParameter(SpeechConstant.VOLUME, "50")
        } else {
            mTts.setParameter(SpeechConstant.ENGINE_TYPE, SpeechConstant.TYPE_LOCAL)
            // 设置本地合成发音人
            mTts.setParameter(SpeechConstant.VOICE_NAME, "")
        }

        // 设置播放器音频流类型
        mTts.setParameter(SpeechConstant.STREAM_TYPE, AudioManager.STREAM_MUSIC.toString())
        // 设置播放合成音频是否打断音乐播放
        mTts.setParameter(SpeechConstant.KEY_REQUEST_FOCUS, "false")

        // 设置音频保存路径，保存音频格式支持pcm、wav，设置路径为sd卡请注意WRITE_EXTERNAL_STORAGE权限
        mTts.setParameter(SpeechConstant.AUDIO_FORMAT, "pcm")
        mTts.setParameter(
            SpeechConstant.TTS_AUDIO_PATH,
            Environment.getExternalStorageDirectory().toString() + "/msc/tts.pcm")
    }
}
