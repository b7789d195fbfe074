/*
 * Holds process-wide static state: the cached app-data response, the winners-list response and a
 * referral code, each null until assigned.
 */
package com.wellatia.superspin.winspin.ApiResponses;

import org.json.JSONObject;

public class AppConstantResponse {

    public static JSONObject APP_CONSTANT_RESPONSE = null;
    public static JSONObject WINNERS_LIST_RESPONSE = null;
    public static String REFERED_BY_CODE = null;

    public static void setReferedByCode(String referedByCode) {
        REFERED_BY_CODE = referedByCode;
    }

}
