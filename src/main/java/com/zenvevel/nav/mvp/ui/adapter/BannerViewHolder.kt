/*
 * Caches six text views of one row so that binding avoids repeated findViewById calls.
 */
package com.zenvevel.nav.mvp.ui.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenvevel.nav.R

class BannerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * tv1 to tv3 hold the views whose ids end in Num, and tv4 to tv6 hold the matching ids without
     * that suffix, in the same order.
     */
    val tv1: TextView = itemView.findViewById<TextView>(R.id.tvProjectCostNum)
    val tv2: TextView = itemView.findViewById<TextView>(R.id.tvCumulativeCompletionNum)
    val tv3: TextView = itemView.findViewById<TextView>(R.id.tvTotalProgressNum)

    val tv4: TextView = itemView.findViewById<TextView>(R.id.tvProjectCost)
    val tv5: TextView = itemView.findViewById<TextView>(R.id.tvCumulativeCompletion)
    val tv6: TextView = itemView.findViewById<TextView>(R.id.tvTotalProgress)

}
