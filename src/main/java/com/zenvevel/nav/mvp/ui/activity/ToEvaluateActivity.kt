/*
 * Screen for submitting a rating: the user picks a star count, taps good or bad tag labels fetched
 * through the presenter, and writes text into etContent, then submit sends all of it through the
 * presenter. Intent extras set the page title, the entry type used for both the tag query and the
 * upload, and the id of the record being rated. Tapping a tag appends its text to etContent and
 * clears conflicting tags in the opposite list. A TextWatcher keeps tag selection in step with
 * later edits, so both click handlers and the watcher share the adapters' select flags. The user's
 * avatar is turned into Base64 and sent with the comment, and on success a tagged EventBus event
 * is posted and the screen closes after a timer.
 */
package com.zenvevel.nav.mvp.ui.activity

import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.BaseQuickAdapter
import com.zenvevel.common.base.IBaseActivity
import com.zenvevel.common.util.AppLog
import com.zenvevel.common.util.DeviceUtil
import com.zenvevel.common.util.FileUtil
import com.zenvevel.common.util.RxTimer
import com.zenvevel.common.util.StringUtil
import com.zenvevel.common.util.ToastUtil
import com.zenvevel.common.view.entity.LoginE
import com.zenvevel.common.view.layer.DialogUtil
import com.zenvevel.common.widget.LimitCharEditText
import com.zenvevel.common.widget.decoration.SpaceDecoration
import com.zenvevel.common.widget.flex.FlexboxCastLayoutManager
import com.zenvevel.nav.R
import com.zenvevel.nav.di.component.DaggerToEvaluateComponent
import com.zenvevel.nav.di.module.ToEvaluateModule
import com.zenvevel.nav.entity.Entity
import com.zenvevel.nav.entity.Request
import com.zenvevel.nav.mvp.contract.ToEvaluateContract
import com.zenvevel.nav.mvp.presenter.ToEvaluatePresenter
import com.zenvevel.nav.mvp.ui.adapter.AdapterFlexLabel
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.JustifyContent
import com.jess.arms.di.component.AppComponent
import com.jess.arms.utils.DataHelper
import kotlinx.android.synthetic.main.nav_activity_to_evaluate.*
import org.simple.eventbus.EventBus

/**
 * 发起评价
 */
class ToEvaluateActivity : IBaseActivity<ToEvaluatePresenter>(), ToEvaluateContract.View {

    /**
     * Good tags hold entries with entry_point 1 and bad tags entry_point 3. Each list's click
     * handler and the TextWatcher read and write the other list's select flags, so both adapters
     * must exist before any click or text change.
     */
    private lateinit var adapterFlexLabelGood: AdapterFlexLabel
    private lateinit var adapterFlexLabelBad: AdapterFlexLabel

    private var commentType = 0   //评价类型
    private var commentMainId = 0 //被评价者的评价ID
    private var ratingStarInt = 0 //评价星级
    private var tagNav = 1        //用来区别支持的评价项目
    private var accountName = ""  //当前用户名

    /**
     * Builds the Dagger component with this activity passed to ToEvaluateModule and injects it,
     * which is what supplies mPresenter used by initData and submit.
     */
    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerToEvaluateComponent
                .builder()
                .appComponent(appComponent)
                .toEvaluateModule(ToEvaluateModule(this))
                .build()
                .inject(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.nav_activity_to_evaluate
    }

    override fun initData(savedInstanceState: Bundle?) {
        val tvRight = findViewById<TextView>(R.id.tvRight)
        tvRight.text = getString(R.string.submit)

        //页面可以选择 劳务评价，材料供应商，机械设备供应商，施工方案 4类
        this.tagNav = intent.getIntExtra("tagNav", tagNav)
        // commentType serves twice: as entry_type when querying the tag list and as the comment
        // type in the upload request, while tagNav only changes the title.
        this.commentType = intent.getIntExtra("commentType", commentType)
        // The extra key is id; when it is absent commentMainId stays 0.
        this.commentMainId = intent.getIntExtra("id", this.commentMainId)
        this.accountName = DataHelper.getStringSF(this, "userName")
        this.title = when (tagNav) {
            2 -> getString(R.string.nav_material_supplier_evaluation)
            3 -> getString(R.string.nav_equ_supplier_evaluation)
            4 -> getString(R.string.nav_technical_program_evaluation)
            else -> getString(R.string.nav_labour_evaluation)
        }

        // Order matters: the adapters must exist before the listeners and before the query result
        // reaches updateQueryZTEntryListSuc, which calls setNewData on both.
        initRecyclerView()
        initLisener()
        initImgHead()
        //初始化评价标签数据
        mPresenter?.queryZTEntryList(Request.RZTEntryList(entry_type = commentType))
    }

