/*
 * Creates Process screens by asking ARouter to navigate to a path from ARouterConst and casting
 * the result. A path that yields nothing or a different type fails at the cast instead of
 * returning null.
 */
package com.zenvevel.common.config.arouter

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment

import com.alibaba.android.arouter.launcher.ARouter
import com.zenvevel.common.util.putExtra

object ARouterStart {
    object Process {
        fun startLoopFragment(): Fragment = ARouter.getInstance().build(ARouterConst.Process.LOOP_FRAGMENT).navigation() as Fragment

        fun startTimeFragment(): Fragment = ARouter.getInstance().build(ARouterConst.Process.TIME_FRAGMENT).navigation() as Fragment

        fun startRankFragment(): Fragment = ARouter.getInstance().build(ARouterConst.Process.RANK_FRAGMENT).navigation() as Fragment

        fun startLenRankFragment(): Fragment = ARouter.getInstance().build(ARouterConst.Process.LEN_RANK_FRAGMENT).navigation() as Fragment

        /**
         * Attaches the three ids under the keys "unitId", "subUnitId" and "type", which the target
         * must read by the same names. The result must be a DialogFragment.
         */
        fun startUnityProgressFragment(unitId: Int, subUnitId: Int, type: Int): DialogFragment =
            ARouter.getInstance().build(ARouterConst.Process.UNITY_PROGRESS_FRAGMENT)
                .putExtra("unitId", unitId)
                .putExtra("subUnitId", subUnitId)
                .putExtra("type", type)
                ?.navigation() as DialogFragment
    }

}
