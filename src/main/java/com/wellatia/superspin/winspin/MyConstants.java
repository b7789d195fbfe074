package com.wellatia.superspin.winspin;

import com.wellatia.superspin.winspin.ApiResponses.AppDataResponse;
import com.wellatia.superspin.winspin.ApiResponses.QuizData;

import java.util.List;

public class MyConstants {

    public static final String DEFAULT = "0";

    public static final int UPI_PAYMENT_RESPONSE_CODE = 1;

    public static String TERMS_AND_CONDITIONS_URL = "https://spinserver.example/terms";
    public static String PRIVACY_POLICY_URL = "https://spinserver.example/privacy";

    //time in milliseconds to wait for an API response; a call that gets none is not sent again,
    //since most of them add or take coins
    public static final int API_TIMEOUT_MS = 10000;
    public static final int API_MAX_RETRIES = 0;

    public static AppDataResponse appDataResponse = null;
    public static String COMMON_ERROR_MESSAGE = "Something went wrong";
    public static String ALLOW_AUTO_START_FOR_NOTIFICATION = "AutoStartForNotification";

    public static List<QuizData> QUIZ_DATA_LIST = null;

    public static String MY_APP = "My App";

}
