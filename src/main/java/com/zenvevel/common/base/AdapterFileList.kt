/*
 * Binds each file entry to a list row, choosing between the size label and a download icon by
 * whether FileUtil.hasFile finds the item's url, then filling in the name, time, formatted size
 * and a type icon chosen from the name.
 */
package com.zenvevel.common.base

import com.chad.library.adapter.base.BaseViewHolder
import com.zenvevel.common.R
import com.zenvevel.common.util.FileUtil
import com.zenvevel.common.util.defaultValue
import com.zenvevel.common.view.entity.FileE

class AdapterFileList : BaseAdapter<FileE>(R.layout.common_item_file) {
    override fun convert(helper: BaseViewHolder, item: FileE) {
        // The two views take opposite visibility: a file found locally shows the icon and hides
        // the size, and one not found does the reverse.
        if (FileUtil.hasFile(mContext, item.url)) {
            helper.setGone(R.id.tvFileSize, true)
                    .setGone(R.id.iconFileDown22, false)
        } else {
            helper.setGone(R.id.tvFileSize, false)
                    .setGone(R.id.iconFileDown22, true)
        }

        // The divider's flag is false only at layout position 0, so the first row gets the
        // opposite divider state from every other row.
        helper.setGone(R.id.fileLine, helper.layoutPosition != 0)
                .setText(R.id.tvFileName, item.org_name)
                .setText(R.id.tvFileSubTime, item.showTime)
                .setText(R.id.tvFileSize, FileUtil.formatFileSize(item.file_size))
                .setImageResource(R.id.iconFile, FileUtil.getFileTypeIcon(item.org_name.defaultValue("")))
    }
}