    private fun initRecyclerView() {
        val layoutManagerGood = FlexboxCastLayoutManager(this)
        layoutManagerGood.flexDirection = FlexDirection.ROW
        layoutManagerGood.flexWrap = FlexWrap.WRAP
        layoutManagerGood.justifyContent = JustifyContent.FLEX_START
        listViewGood.layoutManager = layoutManagerGood
        listViewGood.addItemDecoration(SpaceDecoration(DeviceUtil.dpToPixel2(baseContext, 10f)))
        adapterFlexLabelGood = AdapterFlexLabel().apply {
            this.entryPoint = 1
        }
        listViewGood.adapter = adapterFlexLabelGood
        listViewGood.isNestedScrollingEnabled = false
        // Tapping an unselected good tag marks it, removes any selected bad tags listed in its
        // entry_not_choose_ids from both the bad list and the text, then appends its own text.
        // Taps on an already selected tag do nothing, and conflicts are looked up only in the bad
        // list, never among good tags.
        adapterFlexLabelGood.onItemClickListener = BaseQuickAdapter.OnItemClickListener { _, _, position ->
            val data = adapterFlexLabelGood.data[position]
            if (data.select) {
                return@OnItemClickListener
            }
            // The flag is set before setText below, so when the TextWatcher keeps only selected
            // tags whose text appears, this tag stays selected.
            data.select = true
            adapterFlexLabelGood.notifyItemChanged(position)
            //解析不能同时选择的 ID 字符串
            val notChooseStr = StringUtil.stringSplit(data.entry_not_choose_ids!!)
            //拼接输入的 EditText
            val stringBuilder = StringBuilder()
            val text = etContent.text.toString()
            stringBuilder.append(text)
            // A separator keeps the new tag apart from the last word; for empty text it yields a
            // leading comma that is stripped later.
            if (!text.endsWith(",")) stringBuilder.append(",")
            //处理冲突
            for (not in notChooseStr) {
                run {
                    var i = 0
                    // i tracks the position in the bad list so the matching row can be redrawn; it
                    // advances for every row, matching or not.
                    adapterFlexLabelBad.data.forEach { menuData ->
                        if (not.toInt() == menuData.entry_id) {
                            if (menuData.select) {
                                menuData.select = false
                                adapterFlexLabelBad.notifyItemChanged(i)
                                if (stringBuilder.contains(menuData.entry!!)) {
                                    val startIndex = stringBuilder.indexOf(menuData.entry!!)
                                    val endIndex = startIndex + menuData.entry!!.length
                                    // Removes the comma after the first occurrence of the
                                    // conflicting tag text, then the text itself. Example:
                                    // "Good,Fast," with conflict Fast drops the comma at 9, then
                                    // range 5..9, leaving "Good,".
                                    if (stringBuilder.indexOf(",", endIndex) != -1)
                                        stringBuilder.deleteCharAt(stringBuilder.indexOf(",", endIndex))
                                    stringBuilder.delete(startIndex, endIndex)
                                }
                            }
                        }
                        i++
                    }
                }
            }
            stringBuilder.append(data.entry)
            stringBuilder.append(",")
            // Trims the separators added above: from empty text, tag Slow gives ",Slow," and ends
            // as "Slow".
            if (stringBuilder.startsWith(",")) stringBuilder.deleteCharAt(0)
            if (stringBuilder.endsWith(",")) stringBuilder.deleteCharAt(stringBuilder.length - 1)
            // setText fires onTextChanged, which resyncs selection flags from the new text; the
            // cursor then goes to the end, clamped to maxLength in case the built text is longer.
            etContent.setText(stringBuilder.toString())
            //定位到末尾
            etContent.setSelection(if (stringBuilder.toString().length >= etContent.maxLength) etContent.maxLength
            else stringBuilder.toString().length)
        }


        val layoutManagerBad = FlexboxCastLayoutManager(this)
        layoutManagerBad.flexDirection = FlexDirection.ROW
        layoutManagerBad.flexWrap = FlexWrap.WRAP
        layoutManagerBad.justifyContent = JustifyContent.FLEX_START
        listViewBad.layoutManager = layoutManagerBad
        listViewBad.addItemDecoration(SpaceDecoration(DeviceUtil.dpToPixel2(baseContext, 10f)))
        adapterFlexLabelBad = AdapterFlexLabel().apply {
            this.entryPoint = 3
        }
        listViewBad.adapter = adapterFlexLabelBad
        listViewBad.isNestedScrollingEnabled = false
        // Mirror of the good-tag handler: a bad tag clears conflicting selected good tags and
        // their text before appending its own.
        adapterFlexLabelBad.onItemClickListener = BaseQuickAdapter.OnItemClickListener { _, _, position ->
            val data = adapterFlexLabelBad.data[position]
            if (data.select) {
                return@OnItemClickListener
            }
            data.select = true
            adapterFlexLabelBad.notifyItemChanged(position)
            //解析不能同时选择的 ID 字符串
            val notChooseStr = StringUtil.stringSplit(data.entry_not_choose_ids!!)
            //拼接输入的 EditText
            val stringBuilder = StringBuilder()
            val text = etContent.text.toString()
            stringBuilder.append(text)
            if (!text.endsWith(",")) stringBuilder.append(",")
            //处理冲突
            for (not in notChooseStr) {
                run {
                    var i = 0
                    adapterFlexLabelGood.data.forEach { menuData ->
                        if (not.toInt() == menuData.entry_id) {
                            if (menuData.select) {
                                menuData.select = false
                                adapterFlexLabelGood.notifyItemChanged(i)
                                if (stringBuilder.contains(menuData.entry!!)) {
                                    val startIndex = stringBuilder.indexOf(menuData.entry!!)
                                    val endIndex = startIndex + menuData.entry!!.length
                                    if (stringBuilder.indexOf(",", endIndex) != -1)
                                        stringBuilder.deleteCharAt(stringBuilder.indexOf(",", endIndex))
                                    stringBuilder.delete(startIndex, endIndex)
                                }
                            }
                        }
                        i++
                    }
                }
            }
            stringBuilder.append(data.entry)
            stringBuilder.append(",")
            if (stringBuilder.startsWith(",")) stringBuilder.deleteCharAt(0)
            if (stringBuilder.endsWith(",")) stringBuilder.deleteCharAt(stringBuilder.length - 1)
            etContent.setText(stringBuilder.toString())
            //定位到末尾
            etContent.setSelection(if (stringBuilder.toString().length >= etContent.maxLength) etContent.maxLength
            else stringBuilder.toString().length)
        }
    }

