/*
 * Empty view and model contracts that carry only what BaseView and IModel declare.
 */
package com.zenvevel.nav.mvp.contract

import com.zenvevel.common.base.BaseView
import com.jess.arms.mvp.IModel

interface SceneBeamContract {
    interface View : BaseView {

    }

    interface Model : IModel {

    }
}
