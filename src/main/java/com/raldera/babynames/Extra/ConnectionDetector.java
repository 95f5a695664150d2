package com.raldera.babynames.Extra;

import android.content.Context;

/**
 * Tells whether the device has a network, as Util.isNetworkConnected does.
 */
public class ConnectionDetector {
    private Context context;

    public ConnectionDetector(Context context) {
        this.context = context;
    }

    public boolean isConnectingToInternet() {
        return Util.isNetworkConnected(context);
    }
}