    private fun initLisener() {
        // ratingStarInt drops the fraction, so 2.5 stars is stored as 2; any rating below 3, 2.5
        // included, shows the not-passed text. The filled star drawable is set again on every
        // change.
        ratingBar.setOnRatingChangeListener { ratingcount, rating, _ ->
            this.ratingStarInt = rating.toInt()
            if (rating < 3) tvRatingStar.text = getString(R.string.nav_no_pass)
            else tvRatingStar.text = getString(R.string.nav_pass)
            ContextCompat.getDrawable(this, R.mipmap.icon_tag_star_pre)?.let { ratingcount.setFilledDrawable(it) }
        }

        //根据输入内容同步标签选中状态
        etContent.addTextChangedListener(object : TextWatcher {
            // Clears every selected tag in both lists, then reselects those whose entry text
            // equals one of the split pieces of the trimmed input. Only tags that were already
            // selected can come back; typing a tag's text does not select an unselected tag, so
            // deleting a tag's text from the box is what deselects it.
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                val trimStr = p0.toString().trim()
                val listGoodSelect:MutableList<Entity.ZTEntryListE> = arrayListOf()
                val listBadSelect:MutableList<Entity.ZTEntryListE> = arrayListOf()

                //拆分输入的标签文字
                val trimList = StringUtil.stringSplit(trimStr)
                adapterFlexLabelGood.data.forEach {
                    if (it.select) listGoodSelect.add(it)
                }
                adapterFlexLabelBad.data.forEach {
                    if (it.select) listBadSelect.add(it)
                }


                listGoodSelect.forEach {
                    it.select = false
                }
                listBadSelect.forEach {
                    it.select = false
                }

                trimList.forEach {
                    listGoodSelect.forEach { existItem ->
                        if(existItem.entry == it) {
                            existItem.select = true
                        }
                    }
                }

                trimList.forEach { currentItem ->
                    listBadSelect.forEach { existItem ->
                        if(existItem.entry == currentItem) {
                            existItem.select = true
                        }
                    }
                }

                adapterFlexLabelGood.notifyDataSetChanged()
                adapterFlexLabelBad.notifyDataSetChanged()
            }

            override fun afterTextChanged(p0: Editable?) {

            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }
        })
        //计数监听器
        etContent.setOnCharLengthCallBack(object : LimitCharEditText.OnCharLengthCallBack {
            // Shows the running count as count/limit.
            override fun onCharLengthListener(charLength: Int, maxLength: Int) {
                tvCharSize.text = "$charLength/$maxLength"
            }
        })
        // Gives the counter a starting value of zero against maxLength before the first callback.
        tvCharSize.text = "0/" + etContent.maxLength
    }

    /**
     * Base64 of the user's avatar, sent with the comment. It stays empty when there is no stored
     * user or url, and until Glide delivers the bitmap.
     */
    var imageHeadUrl = ""
    private fun initImgHead() {
        val userInfo = DataHelper.getDeviceData<LoginE>(this, "user")
        if (userInfo != null) {
            val url = userInfo.url
            if (url != null && url.isNotEmpty()) {
                val mHandler = Handler()
                // Posting defers the Glide request to the calling thread's looper, so it starts
                // after initData returns.
                mHandler.post {
                    Glide.with(this)
                            .asBitmap()
                            .load(url)
                            .centerCrop()
                            .into(object : SimpleTarget<Bitmap>() {
                                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                                    // orEmpty keeps the field non-null if the conversion yields
                                    // null.
                                    imageHeadUrl = FileUtil.bitmapToBase64(resource).orEmpty()
                                    AppLog.e("我的 imageHeadUrl = $imageHeadUrl")
                                }
                            })
                }
            }
        }
    }


    /**
     * Routes view clicks by id; only tvRight, labelled submit in initData, triggers a submission.
     */
    fun btnClick(view: View) {
        when (view.id) {
            R.id.tvRight -> submit()
        }
    }

    private fun submit() {
        val text = etContent.text.toString()
        // Rating zero and blank text are each rejected with a toast before any request is built.
        if (ratingBar.rating == 0f) {
            ToastUtil.show(this, "请选择星级评价")
            return
        }
        if (text.isBlank()) {
            ToastUtil.show(this, "请输入评价说明")
            return
        }
        //已选择的标签 标签ID
        val id = StringBuilder()
        // Collects the entry_id of every selected tag, good first then bad, as a comma list: ids 3
        // and 7 give "3,7," and the trailing comma is dropped to "3,7". With no tags selected the
        // string stays empty.
        adapterFlexLabelGood.data.forEach { data ->
            if (data.select) {
                id.append(data.entry_id).append(",")
            }
        }
        adapterFlexLabelBad.data.forEach { data ->
            if (data.select) {
                id.append(data.entry_id).append(",")
            }
        }
        if (id.length > 1) {
            id.deleteCharAt(id.length - 1)
        }

        // Sends the whole star count as a BigDecimal along with the Base64 avatar, which may still
        // be empty.
        mPresenter?.uploadZTComment(Request.RUploadZTComment(text, commentType, commentMainId, ratingStarInt.toBigDecimal()
                , accountName, id.toString(), imageHeadUrl))
    }

    /////////////////////////////////////////////////////////////////////////////////////////

    override fun updateQueryZTEntryListSuc(t: List<Entity.ZTEntryListE>) {
        // An empty result leaves both adapters as they were.
        if (t.isEmpty()) return

        val listGood = arrayListOf<Entity.ZTEntryListE>()
        val listBad = arrayListOf<Entity.ZTEntryListE>()
        // Splits tags by entry_point into the two lists; entries with any other point are dropped.
        t.forEach {
            if (it.entry_point == 1)
                listGood.add(it)
            if (it.entry_point == 3)
                listBad.add(it)
        }

        adapterFlexLabelGood.setNewData(listGood)
        adapterFlexLabelBad.setNewData(listBad)
    }

    override fun uploadZTCommentSuc() {
        // Shows the success dialog, posts 1 under the tag evaluate_suc for subscribers, and once
        // RxTimer fires with 2000 dismisses the dialog and closes the screen.
        val layer = DialogUtil.showSuccess(this, tip = R.string.submit_successful)
        layer.show()
        EventBus.getDefault().post(1, "evaluate_suc")
        timer = RxTimer()
        timer?.timer(2000, object : RxTimer.IRxNext {
            override fun doNext(number: Long) {
                layer.dismiss()
                finish()
            }
        })
    }

}
