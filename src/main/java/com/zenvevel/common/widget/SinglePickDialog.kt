/*
 * Bottom-anchored dialog that lets the user pick one string from list and reports its text and
 * index to listener. init wraps each string in a SinglePickE row and tracks the chosen row in
 * prePosition, where -1 means none. At most one row is flagged isSelect at any time. A tap on a
 * row selects it and reports it at once; the confirm button reports the current pick or asks the
 * user to choose one.
 */
package com.zenvevel.common.widget

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenvevel.common.R
import com.zenvevel.common.base.BaseDialog
import com.zenvevel.common.util.DeviceUtil
import com.zenvevel.common.util.ToastUtil
import com.zenvevel.common.view.layer.DialogUtil
import com.zenvevel.common.widget.singlepickview.AdapterSinglePick
import com.zenvevel.common.widget.singlepickview.SinglePickE

class SinglePickDialog(
        val title: String,
        val list: List<String>,
        val listener: DialogUtil.OnItemSelectedListener)
    : BaseDialog() {

    override fun getLayout() = R.layout.dialog_single_pick

    override fun init(view: View, savedInstanceState: Bundle?) {
        val data = ArrayList<SinglePickE>()
        // An empty list only shows a no-data toast; no rows, buttons or title are wired up.
        if(list.isEmpty()){
            ToastUtil.show(context, context!!.getString(R.string.default_no_data))
            return
        }
        list.forEach {
            data.add(SinglePickE(it))
        }

        view.findViewById<ImageView>(R.id.btnCancel).setOnClickListener {
            dismiss()
        }

        val adapter = AdapterSinglePick()
        var prePosition = -1
        val selectTitle = view.findViewById<TextView>(R.id.tvSelectTitle)
        selectTitle.text = title
        view.findViewById<TextView>(R.id.btnDetermine).setOnClickListener {
            if (prePosition == -1) {
                ToastUtil.show(context, context?.getString(R.string.please_select_one))
            } else {
                listener.onItemSelected(adapter.data[prePosition].name, prePosition)
                dismiss()
            }
        }

        // Clearing the old flag before setting the new one keeps a single row highlighted, and
        // only the two changed positions are redrawn.
        adapter.setOnItemClickListener { _, _, position ->
            if (prePosition != position) {
                if (prePosition != -1) {
                    adapter.data[prePosition].isSelect = false
                    adapter.notifyItemChanged(prePosition)
                }
                adapter.data[position].isSelect = true
                adapter.notifyItemChanged(position)
                prePosition = position
            }
            if (prePosition == -1) {
                ToastUtil.show(context, context?.getString(R.string.please_select_one))
            } else {
                listener.onItemSelected(adapter.data[prePosition].name, prePosition)
                dismiss()
            }
        }
        view.findViewById<RecyclerView>(R.id.listView).layoutManager = LinearLayoutManager(context)
        view.findViewById<RecyclerView>(R.id.listView).adapter = adapter
        adapter.setNewData(data)
    }

    override fun setWindow(params: WindowManager.LayoutParams) {
        super.setWindow(params)
        // The height is 60% of the screen; for example, 2000 px gives 1200.
        params.height = (DeviceUtil.getScreenHeight(context!!) * 0.6f).toInt()
        params.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
    }

    override fun setAnimal() = R.style.DialogAnimalBottom
}
