/*
 * Loads the tag tree, the program category tree and the program list for the list screen, and
 * keeps the two trees so the activity can read child levels and reset selection flags. Each tree
 * query stores a non-empty result, marks its first top-level node selected and only then pushes it
 * to the view. An empty result shows a toast and keeps the old tree. The getters and clear methods
 * read that stored state, so they return empty lists or do nothing until the matching query has
 * delivered data.
 */
package com.zenvevel.nav.program.mvp.presenter

import android.app.Application
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetListExtFunc
import com.zenvevel.common.util.RxUtils
import com.zenvevel.common.util.ToastUtil
import com.zenvevel.nav.R
import com.zenvevel.nav.program.EntityProgram.ProgramCategoryTreeE
import com.zenvevel.nav.program.EntityProgram.ProgramE
import com.zenvevel.nav.program.EntityProgram.TagTreeE
import com.zenvevel.nav.program.RequestProgram
import com.zenvevel.nav.program.mvp.contract.ProgramContract
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import javax.inject.Inject
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

@ActivityScope
class ProgramPresenter @Inject
constructor(
        model: ProgramContract.Model,
        rootView: ProgramContract.View) : BasePresenter<ProgramContract.Model, ProgramContract.View>(model, rootView) {
    @Inject
    lateinit var mErrorHandler: RxErrorHandler
    @Inject
    lateinit var mAppManager: AppManager
    @Inject
    lateinit var mApplication: Application

    // This holds the top-level tags from the last non-empty queryTagTree result. It starts empty
    // and is replaced, not merged, on each new result.
    private var tagTreeList = listOf<TagTreeE>()
    // This holds the top-level categories from the last non-empty queryPlanCategoryTree result,
    // following the same rules as tagTreeList.
    private var categoryTreeList = listOf<ProgramCategoryTreeE>()

    fun queryTagTree(){
        // Unlike queryPlanList, this passes true as the third argument to RxUtils.load.
        mModel.queryTagTree(RequestProgram.RTag())
                .compose(RxUtils.load(mRootView, this, true))
                .map(NetListExtFunc())
                .subscribe(object : ErrorHandleSubscriber<List<TagTreeE>>(mErrorHandler){
                    override fun onNext(t: List<TagTreeE>) {
                        if (t.isNotEmpty()){
                            tagTreeList = t
                            // t and tagTreeList are the same list, so marking index 0 here also
                            // marks the object the view receives; this happens before
                            // updateTagTree so the first tag is drawn as chosen.
                            tagTreeList[0].select = true
                            mRootView.updateTagTree(t)
                        }else{
                            // On an empty result, tagTreeList is left as it was, so the getters
                            // keep returning the previous data.
                            ToastUtil.show(mApplication, mApplication.getString(R.string.default_no_data))
                        }
                    }
                })
    }

    fun getTagTreeList(): List<TagTreeE>{
        return tagTreeList
    }

    // For example, with 3 tags, position 2 returns the third tag's leaves and position 3 returns
    // an empty list. Only the upper bound is checked, so callers must pass a non-negative
    // position.
    fun getTagLevel1List(position: Int): List<TagTreeE>{
        return if (tagTreeList.isNotEmpty() && position < tagTreeList.size)
            tagTreeList[position].leaves
        else
            listOf()
    }

    // This resets select on every direct child of the given top-level tag. The parent's own flag
    // and deeper levels are left alone, and out-of-range positions are ignored.
    fun clearTagChildSelectState(parentPosition: Int){
        if (tagTreeList.isNotEmpty() && parentPosition < tagTreeList.size){
            tagTreeList[parentPosition].leaves.forEach { it.select = false }
        }
    }

    // This follows the same steps as queryTagTree, but for the category tree and categoryTreeList.
    fun queryPlanCategoryTree(){
        mModel.queryPlanCategoryTree(RequestProgram.RProgramCategoryTree())
                .compose(RxUtils.load(mRootView, this, true))
                .map(NetListExtFunc())
                .subscribe(object : ErrorHandleSubscriber<List<ProgramCategoryTreeE>>(mErrorHandler){
                    override fun onNext(t: List<ProgramCategoryTreeE>) {
                        if (t.isNotEmpty()){
                            categoryTreeList = t
                            categoryTreeList[0].select = true
                            mRootView.updateProgramCategoryTree(t)
                        }else{
                            ToastUtil.show(mApplication, mApplication.getString(R.string.default_no_data))
                        }
                    }
                })
    }

    fun getCategoryTreeList(): List<ProgramCategoryTreeE>{
        return categoryTreeList
    }

    // It returns the leaves of the category at that position, or an empty list when nothing is
    // loaded or the position is past the end; the position must not be negative.
    fun getCategoryLevel1List(position: Int): List<ProgramCategoryTreeE>{
        return if (categoryTreeList.isNotEmpty() && position < categoryTreeList.size)
            categoryTreeList[position].leaves
        else
            listOf()
    }

    // This clears select on the direct children of one top-level category and does nothing if the
    // position is out of range.
    fun clearCategoryChildSelectState(parentPosition: Int){
        if (categoryTreeList.isNotEmpty() && parentPosition < categoryTreeList.size){
            categoryTreeList[parentPosition].leaves.forEach { it.select = false }
        }
    }

    fun queryPlanList(r: RequestProgram.RProgram){
        // There is no NetListExtFunc mapping here, so the view gets the full NetListExt.
        mModel.queryPlanList(r)
                .compose(RxUtils.load(mRootView, this))
                .subscribe(object : ErrorHandleSubscriber<NetListExt<ProgramE>>(mErrorHandler){
                    override fun onNext(t: NetListExt<ProgramE>) {
                        // There is no empty check, so an empty program list is still forwarded to
                        // the view.
                        mRootView.updateProgram(t)
                    }

                })
    }
}
