/*
 * Holds route paths for the Process screens, each built as the "/connect/" prefix plus a fragment
 * name, for example "/connect/ProcessRankFragment".
 */
package com.zenvevel.common.config.arouter

object ARouterConst {
    object Process {
        private const val HOME = "/connect/"

        //轮播图
        const val LOOP_FRAGMENT = HOME + "ProcessLoopFragment"

        //进度时间
        const val TIME_FRAGMENT = HOME + "ProcessTimeFragment"

        //工程排名
        const val RANK_FRAGMENT = HOME + "ProcessRankFragment"

        //长度排名
        const val LEN_RANK_FRAGMENT = HOME + "LenRankFragment"

        //Unity进度
        const val UNITY_PROGRESS_FRAGMENT = HOME + "UnityProgressFragment"
    }

}
