/*
 * Full-screen picture pager. The URL list and start position come from the intent built by
 * newIntent, and each page is an ImageView loaded through GlideUtil. A page listener keeps the
 * index label in step, and tapping a picture closes the screen.
 */
package com.zenvevel.common.view.mvp.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.zenvevel.common.R
import com.zenvevel.common.base.IBaseActivity
import com.zenvevel.common.config.Constans
import com.zenvevel.common.util.GlideUtil
import com.jess.arms.mvp.IPresenter

/**
 * Shows pictures full screen, one page each, starting at the given position; "index/count" tells
 * where the user is.
 */
class PicturePreviewActivity : IBaseActivity<IPresenter>() {

    override fun initView(savedInstanceState: Bundle?): Int = R.layout.activity_picture_preview

    override fun initData(savedInstanceState: Bundle?) {
        // Without the extra the list is empty, so the pager has no pages and the label stays
        // blank.
        val urls = intent.getStringArrayListExtra(Constans.PICTURE_PREVIEW) ?: arrayListOf()
        val tvIndex = findViewById<TextView>(R.id.tvIndex)
        val viewPager = findViewById<ViewPager>(R.id.viewPager)
        viewPager.adapter = object : PagerAdapter() {
            override fun getCount() = urls.size

            // Each page's key is its ImageView itself, because instantiateItem returns that view.
            override fun isViewFromObject(view: android.view.View, any: Any) = view === any

            override fun instantiateItem(container: ViewGroup, position: Int): Any =
                ImageView(container.context).apply {
                    scaleType = ImageView.ScaleType.FIT_CENTER
                    GlideUtil.display(container.context, urls[position], this)
                    setOnClickListener { finish() }
                    container.addView(this, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                }

            // Removes the same view instantiateItem added, so pages the pager drops do not pile up
            // in the container.
            override fun destroyItem(container: ViewGroup, position: Int, any: Any) {
                container.removeView(any as android.view.View)
            }
        }
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                tvIndex.text = "${position + 1}/${urls.size}"
            }
        })
        // Clamps the start page into the list: with 3 urls, a position of 5 becomes 2 and -1
        // becomes 0. With no urls the range is 0..0.
        val position = intent.getIntExtra(POSITION, 0).coerceIn(0, maxOf(urls.size - 1, 0))
        viewPager.currentItem = position
        // The first label is set here because the listener only reacts to page changes; position 2
        // of 3 shows "3/3".
        tvIndex.text = if (urls.isEmpty()) "" else "${position + 1}/${urls.size}"
    }

    override fun hideNavigationBar() = false

    companion object {
        private const val POSITION = "position"

        /**
         * Start the screen through this so the extras carry the keys initData reads.
         */
        fun newIntent(context: Context, urls: ArrayList<String>, position: Int = 0): Intent =
            Intent(context, PicturePreviewActivity::class.java)
                .putStringArrayListExtra(Constans.PICTURE_PREVIEW, urls)
                .putExtra(POSITION, position)
    }
}
