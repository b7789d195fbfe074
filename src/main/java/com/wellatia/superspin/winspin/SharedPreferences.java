/*
 * Persists the signed-in user's profile, winnings balance, sound flag, rating, mobile number and
 * promo link as strings in one private preferences file named by USER_DETAILS. Each method opens
 * that file itself, either from a passed Context or from MyApplication.getContext(). Every writer
 * calls commit, which writes to disk before returning. Numbers and flags are stored as text and
 * parsed back by getBalance/updateBalance, getIsSound or the callers.
 */
package com.wellatia.superspin.winspin;

import android.content.Context;

/**
 * Every value lives as a string in the "UserDetails" preferences file, opened with MODE_PRIVATE
 * (private to the app).
 */
public class SharedPreferences {
    /**
     * Key names for entries inside the USER_DETAILS file; USER_DETAILS itself is the file name,
     * not a key.
     */
    public static String PRESENT_DATE = "presentDate";
    public static String SAVED_DATE = "saveDate";
    public static String RATING = "Rating";
    public static String BALANCE_DEPOSITS = "BalanceDeposits";
    public static String BALANCE_WINNINGS = "BalanceWinnings";
    public static String USER_DETAILS = "UserDetails";
    public static String USER_NAME = "Username";
    public static String USER_EMAIL = "Email";
    public static String USER_ID = "UserId";
    public static String USER_PROFILE_PIC = "UserProfilePic";
    public static String USER_SOUND = "UserSound";
    public static String USER_MOBILE_NUMBER = "UserMobileNumber";
    public static String HOME_SCREEN_PROMO_LINK = "HomeScreenPromoLink";


    /**
     * Reads BALANCE_WINNINGS and yields "0" when it was never set. If that key holds a non-string
     * value, getString throws ClassCastException, which the catch also turns into "0".
     */
    public static String getBalance(Context context, String scratchType) {
        android.content.SharedPreferences sharedPreferences
                = context.getSharedPreferences(USER_DETAILS, Context.MODE_PRIVATE);
        String balance = "0";
        try {
            balance = sharedPreferences.getString(BALANCE_WINNINGS, "0");
        } catch (Exception ignored) {
        }
        return balance;
    }

    public static void updateBalance(Context context, int amount, String scratchType) {
        android.content.SharedPreferences sharedPreferences
                = context.getSharedPreferences(USER_DETAILS,
                Context.MODE_PRIVATE);
        android.content.SharedPreferences.Editor edit = sharedPreferences.edit();
        // Read, add, write: for example, stored "120" plus an amount of -30 stores "90". A stored
        // value that is not an integer makes parseInt throw NumberFormatException out of this
        // method, and a sum past Integer.MAX_VALUE wraps to a negative number.
        int balance = Integer.parseInt(getBalance(context, MyConstants.MY_APP)) + amount;
        edit.putString(BALANCE_WINNINGS, String.valueOf(balance));

        edit.commit();
    }

    /**
     * Stores newBalance as given, so the caller must pass the already reduced total, such as "90",
     * not the amount to subtract.
     */
    public static void reduceBalance(Context context, String newBalance, String scratchType) {
        android.content.SharedPreferences sharedPreferences
                = context.getSharedPreferences(USER_DETAILS,
                Context.MODE_PRIVATE);
        android.content.SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putString(BALANCE_WINNINGS, String.valueOf(newBalance));
        edit.commit();
    }

    public static void setUserDetails(Context context, String username, String email, String id, String profilePic) {
        android.content.SharedPreferences sharedPreferences
                = context.getSharedPreferences(USER_DETAILS, Context.MODE_PRIVATE);
        android.content.SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(USER_NAME, username);
        editor.putString(USER_EMAIL, email);
        editor.putString(USER_ID, id);
        // A null profilePic goes through String.valueOf and is stored as the text "null", so
        // getUserProfilePic then returns "null" rather than null.
        editor.putString(USER_PROFILE_PIC, String.valueOf(profilePic));
        editor.commit();
    }

