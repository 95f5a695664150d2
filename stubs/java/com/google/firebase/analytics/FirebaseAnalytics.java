// Stand-in for Firebase Analytics, which no registry here serves: it accepts the calls the app
// makes and sends nothing anywhere.
package com.google.firebase.analytics;

import android.app.Activity;
import android.content.Context;

public class FirebaseAnalytics {
    private static final FirebaseAnalytics INSTANCE = new FirebaseAnalytics();

    public static FirebaseAnalytics getInstance(Context context) {
        return INSTANCE;
    }

    public void setCurrentScreen(Activity activity, String screenName, String screenClassOverride) {
    }

    public void setSessionTimeoutDuration(long milliseconds) {
    }
}
