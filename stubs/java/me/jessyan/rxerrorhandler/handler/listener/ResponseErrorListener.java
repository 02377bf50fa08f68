// Stand-in for RxErrorHandler (me.jessyan.rxerrorhandler), not served by any registry: told of every error
// a request ends with.
package me.jessyan.rxerrorhandler.handler.listener;

import android.content.Context;

public interface ResponseErrorListener {
    void handleResponseError(Context context, Throwable t);
}
