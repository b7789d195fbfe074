// Stand-in for the Cashfree payment SDK, which can't be had here: the form encoding of a request.
package com.cashfree.pg.data.remote.rest;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

public class CFRestImpl {

    /** Form-encodes the map ("a=1&b=x+y") in the given charset. */
    public String encodeParameters(Map<String, String> params, String charset) throws UnsupportedEncodingException {
        StringBuilder encoded = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (encoded.length() > 0) {
                encoded.append('&');
            }
            encoded.append(URLEncoder.encode(entry.getKey(), charset)).append('=')
                    .append(URLEncoder.encode(entry.getValue(), charset));
        }
        return encoded.toString();
    }
}
