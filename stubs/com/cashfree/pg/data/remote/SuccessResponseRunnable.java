// Stand-in for the Cashfree payment SDK, which can't be had here: hands an answer to the success
// listener on the main thread (CFExecutorService posts it).
package com.cashfree.pg.data.remote;

import com.cashfree.pg.data.remote.api.APISuccessListener;
import com.cashfree.pg.data.remote.rest.CFRestImpl;

public class SuccessResponseRunnable implements Runnable {

    final CFRestImpl cfRestImpl;
    final APISuccessListener listener;
    final StringBuilder response;

    public SuccessResponseRunnable(CFRestImpl cfRestImpl, APISuccessListener listener, StringBuilder response) {
        this.cfRestImpl = cfRestImpl;
        this.listener = listener;
        this.response = response;
    }

    @Override
    public void run() {
        listener.onSuccess(response.toString());
    }
}
