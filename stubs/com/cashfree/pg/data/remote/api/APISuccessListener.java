// Stand-in for the Cashfree payment SDK, which can't be had here: receives a request's answer.
package com.cashfree.pg.data.remote.api;

public interface APISuccessListener {

    void onSuccess(String response);
}
