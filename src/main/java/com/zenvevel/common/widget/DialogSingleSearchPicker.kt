/*
 * Bottom-anchored picker dialog holding a list of strings and an onNext callback that takes a
 * string and an int. It uses the search picker layout and the bottom dialog style.
 */
package com.zenvevel.common.widget

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import com.zenvevel.common.R
import com.zenvevel.common.base.BaseDialog1

class DialogSingleSearchPicker(
    val data: List<String>,
    val onNext: (String, Int) -> Unit
) : BaseDialog1() {

    override fun setWindow(params: WindowManager.LayoutParams) {
        // Keeps the base class's window settings and only pins the dialog to the bottom edge.
        super.setWindow(params)
        params.gravity = Gravity.BOTTOM
    }

    override fun getStyle() = R.style.DialogStyleBottom

    override fun getLayout(): Int {
        return R.layout.common_dialog_picker_search
    }

    override fun init(view: View, savedInstanceState: Bundle?) {
    }

    private fun setListViewHeight() {
    }

    private fun handleData() {

    }
}
