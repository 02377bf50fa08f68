// Stand-in for LoopView (com.weigan.loopview), not served by any registry: told the index the wheel settled on.
package com.weigan.loopview;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
