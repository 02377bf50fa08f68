/*
 * Holds one row's message text view and its nested RecyclerView, both looked up once when the
 * holder is created.
 */
package com.zenvevel.nav.mvp.ui.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenvevel.nav.R

class BannerOutputValueViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    var tvMessage: TextView = itemView.findViewById<TextView>(R.id.tvMessage)
    var recycleView: RecyclerView = itemView.findViewById<RecyclerView>(R.id.recycleView)
}
