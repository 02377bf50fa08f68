/*
 * Lists a person's transfers, setting each row's ordinal text, its previous unit and its leave
 * time.
 */
package com.zenvevel.person.mvp.ui.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.zenvevel.common.base.BaseAdapter
import com.zenvevel.common.util.defaultValue
import com.zenvevel.person.R
import com.zenvevel.person.entity.TransferE

class AdapterTransfer : BaseAdapter<TransferE>(R.layout.person_item_transfer) {

    override fun convert(helper: BaseViewHolder, item: TransferE) {
        // Numbers the rows from the bottom up. With 3 items, layout position 0 shows "第3次调动" and
        // position 2 shows "第1次调动".
        helper.setText(R.id.tvIndex, "第" + (data.size - helper.layoutPosition) + "次调动")
                .setText(R.id.tvTransferDw, item.staff_transfer_front.defaultValue(""))
                .setText(R.id.tvTransferTime, item.leave_time.defaultValue(""))
    }
}
