/*
 * Adapts a Kotlin lambda to DialogUtil.OnItemSelectedListener, passing the selected string and
 * position straight through.
 */
package com.zenvevel.common.view.layer

class SingleLoopSelectListener(private val onNext: (selected: String, position: Int) -> Unit) : DialogUtil.OnItemSelectedListener {

    override fun onItemSelected(selStr: String, position: Int) {
        onNext.invoke(selStr, position)
    }

}
