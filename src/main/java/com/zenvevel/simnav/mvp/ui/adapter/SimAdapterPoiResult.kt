/*
 * Shows AMap POI search results as rows with the POI title and an address made by joining
 * province, city and snippet with no separator.
 */
package com.zenvevel.simnav.mvp.ui.adapter

import com.amap.api.services.core.PoiItem
import com.chad.library.adapter.base.BaseViewHolder
import com.zenvevel.common.base.BaseAdapter
import com.zenvevel.simnav.R

class SimAdapterPoiResult(d: List<PoiItem>) : BaseAdapter<PoiItem>(R.layout.sim_item_poi_result, d) {
    override fun convert(helper: BaseViewHolder, item: PoiItem?) {
        item?.let {
            helper.setText(R.id.tvPoiTitle, it.title)
            helper.setText(R.id.tvPoiAddress, "${it.provinceName}${it.cityName}${it.snippet}")
        }
    }
}
