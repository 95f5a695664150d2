/*
 * Shows a full-screen splash for three seconds, then opens First_Page and closes itself. A worker
 * thread does the wait so the UI thread stays free. onDestroy interrupts that thread, which ends
 * the pending sleep and skips the start.
 */
package com.raldera.babynames.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;

import com.crashlytics.android.Crashlytics;
import com.raldera.babynames.Extra.Util;
import com.raldera.babynames.R;

import io.fabric.sdk.android.Fabric;

public class SplashActivity extends AppCompatActivity {
    Thread splashThread;

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Crash reporting is set up first, so failures in the rest of the splash are reported too.
        Fabric.with(this, new Crashlytics());
        // Window features must be requested before setContentView, or Android throws an
        // AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        Util.sendAnalytics(this,SplashActivity.class);
        splashThread = new Thread() {
            @Override
            public void run() {
                try {
                    int waited = 0;
                    // Splash screen pause time
                    while (waited < 3000) {
                        sleep(3000);
                        waited += 3000;
                    }
                    Intent intent = new Intent(getBaseContext(),
                            First_Page.class);
                    startActivity(intent);
                    // Finishing the splash keeps it off the back stack, so Back from First_Page
                    // does not return here.
                    finish();
                } catch (Exception e) {

                }
            }
        };
        splashThread.start();


    }

    @Override
    protected void onDestroy() {
        // A splash closed before its time opens nothing: the interrupted sleep skips the start.
        splashThread.interrupt();
        finish();
        super.onDestroy();
    }
}
