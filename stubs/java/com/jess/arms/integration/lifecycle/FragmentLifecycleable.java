// Stand-in for MVPArms (com.jess.arms), not served by any registry: a fragment whose life cycle Rx streams follow.
package com.jess.arms.integration.lifecycle;

import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.subjects.Subject;

public interface FragmentLifecycleable {
    Subject<FragmentEvent> provideLifecycleSubject();
}
