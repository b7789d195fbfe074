// Stand-in for the Cashfree payment SDK, which can't be had here: hands the last failure to the
// error listener on the main thread (CFExecutorService posts it).
package com.cashfree.pg.data.remote;

import com.cashfree.pg.data.remote.api.APIErrorListener;
import com.cashfree.pg.data.remote.rest.CFRestImpl;

public class FailureRunnable implements Runnable {

    final CFRestImpl cfRestImpl;
    final APIErrorListener listener;
    final Exception error;

    public FailureRunnable(CFRestImpl cfRestImpl, APIErrorListener listener, Exception error) {
        this.cfRestImpl = cfRestImpl;
        this.listener = listener;
        this.error = error;
    }

    @Override
    public void run() {
        listener.onError(String.valueOf(error.getMessage()));
    }
}
