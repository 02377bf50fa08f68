/*
 * Companion helpers that build and show dialogs, pickers and popups. Many of them go through
 * getLayer, which is bottom-anchored, cancelable and slides up, or through getLayerCenter, which
 * is centered, not cancelable and scales with a fade. Both set content, backdrop, the view ids
 * that close the layer and an optional binder, and they return a layer that is not yet shown.
 * Callers then add listeners or bindData and call show(). Inside each Layer.DataBinder the helpers
 * find views by id and wire clicks that close the layer and report back through the small listener
 * interfaces or lambdas. The date pickers are thin wrappers over the widget date dialogs, and a
 * separate path styles a plain AlertDialog window by hand.
 */
package com.zenvevel.common.view.layer

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.method.ScrollingMovementMethod
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.ColorRes
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.azhon.appupdate.dialog.NumberProgressBar
import com.zenvevel.common.R
import com.zenvevel.common.util.DeviceUtil
import com.zenvevel.common.util.ToastUtil
import com.zenvevel.common.widget.DatePickerDialog
import com.zenvevel.common.widget.DatePickerDialog2
import com.zenvevel.common.widget.DatePickerDialogYear
import com.zenvevel.common.widget.DatePickerQuarterDialog
import com.zenvevel.common.widget.loopview.LoopView
import com.zenvevel.common.widget.singlepickview.AdapterSinglePick
import com.zenvevel.common.widget.singlepickview.SinglePickE
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import java.util.ArrayList
import java.util.Calendar
import per.goweii.anylayer.Align
import per.goweii.anylayer.AnyLayer
import per.goweii.anylayer.DialogLayer
import per.goweii.anylayer.Layer
import per.goweii.anylayer.Layer.AnimatorCreator
import per.goweii.anylayer.PopupLayer

/**
 * 弹窗工具类
 */
@Suppress("NAME_SHADOWING", "HasPlatformType", "IMPLICIT_TYPE_PREFIX")
class DialogUtil {

    /**
     * Receives the text from showEditReasonDialog, which calls it only for non-empty input and
     * only after the layer has been dismissed.
     */
    interface OnDetermineListener {
        fun onDetermine(content: String)
    }

    /**
     * Reports a chosen string and its index. In the wheel pickers the index points into the list
     * actually shown, and in showSinglePickerDialog that list leaves out curValue.
     */
    interface OnItemSelectedListener {
        fun onItemSelected(selStr: String, position: Int)
    }

    /**
     * No-argument callback. showDialog uses this one type for both the ensure and the cancel
     * button.
     */
    interface ConfirmListener {
        fun onConfirm()
    }

    /**
     * Exposes a single mutable string property, strValue.
     */
    interface LoopData {
        var strValue: String
    }

    /**
     * Called from showSuccess once the success layer has finished dismissing, not when dismissal
     * begins.
     */
    interface DismissListener {
        fun onDismissed()
    }

