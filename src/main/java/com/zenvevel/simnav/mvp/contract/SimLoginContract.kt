/*
 * Declares a View and a Model with no members of their own, adding nothing beyond BaseView and
 * IModel.
 */
package com.zenvevel.simnav.mvp.contract

import com.zenvevel.common.base.BaseView
import com.jess.arms.mvp.IModel

interface SimLoginContract {
    interface View: BaseView {

    }

    interface Model: IModel

}
