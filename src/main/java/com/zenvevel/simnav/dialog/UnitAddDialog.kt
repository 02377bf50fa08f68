/*
 * Collects a new tunnel entry through a form and hands it to the caller. Watchers on the two
 * prefix fields keep them equal. The add button runs check(), then parses the start and end number
 * pairs with getZhInfo and passes the assembled RSimTunnelInfo to onNext before the dialog closes
 * itself. Every close goes through the overridden dismiss, which hides the keyboard first and
 * removes the dialog a moment later.
 */
package com.zenvevel.simnav.dialog

import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import com.zenvevel.common.base.BaseDialog
import com.zenvevel.common.util.DeviceUtil
import com.zenvevel.common.util.PileUtils
import com.zenvevel.common.util.ToastUtil
import com.zenvevel.common.util.extension.addWatcherOrNull
import com.zenvevel.simnav.R
import com.zenvevel.simnav.RSimTunnelInfo
import com.jess.arms.integration.AppManager
import com.jess.arms.utils.DeviceUtils
import kotlinx.android.synthetic.main.sim_dialog_unit_add.view.*
import java.math.BigDecimal

/**
 * onNext receives an entry only after every field has passed check(), and the dialog dismisses
 * itself right after that call.
 */
class UnitAddDialog(val onNext: (RSimTunnelInfo) -> Unit) : BaseDialog() {

    override fun setCancelAble(): Boolean = false

    override fun getLayout(): Int = R.layout.sim_dialog_unit_add

    override fun isHideStatus(): Boolean = false


    fun show() {
        // If there is no current activity, or it is not an AppCompatActivity, nothing is shown and
        // no error is raised.
        val activity = AppManager.getAppManager().currentActivity as? AppCompatActivity ?: return
        super.show(activity.supportFragmentManager, "unit_dialog_add")
    }


    override fun dismiss() {
        // view!! needs the dialog's view to exist, so dismiss must only run while the view is
        // alive, as it does from the two button listeners.
        DeviceUtils.hideSoftKeyboard(requireContext(), view!!.tvName)
        // The real dismiss runs 100 ms after the keyboard-hide request.
        Handler().postDelayed({ super.dismiss() }, 100)
    }

    override fun setWindow(params: WindowManager.LayoutParams) {
        params.height = WindowManager.LayoutParams.MATCH_PARENT
        // Width is three fifths of the screen width, e.g. 1080 px gives 648 px, and height fills
        // the screen.
        params.width = (DeviceUtil.getScreenWidth(requireContext()) * 3f / 5f).toInt()
        params.gravity = Gravity.CENTER
    }

    override fun init(view: View, savedInstanceState: Bundle?) {
        // The focus test lets only the field being typed in copy its text. The setText on the
        // other field fires that field's watcher, which does nothing because that field is not
        // focused, so text never bounces back and forth.
        view.tvStartPre.addWatcherOrNull {
            if (view.tvStartPre.isFocused)
                view.tvEndPre.setText(it)
        }
        view.tvEndPre.addWatcherOrNull {
            if (view.tvEndPre.isFocused)
                view.tvStartPre.setText(it)
        }
        view.btnAdd.setOnClickListener {
            if(!check()) return@setOnClickListener

            // Each pair is read as a whole part and a remainder, and the start and end numbers
            // also feed the pile length.
            val c1 = getZhInfo(view.tvStartNumber1, view.tvStartNumber2)
            val c2 = getZhInfo(view.tvEndNumber1, view.tvEndNumber2)

            onNext(
                RSimTunnelInfo(
                    null, null, view.tvName.text.toString().trim()
                    , sim_tunnel_type = when (view.rbGroup.checkedRadioButtonId) {
                        // Any other selection, including no selection (-1), maps to type 2.
                        R.id.rbXj -> 3
                        R.id.rbZx -> 1
                        else -> 2
                    }
                    , sim_tunnel_pile_prefix = view.tvStartPre.text.toString().trim(), sim_tunnel_pile_start = c1.first, sim_tunnel_pile_start_string = c1.second
                    , sim_tunnel_pile_end = c2.first, sim_tunnel_pile_end_string = c2.second, sim_tunnel_pile_length = PileUtils.getPileLength(c1.first, c2.first)
                    , sim_tunnel_value = view.tvCost.text.toString().trim()
                )
            )
            dismiss()
        }
        view.btnClose.setOnClickListener { dismiss() }
    }

    /**
     * Combines the whole part e1 and the remainder e2 into e1 × 1000 + e2, paired with the text
     * "e1+e2". For e1 = "12" and e2 = "345.6", the result is 12345.6 to "12+345.6". The BigDecimal
     * String constructor throws NumberFormatException on text it cannot parse, and check() only
     * rejects blank fields.
     */
    private fun getZhInfo(e1: EditText, e2: EditText): Pair<BigDecimal, String> {
        return BigDecimal(e2.text.toString()).add(BigDecimal(e1.text.toString()).multiply(BigDecimal(1000))) to e1.text.toString() + "+" + e2.text
    }

    /**
     * Tests the fields in form order and stops at the first blank one, showing its toast. Both
     * start number fields share one message, and the two end fields are tested together.
     */
    private fun check(): Boolean {
        if (view!!.tvName.text.isNullOrBlank()) {
            ToastUtil.show(requireContext(), R.string.sim_toast_please_input_tunnel_name)
            return false
        }
        if (view!!.tvStartPre.text.isNullOrBlank()) {
            ToastUtil.show(requireContext(), R.string.sim_toast_please_input_tunnel_start_prefix)
            return false
        }
        if (view!!.tvStartNumber1.text.isNullOrBlank()) {
            ToastUtil.show(requireContext(), R.string.sim_toast_please_input_tunnel_start)
            return false
        }
        if (view!!.tvStartNumber2.text.isNullOrBlank()) {
            ToastUtil.show(requireContext(), R.string.sim_toast_please_input_tunnel_start)
            return false
        }
        if (view!!.tvEndNumber1.text.isNullOrBlank() || view!!.tvEndNumber2.text.isNullOrBlank()) {
            ToastUtil.show(requireContext(), R.string.sim_toast_please_input_tunnel_end)
            return false
        }
        if (view!!.tvCost.text.isNullOrBlank()) {
            ToastUtil.show(requireContext(), R.string.sim_toast_please_input_tunnel_cost)
            return false
        }

        return true
    }
}
