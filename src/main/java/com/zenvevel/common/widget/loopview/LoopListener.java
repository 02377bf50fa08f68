/*
 * LoopView calls it on release only when the settled index has changed.
 */
package com.zenvevel.common.widget.loopview;

/**
 * Told the index a wheel settled on after the user moved it.
 */
public interface LoopListener {
    void onItemSelect(int index);
}
