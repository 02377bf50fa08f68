/*
 * Shows search results in a bottom-anchored dialog whose ViewPager pages SearchResultFragments
 * from a list the dialog owns. BaseDialog takes its layout, style, animation, window and cancel
 * settings from the overrides. init wires the pager to the fragments list through the child
 * fragment manager. The back key finishes an activity instead of only closing the dialog.
 */
package com.zenvevel.nav.mvp.ui.dialog

import android.app.Activity
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.zenvevel.common.base.BaseDialog
import com.zenvevel.nav.R
import com.zenvevel.nav.mvp.ui.fragment.SearchResultFragment
import com.jess.arms.integration.AppManager

class SearchResultDialog(val aty: Activity, val list: List<String>) : BaseDialog() {

    private val fragments: ArrayList<SearchResultFragment> = arrayListOf()


    override fun getLayout(): Int = R.layout.nav_dialog_search_result

    override fun getStyle(): Int = R.style.DialogStyle

    override fun setAnimal(): Int = R.style.DialogAnimalBottom

    /**
     * Returns true only for the back key, after first finishing whichever activity AppManager
     * reports as current, if it is an AppCompatActivity; every other key returns false.
     */
    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean = (keyCode == KeyEvent.KEYCODE_BACK).also {

        if (it) {
            (AppManager.getAppManager().currentActivity as? AppCompatActivity)?.finish()
        }

    }

    override fun setWindow(params: WindowManager.LayoutParams) {
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT
        params.gravity = Gravity.BOTTOM
    }

    override fun init(view: View, savedInstanceState: Bundle?) {
        val pager = view.findViewById<ViewPager>(R.id.viewPager)

        // Cleared so that a repeated init starts from an empty list; the adapter below reads this
        // same list on every getItem and getCount call.
        fragments.clear()
        for (i in 1..5) {
        }

        pager.adapter = object : FragmentPagerAdapter(childFragmentManager) {
            override fun getItem(position: Int): Fragment = fragments[position]

            override fun getCount(): Int = fragments.size


        }

        pager.pageMargin = 30
        // With a 30 px page margin and no child clipping, pages can draw outside the pager's
        // bounds.
        pager.setClipChildren(false);

        var mSearchDialog = dialog
        if (mSearchDialog != null) {
            // Back key on the dialog closes the owning activity
            mSearchDialog.setOnKeyListener(object : DialogInterface.OnKeyListener {
                override fun onKey(
                    dialog: DialogInterface?,
                    keyCode: Int,
                    event: KeyEvent?
                ): Boolean {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        aty.finish()
                    }
                    // Returning false leaves the key event unconsumed, so any later handling still
                    // runs after finish.
                    return false
                }
            })
        }

    }

    override fun isHideStatus(): Boolean = false

    override fun needSoftListener(): Boolean = true

    override fun setCancelAble(): Boolean = false

    override fun setCanceledOnTouchOutside(): Boolean = false
}
