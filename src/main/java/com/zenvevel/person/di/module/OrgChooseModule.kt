/*
 * Dagger module for the organization chooser. It provides the activity passed into the constructor
 * as the View, the injected OrgChooseModel as the Model, and one AdapterOrg in selection mode. All
 * three are scoped to the activity, so every injection point in one component gets the same
 * instance.
 */
package com.zenvevel.person.di.module

import com.zenvevel.person.mvp.contract.OrgChooseContract
import com.zenvevel.person.mvp.model.OrgChooseModel
import com.jess.arms.di.scope.ActivityScope
import com.zenvevel.person.mvp.ui.adapter.AdapterOrg
import dagger.Module
import dagger.Provides

@Module
class OrgChooseModule(private val view: OrgChooseContract.View) {

    @ActivityScope
    @Provides
    fun provideOrgChooseView(): OrgChooseContract.View {
        return this.view
    }

    @ActivityScope
    @Provides
    fun provideOrgChooseModel(model: OrgChooseModel): OrgChooseContract.Model {
        return model
    }

    /**
     * The chooser shows the tree in selection mode (type 1): checked rows are highlighted and
     * counts hidden.
     */
    @ActivityScope
    @Provides
    fun provideAdapter(): AdapterOrg {
        return AdapterOrg(1)
    }
}
