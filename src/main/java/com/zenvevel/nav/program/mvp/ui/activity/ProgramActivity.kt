/*
 * Shows a searchable, paged list of programs that the user can filter with two two-level pickers,
 * one for project stage and one for program type, and opens a detail screen for a tapped row. The
 * keyword comes from the "searchKey" extra, from the search box's IME search action or from a
 * speech callback. Each of these stores it in mKeyword and refreshes the list, and every page
 * request combines mKeyword, projectStage, programType and page. The presenter answers through
 * updateProgram or loadListError. Its tree queries call back into updateProgramCategoryTree and
 * updateTagTree, which open the matching picker.
 */
package com.zenvevel.nav.program.mvp.ui.activity

import com.alibaba.android.arouter.facade.annotation.Route
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.MarginLayoutParamsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.zenvevel.common.base.IBaseActivity
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.util.DeviceUtil
import com.zenvevel.common.util.KeyBoardUtil
import com.zenvevel.common.view.layer.DialogUtil
import com.zenvevel.common.widget.MyTextWatcher
import com.zenvevel.common.widget.RefreshRecyclerView
import com.zenvevel.common.widget.speech.MicViewGroup
import com.zenvevel.nav.R
import com.zenvevel.nav.program.EntityProgram
import com.zenvevel.nav.program.RequestProgram
import com.zenvevel.nav.program.di.component.DaggerProgramComponent
import com.zenvevel.nav.program.di.module.ProgramModule
import com.zenvevel.nav.program.mvp.contract.ProgramContract
import com.zenvevel.nav.program.mvp.presenter.ProgramPresenter
import com.zenvevel.nav.program.mvp.ui.adapter.AdapterPopWindowChild
import com.zenvevel.nav.program.mvp.ui.adapter.AdapterPopWindowParent
import com.zenvevel.nav.program.mvp.ui.adapter.AdapterProgram
import com.gyf.immersionbar.ImmersionBar
import com.jess.arms.di.component.AppComponent
import per.goweii.anylayer.Layer
import javax.inject.Inject

/**
 * Registered under this route path, so the screen can be opened by path instead of by class.
 */
