// Stand-in for the Cashfree payment SDK, which can't be had here: hands a non-200 answer to the
// error listener on the main thread (CFExecutorService posts it).
package com.cashfree.pg.data.remote;

import com.cashfree.pg.data.remote.api.APIErrorListener;
import com.cashfree.pg.data.remote.rest.CFRestImpl;

public class ErrorResponseRunnable implements Runnable {

    final CFRestImpl cfRestImpl;
    final APIErrorListener listener;
    final StringBuilder response;

    public ErrorResponseRunnable(CFRestImpl cfRestImpl, APIErrorListener listener, StringBuilder response) {
        this.cfRestImpl = cfRestImpl;
        this.listener = listener;
        this.response = response;
    }

    @Override
    public void run() {
        listener.onError(response.toString());
    }
}
