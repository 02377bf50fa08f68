/*
 * Shows a dialog pinned to the bottom of the screen with two linked wheels. The first wheel lists
 * the first element of each pair in list, and moving it reloads the second wheel with that pair's
 * strings. Confirm dismisses the dialog and hands onNext both shown values and both indices;
 * cancel only dismisses. show will not open the dialog when list is empty and shows a no-data
 * toast instead, which is why init can read list[0] without a check.
 */
package com.zenvevel.common.widget

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.zenvevel.common.R
import com.zenvevel.common.base.BaseDialog1
import com.zenvevel.common.util.ToastUtil
import com.zenvevel.common.widget.loopview.LoopView

class TwoPickerDialog(
    val title: String = "",
    val list: List<Pair<String, List<String>>>,
    val onNext: (String, String, Int, Int) -> Unit
) : BaseDialog1() {

    /**
     * Keeps the base window settings and only moves the dialog to the bottom edge.
     */
    override fun setWindow(params: WindowManager.LayoutParams) {
        super.setWindow(params)
        params.gravity = Gravity.BOTTOM
    }

    override fun getStyle() = R.style.DialogStyleBottom

    override fun getLayout() = R.layout.common_dialog_two_picker

    override fun init(view: View, savedInstanceState: Bundle?) {
        requireView().findViewById<TextView>(R.id.tvTitle)?.text = title

        requireView().findViewById<LoopView>(R.id.loopView1)?.setArrayList(list.map { it.first })
        requireView().findViewById<LoopView>(R.id.loopView1)?.setCurrentItem(0)
        requireView().findViewById<LoopView>(R.id.loopView1)?.setNotLoop()
        // The listener's index goes straight into list, so picking index 2 on the first wheel
        // loads list[2].second into the second wheel.
        requireView().findViewById<LoopView>(R.id.loopView1)?.setListener {
            requireView().findViewById<LoopView>(R.id.loopView2)
                ?.setArrayList(list[it].second)
        }

        // Starts the second wheel on the first pair's strings, matching the first wheel's starting
        // index 0.
        requireView().findViewById<LoopView>(R.id.loopView2)?.setArrayList(list[0].second)
        requireView().findViewById<LoopView>(R.id.loopView2)?.setCurrentItem(0)
        requireView().findViewById<LoopView>(R.id.loopView2)?.setNotLoop()

        requireView().findViewById<TextView>(R.id.btnCancel)?.setOnClickListener {
            dismissAllowingStateLoss()
        }
        requireView().findViewById<TextView>(R.id.btnDetermine)?.setOnClickListener {
            dismissAllowingStateLoss()
            // Values and indices are read from the wheels at click time, in the order first value,
            // second value, first index, second index.
            onNext(
                requireView().findViewById<LoopView>(R.id.loopView1)!!.currentItemValue,
                requireView().findViewById<LoopView>(R.id.loopView2)!!.currentItemValue,
                requireView().findViewById<LoopView>(R.id.loopView1)!!.currentItem,
                requireView().findViewById<LoopView>(R.id.loopView2)!!.currentItem
            )
        }
    }

    /**
     * An empty list never reaches the base show, so init never runs with an empty list.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        if (list.isNotEmpty())
            super.show(manager, tag)
        else
            ToastUtil.show(context, context?.getString(R.string.no_data))
    }
}
