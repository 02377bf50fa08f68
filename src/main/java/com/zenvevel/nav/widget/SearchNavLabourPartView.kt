/*
 * Shows a labour detail section: nature, manager, range, two expandable texts and grouped
 * pictures. setLabourPartData either clears every field for null input or fills them from the
 * entity, then passes the entity to notifyPics. notifyPics turns each list entry into a FileMultiE
 * and gives the result to the embedded PhotoPickerMultyView with group titles shown.
 */
package com.zenvevel.nav.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.zenvevel.common.util.extension.gone
import com.zenvevel.common.util.extension.visible
import com.zenvevel.nav.R
import com.zenvevel.nav.entity.Entity
import com.ctetin.expandabletextviewlibrary.ExpandableTextView
import java.util.ArrayList

class SearchNavLabourPartView @JvmOverloads constructor(context: Context,
                                                        attrs: AttributeSet? = null,
                                                        defStyleAttr: Int = 0)
    : LinearLayout(context, attrs, defStyleAttr) {

    init {
        View.inflate(context, R.layout.nav_search_nav_detail_labour, this)
        // Full parent width (-1) and wrap-content height (-2).
        layoutParams = LayoutParams(-1, -2)
    }

    fun setLabourPartData(t: Entity.UserLabourDetailE?) {
        // For null input, texts are blanked, both expandable views are hidden and the picture
        // strip is emptied.
        if (t == null) {
            findViewById<TextView>(R.id.tvNature).text = ""
            findViewById<TextView>(R.id.tvManager).text = ""
            findViewById<TextView>(R.id.tvRange).text = ""
            findViewById<ExpandableTextView>(R.id.tvInfo).content = ""
            findViewById<ExpandableTextView>(R.id.tvCase).content = ""
            findViewById<ExpandableTextView>(R.id.tvInfo).gone()
            findViewById<ExpandableTextView>(R.id.tvCase).gone()
            notifyPics(null)
            return
        }

        findViewById<TextView>(R.id.tvNature).text = t.labour_nature
        // Leader and mobile are joined by one space, e.g. "A" and "123" give "A 123".
        findViewById<TextView>(R.id.tvManager).text = "${t.labour_leader} ${t.labour_leader_mobile}"
        findViewById<TextView>(R.id.tvRange).text = t.labour_range

        // Whitespace-only text counts as empty, so "  " hides the view; shown text is trimmed too.
        if (t.labour_synopsis.trim().isNotEmpty()) {
            findViewById<ExpandableTextView>(R.id.tvInfo).visible()
            findViewById<ExpandableTextView>(R.id.tvInfo).content = t.labour_synopsis.trim()
        } else {
            findViewById<ExpandableTextView>(R.id.tvInfo).gone()
        }

        if (t.labour_team_info.trim().isNotEmpty()) {
            findViewById<ExpandableTextView>(R.id.tvCase).visible()
            findViewById<ExpandableTextView>(R.id.tvCase).content = t.labour_team_info.trim()
        } else {
            findViewById<ExpandableTextView>(R.id.tvCase).gone()
        }

        notifyPics(t)
    }

    private fun notifyPics(t: Entity.UserLabourDetailE?) {
        // An empty list is passed with default flags: preview on, titles off. Visibility is left
        // unchanged.
        if (t == null) {
            findViewById<PhotoPickerMultyView>(R.id.picLabourView).setNewData(emptyList())
            return
        }
        val picDatas = ArrayList<Entity.FileMultiE>()
        t.list.forEach {
            picDatas.add(Entity.FileMultiE(it.title, it.pic_list))
        }
        // The strip is only ever made visible here, never hidden, so it keeps its earlier
        // visibility when the list is empty.
        if (picDatas.isNotEmpty())
            findViewById<PhotoPickerMultyView>(R.id.picLabourView).visible()
        // Group titles are shown; tap preview stays at its default of on.
        findViewById<PhotoPickerMultyView>(R.id.picLabourView).setNewData(picDatas, showMultyTitle = true)
    }
}
