/*
 * Binds searched persons to rows: the keyword is highlighted in each name in the theme colour
 * through StringUtil.matcherKeyword, with the job shown alongside.
 */
package com.zenvevel.person.mvp.ui.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.zenvevel.common.base.BaseAdapter
import com.zenvevel.common.util.StringUtil
import com.zenvevel.common.util.defaultValue
import com.zenvevel.common.view.entity.PersonE
import com.zenvevel.person.R

/**
 * description: 搜索到的人员，姓名中的关键字高亮
 */
class AdapterSearch : BaseAdapter<PersonE>(R.layout.person_item_search) {

    /**
     * Null until setKeyword is called, and passed to matcherKeyword as it stands.
     */
    private var keyword: String? = null

    /**
     * Only stores the keyword. Rows already bound keep the old highlight until they are rebound,
     * so set it before supplying new results.
     */
    fun setKeyword(keyword: String) {
        this.keyword = keyword
    }

    override fun convert(helper: BaseViewHolder, item: PersonE) {
        helper.setText(R.id.tvName, StringUtil.matcherKeyword(keyword, item.account_name.defaultValue(), mContext.resources.getColor(R.color.color_theme)))
                .setText(R.id.tvDuty, item.account_job.defaultValue())
    }
}