    /**
     * This method and getIsSound take no Context and depend on MyApplication.getContext()
     * returning a usable context.
     */
    public static void setIsSound(boolean isSound) {
        android.content.SharedPreferences sharedPreferences
                = MyApplication.getContext().getSharedPreferences(USER_DETAILS, Context.MODE_PRIVATE);
        android.content.SharedPreferences.Editor editor = sharedPreferences.edit();
        // The flag is kept as the text "true" or "false".
        editor.putString(USER_SOUND, ""+isSound);
        editor.commit();
    }


    public static boolean getIsSound() {
        android.content.SharedPreferences sharedPreferences
                = MyApplication.getContext().getSharedPreferences(USER_DETAILS, Context.MODE_PRIVATE);
        // A missing entry counts as sound on; any stored text other than a case-insensitive "true"
        // reads as false.
        String sound = sharedPreferences.getString(SharedPreferences.USER_SOUND, null);
        if(sound == null){
            sound = "true";
        }
        return Boolean.parseBoolean(sound);
    }

    public static void setMobileNumber(Context context, String mobileNumber) {
        android.content.SharedPreferences sharedPreferences
                = context.getSharedPreferences(USER_DETAILS, Context.MODE_PRIVATE);
        android.content.SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(USER_MOBILE_NUMBER, mobileNumber);
        editor.commit();
    }

    /**
     * This getter and the ones after it return null when their key was never written, so callers
     * must check before use.
     */
    public static String getMobileNumber(Context context) {
        android.content.SharedPreferences sharedPreferences
                = context.getSharedPreferences(USER_DETAILS, Context.MODE_PRIVATE);
        return sharedPreferences.getString(USER_MOBILE_NUMBER, null);
    }

    public static String getAppUserId(Context context) {
        android.content.SharedPreferences sharedPreferences
                = context.getSharedPreferences(USER_DETAILS, Context.MODE_PRIVATE);
        return sharedPreferences.getString(USER_ID, null);
    }

    public static String getUserName(Context context) {
        android.content.SharedPreferences sharedPreferences
                = context.getSharedPreferences(USER_DETAILS, Context.MODE_PRIVATE);
        return sharedPreferences.getString(USER_NAME, null);
    }

    public static String getUserEmail(Context context) {
        android.content.SharedPreferences sharedPreferences
                = context.getSharedPreferences(USER_DETAILS, Context.MODE_PRIVATE);
        return sharedPreferences.getString(USER_EMAIL, null);
    }

    public static String getUserProfilePic(Context context) {
        android.content.SharedPreferences sharedPreferences
                = context.getSharedPreferences(USER_DETAILS, Context.MODE_PRIVATE);
        return sharedPreferences.getString(USER_PROFILE_PIC, null);
    }

    public static void setRating(Context context, int rating) {
        android.content.SharedPreferences sharedPreferences = context.getSharedPreferences(USER_DETAILS, Context.MODE_PRIVATE);
        android.content.SharedPreferences.Editor edit = sharedPreferences.edit();
        // The rating is kept as text, and getRating returns it unparsed, or null if it was never
        // set.
        edit.putString(RATING, String.valueOf(rating));
        edit.commit();
    }

    public static String getRating(Context context) {
        android.content.SharedPreferences sharedPreferences
                = context.getSharedPreferences(USER_DETAILS, Context.MODE_PRIVATE);
        return sharedPreferences.getString(RATING, null);
    }

    public static void setOfferPromoLink(String promoLink) {
        android.content.SharedPreferences sharedPreferences
                = MyApplication.getContext().getSharedPreferences(USER_DETAILS, Context.MODE_PRIVATE);
        android.content.SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(HOME_SCREEN_PROMO_LINK, promoLink);
        editor.commit();
    }

    public static String getOfferPromoLink() {
        android.content.SharedPreferences sharedPreferences
                = MyApplication.getContext().getSharedPreferences(USER_DETAILS, Context.MODE_PRIVATE);
        // Unlike the other getters, this one defaults to an empty string rather than null when no
        // link was stored.
        return sharedPreferences.getString(HOME_SCREEN_PROMO_LINK,"");
    }
}
