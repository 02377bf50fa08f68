/*
 * Passes an organisation list on to onValue only when it holds at least one entry; an empty list
 * is dropped without any call.
 */
package com.zenvevel.common.util

import com.zenvevel.common.view.entity.OrgEntity

internal class CompanionGetOrganTreePosLambda1(private val onValue: (List<OrgEntity>) -> Unit) : (MutableList<OrgEntity>) -> Unit {
    override fun invoke(it: MutableList<OrgEntity>) {
        if (it.isNullOrEmpty()) {
            return
        } else {
            onValue.invoke(it)
        }
    }
}