@Route(path = "/nav/ProgramActivity")
class ProgramActivity : IBaseActivity<ProgramPresenter>(), ProgramContract.View,
    RefreshRecyclerView.OnRefreshCallBack, RefreshRecyclerView.OnLoadMoreCallBack,
    RefreshRecyclerView.OnItemClickCallBack{

    /**
     * Filled by the Dagger injection in setupActivityComponent, so it is only usable after that
     * call; initData hands it to the list.
     */
    @Inject
    lateinit var adapterProgram: AdapterProgram

    /**
     * Set only by the speech callback and cleared in updateProgram, so only the first load after
     * speech input is announced by voice.
     */
    private var mSpeechSearching:Boolean = false
    /**
     * Stage category id sent with each list request; it stays 0 until a child row in the stage
     * picker is tapped.
     */
    var projectStage:Int = 0
    /**
     * Highlighted parent row of the stage picker. It starts at 0, so the first opening shows the
     * first group's children, and it is kept between openings.
     */
    var statePreParentPosition:Int = 0
    /**
     * Highlighted parent row of the type picker; it works the same way as statePreParentPosition.
     */
    var typePreParentPosition:Int = 0
    private var mKeyword:String = ""
    /**
     * Tag value sent as the type filter; it stays empty until a child row in the type picker is
     * tapped.
     */
    var programType:String = ""
    /**
     * Stays -1 until a stage child is first picked; after that, each child tap passes it to the
     * presenter to clear an earlier selection.
     */
    var statePreChildPosition:Int = -1
    /**
     * Counterpart of statePreChildPosition for the type picker.
     */
    var typePreChildPosition:Int = -1

    /**
     * Builds the component with this activity as the view given to ProgramModule, then injects
     * fields such as adapterProgram.
     */
    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerProgramComponent //如找不到该类,请编译一下项目
            .builder()
            .appComponent(appComponent)
            .programModule(ProgramModule(this))
            .build()
            .inject(this)
    }

    /**
     * Returns the layout id for this screen instead of inflating it here.
     */
    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.nav_activity_program
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Adds the status bar height as the toolbar's top margin and keeps its start, end and
        // bottom margins; without margin params those fall back to 0.
        val statusHeight = ImmersionBar.getStatusBarHeight(this)
        findViewById<View>(R.id.toolbar)?.let {
            val params = it.layoutParams as? ViewGroup.MarginLayoutParams
            DeviceUtil.setMargins(
                it,
                if (params != null) MarginLayoutParamsCompat.getMarginStart(params) else 0,
                statusHeight,
                if (params != null) MarginLayoutParamsCompat.getMarginEnd(params) else 0,
                params?.bottomMargin ?: 0
            )
        }

        // A missing extra gives an empty string, so requests never carry a null keyword.
        mKeyword = intent.getStringExtra("searchKey")?:""

        // This activity is passed twice as a callback target; its onRefresh, onLoadMore and
        // onItemClick implement the list's callback interfaces.
        findViewById<RefreshRecyclerView>(R.id.listProgram)
            .init(LinearLayoutManager(this), adapterProgram, this, null, false, this)

        //EditText初始文字
        findViewById<EditText>(R.id.etSearch).setText(if (mKeyword.isNotBlank()) mKeyword else getString(R.string.nav_technical_solutions))
        //软键盘搜索事件
        findViewById<EditText>(R.id.etSearch).setOnEditorActionListener(object:TextView.OnEditorActionListener{
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Only the IME search action with non-blank text starts a search. Returning false
                // in every other case leaves the action to default handling.
                if(actionId == EditorInfo.IME_ACTION_SEARCH && !findViewById<EditText>(R.id.etSearch).text.isNullOrBlank()){
                    search(findViewById<EditText>(R.id.etSearch).text.toString())
                    return true
                }
                return false
            }

        })

        //监听文字变化
        findViewById<EditText>(R.id.etSearch).addTextChangedListener(object :MyTextWatcher{
            // Both pass-through overrides keep the defaults; only afterTextChanged does any work.
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                super.beforeTextChanged(s, start, count, after)
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                super.onTextChanged(s, start, before, count)
            }

            override fun afterTextChanged(s: Editable?) {
                // Whitespace-only text counts as blank, so the clear icon stays hidden for it.
                if (s.isNullOrBlank()) {
                    findViewById<ImageView>(R.id.ivClear).visibility = View.GONE
                } else {
                    findViewById<ImageView>(R.id.ivClear).visibility = View.VISIBLE
                }
            }
        })
        // The first lambda receives recognised text. It stores the text as the keyword, flags a
        // speech search so updateProgram speaks the result, copies the text into the box and
        // refreshes the list.
        findViewById<MicViewGroup>(R.id.micView).setCallback({
            this@ProgramActivity.mKeyword = it
            this@ProgramActivity.mSpeechSearching = true
            // Setting the text also runs afterTextChanged, which shows the clear icon for a
            // non-blank result.
            findViewById<EditText>(R.id.etSearch).setText(mKeyword)
            findViewById<RefreshRecyclerView>(R.id.listProgram).forceRefresh()
        }){
            // The second lambda restores the normal mic icon and makes it clickable again, which
            // undoes the ivSpeech branch of btnClick.
            findViewById<ImageView>(R.id.ivSpeech).setImageResource(R.mipmap.btn_nav_mic)
            findViewById<ImageView>(R.id.ivSpeech).isClickable = true
        }

    }

    /**
     * Resets page to 0 before the forced refresh, so the new keyword starts again from the first
     * page.
     */
    private fun search(s: String) {
        this.mKeyword = s
        KeyBoardUtil.hideSoftInput(baseContext, findViewById<EditText>(R.id.etSearch))
        page = 0
        findViewById<RefreshRecyclerView>(R.id.listProgram).forceRefresh()
    }

    fun btnClick(view: View) {
        when (view.id) {
            R.id.ivClear -> {
                // Nothing is reloaded here; the empty keyword takes effect on the next refresh or
                // load.
                mKeyword = ""
                findViewById<EditText>(R.id.etSearch).setText("")
            }
            R.id.ivSpeech -> {
                // Shows the pressed icon and blocks further taps until the mic callback restores
                // the button.
                findViewById<ImageView>(R.id.ivSpeech).setImageResource(R.mipmap.btn_nav_mic_pre)
                findViewById<ImageView>(R.id.ivSpeech).isClickable = false
                findViewById<MicViewGroup>(R.id.micView).requestSpeechPermissions(this)
            }
            R.id.rlOptions1 -> {
                // The tree loads lazily. The first tap queries the presenter, and
                // updateProgramCategoryTree then opens the dialog; later taps use the cached tree.
                // A null presenter makes the check true and the query a no-op.
                if(mPresenter?.getCategoryTreeList().isNullOrEmpty()){
                    mPresenter?.queryPlanCategoryTree()
                }else{
                    showProjectStateDialog()
                }
            }
            R.id.rlOptions2 -> {
                // Same lazy pattern for the tag tree, opened through updateTagTree.
                if(mPresenter?.getTagTreeList().isNullOrEmpty()){
                    mPresenter?.queryTagTree()
                }else{
                    showProgramTypeDialog()
                }
            }
        }
    }

    override fun onItemClick(position: Int) {
        // The position indexes the adapter data directly, and the cast expects every row to be a
        // ProgramE; plan_id goes out as the "id" extra.
        val entity = adapterProgram.data[position] as EntityProgram.ProgramE
        launchActivity(Intent(this, ProgramDetailActivity::class.java).putExtra("id", entity.plan_id))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Repeats the speech permission request only for RESULT_OK with request code 7777.
        if (resultCode == Activity.RESULT_OK && requestCode == 7777) {
            findViewById<MicViewGroup>(R.id.micView).requestSpeechPermissions(this)
        }
    }

    /**
     * Pull-to-refresh always restarts at page 0.
     */
    override fun onRefresh() {
        page = 0
        this.loadListData()
    }

    override fun onLoadMore() {
        // The page is raised before the bound check. For example, with pageCount 3 after page 0,
        // pages 1 and 2 load, and the third call makes page 3, which is not below 3, so setNoMore
        // runs.
        page++
        if (page < pageCount) {
            this.loadListData()
        } else {
            findViewById<RefreshRecyclerView>(R.id.listProgram).setNoMore()
        }
    }

    override fun loadListData() {
        // The presenter answers through updateProgram on success or loadListError on failure.
        mPresenter?.queryPlanList(
            RequestProgram.RProgram(mKeyword, projectStage, programType, page = page)
        )
    }

    override fun loadListError() {
        findViewById<RefreshRecyclerView>(R.id.listProgram).loadFail()
    }

    /**
     * The list argument is unused because the dialog reads the tree back from the presenter.
     */
    override fun updateTagTree(list: List<EntityProgram.TagTreeE>) {
        showProgramTypeDialog()
    }

    override fun updateProgramCategoryTree(list: List<EntityProgram.ProgramCategoryTreeE>) {
        this.showProjectStateDialog()
    }

    override fun updateProgram(listExt: NetListExt<EntityProgram.ProgramE>) {
        // total_pages becomes the bound that onLoadMore checks against.
        pageCount = listExt.total_pages
        findViewById<RefreshRecyclerView>(R.id.listProgram).notifyData(listExt.result)
        if (mSpeechSearching) {
            var start: String
            // A total_count of 0 picks speech_tips_1 with open false. Otherwise speech_tips_4 is
            // filled with the keyword and the count, for example 12, and open is true.
            var open = if (listExt.total_count == 0) {
                start = getString(R.string.speech_tips_1)
                false
            } else {
                start = String.format(getString(R.string.speech_tips_4), mKeyword, listExt.total_count)
                true
            }
            findViewById<MicViewGroup>(R.id.micView).startTalk(start, open, true, open)
            // Cleared so that ordinary refreshes and load-more calls stay silent.
            mSpeechSearching = false
        }
    }

    /**
     * Opens a popup over constraintLayout with a parent list and a child list. A parent tap moves
     * the highlight and refills the children. A child tap sets projectStage, shows the name in
     * tvOptions1, refreshes the list and closes the popup.
     */
    private fun showProjectStateDialog() {
        DialogUtil.showPopupDialog(
            findViewById<ConstraintLayout>(R.id.constraintLayout),
            R.layout.nav_popwindow,
            object : Layer.DataBinder() {
                override fun onBindData(layer: Layer, target: View) {
                    // Built from the remembered parent, so reopening shows the group browsed last.
                    val adapterChild = AdapterPopWindowChild(mPresenter?.getCategoryLevel1List(statePreParentPosition) ?: emptyList())
                    layer.getView<RecyclerView>(R.id.listChild).apply {
                        adapterChild.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
                            override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                                if(statePreChildPosition!=-1){
                                    mPresenter?.clearCategoryChildSelectState(statePreChildPosition)
                                }
                                // Stores the current parent index, not the tapped child position;
                                // this is what the next clear call receives.
                                statePreChildPosition = statePreParentPosition

                                (adapterChild.data[position] as EntityProgram.ProgramCategoryTreeE).apply {
                                    select = true
                                    // The category id of the tapped node becomes the stage filter
                                    // for the refresh that follows.
                                    projectStage = node.plan_category_id
                                    this@ProgramActivity.findViewById<TextView>(R.id.tvOptions1).text = node.plan_category_name
                                    this@ProgramActivity.findViewById<RefreshRecyclerView>(R.id.listProgram).forceRefresh()
                                }
                                layer.dismiss()
                            }
                        })
                        adapter = adapterChild
                    }
                    layer.getView<RecyclerView>(R.id.listParent).apply {
                        val adapterParent = AdapterPopWindowParent(mPresenter?.getCategoryTreeList() ?: emptyList())
                        adapterParent.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
                            override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                                // The old parent is unhighlighted only when it differs from the
                                // tapped row; tapping the same row just marks it again.
                                if(statePreParentPosition != -1 && statePreParentPosition!=position){
                                    (adapterParent.data[statePreParentPosition] as EntityProgram.ProgramCategoryTreeE).select = false
                                    adapterParent.notifyItemChanged(statePreParentPosition)
                                }
                                (adapterParent.data[position] as EntityProgram.ProgramCategoryTreeE).select = true
                                adapterParent.notifyItemChanged(position)
                                statePreParentPosition = position
                                // Replaces the child rows with the chosen group's level-1 list; a
                                // null presenter gives an empty list.
                                adapterChild.setNewData(mPresenter?.getCategoryLevel1List(position) ?: emptyList())
                            }
                        })
                        adapter = adapterParent
                    }
                }
            })
    }

    /**
     * Mirrors showProjectStateDialog for the tag tree, using the type* positions, programType and
     * tvOptions2.
     */
    private fun showProgramTypeDialog() {
        DialogUtil.showPopupDialog(
            findViewById<ConstraintLayout>(R.id.constraintLayout),
            R.layout.nav_popwindow,
            object : Layer.DataBinder() {
                override fun onBindData(layer: Layer, target: View) {
                    val adapterChild = AdapterPopWindowChild(mPresenter?.getTagLevel1List(typePreParentPosition) ?: emptyList())
                    layer.getView<RecyclerView>(R.id.listChild).apply {
                        adapterChild.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
                            override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                                if(typePreChildPosition!=-1) {
                                    mPresenter?.clearTagChildSelectState(typePreChildPosition)
                                }
                                // As in the stage picker, this stores the parent index, not the
                                // child position.
                                typePreChildPosition = typePreParentPosition

                                (adapterChild.data[position] as EntityProgram.TagTreeE).apply {
                                    select = true
                                    // The type filter takes the node's tag_child_node value, not a
                                    // numeric id.
                                    programType = node.tag_child_node
                                    this@ProgramActivity.findViewById<TextView>(R.id.tvOptions2).text = node.tag_name
                                    this@ProgramActivity.findViewById<RefreshRecyclerView>(R.id.listProgram).forceRefresh()
                                }
                                layer.dismiss()
                            }
                        })
                        adapter = adapterChild
                    }
                    layer.getView<RecyclerView>(R.id.listParent).apply {
                        val adapterParent = AdapterPopWindowParent(mPresenter?.getTagTreeList() ?: emptyList())
                        adapterParent.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
                            override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                                if(typePreParentPosition != -1 && typePreParentPosition!=position){
                                    (adapterParent.data[typePreParentPosition] as EntityProgram.TagTreeE).select = false
                                    adapterParent.notifyItemChanged(typePreParentPosition)
                                }
                                (adapterParent.data[position] as EntityProgram.TagTreeE).select = true
                                adapterParent.notifyItemChanged(position)
                                typePreParentPosition = position
                                // Refills the child list with the selected tag group's level-1
                                // entries.
                                adapterChild.setNewData(mPresenter?.getTagLevel1List(position) ?: emptyList())
                            }
                        })
                        adapter = adapterParent
                    }
                }
            })
    }

    override fun onPause() {
        super.onPause()
        // Hides the speech view whenever the screen leaves the foreground.
        findViewById<MicViewGroup>(R.id.micView).speechGone()
    }

}
