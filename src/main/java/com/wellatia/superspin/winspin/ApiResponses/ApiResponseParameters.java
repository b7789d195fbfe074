/*
 * Holds the JSON key strings used to read server responses, grouped in nested static classes by
 * response and, inside a response, by nested object or list element. The dialogs pass these
 * constants to org.json getters on the cached AppConstantResponse.APP_CONSTANT_RESPONSE. Nested
 * objects such as appUpdateData are fetched with getString and parsed again, so a nested class's
 * keys apply only to that inner object. The same text ("status", "message") recurs because each
 * group describes a separate JSON level. The fields are static but not final, so an assignment
 * anywhere changes the key for every later lookup.
 */
package com.wellatia.superspin.winspin.ApiResponses;

public class ApiResponseParameters {

    /**
     * Keys for a response that carries only a status and a message.
     */
    public static class CommonResponse {
        public static String STATUS = "status";
        public static String MESSAGE = "message";
    }

    /**
     * Keys of the top-level app/user data object; the dialogs read it from
     * AppConstantResponse.APP_CONSTANT_RESPONSE, for example isQuiz as a boolean taken straight
     * from it.
     */
    public static class AppUserDataResponse {
        public static String STATUS = "status";
        public static String MESSAGE = "message";
        public static String IS_SPIN = "isSpin";
        public static String IS_QUIZ = "isQuiz";
        public static String REFER_CODE_ENTER_BENEFIT = "referCodeEnterBenefit";
        public static String DEPOSITS = "deposits";
        public static String WINNINGS = "winnings";
        public static String MIN_RANDOM = "minRandom";
        public static String AMOUNT_ON_REFER = "amountOnRefer";
        public static String MAX_RANDOM = "maxRandom";
        /**
         * The value, not the constant name, must match the server key, so the spelling
         * "referalCode" and "referedBy" has to stay as it is.
         */
        public static String REFERRAL_CODE = "referalCode";
        public static String REFERRED_BY = "referedBy";
        public static String PAYMENT_MODE = "paymentMode";
        public static String FREE_SPIN_CHANCE = "freeSpinChances";
        /**
         * Each *_DATA key names a nested object whose fields are listed in the nested class of
         * matching name; readers fetch it as a string and parse it with new JSONObject.
         */
        public static String DATA = "data";
        public static String UPI_PAYMENT_DATA = "upiPaymentData";
        public static String OFFER_DATA = "offerData";
        public static String APP_UPDATE_DATA = "appUpdateData";
        public static String PROMO_DATA = "promoData";
        public static String REDEEM_PANEL_DATA = "redeemPanelData";
        public static String SAB_PAISA_PG_DATA = "sabPaisaPgData";
        /**
         * Keys inside the object stored under "data".
         */
        public static class Data {
            public static String SHARE_LINK = "shareLink";
            public static String MESSAGE = "message";
            public static String IS_REFER = "isRefer";
            public static String IS_HISTORY = "isHistory";
            public static String REFER_MESSAGE = "referMsg";
        }

        /**
         * Keys of the UPI payment object; DepositCoinsDialog reads minimumDepositAmount as an int
         * and rejects smaller typed amounts.
         */
        public static class UpiPaymentData {
            public static String UPI_ID = "upiId";
            public static String MERCHANT_NAME = "merchantName";
            public static String MERCHANT_CODE = "merchantCode";
            public static String MINIMUM_DEPOSIT_AMOUNT = "minimumDepositAmount";
            public static String MAXIMUM_DEPOSIT_AMOUNT = "maximumDepositAmount";
            /**
             * Same key text as the top-level PAYMENT_MODE, but it is looked up one level down,
             * inside upiPaymentData.
             */
            public static String PAYMENT_MODE = "paymentMode";
            public static String RAZOR_PAY_ID = "razorpayId";
            /**
             * Names a list whose elements use the UpiAppsList keys.
             */
            public static String UPI_APPS_LIST = "upiAppsList";

            public static class UpiAppsList {
                public static String APP_NAME = "appName";
                public static String APP_PACKAGE = "appPackage";
                public static String APP_LOGO = "appLogo";
            }
        }

        /**
         * Keys of the offer object: DepositCoinsDialog uses the boolean status to gate the offer,
         * compares offerLimitAmount with winnings, and passes amountInDeposits and amountToPay to
         * its listener.
         */
        public static class OfferData {
            public static String STATUS = "status";
            public static String AMOUNT_TO_PAY = "amountToPay";
            public static String AMOUNT_IN_DEPOSITS = "amountInDeposits";
            public static String MESSAGE = "message";
            public static String BTN_NAME = "btnName";
            public static String OFFER_LIMIT_AMOUNT = "offerLimitAmount";
        }

