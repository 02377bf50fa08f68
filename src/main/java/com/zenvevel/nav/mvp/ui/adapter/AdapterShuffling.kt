/*
 * Feeds a banner, filling six text views of each page from a ShufflingE and replacing blank values
 * with the default from ifBlankTo. The first two figures pass through changeUnitTextSize, so the
 * unit text is drawn smaller than the number beside it.
 */
package com.zenvevel.nav.mvp.ui.adapter

import android.text.SpannableString
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.view.ViewGroup
import com.zenvevel.common.util.extension.ifBlankTo
import com.zenvevel.nav.R
import com.zenvevel.nav.entity.ShufflingE
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.util.BannerUtils
import java.util.regex.Pattern

class AdapterShuffling : BannerAdapter<ShufflingE, BannerViewHolder>(listOf()){
    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): BannerViewHolder {
        // parent is forced to be non-null, so a null parent throws here rather than building a
        // view.
        val view = BannerUtils.getView(parent!!, R.layout.nav_item_banner_content)
        return BannerViewHolder(view)
    }

    override fun onBindView(holder: BannerViewHolder?, data: ShufflingE?, position: Int, size: Int) {
        holder?.tv1?.text = changeUnitTextSize(data?.num1.ifBlankTo())
        holder?.tv2?.text = changeUnitTextSize(data?.num2.ifBlankTo())
        holder?.tv3?.text = data?.num3.ifBlankTo()
        holder?.tv4?.text = data?.str1.ifBlankTo()
        holder?.tv5?.text = data?.str2.ifBlankTo()
        holder?.tv6?.text = data?.str3.ifBlankTo()
    }

    /**
     * Compiles unit into a regex with "*" escaped, then applies a RelativeSizeSpan to the matched
     * text. With the defaults, a value ending in the default unit keeps its number at full size
     * and draws the unit at 0.6 times that size.
     */
    private fun changeUnitTextSize(str: String, proportion: Float = 0.6f, unit: String = "万元"):SpannableString{
        val sizeSpan = RelativeSizeSpan(proportion)
        val sp = SpannableString(str)
        val p = Pattern.compile(unit.replace("*","\\*"))
        val m = p.matcher(sp)
        while (m.find()) {
            sp.setSpan(sizeSpan, m.start(), m.end(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        return sp
    }

}
