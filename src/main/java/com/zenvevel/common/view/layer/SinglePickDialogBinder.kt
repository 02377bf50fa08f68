/*
 * Binds a single-choice list layer backed by a RecyclerView and AdapterSinglePick. When the
 * confirm button is shown, row taps only move the highlight, tracked in prePosition, and the
 * button reports the choice. Without the button, a tap reports its row and dismisses at once.
 */
package com.zenvevel.common.view.layer

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenvevel.common.R
import com.zenvevel.common.util.ToastUtil
import com.zenvevel.common.widget.singlepickview.AdapterSinglePick
import com.zenvevel.common.widget.singlepickview.SinglePickE
import kotlin.jvm.internal.Ref
import per.goweii.anylayer.Layer

/**
 * prePosition is an IntRef, so the highlighted index persists across the click lambdas and is
 * shared with whoever passed the same ref. A value of -1 means no row is chosen.
 */
internal class SinglePickDialogBinder(
    private val title: String,
    private val showDetermineBtn: Boolean,
    private val prePosition: Ref.IntRef,
    private val context: Context,
    private val listener: DialogUtil.OnItemSelectedListener,
    private val adapterSinglePick: AdapterSinglePick,
    private val data: List<SinglePickE>
) : Layer.Binder {

    override fun bindData(layer: Layer) {

        val tvSelectTitle = layer.getView<TextView>(R.id.tvSelectTitle) as TextView
        tvSelectTitle.setText(title)
        if (showDetermineBtn) {
            val btnDetermine = layer.getView<TextView>(R.id.btnDetermine) as TextView
            btnDetermine.setOnClickListener {
                // If nothing has been picked yet, a toast is shown and the layer stays open.
                if (prePosition.element == -1) {
                    ToastUtil.show(context, context.getString(R.string.please_select_one))
                } else {
                    // The name is read from the adapter's current data, not from the data
                    // parameter, so it matches what is displayed.
                    listener.onItemSelected((adapterSinglePick.data[prePosition.element] as SinglePickE).name, prePosition.element)
                    layer.dismiss()
                }
            }
        } else {
            val btnDetermine = layer.getView<TextView>(R.id.btnDetermine) as TextView
            btnDetermine.visibility = View.GONE
        }
        val listView = layer.getView<RecyclerView>(R.id.listView) as RecyclerView
        adapterSinglePick.setOnItemClickListener { adapter, view, position ->
            if (showDetermineBtn) {
                // Re-tapping the highlighted row changes nothing. For example, with prePosition 2,
                // tapping 5 clears and refreshes row 2, marks and refreshes row 5, and stores 5,
                // keeping at most one row selected.
                if (prePosition.element != position) {
                    // On the first pick, prePosition is -1, so there is no previous row to clear.
                    if (prePosition.element != -1) {
                        (adapterSinglePick.data[prePosition.element] as SinglePickE).isSelect = false
                        adapterSinglePick.notifyItemChanged(prePosition.element)
                    }
                    (adapterSinglePick.data[position] as SinglePickE).isSelect = true
                    adapterSinglePick.notifyItemChanged(position)
                    prePosition.element = position
                }
            } else {
                listener.onItemSelected((adapterSinglePick.data[position] as SinglePickE).name, position)
                layer.dismiss()
            }
        }
        listView.layoutManager = LinearLayoutManager(context)
        listView.adapter = adapterSinglePick
        // Rows are supplied only after the click listener and the adapter are in place.
        adapterSinglePick.setNewData(data)

    }
}
