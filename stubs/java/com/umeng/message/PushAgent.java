// Stand-in for the Umeng push SDK (com.umeng.message), a push service: there is no push server to report to.
package com.umeng.message;

import android.content.Context;

public final class PushAgent {
    private static final PushAgent INSTANCE = new PushAgent();

    public static PushAgent getInstance(Context context) {
        return INSTANCE;
    }

    /** Would count the app start for the push service; nothing to count with here. */
    public void onAppStart() {
    }
}