        /**
         * Keys of the update object: AppVersionUpdateDialog shows title and message, opens
         * appLink, and hides its cancel button when isRequired is true.
         */
        public static class AppUpdateData {
            public static String STATUS = "status";
            public static String IS_REQUIRED = "isRequired";
            public static String NEW_VERSION = "newVersion";
            public static String TITLE = "title";
            public static String MESSAGE = "message";
            public static String APP_LINK = "appLink";
        }
        public static class PromoData {
            public static String STATUS = "status";
            public static String IS_REQUIRED = "isRequired";
            public static String DESCRIPTION = "description";
            public static String MESSAGE = "message";
            public static String PROMO_LINK = "promoLink";
            public static String PROMO_IMAGE_LINK = "promoImageLink";
            public static String BTN_NAME = "btnName";
        }

        public static class RedeemPanelData {
            public static String STATUS = "status";
            public static String WITHDRAWAL_TYPE = "withdrawalType";
            public static String HINT = "hint";
            public static String IMAGE_LINK = "imageLink";
            public static String ERROR_MESSAGE = "errorMessage";
        }

        /**
         * Key names only; the values for this payment-gateway settings object come from the
         * response itself.
         */
        public static class SabPaisaPgData {
            public static String USERNAME = "username";
            public static String PASSWORD = "password";
            public static String CLIENT_CODE = "clientCode";
            public static String AUTH_KEY = "authKey";
            public static String AUTH_IV = "authIV";
            public static String SUCCESS_URL = "successUrl";
            public static String FAILURE_URL = "failureUrl";
            public static String SP_DOMAIN = "spDomain";
        }
    }

    /**
     * The "data" entry holds winner records read with the Data keys.
     */
    public static class WinnersListResponse {
        public static String STATUS = "status";
        public static String MESSAGE = "message";

        public static String DATA = "data";

        public static class Data {
            public static String NAME = "name";
            public static String MOBILE_NUMBER = "mobile";
            /**
             * The constant is AMOUNT_WON, but the JSON key it reads is "price".
             */
            public static String AMOUNT_WON = "price";
        }
    }

    public static class UpdatedUserDataResponse {
        public static String STATUS = "status";
        public static String MESSAGE = "message";
        public static String DEPOSITS = "deposits";
        public static String WINNINGS = "winnings";
    }

    public static class RedeemRequestResponse {
        public static String STATUS = "status";
        public static String MESSAGE = "message";
        public static String WINNINGS = "winnings";
    }

    /**
     * Unlike its neighbours, this group defines no status or message key.
     */
    public static class GetPromoOffersResponse {
        public static String DESCRIPTION = "description";
        public static String PROMO_LINK = "promoLink";
        public static String BTN_NAME = "btnName";
        public static String PROMO_IMAGE_LINK = "promoImageLink";
    }

    public static class MyHistoryResponse {
        public static String STATUS = "status";
        public static String MESSAGE = "message";
        /**
         * historyData entries are read with the HistoryData keys.
         */
        public static String HISTORY_DATA = "historyData";

        public static class HistoryData {
            public static String HISTORY_MESSAGE = "historyMessage";
        }
    }

    public static class SetReferralResponse {
        public static String STATUS = "status";
        public static String MESSAGE = "message";
        public static String DEPOSITS = "deposits";
    }

    public static class ContactChatListResponse {
        public static String STATUS = "status";
        public static String MESSAGE = "message";
        /**
         * contactChatList entries are read with the ContactChatList keys.
         */
        public static String CONTACT_CHAT_LIST = "contactChatList";

        public static class ContactChatList {
            public static String QUESTION = "question";
            public static String ANSWER = "answer";
            public static String CHAT_STATUS = "chatStatus";
            public static String DATE_TIME = "dateTime";
        }
    }

    public static class GetQuizResponse {
        public static String STATUS = "status";
        public static String MESSAGE = "message";
        public static String START_QUIZ_MESSAGE = "startQuizMessage";
        public static String QUIZ_TIME = "quizTime";
        /**
         * quizList entries are read with the QuizList keys.
         */
        public static String QUIZ_LIST = "quizList";
        public static String WON_AMOUNT = "wonAmount";
        public static String REQUIRED_CORRECT_ANSWERS = "requiredCorrectAnswers";
        public static class QuizList {
            public static String QUESTION = "question";
            public static String ANSWER1 = "answer1";
            public static String ANSWER2 = "answer2";
            public static String ANSWER3 = "answer3";
            public static String ANSWER4 = "answer4";
            public static String CORRECT_ANSWER = "correctAnswer";
        }
    }

    /**
     * cfTokenResult names a nested object whose keys are in CFTokenResultResponse.
     */
    public static class CFTokenResponse {
        public static String APP_ID = "appId";
        public static String ORDER_ID = "orderId";
        public static String ORDER_AMOUNT = "orderAmount";
        public static String CF_TOKEN_RESULT = "cfTokenResult";
        public static String PAYMENT_MODE = "paymentMode";
        public static class  CFTokenResultResponse {
            public static String STATUS = "status";
            public static String MESSAGE = "message";
            /**
             * The key is all lower case, "cftoken", unlike the camelCase keys elsewhere.
             */
            public static String CF_TOKEN = "cftoken";
        }
    }

}
