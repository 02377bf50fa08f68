// Stand-in for MVPArms (com.jess.arms), not served by any registry: a presenter's life cycle.
package com.jess.arms.mvp;

public interface IPresenter {
    void onDestroy();
}