    companion object {

        /**
         * Handed to ShareDialogBinder. share receives a ShareAction together with the chosen
         * SHARE_MEDIA value, and clickImg takes no arguments.
         */
        interface ShareCallBack {
            fun share(shareAction: ShareAction, flag: SHARE_MEDIA)
            fun clickImg()
        }

        /**
         * 询问弹窗
         */
        fun showAskDialog(context: Context, content: String = "确定删除？", onConfirm: () -> Unit, onCancel: (() -> Unit)? = null) {
            // Adapts the two lambdas into ConfirmListener objects for showDialog. Because onCancel
            // is optional, a cancel tap with no lambda only closes the dialog.
            showDialog(
                context, content, object : ConfirmListener {
                    override fun onConfirm() {
                        onConfirm.invoke()
                    }
                }, object : ConfirmListener {
                    override fun onConfirm() {
                        onCancel?.invoke()
                    }
                }
            )
        }

        fun showDialog(context: Context, content: String, confirmListener: ConfirmListener, cancelListener: ConfirmListener? = null,
                       strEnsure: Int = R.string.ensure, strCancel: Int = R.string.cancel) {
            val dp360 = DeviceUtil.getDialogWidthInTV(context)
            // Both buttons are listed in dismissIds. A tap on either one passes the tapped view to
            // callback, which picks a listener by id, and the layer then closes. Taps on other
            // views in the layout never reach callback.
            DialogUtil.getLayerCenter(
                context, R.layout.dialog_ask_layout, width = dp360,
                dataBinder = object : Layer.DataBinder() {
                    @SuppressLint("SetTextI18n")
                    override fun onBindData(layer: Layer, target: View) {
                        // Labels are resolved from the string resource ids at bind time through
                        // the target's context, so callers relabel the buttons by passing other
                        // ids.
                        target.findViewById<TextView>(R.id.tvContent).text = content
                        target.findViewById<TextView>(R.id.btnCancel).text = target.context.getString(strCancel)
                        target.findViewById<TextView>(R.id.btnEnsure).text = target.context.getString(strEnsure)
                    }
                },
                callback = { layer, target ->
                    when (target.id) {
                        R.id.btnEnsure -> {
                            confirmListener.onConfirm()
                        }
                        R.id.btnCancel -> {
                            // When cancelListener is null, the cancel button only closes the
                            // dialog.
                            cancelListener?.onConfirm()
                        }
                    }
                }, dismissIds = *intArrayOf(R.id.btnCancel, R.id.btnEnsure)
            ).show()
        }

        /**
         * show格式化版本更新
         */
        fun showVersionUpdate(context: Context, content: String, force: Boolean, onSure: (Layer, Boolean, NumberProgressBar?) -> Unit) {
            // Neither an outside touch nor the back key can close this layer, so it closes only
            // through its buttons.
            DialogUtil.getLayer(
                context = context, resourceId = R.layout.dialog_version_update_layout,
                gravity = Gravity.CENTER, cancelableOnTouchOutside = false, cancelableOnClickKeyBack = false,
                contentAnimatorCreator = DialogUtil.getUnifyAnimator(), setContentWithResId = true
            )
                .onClick(
                    { layer, target ->
                        layer.getView<NumberProgressBar>(R.id.npb)?.visibility = View.VISIBLE
                        // btnForce is registered with onClick rather than onClickToDismiss, so the
                        // layer stays open to show progress. Disabling the button stops a second
                        // tap from running onSure again while the bar is visible.
                        layer.getView<TextView>(R.id.btnForce)?.isEnabled = false
                        // onSure receives the progress bar so the caller can drive it. The safe
                        // call yields null if the layout has no npb view.
                        onSure(layer, force, layer.getView<NumberProgressBar>(R.id.npb))
                    }, R.id.btnForce
                )
                .onClickToDismiss(
                    { layer, target ->
                        if (!force) {
                            // Outside force mode, btnEnsure closes the layer and calls onSure with
                            // a null bar, so no in-dialog progress is shown. In force mode the
                            // binder below hides this button and the guard makes it do nothing.
                            onSure(layer, force, null)
                        }
                    }, R.id.btnEnsure
                )
                .onClickToDismiss(R.id.btnCancel)
                .bindData(object : Layer.DataBinder() {
                    override fun onBindData(layer: Layer, target: View) {
                        target.findViewById<TextView>(R.id.content).apply {
                            text = content
                            movementMethod = ScrollingMovementMethod()
                            setLineSpacing(0f, 1.2f)
                        }
                        target.findViewById<CheckBox>(R.id.checkBox).apply {
                            // Force mode hides the ensure and cancel buttons and the checkbox,
                            // which leaves only the force path visible.
                            if (force) {
                                layer.getView<TextView>(R.id.btnEnsure)?.apply {
                                    visibility = View.GONE
                                }
                                layer.getView<TextView>(R.id.btnCancel)?.apply {
                                    visibility = View.GONE
                                }
                                visibility = View.INVISIBLE
                            }
                        }
                    }
                }).show()
        }

        /**
         * The layer is returned already shown so the caller can dismiss it when its work ends. The
         * back key can close it, but a touch outside cannot.
         */
        fun showLoading(context: Context): Layer {
            val layer = AnyLayer.dialog(context).apply {
                contentView(R.layout.dialog_loading_layout)
                gravity(Gravity.CENTER)
                backgroundColorRes(R.color.color_dialog_background)
                cancelableOnTouchOutside(false)
                cancelableOnClickKeyBack(true)
            }
            layer.show()
            return layer
        }

        /**
         * 失败对话框（上传失败等）
         */
        fun showFailed(context: Context, tip: Int? = null) {
            // Resolves the resource id and forwards to the String overload. A null id becomes a
            // null tip, so the layout's own text stays.
            showFailed(context, tip?.let { context.resources.getString(it) })
        }

        fun showFailed(context: Context, tip: String? = null) {
            getLayer(
                context, R.layout.dialog_failed_layout, gravity = Gravity.CENTER,
                setContentWithResId = true
            ).apply {
                // For a null or blank tip no binder is attached, and tvContent keeps the text
                // defined in the layout.
                if (tip == null || tip.isBlank()) {
                } else {
                    bindData(object : Layer.DataBinder() {
                        override fun onBindData(layer: Layer?, target: View) {
                            target.findViewById<TextView>(R.id.tvContent).text = tip
                        }
                    })
                }
                show()
            }
        }

        /**
         * 成功对话框（开单成功等）
         */
        fun showSuccess(context: Context, dismissListener: DismissListener? = null, tip: Int? = null): Layer {
            // Resolves the resource id and forwards to the String overload. A null id becomes a
            // null tip and so falls back to the default text.
            return showSuccess(context, dismissListener, tip?.let { context.resources.getString(it) })
        }

        fun showSuccess(context: Context, dismissListener: DismissListener? = null, tip: String? = null): Layer {
            // The layer is returned without show(), so the caller decides when it appears.
            // withAnimator = false leaves it without the scale-fade animator.
            return getLayerCenter(
                context, R.layout.dialog_success_layout, withAnimator = false, marginStartPercentage = 0.248f,
                dataBinder = object : Layer.DataBinder() {
                    override fun onBindData(layer: Layer, target: View) {
                        // A null tip falls back to the fixed text here. showFailed differs: there
                        // a missing tip keeps the layout text instead.
                        target.findViewById<TextView>(R.id.tvContent).text = tip ?: "上传成功"
                    }
                }
            ).onDismissListener(object : Layer.OnDismissListener {
                override fun onDismissed(layer: Layer?) {
                    // Only onDismissed is forwarded, and it runs after dismissal completes.
                    // onDismissing is left empty.
                    dismissListener?.onDismissed()
                }

                override fun onDismissing(layer: Layer?) {}
            })
        }

        /**
         * Colors two ranges counted from the end of str with the theme color and no underline: the
         * last 6 characters, and the 6 characters that end 7 before the end. For a 20-character
         * string these are indices 14–19 and 7–12, and index 13 stays plain. str must be at least
         * 13 characters long, or setSpan gets a negative start. The spans' onClick bodies are
         * empty, so they only change appearance.
         */
        private fun getStr(context: Context, str: String): SpannableString {
            str.apply {
                val ss = SpannableString(this)
                ss.setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {}

                    override fun updateDrawState(ds: TextPaint) {
                        ds.color = ContextCompat.getColor(context, R.color.color_theme)
                        ds.isUnderlineText = false
                    }
                }, this.length - 6, this.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                ss.setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {}

                    override fun updateDrawState(ds: TextPaint) {
                        ds.color = ContextCompat.getColor(context, R.color.color_theme)
                        ds.isUnderlineText = false
                    }
                }, this.length - 13, this.length - 7, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                return ss
            }
        }

        /**
         * Lambda overload that leaves showDetermineBtn false, so a tap picks the item at once and
         * closes the dialog.
         */
        fun showSinglePickDialog(context: Context, title: String, list: MutableList<String>, callback: (String, Int) -> Unit) {
            showSinglePickDialog(context, title, list, object : OnItemSelectedListener {
                override fun onItemSelected(selStr: String, position: Int) {
                    callback(selStr, position)
                }
            })
        }

        /**
         * 单选弹窗
         */
        fun showSinglePickDialog(context: Context, title: String, list: MutableList<String>,
                                 listener: OnItemSelectedListener, showDetermineBtn: Boolean = false) {
            // An empty list shows a no-data toast and returns before any layer is built, so the
            // listener is never called.
            if (list.isEmpty()) {
                ToastUtil.show(context, context.getString(R.string.default_no_data))
                return
            }
            // Each string is wrapped in a SinglePickE so every row carries its own isSelect flag.
            // The wrappers exist only for this dialog.
            val listSinglePickE: MutableList<SinglePickE> = ArrayList()
            for (i in list.indices) {
                listSinglePickE.add(SinglePickE(list[i]))
            }
            val singlePickAdapter = AdapterSinglePick()
            // Last tapped position, read by the determine button. -1 means nothing has been tapped
            // yet.
            var selectIndex = -1
            // The layout is inflated here instead of being set by resource id, so the explicit
            // height takes effect: 60% of the screen height, for example 1200 px on a 2000 px tall
            // screen.
            getLayer(
                context, R.layout.dialog_single_pick, setContentWithResId = false,
                height = (DeviceUtil.getScreenHeight(context) * 0.6f).toInt()
            ).bindData(object : Layer.DataBinder() {
                @SuppressLint("SetTextI18n")
                override fun onBindData(layer: Layer?, target: View) {
                    layer?.getView<TextView>(R.id.tvTitle)?.let {
                        it.text = title
                        // An empty title is hidden with INVISIBLE, so it still keeps its space in
                        // the layout.
                        it.visibility = if (title.isNotEmpty()) View.VISIBLE else View.INVISIBLE
                    }
                    layer?.getView<TextView>(R.id.btnDetermine)?.isVisible = showDetermineBtn
                    layer?.getView<RecyclerView>(R.id.rvSinglePick)?.setLinearLayoutManager(context, singlePickAdapter, listSinglePickE)
                    // Each tap first clears every flag, so at most one row is ever marked.
                    singlePickAdapter.setOnItemClickListener { _, _, position ->
                        var pickE: SinglePickE
                        for (i in listSinglePickE.indices) {
                            pickE = listSinglePickE[i]
                            pickE.isSelect = false
                        }
                        val pickSelect = listSinglePickE[position]
                        selectIndex = position
                        // With the determine button shown, a tap only marks the row and records
                        // selectIndex, and the listener runs later from btnDetermine. Without it,
                        // the tap reports the choice right away and closes the layer.
                        if (showDetermineBtn) {
                            pickSelect.isSelect = pickSelect.isSelect.not()
                        } else {
                            pickSelect.isSelect = true
                            listener.onItemSelected(pickSelect.name, position)
                            layer?.dismiss()
                        }
                        // The whole list is handed back and redrawn so the rows whose flags were
                        // cleared update too.
                        singlePickAdapter.setNewData(listSinglePickE)
                        singlePickAdapter.notifyDataSetChanged()
                    }
                    layer?.getView<TextView>(R.id.btnDetermine)?.setOnClickListener { v ->
                        if (selectIndex == -1) {
                            ToastUtil.showAlert(context, "请选择")
                        } else {
                            // The layer starts closing before the listener runs, so a listener
                            // that opens another dialog does so after this one is already going
                            // away.
                            layer?.dismiss()
                            listener.onItemSelected(listSinglePickE[selectIndex].name, selectIndex)
                        }
                    }
                }
            }).onClickToDismiss(R.id.btnCancel).show()
        }

        /**
         * 输入原因弹窗
         */
        fun showEditReasonDialog(context: Context, title: String = context.getString(R.string.please_input_approval_fail_reason),
                                 listener: OnDetermineListener) {
            // Uses getLayer's defaults: bottom gravity, the slide-up animator, and cancel by
            // outside touch or the back key.
            getLayer(context, R.layout.dialog_edit_reason)
                .onVisibleChangeListener(object : Layer.OnVisibleChangeListener {
                    override fun onShow(layer: Layer) {
                        // Focus is requested in onShow, once the layer is visible, rather than at
                        // bind time.
                        layer.getView<EditText>(R.id.editContent)?.apply {
                            isFocusable = true
                            isFocusableInTouchMode = true
                            requestFocus()
                        }
                    }

                    override fun onDismiss(layer: Layer) {}
                })
                .bindData(object : Layer.DataBinder() {
                    override fun onBindData(layer: Layer, target: View) {
                        // The title serves both as the EditText hint and as the toast shown when
                        // the field is left empty.
                        layer.getView<EditText>(R.id.editContent)?.hint = title
                    }
                })
                .onClick(
                    {
                        layer, target ->
                        when (target.id) {
                            R.id.btnDetermine -> {
                                val content = layer.getView<EditText>(R.id.editContent)?.text.toString()
                                // Empty input keeps the dialog open and shows the title as a
                                // toast. Input made only of spaces counts as non-empty and is
                                // accepted.
                                if (content.isEmpty()) {
                                    ToastUtil.show(context, title)
                                } else {
                                    layer.dismiss()
                                    listener.onDetermine(content)
                                }
                            }
                        }
                    }, R.id.btnDetermine
                ).onClickToDismiss(R.id.btnCancel).show()
        }

        /**
         * 格式化时间选择
         * dialog_date_picker.xml
         */
        fun showDatePickerDialog(context: Context, listener: DatePickerDialog.OnDateSelectedListener, split: String = "-", preDate: IntArray? = null, maxDate: IntArray? = null,
                                 minDate: IntArray? = null, startYear: Int = 2018, endYear: Int = 2050, needTime: Boolean = true, showFuture: Boolean = true) {
            // Passes everything straight to DatePickerDialog.Builder, nulls included. needTime
            // goes to isNeedTime and showFuture to setShowLaterYM, and the default year range is
            // 2018–2050.
            DatePickerDialog.Builder(context).setOnDateSelectedListener(listener).setPreSelectedDate(preDate).setMaxDate(maxDate).setMinDate(minDate)
                .setStartYear(startYear).setEndYear(endYear).setSplit(split).isNeedTime(needTime).setShowLaterYM(showFuture).create().show()
        }

        /**
         * 时间选择
         */
        fun showDatePickerDialog1(context: Context, split: String = "-", preDate: IntArray? = null, maxDate: IntArray? = null,
                                  minDate: IntArray? = null, startYear: Int = 2018, endYear: Int = 2050, needTime: Boolean = true, showFuture: Boolean = true, onDateSelect: (date: IntArray, data: Array<String>, formatDate: String) -> Unit) {
            showDatePickerDialog(
                context, object : DatePickerDialog.OnDateSelectedListener {
                    override fun onDateSelected(date: IntArray?, data: Array<String>?, formatDate: String?) {
                        // The !! assertions turn the picker's nullable arguments into the lambda's
                        // non-null ones. If the picker reports a null, a NullPointerException is
                        // thrown here.
                        onDateSelect(date!!, data!!, formatDate!!)
                    }
                }, split, preDate, maxDate, minDate, startYear, endYear, needTime, showFuture
            )
        }

        /**
         * 格式化月份选择
         * dialog_month_picker
         */
        fun showDatePickerDialog2(context: Context, listener: DatePickerDialog2.OnDateSelectedListener, split: String = "-", preDate: IntArray? = null, maxDate: IntArray? = null,
                                  minDate: IntArray? = null, startYear: Int = 2018, endYear: Int = 2050, showLaterYM: Boolean = true) {
            // Month-only variant. It has no time option, and showLaterYM is passed straight to
            // setShowLaterYM.
            DatePickerDialog2.Builder(context).setOnDateSelectedListener(listener).setPreSelectedDate(preDate).setMaxDate(maxDate).setMinDate(minDate)
                .setStartYear(startYear).setEndYear(endYear).setSplit(split).setShowLaterYM(showLaterYM).create().show()
        }

        /**
         * 月份选择
         */
        fun showMonthDialog(context: Context, split: String = "-", preDate: IntArray? = null, maxDate: IntArray? = null,
                            minDate: IntArray? = null, startYear: Int = 2018, endYear: Int = 2100, showLaterYM: Boolean = true, onDateSelect: (date: IntArray, data: Array<String>, formatDate: String) -> Unit) {
            // Its default endYear is 2100, while showDatePickerDialog2 defaults to 2050 when
            // called directly.
            showDatePickerDialog2(
                context, object : DatePickerDialog2.OnDateSelectedListener {
                    override fun onDateSelected(date: IntArray?, data: Array<String>?, formatDate: String?) {
                        onDateSelect(date!!, data!!, formatDate!!)
                    }
                }, split, preDate, maxDate, minDate, startYear, endYear, showLaterYM
            )
        }

        /**
         * 格式化年份选择
         * dialog_date_picker_year
         */
        fun showDatePickerDialogYear(context: Context, listener: DatePickerDialogYear.OnDateSelectedListener, preDate: IntArray? = null, maxDate: IntArray? = null,
                                     minDate: IntArray? = null, startYear: Int = 2018, endYear: Int = 2050, showLaterYM: Boolean = true) {
            // Unlike the day and month pickers, this builder is given no separator.
            DatePickerDialogYear.Builder(context).setOnDateSelectedListener(listener).setPreSelectedDate(preDate).setMaxDate(maxDate).setMinDate(minDate)
                .setStartYear(startYear).setEndYear(endYear).setShowLaterYM(showLaterYM).create().show()
        }

        /**
         * 年份选择
         */
        fun showDatePickerDialogYear(context: Context, preDate: IntArray? = null, maxDate: IntArray? = null,
                                     minDate: IntArray? = null, startYear: Int = 2018, endYear: Int = 2050, showLaterYM: Boolean = true, onYearSelect: (date: IntArray, data: Array<String>, formatDate: String) -> Unit) {
            // Kotlin picks this overload when a trailing lambda is given, because the other
            // overload takes the listener as its second argument.
            showDatePickerDialogYear(context, object : DatePickerDialogYear.OnDateSelectedListener {
                override fun onDateSelected(date: IntArray?, data: Array<String>?, formatDate: String?) {
                    onYearSelect(date!!, data!!, formatDate!!)
                }
            }, preDate, maxDate, minDate, startYear, endYear, showLaterYM)
        }

        /**
         * 季度选择
         */
        fun showQuarterDialog(context: Context, split: String = "-", preDate: IntArray? = null, maxDate: IntArray? = intArrayOf(Calendar.getInstance().get(Calendar.YEAR), (Calendar.getInstance().get(Calendar.MONTH) + 1)),
                              minDate: IntArray? = null, startYear: Int = 2018, endYear: Int = Calendar.getInstance().get(Calendar.YEAR), onQuarterSelect: (date: IntArray, data: Array<String>, formatDate: String) -> Unit) {
            // The defaults are evaluated on each call. maxDate is the current year and month, with
            // 1 added because Calendar.MONTH counts from 0 (index 0 becomes month 1). endYear is
            // the current year.
            DatePickerQuarterDialog.Builder(context).setOnDateSelectedListener(object : DatePickerQuarterDialog.OnDateSelectedListener {
                override fun onDateSelected(date: IntArray?, data: Array<String>?, formatDate: String?) {
                    onQuarterSelect(date!!, data!!, formatDate!!)
                }
            }).setPreSelectedDate(preDate).setMaxDate(maxDate).setMinDate(minDate).setStartYear(startYear).setEndYear(endYear).setSplit(split).create().show()
        }

        /**
         * 自定义弹窗
         */
        fun showCustomDialog(context: Context, layoutId: Int, dataBinder: Layer.DataBinder, backgroundColorRes: Int = R.color.color_dialog_background,
                             cancelableOnTouchOutside: Boolean = false, cancelableOnClickKeyBack: Boolean = false, gravity: Int = Gravity.CENTER, contentAnimator: AnimatorCreator = getUnifyAnimator(), dismissIds: Int = R.id.btnCancel) {
            // Built directly on AnyLayer instead of through getLayer. Only the single dismissIds
            // view closes it, btnCancel by default, and closing it calls no listener.
            AnyLayer.dialog(context)
                .contentView(layoutId)
                .backgroundColorRes(backgroundColorRes)
                .cancelableOnTouchOutside(cancelableOnTouchOutside)
                .cancelableOnClickKeyBack(cancelableOnClickKeyBack)
                .gravity(gravity)
                .contentAnimator(contentAnimator)
                .onClickToDismiss(dismissIds)
                .bindData(dataBinder)
                .show()
        }

        /**
         * 自定义弹窗（专用于自定义）
         */
        fun showCustomDialog1(context: Context, layoutId: Int, dataBinder: Layer.DataBinder, backgroundDimAmount: Float = 0.5f,
                              cancelableOnTouchOutside: Boolean = false, cancelableOnClickKeyBack: Boolean = false, gravity: Int = Gravity.CENTER,
                              contentAnimator: AnimatorCreator = getUnifyAnimator(), dismissIds: Int = R.id.btnCancel, onCancelListener: Layer.OnClickListener? = null) {
            // Goes through getLayer with setBackgroundWithResId = false, so the backdrop uses
            // backgroundDimAmount instead of a color resource. onCancelListener, if given, is
            // attached to the dismissIds view.
            getLayer(context, layoutId, gravity = gravity, backgroundDimAmount = backgroundDimAmount, cancelableOnTouchOutside = cancelableOnTouchOutside, cancelableOnClickKeyBack = cancelableOnClickKeyBack,
                contentAnimatorCreator = contentAnimator, setBackgroundWithResId = false
            ).onClickToDismiss(onCancelListener, dismissIds).bindData(dataBinder).show()
        }

        /**
         * 自定义弹窗（专用于自定义）
         */
        fun showCustomDialog2(context: Context, layoutId: Int, dataBinder: Layer.DataBinder, backgroundDimAmount: Float = 0.5f,
                              withProportion: Float = 1f, heightProportion: Float = 1f, cancelableOnTouchOutside: Boolean = false, cancelableOnClickKeyBack: Boolean = false, gravity: Int = Gravity.CENTER,
                              contentAnimator: AnimatorCreator = getUnifyAnimator(), dismissIds: Int = R.id.btnCancel, onCancelListener: Layer.OnClickListener? = null) {
            // The inflated view is sized as a fraction of the screen. For example, withProportion
            // 0.8 on a 1080 px wide screen gives 864 px. Both proportions default to 1, which is
            // the full screen.
            val contentView = LayoutInflater.from(context).inflate(layoutId, null, false).apply {
                layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT).apply {
                    width = (DeviceUtil.getScreenWidth(context) * withProportion).toInt()
                    height = (DeviceUtil.getScreenHeight(context) * heightProportion).toInt()
                }
            }
            AnyLayer.dialog(context)
                .contentView(contentView)
                .backgroundDimAmount(backgroundDimAmount)
                .cancelableOnTouchOutside(cancelableOnTouchOutside)
                .cancelableOnClickKeyBack(cancelableOnClickKeyBack)
                .gravity(gravity)
                .contentAnimator(contentAnimator)
                .onClickToDismiss(onCancelListener, dismissIds)
                .bindData(dataBinder)
                .show()
        }

        /**
         * 动画
         */
        fun getUnifyAnimator(): AnimatorCreator {
            // On entry the view shrinks from 105% to full size while fading in. On exit it grows
            // from its current scale toward 105% while fading out, since a single-value ofFloat
            // starts from the property's current value. Each set runs 200 ms with all parts
            // playing together.
            return object : Layer.AnimatorCreator {
                override fun createInAnimator(target: View): Animator {
                    val scaleXAnim = ObjectAnimator.ofFloat(target, "scaleX", 1.05f, 1f)
                    val scaleYAnim = ObjectAnimator.ofFloat(target, "scaleY", 1.05f, 1f)
                    val alphaAnim = ObjectAnimator.ofFloat(target, "alpha", 0f, 1f)
                    val animator = AnimatorSet()
                    animator.duration = 200
                    animator.playTogether(scaleXAnim, scaleYAnim, alphaAnim)
                    return animator
                }

                override fun createOutAnimator(target: View): Animator {
                    val scaleXAnim = ObjectAnimator.ofFloat(target, "scaleX", 1.05f)
                    val scaleYAnim = ObjectAnimator.ofFloat(target, "scaleY", 1.05f)
                    val alphaAnim = ObjectAnimator.ofFloat(target, "alpha", 1f, 0f)
                    val animator = AnimatorSet()
                    animator.duration = 200
                    animator.playTogether(scaleXAnim, scaleYAnim, alphaAnim)
                    return animator
                }
            }
        }

        /**
         * This is getLayer's default animator. The view rises 75 px into place while fading in and
         * drops 75 px while fading out, each over 200 ms.
         */
        fun getUnifyAnimatorBottom(): AnimatorCreator {
            return object : Layer.AnimatorCreator {
                override fun createInAnimator(target: View): Animator {
                    val alphaAnimator = ObjectAnimator.ofFloat(target, "alpha", 0.0f, 1.0f)
                    val translationYAnimator = ObjectAnimator.ofFloat(target, "translationY", 75.0f, 0.0f)
                    val animator = AnimatorSet()
                    animator.duration = 200
                    animator.playTogether(alphaAnimator, translationYAnimator)
                    return animator
                }

                override fun createOutAnimator(target: View): Animator {
                    val alphaAnimator = ObjectAnimator.ofFloat(target, "alpha", 1.0f, 0.0f)
                    val scaleAnimator = ObjectAnimator.ofFloat(target, "translationY", 0.0f, 75.0f)
                    val animator = AnimatorSet()
                    animator.duration = 200
                    animator.playTogether(alphaAnimator, scaleAnimator)
                    return animator
                }
            }
        }

        /**
         * The bottom animator mirrored onto the X axis: the view enters from 75 px to the left and
         * leaves the same way.
         */
        fun getAnimatorLeft(): AnimatorCreator {
            return object : Layer.AnimatorCreator {
                override fun createInAnimator(target: View): Animator {
                    val alphaAnimator = ObjectAnimator.ofFloat(target, "alpha", 0.0f, 1.0f)
                    val translationYAnimator = ObjectAnimator.ofFloat(target, "translationX", -75.0f, 0.0f)
                    val animator = AnimatorSet()
                    animator.duration = 200
                    animator.playTogether(alphaAnimator, translationYAnimator)
                    return animator
                }

                override fun createOutAnimator(target: View): Animator {
                    val alphaAnimator = ObjectAnimator.ofFloat(target, "alpha", 1.0f, 0.0f)
                    val scaleAnimator = ObjectAnimator.ofFloat(target, "translationX", 0.0f, -75.0f)
                    val animator = AnimatorSet()
                    animator.duration = 200
                    animator.playTogether(alphaAnimator, scaleAnimator)
                    return animator
                }
            }
        }

        /**
         * 分享弹窗
         */
        fun showShareDialog(context: Context, shareAction: ShareAction) {
            // Uses getLayer's defaults, so the layer sits at the bottom and can be cancelled. Each
            // platform entry follows the same steps: prepare content with shareDefaultContent,
            // share to its SHARE_MEDIA value, then dismiss.
            getLayer(
                context, R.layout.dialog_share
            ).bindData(object : Layer.DataBinder() {
                override fun onBindData(layer: Layer, target: View) {
                    val layout = target.findViewById<LinearLayout>(R.id.ll)
                    // Only on API 24 and 25 (N and N_MR1) are the row's layout params replaced
                    // with full width and wrap-content height. On other levels the layout keeps
                    // its own params.
                    if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N || Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
                        layout.layoutParams = LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    }
                    // 微信
                    target.findViewById<LinearLayout>(R.id.wxLl).setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            shareAction.apply {
                                shareDefaultContent(target.context)
                                share(target.context, SHARE_MEDIA.WEIXIN)
                                layer.dismiss()
                            }
                        }
                    })
                    // 微信朋友圈
                    target.findViewById<LinearLayout>(R.id.wxCircleLl).setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            shareAction.apply {
                                shareDefaultContent(target.context)
                                share(target.context, SHARE_MEDIA.WEIXIN_CIRCLE)
                                layer.dismiss()
                            }
                        }
                    })
                    // QQ
                    target.findViewById<LinearLayout>(R.id.qqhy).setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            shareAction.apply {
                                shareDefaultContent(target.context)
                                share(target.context, SHARE_MEDIA.QQ)
                                layer.dismiss()
                            }
                        }
                    })
                    // 电话手表
                    target.findViewById<LinearLayout>(R.id.kbWatchLl).apply {
                        // This entry is hidden unconditionally, so it is never offered.
                        isVisible = false
                    }
                    // 剪切板
                    target.findViewById<LinearLayout>(R.id.ClipboardIv).setOnClickListener {
                        // Copies the app_website string as plain text under the label "text". The
                        // safe call skips the copy if the service is missing, but the toast and
                        // the dismiss still run.
                        val myClipboard = ContextCompat.getSystemService(target.context, ClipboardManager::class.java)
                        val myClip = ClipData.newPlainText("text", target.context.getString(R.string.app_website))
                        myClipboard?.setPrimaryClip(myClip)
                        Toast.makeText(target.context, "已将链接复制到剪切板", Toast.LENGTH_SHORT).show()
                        layer.dismiss()
                    }
                    target.findViewById<TextView>(R.id.cancelTv).setOnClickListener {
                        layer.dismiss()
                    }
                }
            }).onClickToDismiss(R.id.cancelTv).show()
        }

        /**
         * 协议同意弹框
         */
        fun showAgreementDialog(context: Context, onAgree: () -> Unit, onDisAgree: () -> Unit) {
            val dp360 = DeviceUtil.getDialogWidthInTV(context)
            // getLayerCenter's defaults block both outside touch and the back key, so the user has
            // to choose one of the two buttons.
            DialogUtil.getLayerCenter(context, R.layout.dialog_agreement, width = dp360)
                .bindData(object : Layer.DataBinder() {
                    @SuppressLint("SetTextI18n")
                    override fun onBindData(layer: Layer, target: View) {
                        // LinkMovementMethod lets the ClickableSpan ranges from getStr receive
                        // touches. Without it they would only be colored.
                        target.findViewById<TextView>(R.id.tvContent).movementMethod = LinkMovementMethod.getInstance()
                        val str1 = context.getString(R.string.tips)
                        val str2 = context.getString(R.string.tips1)
                        // Paragraphs are indented with tabs and separated by blank lines. getStr
                        // measures both spans from the end of the text, so they fall inside the
                        // closing sentence appended last.
                        val sb = StringBuilder()
                        sb.apply {
                            append("\t\t\t\t")
                            append(str1)
                            appendLine()
                            appendLine()
                            append("\t\t\t\t")
                            append(str2)
                            appendLine()
                            appendLine()
                            append("\t\t\t\t")
                            append("二、请您注意，在使用本软件中的时候，我们可能需要获取您的1: ")
                            append("\n\t\t\t\t\t\t\t\t   ")
                            append("“位置/定位权限”（根据无线网络、蓝牙传感器、GPS定位您的位置，帮助为您提供位置标记、地图上设备显示、巡更/巡检上报、考勤定位报错），")
                            appendLine()
                            append("\n\t\t\t\t")
                            append("可以在系统弹窗时选择是否同意，我们不会私自获取您的相关信息。")
                        }
                        target.findViewById<TextView>(R.id.tvContent).text = getStr(context, sb.toString())
                        // Disagree closes the layer and then calls onDisAgree. The agree path uses
                        // onClickToDismiss instead, which both closes the layer and calls onAgree.
                        target.findViewById<TextView>(R.id.btnCancel).setOnClickListener {
                            layer.dismiss()
                            onDisAgree()
                        }
                        target.findViewById<TextView>(R.id.btnEnsure).text = "同意并运行"
                    }
                })
                .onClickToDismiss(
                    {
                        layer, target ->
                        onAgree()
                    }, R.id.btnEnsure
                ).show()
        }

        /**
         * 多选弹窗
         */
        fun showMultiChoose(context: Context, title: String, list: MutableList<String>, callback: (String, MutableList<Int>) -> Unit) {
            // An empty list shows a no-data toast and builds no layer.
            if (list.isEmpty()) {
                ToastUtil.show(context, context.getString(R.string.default_no_data))
                return
            }
            val listSinglePickE: MutableList<SinglePickE> = ArrayList()
            for (i in list.indices) {
                listSinglePickE.add(SinglePickE(list[i]))
            }
            // The adapter is given the same SinglePickE objects, and the determine handler reads
            // isSelect back from them.
            val multiChooseAdapter = AdapterMultiChoose()
            getLayer(context, R.layout.person_layer_select_role).bindData(object : Layer.DataBinder() {
                override fun onBindData(layer: Layer?, target: View) {
                    val tvTitle = target.findViewById<TextView>(R.id.tvTitle)
                    tvTitle.text = title
                    multiChooseAdapter.bindToRecyclerView(target.findViewById<RecyclerView>(R.id.rvList))
                    multiChooseAdapter.setNewData(listSinglePickE)
                    target.findViewById<TextView>(R.id.tvDetermine).setOnClickListener {
                        // Collects the indices of flagged rows in list order. For example, rows 0
                        // and 2 flagged give [0, 2]. If none is flagged, the empty list is still
                        // passed to callback.
                        val selectList = mutableListOf<Int>()
                        listSinglePickE.forEachIndexed { index, element ->
                            if (element.isSelect) {
                                selectList.add(index)
                            }
                        }
                        callback(title, selectList)
                    }
                }
            }).onClickToDismiss(R.id.tvCancel).show()
        }

        /**
         * 左右选择，中间转圈
         */
        fun showSingleLoopDialog(context: Context, title: String = "", list: MutableList<String>, textRight: String = context.getString(R.string.determine), textRightColor: Int = R.color.color_theme, showIvRight: Boolean = false,
                                 cancelEnable: Boolean = true, curValue: String = "",
                                 onNext: (String, Int) -> Unit) {
            // The arguments are passed by position in the order showSinglePickerDialog declares
            // them, so reordering either signature would swap cancelEnable and showIvRight.
            showSinglePickerDialog(context, title, list, object : OnItemSelectedListener {
                override fun onItemSelected(selStr: String, position: Int) {
                    onNext(selStr, position)
                }
            }, textRight, textRightColor, cancelEnable, showIvRight, curValue)
        }

        /**
         * 左右选择，中间转圈
         */
        fun showSinglePickerDialog(context: Context, title: String = "", list: MutableList<String>,
                                   listener: OnItemSelectedListener,
                                   textRight: String = context.getString(R.string.determine),
                                   textRightColor: Int = R.color.color_theme, cancelEnable: Boolean = true,
                                   showIvRight: Boolean = false, curValue: String = "",
        ) {
            if (list.isEmpty()) {
                ToastUtil.show(context, context.getString(R.string.default_no_data))
                return
            }
            //  不再需要
            val listSinglePickE: MutableList<SinglePickE> = ArrayList()
            for (i in list.indices) {
                listSinglePickE.add(SinglePickE(list[i]))
            }
            // The wheel shows list minus every entry equal to curValue, and reported positions
            // index this filtered list. For [A, B, C] with curValue B the wheel shows [A, C], and
            // picking C reports position 1.
            val listSinglePickEDatas: MutableList<String> = ArrayList()
            for (i in list.indices) {
                if (!(list[i] == curValue)) {
                    listSinglePickEDatas.add(list[i])
                }
            }
            // cancelEnable controls both outside-touch and back-key cancel. The backdrop uses the
            // dim amount rather than a color resource.
            getLayer(
                context, R.layout.dialog_single_picker, cancelableOnTouchOutside = cancelEnable, cancelableOnClickKeyBack = cancelEnable, setBackgroundWithResId = false
            ).bindData(object : Layer.DataBinder() {
                override fun onBindData(layer: Layer?, target: View) {
                    val loopView = target.findViewById<LoopView>(R.id.loopView)
                    val btnCancel = target.findViewById<TextView>(R.id.btnCancel)
                    val tvDetermine = target.findViewById<TextView>(R.id.tvDetermine)
                    val ivRight = target.findViewById<ImageView>(R.id.ivRight)
                    val tvTitle = target.findViewById<TextView>(R.id.tvTitle)
                    val btnDetermine = target.findViewById<LinearLayout>(R.id.btnDetermine)
                    loopView.setArrayList(listSinglePickEDatas)
                    // Item 0 starts selected, so confirming without scrolling returns the first
                    // shown entry.
                    loopView.setCurrentItem(0)
                    loopView.setNotLoop()
                    if (showIvRight) {
                        ivRight.visibility = View.VISIBLE
                    }
                    tvTitle.text = title
                    tvDetermine.text = textRight
                    tvDetermine.setTextColor(ContextCompat.getColor(context, textRightColor))
                    // btnDetermine is a LinearLayout, separate from the tvDetermine label. Both
                    // the name and the position are read from loopView.selectedItem at tap time.
                    btnDetermine.setOnClickListener {
                        layer?.dismiss()
                        listener.onItemSelected(listSinglePickEDatas[loopView.selectedItem], loopView.selectedItem)
                    }
                    btnCancel.setOnClickListener {
                        layer?.dismiss()
                    }
                }
            }).onClickToDismiss(R.id.btnCancel).show()
        }

        /**
         * 获取单个 dialog，请注意：调用此方法不会 dialog.show()
         *
         * @param context     上下文
         * @param resourceId  dialog的layoutId
         * @param gravity     方向：居中，底部等
         * @param dataBinder  数据监听器
         * @param callback    点击事件监听器
         * @param dismissIds  不能为空，点击后dialog消失的viewId
         */
        fun getLayer(context: Context, @LayoutRes resourceId: Int, gravity: Int = Gravity.BOTTOM, @ColorRes backgroundColorRes: Int = R.color.color_dialog_background,
                     backgroundDimAmount: Float = 0.5f, cancelableOnTouchOutside: Boolean = true, cancelableOnClickKeyBack: Boolean = true, contentAnimatorCreator: Layer.AnimatorCreator = getUnifyAnimatorBottom(), setBackgroundWithResId: Boolean = true,
                     setContentWithResId: Boolean = true, widthWhenBlackBorder: Int = DeviceUtil.getScreenWidthInTV(context), width: Int = LinearLayout.LayoutParams.MATCH_PARENT, height: Int = LinearLayout.LayoutParams.WRAP_CONTENT,
                     dataBinder: Layer.DataBinder? = null, callback: ((layer: Layer, target: View) -> Unit)? = null, vararg dismissIds: Int): DialogLayer {
            // With setContentWithResId the layer inflates the layout by id and ignores width and
            // height. Otherwise the view is inflated here with a null parent, and explicit
            // LayoutParams give it the requested size.
            val layer = AnyLayer.dialog(context)
            if (setContentWithResId) {
                layer.contentView(resourceId)
            } else {
                val contentView = LayoutInflater.from(context).inflate(resourceId, null, false).apply {
                    layoutParams = ViewGroup.LayoutParams(width, height)
                }
                layer.contentView(contentView)
            }
            // Exactly one backdrop setting is applied: either the color resource or the dim
            // amount.
            if (setBackgroundWithResId) {
                layer.backgroundColorRes(backgroundColorRes)
            } else {
                layer.backgroundDimAmount(backgroundDimAmount)
            }
            layer.gravity(gravity)
                .cancelableOnTouchOutside(cancelableOnTouchOutside)
                .cancelableOnClickKeyBack(cancelableOnClickKeyBack)
                .contentAnimator(contentAnimatorCreator)
                .onClickToDismiss(object : Layer.OnClickListener {
                    override fun onClick(layer: Layer, target: View) {
                        callback?.invoke(layer, target)
                    }
                }, *dismissIds)
            // The binder is optional because many callers attach theirs afterwards with bindData
            // on the returned layer.
            if (dataBinder != null) {
                layer.bindData(dataBinder)
            }
            return layer
        }

        fun getLayerCenter(context: Context, @LayoutRes resourceId: Int, gravity: Int = Gravity.CENTER, @ColorRes backgroundColorRes: Int = R.color.color_dialog_background,
                           backgroundDimAmount: Float = 0.5f, cancelableOnTouchOutside: Boolean = false, cancelableOnClickKeyBack: Boolean = false, contentAnimatorCreator: Layer.AnimatorCreator = getUnifyAnimator(), setBackgroundWithResId: Boolean = true,
                           setContentWithResId: Boolean = true, withAnimator: Boolean = true, width: Int = LinearLayout.LayoutParams.WRAP_CONTENT, height: Int = LinearLayout.LayoutParams.WRAP_CONTENT,
                           marginStartPercentage: Float = 0.193f, dataBinder: Layer.DataBinder? = null, callback: ((layer: Layer, target: View) -> Unit)? = null, vararg dismissIds: Int) : DialogLayer {
            // Centered counterpart of getLayer. It is not cancelable by default and uses the
            // scale-fade animator, and on the inflate path its size and start margin come from
            // DeviceUtil instead of plain LayoutParams.
            val layer = AnyLayer.dialog(context)
            if (setContentWithResId) {
                layer.contentView(resourceId)
            } else {
                val contentView = LayoutInflater.from(context).inflate(resourceId, null, false).apply {
                    // DeviceUtil.getMarginStartInTV turns marginStartPercentage into a start
                    // margin, and setDialogMarginsInTV applies it together with width and height.
                    // None of this runs when the layout is set by resource id.
                    val marginStart = DeviceUtil.getMarginStartInTV(context, marginStartPercentage)
                    DeviceUtil.setDialogMarginsInTV(context, this, width, height, marginStart)
                }
                layer.contentView(contentView)
            }
            if (setBackgroundWithResId) {
                layer.backgroundColorRes(backgroundColorRes)
            } else {
                layer.backgroundDimAmount(backgroundDimAmount)
            }
            layer.gravity(gravity)
                .backgroundColorRes(backgroundColorRes)
                .cancelableOnTouchOutside(cancelableOnTouchOutside)
                .cancelableOnClickKeyBack(cancelableOnClickKeyBack)
                .onClickToDismiss(object : Layer.OnClickListener {
                    override fun onClick(layer: Layer, target: View) {
                        callback?.invoke(layer, target)
                    }
                }, *dismissIds)
            // When withAnimator is false, contentAnimatorCreator is not applied.
            if (withAnimator) {
                layer.contentAnimator(contentAnimatorCreator)
            }
            if (dataBinder != null) {
                layer.bindData(dataBinder)
            }
            return layer
        }

        fun showPopupDialog(targetView: View, @LayoutRes contentViewId: Int, dataBinder: Layer.DataBinder, @ColorRes backgroundColor: Int = R.color.color_dialog_background,
                            backgroundDimAmount: Float = 0.5f, cancelableOnTouchOutside: Boolean = true, cancelableOnClickKeyBack: Boolean = true, contentAnimatorCreator: Layer.AnimatorCreator = getUnifyAnimator(), setBackgroundWithResId: Boolean = true,
                            setContentWithResId: Boolean = true, widthWhenBlackBorder: Int = DeviceUtil.getScreenWidthInTV(targetView.context), width: Int = LinearLayout.LayoutParams.MATCH_PARENT, height: Int = LinearLayout.LayoutParams.WRAP_CONTENT,
                            direction: Align.Direction = Align.Direction.VERTICAL, horizontal: Align.Horizontal = Align.Horizontal.CENTER, vertical: Align.Vertical = Align.Vertical.BELOW, isInside: Boolean = true,
                            callback: ((layer: Layer, target: View) -> Unit)? = null) {
            // Anchors a PopupLayer to targetView. direction, horizontal and vertical place it
            // relative to that anchor, and isInside is passed to inside().
            val layer: PopupLayer = AnyLayer.popup(targetView)
            if (setContentWithResId) {
                layer.contentView(contentViewId)
            } else {
                val contentView = LayoutInflater.from(targetView.context).inflate(contentViewId, null, false).apply {
                    layoutParams = ViewGroup.LayoutParams(width, height)
                }
                layer.contentView(contentView)
            }
            if (setBackgroundWithResId) {
                layer.backgroundColorRes(backgroundColor)
            } else {
                layer.backgroundDimAmount(backgroundDimAmount)
            }
            layer.direction(direction)
                .horizontal(horizontal)
                .vertical(vertical)
                .inside(isInside)
                .cancelableOnTouchOutside(cancelableOnTouchOutside)
                .cancelableOnClickKeyBack(cancelableOnClickKeyBack)
                .contentAnimator(contentAnimatorCreator)
                .onClickToDismiss(object : Layer.OnClickListener {
                    override fun onClick(layer: Layer, target: View) {
                        callback?.invoke(layer, target)
                    }
                })
                .bindData(dataBinder)
                .show()
        }

        /**
         * 获取分享选项
         */
        internal fun getShareAction(activity: Activity, shareMedia: SHARE_MEDIA): ShareAction {
            // All four listener callbacks are empty, so share start, result, error and cancel are
            // ignored.
            return ShareAction(activity).setPlatform(shareMedia).setCallback(object : UMShareListener {
                override fun onStart(media: SHARE_MEDIA?) {}

                override fun onResult(media: SHARE_MEDIA?) {}

                override fun onError(media: SHARE_MEDIA?, throwable: Throwable?) {}

                override fun onCancel(media: SHARE_MEDIA?) {}
            })
        }

        fun showBasicCustomDialog(context: Context, view: View, isCanceledOnTouchOutside: Boolean = true,
                                  isCancelable: Boolean = true, width: Int = ViewGroup.LayoutParams.MATCH_PARENT,
                                  height: Int = ViewGroup.LayoutParams.WRAP_CONTENT, gravity: Int = Gravity.BOTTOM,
                                  ownAlpha: Float = 1.0f, bgAlpha: Float = 0.5f, animationStyle: Int = R.style.DialogAnimalBottom): AlertDialog {
            // The dialog is shown first and its window styled afterwards. setBasicDialogWindow
            // puts view in as the window content, so the builder sets no content of its own.
            val builder = AlertDialog.Builder(context, R.style.DialogStyle)
            builder.create()
            val alertDialog = builder.show()
            // isCancelable governs the back key and isCanceledOnTouchOutside governs outside taps.
            // By default both are allowed.
            alertDialog.setCancelable(isCancelable)
            alertDialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside)
            setBasicDialogWindow(context, alertDialog, view,
                width, height, gravity, ownAlpha, bgAlpha, animationStyle)
            return alertDialog
        }

        private fun setBasicDialogWindow(context: Context, alertDialog: AlertDialog, customeView: View,
                                         width: Int = ViewGroup.LayoutParams.MATCH_PARENT, height: Int = ViewGroup.LayoutParams.WRAP_CONTENT, gravity: Int = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL,
                                         ownAlpha: Float = 1.0f, bgAlpha: Float = 0.5f, animationStyle: Int = R.style.DialogAnimalBottom) {
            val window = alertDialog.window
            // A transparent window background lets the custom view's own background show through.
            // window!! throws if the dialog has no window.
            window!!.setBackgroundDrawableResource(android.R.color.transparent)
            val layoutParams = window.attributes
            layoutParams.width = width
            layoutParams.height = height
            layoutParams.gravity = gravity
            layoutParams.alpha = ownAlpha       //透明度
            layoutParams.dimAmount = bgAlpha    //灰度
            window.setWindowAnimations(animationStyle)
            // Assigning attributes back pushes the edited size, gravity, alpha and dim to the
            // window before the content view is set.
            window.attributes = layoutParams
            window.setContentView(customeView)
        }

        private fun fullScreenImmersive(view: View) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // Hides the navigation and status bars. The sticky immersive flag lets them return
                // briefly on a swipe, and the stable-layout flag keeps the content size from
                // shifting as they appear.
                val uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                view.setSystemUiVisibility(uiOptions)
            }
        }

        /**
         * 中间转圈
         */
        fun showSingleLoopAlertDialog(context: Context, title: String = "", list: MutableList<String>, textRight: String = context.getString(R.string.determine), textRightColor: Int = R.color.color_theme, showIvRight: Boolean = false,
                                      onNext: (String?, Int) -> Unit) {
            // Lambda wrapper. Unlike showSingleLoopDialog it takes no cancel or curValue options.
            showSinglePickerAlertDialog(context, title, list, object : OnItemSelectedListener {
                override fun onItemSelected(selStr: String, position: Int) {
                    onNext(selStr, position)
                }
            }, textRight, textRightColor, showIvRight)
        }

        /**
         * 中间转圈
         */
        fun showSinglePickerAlertDialog(context: Context, title: String = "", list: MutableList<String>, listener: OnItemSelectedListener, textRight: String = context.getString(R.string.determine), textRightColor: Int = R.color.color_theme,
                                        showIvRight: Boolean = false) {
            // Uses the same wheel layout as showSinglePickerDialog, but shows it in a plain
            // AlertDialog through showBasicCustomDialog and lists every entry, with no curValue
            // filtering.
            val listSinglePickE: MutableList<SinglePickE> = ArrayList()
            if (list.isEmpty()) {
                ToastUtil.show(context, context.getString(R.string.default_no_data))
                return
            }
            for (i in list.indices) {
                listSinglePickE.add(SinglePickE(list[i]))
            }
            val contentView = LayoutInflater.from(context).inflate(R.layout.dialog_single_picker, null, false)
            val loopView = contentView.findViewById<LoopView>(R.id.loopView)
            val btnCancel = contentView.findViewById<TextView>(R.id.btnCancel)
            val tvDetermine = contentView.findViewById<TextView>(R.id.tvDetermine)
            val ivRight = contentView.findViewById<ImageView>(R.id.ivRight)
            val tvTitle = contentView.findViewById<TextView>(R.id.tvTitle)
            val btnDetermine = contentView.findViewById<LinearLayout>(R.id.btnDetermine)
            loopView.setArrayList(list)
            loopView.setCurrentItem(0)
            loopView.setNotLoop()
            if (showIvRight) {
                ivRight.visibility = View.VISIBLE
            }
            tvTitle.text = title
            tvDetermine.text = textRight
            tvDetermine.setTextColor(ContextCompat.getColor(context, textRightColor))
            // Passing false disables outside-touch cancel, while the back key still cancels
            // through the default isCancelable = true. The other defaults give bottom gravity,
            // full width and the bottom animation style.
            val customDialog = showBasicCustomDialog(context, contentView, false)
            // The listeners are attached after the dialog is shown. They belong to views already
            // inside its window, so taps behave the same.
            btnDetermine.setOnClickListener {
                customDialog.dismiss()
                // The position indexes list directly, because nothing is filtered in this method.
                listener.onItemSelected(list[loopView.selectedItem], loopView.selectedItem)
            }
            btnCancel.setOnClickListener { customDialog.dismiss() }
        }

        /**
         * show格式化分享
         */
        fun showShareDialog(activity: Activity, bitmap: Bitmap? = null, callback: ShareCallBack, onlyQQAndWx: Boolean = false) {
            // Uses a dim backdrop and ignores outside taps. tvCancle is the only dismiss id, and
            // ShareDialogBinder receives the flag, the callback, the activity and the optional
            // bitmap.
            getLayer(activity, R.layout.layer_share_screen_shot, cancelableOnTouchOutside = false, setBackgroundWithResId = false).apply {
                onClickToDismiss(R.id.tvCancle)
                bindData(ShareDialogBinder(onlyQQAndWx, callback, activity, bitmap))
            }.show()
        }
    }
}
