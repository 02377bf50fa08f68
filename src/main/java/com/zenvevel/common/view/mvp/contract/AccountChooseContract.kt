/*
 * Declares empty view and model interfaces for account choosing, adding nothing to BaseView or
 * IModel.
 */
package com.zenvevel.common.view.mvp.contract

import com.zenvevel.common.base.BaseView
import com.jess.arms.mvp.IModel

interface AccountChooseContract {

    interface View : BaseView {
    }

    interface Model : IModel {

    }
}
