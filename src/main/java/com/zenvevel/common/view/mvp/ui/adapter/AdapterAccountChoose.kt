/*
 * Binds each ProcessAccount2E row of the account-choice list: the name, a duty line joined from
 * organ and job, and the rb view's selected state mirrored from checked.
 */
package com.zenvevel.common.view.mvp.ui.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.zenvevel.common.R
import com.zenvevel.common.base.BaseAdapter
import com.zenvevel.common.util.defaultValue
import com.zenvevel.common.view.entity.ProcessAccount2E

class AdapterAccountChoose : BaseAdapter<ProcessAccount2E>(R.layout.item_account_choose) {

    override fun convert(helper: BaseViewHolder, item: ProcessAccount2E) {
        // The hyphen in the duty line is always written, even when the organ or the job is blank.
        helper.setText(R.id.tvName, defaultValue(item.account_name, "— —"))
                .setText(R.id.tvDuty, "${defaultValue(item.detail_account_organ, "")}-${defaultValue(item.account_job, "")}")
        val view = helper.getView<TextView>(R.id.rb)
        view.isSelected = item.checked
    }
}
