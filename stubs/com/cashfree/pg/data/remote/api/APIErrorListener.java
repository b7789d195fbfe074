// Stand-in for the Cashfree payment SDK, which can't be had here: receives a request's failure.
package com.cashfree.pg.data.remote.api;

public interface APIErrorListener {

    void onError(String error);
}
