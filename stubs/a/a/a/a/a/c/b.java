// Stand-in for the Cashfree payment SDK, which can't be had here: hands a non-200 answer to the
// error listener on the main thread (CFExecutorService posts it).
package a.a.a.a.a.c;

import com.cashfree.pg.data.remote.api.APIErrorListener;
import com.cashfree.pg.data.remote.rest.CFRestImpl;

public class b implements Runnable {

    final CFRestImpl cfRestImpl;
    final APIErrorListener listener;
    final StringBuilder response;

    public b(CFRestImpl cfRestImpl, APIErrorListener listener, StringBuilder response) {
        this.cfRestImpl = cfRestImpl;
        this.listener = listener;
        this.response = response;
    }

    @Override
    public void run() {
        listener.onError(response.toString());
    }
}
