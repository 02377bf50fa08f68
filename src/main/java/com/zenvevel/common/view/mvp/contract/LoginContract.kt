/*
 * Declares empty view and model interfaces; every member comes from BaseView and IModel.
 */
package com.zenvevel.common.view.mvp.contract

import com.zenvevel.common.base.BaseView
import com.jess.arms.mvp.IModel

interface LoginContract {

    interface View : BaseView {

    }

    interface Model : IModel {

    }
}
