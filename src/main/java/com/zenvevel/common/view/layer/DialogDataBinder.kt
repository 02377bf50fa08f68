/*
 * Fills a dialog layer's views on bind. The content is set as plain text, but the two button
 * labels are string resource ids.
 */
package com.zenvevel.common.view.layer

import android.widget.TextView
import com.zenvevel.common.R
import per.goweii.anylayer.Layer

// 询问 - 绑定数据
class DialogDataBinder(
    private val content: String,
    private val strEnsure: Int,
    private val strCancel: Int
) : Layer.Binder {
    override fun bindData(layer: Layer) {
        layer.getView<TextView>(R.id.tvContent).text = content
        // setText(Int) looks the value up as a resource, so it must be a valid string resource id.
        layer.getView<TextView>(R.id.btnEnsure).setText(strEnsure)
        layer.getView<TextView>(R.id.btnCancel).setText(strCancel)
    }
}
