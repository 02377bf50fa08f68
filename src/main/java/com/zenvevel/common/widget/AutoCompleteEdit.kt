/*
 * An auto-complete text field whose drop-down lists the stored strings that contain the typed
 * text, ignoring case, and opens on touch even when the field is empty. The view owns a private
 * adapter that keeps two lists: the full set given to setNewData and the filtered set shown in the
 * drop-down. Typing runs the adapter's filter: performFiltering builds the matching list, and
 * publishResults copies it into the shown list and refreshes the view. A click on an item passes
 * the clicked position to the registered callback.
 */
package com.zenvevel.common.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import com.zenvevel.common.R

@SuppressLint("AppCompatCustomView")
class AutoCompleteEdit : AppCompatAutoCompleteTextView{

    /**
     * Optional listener; while it is null, item clicks do nothing.
     */
    private var mClickCallBack:AutoClickCallBack ?= null
    private val adapter:AutoCompleteAdapter

    interface AutoClickCallBack {
        fun onAutoClick(position:Int)
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    fun setAutoClickCallBack(callBack: AutoClickCallBack) {
        mClickCallBack = callBack
    }

    /**
     * Replaces both the full list and the shown list, and a null argument empties both.
     */
    fun setNewData(strs: List<String>?) {
        adapter.setNewData(strs)
    }

    /**
     * Scans the full list, not the filtered one, for an exact, case-sensitive match and returns
     * its index. For example, data ["a","b"] with "b" gives 1. A null, blank or absent string
     * gives -1.
     */
    fun findPos(str: String?):Int {
        var index: Int
        if (str !=null && !str.isBlank()) {
            index = 0
            adapter.data.forEach {
                if (str == it) {
                    return  index
                }
                index++
            }
        }
        return -1
    }

    /**
     * Empties only the full list, so later filter passes find nothing, while the items on screen
     * remain until the next pass.
     */
    fun clearData() {
        adapter.clear()
    }

    /**
     * Returning true lets filtering run at any text length, including zero, so the whole list can
     * show before any typing.
     */
    override fun enoughToFilter(): Boolean {
        return true
    }

    init {
        adapter = AutoCompleteAdapter(context)
        // The position is an index into the shown, filtered list.
        setOnItemClickListener { parent, view, position, id ->
            if (mClickCallBack != null) {
                mClickCallBack!!.onAutoClick(position)
            }
        }
        setAdapter(adapter)
        // Opening the drop-down on touch-down shows the list without typing. Returning false
        // leaves the event to normal handling, so focus and cursor placement still work.
        setOnTouchListener { view, event ->
            if (event.action == MotionEvent.ACTION_DOWN && !isPopupShowing) {
                showDropDown()
            }
            false
        }
    }

    private class AutoCompleteAdapter constructor(val mContext:Context) : BaseAdapter(), Filterable {
        private var mFilter: AutoCompleteFilter?= null
        /**
         * The entries currently shown; getCount, getItem and getView all read this list.
         */
        private val mData = mutableListOf<String>()
        /**
         * The full source list that each filter pass searches.
         */
        private val mOriginData = mutableListOf<String>()

        fun clear() {
            mOriginData.clear()
        }

        fun addAll(data: List<String>) {
            mOriginData.addAll(data)
        }

        fun setNewData(data: List<String>?) {
            mOriginData.clear()
            mData.clear()
            if (data != null) {
                mOriginData.addAll(data)
                mData.addAll(data)
            }
            notifyDataSetChanged()
        }

        /**
         * Exposes the source list itself, not a copy.
         */
        val data: MutableList<String>
            get() {
                return mOriginData
            }
        private class AutoHolder constructor(){
            var textView:TextView ?= null
        }

        /**
         * Reuses convertView and the holder in its tag when one is given; otherwise it inflates
         * the item layout and tags it with a new holder.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            val view:View
            var holder: AutoHolder? = null
            if (convertView == null) {
                view = LayoutInflater.from(mContext).inflate(R.layout.item_auto_edit, parent, false)
                holder = AutoHolder()
                holder.textView = view.findViewById(R.id.tvContent)
                view.tag = holder
            } else {
                view = convertView
                holder = view.tag as AutoHolder?
            }
            holder?.textView?.text = mData[position]
            return view
        }

        override fun getItem(position: Int): Any {
            return mData[position]
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        override fun getCount(): Int {
            return mData.size
        }

        /**
         * Created once on first request and reused after that.
         */
        override fun getFilter(): Filter {
            if (mFilter == null) {
                mFilter = AutoCompleteFilter()
            }
            return mFilter!!
        }

        private inner class AutoCompleteFilter() : Filter() {
            protected override fun performFiltering(prefix: CharSequence?): FilterResults {
                val results = FilterResults()
                // Blank input matches everything, so the whole source list is published.
                if (prefix == null || prefix.isBlank()) {
                    results.count = mOriginData.size
                    results.values = mOriginData
                } else {
                    // The test is a case-insensitive substring match, not a prefix match: "an"
                    // matches "Banana".
                    val prefixString = prefix.toString().toLowerCase()
                    // performFiltering runs on a background thread, so it iterates a snapshot copy
                    // of the source list.
                    val values: MutableList<String> = ArrayList(mOriginData)
                    val newValue:MutableList<String> = mutableListOf()

                    values.forEach {
                        val valueText = it.toLowerCase()
                        if (valueText.contains(prefixString)) {
                            newValue.add(it)
                        }
                    }
                    results.count = newValue.size
                    results.values = newValue
                }
                return results
            }

            protected override fun publishResults(
                constraint:CharSequence?,
                results:FilterResults
            ) {
                @Suppress("UNCHECKED_CAST")
                mData.clear()
                // Runs on the UI thread and replaces the shown entries with the list built in
                // performFiltering.
                mData.addAll(results.values as Collection<String>)
                notifyDataSetChanged()
            }

        }
    }
}
