/*
 * Feeds a banner carousel with weekly value-statistics summaries. onCreateHolder inflates the page
 * layout, and onBindView fills in the rule name and a nested list of organ entries shown through
 * AdapterValueStatistics.
 */
package com.zenvevel.nav.mvp.ui.adapter

import android.view.ViewGroup
import com.zenvevel.common.util.extension.ifBlankTo
import com.zenvevel.nav.R
import com.zenvevel.nav.entity.Entity
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.util.BannerUtils

class AdapterBannerOutputValue : BannerAdapter<Entity.WeekValueStatisticsSummaryE, BannerOutputValueViewHolder>(emptyList()) {

    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): BannerOutputValueViewHolder {
        // parent!! throws if the banner library passes a null parent.
        val view = BannerUtils.getView(parent!!, R.layout.nav_item_banner_out_vaule_content)
        return BannerOutputValueViewHolder(view)
    }

    override fun onBindView(
        holder: BannerOutputValueViewHolder?,
        data: Entity.WeekValueStatisticsSummaryE?,
        position: Int,
        size: Int
    ) {
        holder?.apply {
            tvMessage.text = data?.value_rule?.value_rule_name.ifBlankTo()
            // At most three entries are kept and nulls among them are dropped, so a page shows up
            // to three rows; when organ_list is null the RecyclerView's adapter is left unchanged.
            data?.organ_list?.take(3)?.let {
                recycleView.adapter = AdapterValueStatistics(it.filterNotNull().toMutableList())
            }
        }
    }
}
