/*
 * Groups static helpers: a network check and a warning dialog, media time formatting and
 * progress-bar conversions, logging gated by a flag, MD5 hex hashing, and Firebase screen
 * reporting. The public static flags and mode strings are shared, changeable state that these
 * helpers and the rest of the app read.
 */
package com.raldera.babynames.Extra;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.raldera.babynames.R;
import com.raldera.babynames.dialogs.ConfirmationDialog;

import java.security.MessageDigest;

public class Util {
    public static final String FIRST_NAME = "firstName";
    public static final String SECOND_NAME = "secondName";
    public static final String ARG_DATABASE_PATH = "/data/data/com.raldera.babynames/databases/";
    public static final String DIALOG_EXIT = "exit_dialog";
    public static final String DIALOG_INFORMATIVE = "informative_dialog";
    public static final String DIALOG_DELETE = "delete_dialog";

    public static String AD_TEST = "TEST";
    public static String AD_ON = "ON";
    public static String AD_OFF = "OFF";
    /**
     * This is not final, so it starts as the test mode and other code can reassign it to AD_ON or
     * AD_OFF.
     */
    public static String AD_SHOW = AD_TEST;

    /**
     * The two values tell list rows apart from section headers.
     */
    public static int LISTVIEW_ITEM = 0;
    public static int LISTVIEW_SECTION = 1;

    public static boolean SHOW_LOGS = false;
    /**
     * printLog matches the literal strings "error" and "data", which are these values. Any other
     * value logs nothing.
     */
    public static String LOG_ERROR = "error";
    public static String LOG_DATA = "data";
    public static boolean APP_ACCESS_WITHOUT_INTERNET = false;



    public static void showNetworkNotConneted(Context context) {
        // Only the negative button, labelled "Close", is shown, so the dialog just informs the
        // user.
        ConfirmationDialog dialog = new ConfirmationDialog(context, DIALOG_INFORMATIVE, "Warning", context.getResources().getString(R.string.warning_network_not_connect));
        dialog.setPositiveVisibile(false);
        dialog.setNegativeText("Close");
        dialog.show();
    }
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // getActiveNetworkInfo returns null when there is no default network, so the null check
        // comes first. Connecting counts as connected.
        if (cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnectedOrConnecting()) {
            return true;
        }
        return false;
    }
    /**
     * Example: 3,725,000 ms gives 1 hour, 2 minutes and 5 seconds, so the result is "1:2:05".
     * Minutes are not zero-padded, and the hour part appears only when it is above zero, so 65,000
     * ms gives "1:05".
     */
    public static String milliSecondsToTimer(long milliseconds){
        String finalTimerString = "";
        String secondsString = "";

        // Convert total duration into time
        int hours = (int)( milliseconds / (1000*60*60));
        int minutes = (int)(milliseconds % (1000*60*60)) / (1000*60);
        int seconds = (int) ((milliseconds % (1000*60*60)) % (1000*60) / 1000);
        // Add hours if there
        if(hours > 0){
            finalTimerString = hours + ":";
        }

        // Prepending 0 to seconds if it is one digit
        if(seconds < 10){
            secondsString = "0" + seconds;
        }else{
            secondsString = "" + seconds;}

        finalTimerString = finalTimerString + minutes + ":" + secondsString;

        // return timer string
        return finalTimerString;
    }
    public static void printLog(String activity, String notation, String message) {
        if (SHOW_LOGS) {
            switch (activity) {
                case "error":
                {
                    Log.e(notation, message);
                    break;
                }
                case "data":
                {
                    Log.d(notation, message);
                    break;
                }
            }
        }
    }
    public static String getTagFromClass(Context context) {
        return context.getClass().getSimpleName();
    }

    /**
     * Function to get Progress percentage
     * @param currentDuration
     * @param totalDuration
     * */
    public static int getProgressPercentage(long currentDuration, long totalDuration){
        Double percentage = (double) 0;

        // Both durations are cut to whole seconds first. Example: 45,500 of 180,000 ms gives
        // 45/180*100, which is 25. A total under 1000 ms makes totalSeconds 0. Then intValue gives
        // 0 for 0/0 and Integer.MAX_VALUE for a positive current time.
        long currentSeconds = (int) (currentDuration / 1000);
        long totalSeconds = (int) (totalDuration / 1000);

        // calculating percentage
        percentage =(((double)currentSeconds)/totalSeconds)*100;

        // return percentage
        return percentage.intValue();
    }

    /**
     * Function to change progress to timer
     * @param progress -
     * @param totalDuration
     * returns current duration in milliseconds
     * */
    public static int progressToTimer(int progress, int totalDuration) {
        int currentDuration = 0;
        // Example: progress 25 with a 180,500 ms total gives 180 s, then 45 s, so the result is
        // 45,000 ms. The result is always a whole number of seconds.
        totalDuration = totalDuration / 1000;
        currentDuration = (int) ((((double)progress) / 100) * totalDuration);
        // return current duration in milliseconds
        return currentDuration * 1000;
    }


    public static final String md5(final String s) {
        try {
            // Create MD5 Hash
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // getBytes uses the platform's default charset, so the hash of non-ASCII text depends
            // on it.
            digest.update(s.getBytes());
            byte messageDigest[] = digest.digest();

            // Create Hex String
            StringBuffer hexString = new StringBuffer();
            for (int i=0; i<messageDigest.length; i++) {
                // The mask turns the signed byte into 0..255, and the padding keeps two hex digits
                // per byte, so the result is 32 lowercase hex characters.
                String h = Integer.toHexString(0xFF & messageDigest[i]);
                while (h.length() < 2)
                    h = "0" + h;
                hexString.append(h);
            }
            return hexString.toString();

        } catch (Exception e) {
            e.printStackTrace();
        }
        // This is reached only when hashing throws, for example on a null input.
        return "";
    }
    public static void sendAnalytics(Context mContext, Class<?> currentClass) {
        if (Util.isNetworkConnected(mContext)) {
            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(mContext);
            // mContext is cast to Activity, so a non-Activity context throws ClassCastException.
            // Nothing is sent while offline.
            firebaseAnalytics.setCurrentScreen((Activity) mContext, currentClass.getSimpleName(), null);
            // 10 * 1500 is 15,000 ms, so the session timeout is 15 seconds.
            firebaseAnalytics.setSessionTimeoutDuration(10 * 1500);
        }
    }
}
