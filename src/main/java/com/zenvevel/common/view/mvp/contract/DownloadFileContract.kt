/*
 * Empty MVP contract that ties the download screen's model and presenter types to its view.
 */
package com.zenvevel.common.view.mvp.contract

import com.zenvevel.common.base.BaseView
import com.jess.arms.mvp.IModel

/**
 * Contract for the attachment download screen; the screen downloads by itself, so neither side
 * declares any members.
 */
interface DownloadFileContract {

    interface View : BaseView {
    }

    interface Model : IModel {

    }
}
