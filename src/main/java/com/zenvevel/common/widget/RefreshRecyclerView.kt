/*
 * Wraps a RecyclerView inside a SmartRefreshLayout so one view gives a screen both pull-to-refresh
 * and load-more. A caller runs init once with a layout manager, an adapter and optional callbacks.
 * The layout then calls those callbacks when the user pulls, and the caller answers with
 * notifyData, setNoMore or loadFail to end the pending action. Those reply methods choose between
 * refresh and load-more by checking isRefreshing, so they must be called while the triggering
 * action is still pending. The adapter is never stored separately and is always read back from the
 * RecyclerView.
 */
package com.zenvevel.common.widget

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zenvevel.common.R
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

class RefreshRecyclerView(context: Context, attrs: AttributeSet?) : SmartRefreshLayout(context, attrs) {
    private var onRefreshCallBack: OnRefreshCallBack? = null
    /**
     * The list is created in code rather than read from XML, and it serves as the layout's
     * scrolling content.
     */
    val recyclerView: RecyclerView = RecyclerView(context)
    /**
     * Layout id for the adapter's empty view; it stays 0 until init stores one.
     */
    private var emptyLayout: Int = 0

    init {
        val layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        this.addView(recyclerView, 0, layoutParams)

        setRefreshHeader(ClassicsHeader(context))
        setRefreshFooter(ClassicsFooter(context))
        setEnableFooterFollowWhenNoMoreData(false)
        // Touch on the content is blocked while a refresh or load runs, so the list cannot be
        // scrolled or clicked mid-update.
        setDisableContentWhenRefresh(true)
        setDisableContentWhenLoading(true)
        setEnableScrollContentWhenLoaded(true)
    }

    private fun setLayoutManager(layoutManager: RecyclerView.LayoutManager) {
        recyclerView.layoutManager = layoutManager
    }

    private fun <T> setAdapter(adapter: BaseQuickAdapter<T, BaseViewHolder>) {
        recyclerView.adapter = adapter
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> getAdapter(): BaseQuickAdapter<T, BaseViewHolder>? {
        // The cast is unchecked because T is erased, so a wrong T still compiles and only shows up
        // when items are read.
        return if (recyclerView.adapter == null) null else recyclerView.adapter as BaseQuickAdapter<T, BaseViewHolder>
    }

    fun forceRefresh() {
        recyclerView.scrollToPosition(0)
        // Jumps to the top first so the header is in reach, then starts the refresh after a 200 ms
        // delay, which fires the OnRefreshListener set in init.
        autoRefresh(200)
    }

    /**
     * 刷新/加载回调
     * forceRefresh 是否强制刷新
     * refreshCallBack 刷新回调
     * onLoadMoreCallBack 加载回调
     * onItemClickCallBack 点击监听
     */
    fun <T, B : BaseQuickAdapter<T, BaseViewHolder>> init(layoutManager: RecyclerView.LayoutManager,
                                                          adapter: B,
                                                          refreshCallBack: OnRefreshCallBack? = null,
                                                          onLoadMoreCallBack: OnLoadMoreCallBack? = null,
                                                          forceRefresh: Boolean = true, //是否强制刷新
                                                          onItemClickCallBack: OnItemClickCallBack? = null,
                                                          onItemChildClick: OnItemChildClickCallBack? = null,
                                                          decor: RecyclerView.ItemDecoration? = null,
                                                          emptyLayout: Int = R.layout.default_empty_layout) {
        setLayoutManager(layoutManager)
        setAdapter(adapter)
        if (decor != null) this.recyclerView.addItemDecoration(decor)

        // notifyData installs this as the empty view the first time data arrives.
        this.emptyLayout = emptyLayout

        // A null callback turns the pull gesture off rather than leaving it with no listener;
        // load-more below follows the same rule.
        if (refreshCallBack != null) {
            this.onRefreshCallBack = refreshCallBack
            setEnableRefresh(true)
            setOnRefreshListener(object : OnRefreshListener {
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    refreshCallBack.onRefresh()
                }
            })
        } else setEnableRefresh(false)

        if (onLoadMoreCallBack != null) {
            setEnableLoadMore(true)
            setOnLoadMoreListener(object : OnLoadMoreListener {
                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    onLoadMoreCallBack.onLoadMore()
                }
            })
        } else setEnableLoadMore(false)

        if (onItemClickCallBack != null)
            adapter.setOnItemClickListener { _, _, position -> onItemClickCallBack.onItemClick(position) }
        if (onItemChildClick != null)
            adapter.setOnItemChildClickListener { _, view, position -> onItemChildClick.onItemChildClick(position, view.id) }

        // With the default true, init itself starts a refresh, so refreshCallBack is called right
        // away when one was given.
        if (forceRefresh) {
            this.forceRefresh()
        }
    }

    fun addItemDecoration(decor: RecyclerView.ItemDecoration) {
        recyclerView.addItemDecoration(decor)
    }

    fun <T> setNewData(data: List<T>?) {
        val adapter = this.getAdapter<T>()
        if (adapter != null) {
            adapter.setNewData(data)
        }
    }

    fun <T> notifyData(data: List<T>?, noMore: Boolean = false) {
        val adapter = this.getAdapter<T>()
        if (adapter != null) {
            // The empty view is attached lazily, on the first reply only.
            if (adapter.emptyView == null) {
                adapter.setEmptyView(emptyLayout, recyclerView)//是否有空置布局
            }
            // While refreshing, data replaces the list; otherwise it is appended as the next page.
            // Example: a refresh answered with three items and noMore false shows exactly those
            // three and ends with success, while a load-more answered with null leaves the list
            // unchanged and shows the no-more footer.
            if (isRefreshing) {
                // Null on refresh means there are no items at all: the list is emptied and further
                // loading is marked as finished.
                if (data == null) {
                    adapter.data.clear()
                    adapter.notifyDataSetChanged()
                    finishRefreshWithNoMoreData()
                } else {
                    adapter.setNewData(data)
                    if (noMore) {
                        finishRefreshWithNoMoreData()
                    } else {
                        finishRefresh(true)
                    }
                }
            } else {
                if (data == null) {
                    finishLoadMoreWithNoMoreData()
                } else {
                    adapter.addData(data)
                    adapter.loadMoreComplete()
                    if (noMore) {
                        finishLoadMoreWithNoMoreData()
                    } else {
                        finishLoadMore(true)
                    }
                }
            }
        }
    }

    /**
     * Ends whichever action is pending in the no-more state, without touching the data.
     */
    fun setNoMore() {
        if (isRefreshing) {
            finishRefreshWithNoMoreData()//下拉刷新，显示没有更多
        } else {
            finishLoadMoreWithNoMoreData()//上拉加载，显示没有更多
        }
    }

    /**
     * Ends the pending refresh or load as failed; the list keeps its current items.
     */
    fun loadFail() {
        if (isRefreshing) {
            finishRefresh(false)
        } else {
            finishLoadMore(false)
        }
    }

    /**
     * Empties the adapter's list in place and redraws it; T is only needed to satisfy getAdapter's
     * signature.
     */
    fun <T> clear() {
        val adapter = getAdapter<T>()
        if (adapter != null) {
            adapter.data.clear()
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * 刷新回调
     */
    interface OnRefreshCallBack {
        fun onRefresh()
    }

    /**
     * 加载
     */
    interface OnLoadMoreCallBack {
        fun onLoadMore()
    }

    fun interface OnItemClickCallBack {
        fun onItemClick(position: Int)
    }

    fun interface OnItemChildClickCallBack {
        fun onItemChildClick(position: Int, clickId: Int)
    }
}
