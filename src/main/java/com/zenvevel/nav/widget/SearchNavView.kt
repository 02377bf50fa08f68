/*
 * A search bar view with a text field and back, clear and microphone buttons, which reports to one
 * OnNavClickCallBack. A TextWatcher keeps mKeyWords equal to the trimmed field text and shows the
 * clear button only while that text is nonblank. The IME search action and setParam send a keyword
 * to onClickSearchCallBack, the clear button sends an empty string, and back sends SN_BACK. The
 * microphone button disables itself and calls onStartSpeech, and it stays disabled until
 * setTalkClickable runs.
 */
package com.zenvevel.nav.widget

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import com.zenvevel.common.util.KeyBoardUtil
import com.zenvevel.common.util.extension.gone
import com.zenvevel.common.util.extension.visible
import com.zenvevel.nav.R
import kotlinx.android.synthetic.main.nav_layout_view_search_nav.view.*

class SearchNavView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null,
        defStyleAttr: Int = 0, defStyleRes: Int = 0) :
        FrameLayout(context, attrs, defStyleAttr, defStyleRes), View.OnClickListener {

    companion object {
        const val SN_BACK = "SearchNavView_Back"
    }

    private var mKeyWords = ""
    private var hints = ""
    private var tips = ""
    private var needTips = false
    private var needFake = false
    private var listener: OnNavClickCallBack? = null

    init {
        View.inflate(context, R.layout.nav_layout_view_search_nav, this)
        initListener()
        // The TextWatcher added in initListener fires only on later edits, so text already in the
        // inflated field is checked here.
        if (etContent.text.toString().isNotBlank()) ivDel.visible()

        // This is registered after initListener, so the lambda replaces the view's own
        // OnClickListener on ivTalk.
        ivTalk.setOnClickListener {
            ivTalk.setImageResource(R.mipmap.btn_nav_mic_pre)
            ivTalk.isClickable = false
            listener?.onStartSpeech()
        }
    }

    fun setOnNavClickCallBack(callBack: OnNavClickCallBack) {
        this.listener = callBack
    }

    // mHints defaults to the current hint, so that hint is kept unless a new one is given;
    // callBack defaults to null, which clears any listener set earlier.
    fun setParam(mKeyWords:String = "", mTips: String = "请输入关键词", mHints: String = hints,
                 mNeedTips: Boolean = true, mNeedFakes: Boolean = false, callBack: OnNavClickCallBack? = null) {
        etContent.setText(mKeyWords)
        setSearchHints(mHints)
        tips = mTips
        needTips = mNeedTips
        needFake = mNeedFakes
        listener = callBack

        // setText above already ran the TextWatcher; for the argument " ab " the watcher stored
        // "ab", this line stores " ab ", and the callback receives " ab ", even when the argument
        // is empty.
        this@SearchNavView.mKeyWords = getChangeWords(mKeyWords)
        listener?.onClickSearchCallBack(this@SearchNavView.mKeyWords)
    }

    private fun setSearchHints(mHints:String) {
        hints = mHints
        etContent.hint = hints
    }

    private fun initListener() {
        ivBack.setOnClickListener(this)
        ivDel.setOnClickListener(this)
        ivTalk.setOnClickListener(this)

        // Only the search action sends the keyword, which the TextWatcher has already trimmed;
        // returning false lets the editor's default action handling run too.
        etContent.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                listener?.onClickSearchCallBack(getChangeWords(mKeyWords))
                KeyBoardUtil.hideSoftInput(context, etContent)
            }
            return@setOnEditorActionListener false
        }

        etContent.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                mKeyWords = s.toString().trim()
                if (mKeyWords.isBlank()) {
                    ivDel.gone()
                } else {
                    ivDel.visible()
                }
            }
        })
    }

    // In touch mode requestFocus fails unless the view is focusable in touch mode, so both flags
    // are set first; the false branch also hides the soft keyboard.
    private fun setFocusSearch(isFocus: Boolean) {
        if (isFocus) {
            etContent?.isFocusable =true
            etContent?.isFocusableInTouchMode= true
            etContent?.requestFocus()
            etContent?.findFocus()
        } else {
            etContent?.isFocusable =false
            etContent?.clearFocus()
            KeyBoardUtil.hideSoftInput(context, etContent)
        }
    }


    override fun onClick(v: View?) {
        val id = v?.id
        when (id) {
            R.id.ivBack -> {
                // Back goes through the same callback as searches, so receivers compare the tag
                // with SN_BACK to tell it apart from a keyword.
                listener?.onClickSearchCallBack(SN_BACK)
            }
            R.id.ivDel -> {
                this.mKeyWords = ""
                etContent.setText(mKeyWords)
                ivDel.gone()
                listener?.onClickSearchCallBack(mKeyWords)
            }
            R.id.ivTalk -> {

            }
        }
    }

    // Unlike setParam, this updates only the field; the TextWatcher refreshes mKeyWords, but no
    // callback fires.
    fun setContent(keywords: String) {
        etContent.setText(keywords)
    }

    // Undoes the microphone handler by restoring the normal icon and clickability after
    // onStartSpeech.
    fun setTalkClickable() {
        ivTalk.setImageResource(R.mipmap.btn_nav_mic)
        ivTalk.isClickable = true
    }

    private fun getChangeWords(keywords: String): String {
        return keywords
    }

    interface OnNavClickCallBack {
        fun onClickSearchCallBack(tag: String)
        fun onStartSpeech()
    }
}
