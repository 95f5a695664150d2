/*
 * Routes navigation and share requests through an optional interstitial ad. Callers pass a request
 * type and a payload to AdShow, which either runs the matching action at once or shows a loaded ad
 * and holds the action back until the ad is closed. One shared instance holds the ad and a click
 * counter, so counting spans every screen that uses it. Until createAd has run, each request acts
 * at once. performAction maps each request type to starting an activity, often with one string
 * extra, or to a share, mail or store intent.
 */
package com.raldera.babynames;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.raldera.babynames.Activity.About_us;
import com.raldera.babynames.Activity.Addname;
import com.raldera.babynames.Activity.Athlete_Cat;
import com.raldera.babynames.Activity.BoyGirl;
import com.raldera.babynames.Activity.CombineNameActivity;
import com.raldera.babynames.Activity.FavouriteNamesActivity;
import com.raldera.babynames.Activity.Home;
import com.raldera.babynames.Activity.Moreapps;
import com.raldera.babynames.Activity.Search;

public class AdClass {
    /**
     * Created on the first getInstance call and kept in this static field afterwards.
     */
    static AdClass instance;
    InterstitialAd mInterstitialAd;
    // Every third call may show an interstitial instead of acting directly
    protected int adClickCounter = 0;

    public static AdClass getInstance() {

        if (instance == null) {
            instance = new AdClass();
        }

        return instance;
    }

    /**
     * Can be called from any screen. The ad object is built once, and a load is requested only
     * when no ad is loaded or loading, so repeated calls don't pile up requests.
     */
    public void createAd(Context context) {
        if (mInterstitialAd == null) {
            mInterstitialAd = new InterstitialAd(context);
            mInterstitialAd.setAdUnitId(context.getResources().getString(R.string.interstitial_ad_unit_id));
        }

        if (mInterstitialAd != null && (!mInterstitialAd.isLoaded() && !mInterstitialAd.isLoading())) {
            AdRequest adRequest = new AdRequest.Builder()
                    .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                    .build();
            mInterstitialAd.loadAd(adRequest);
        }
    }

    public void AdShow(final Context context, final String requestType, final String sendString, final int sendInt) {
        adClickCounter++;

        // For example, calls 1 and 2 act at once. Call 3 shows the ad if it is loaded and resets
        // the counter to 0. Otherwise it acts and the counter keeps rising, so each later call
        // tries the ad again until one is shown.
        if (adClickCounter >= 3) {
            if (mInterstitialAd != null) {
                if (mInterstitialAd.isLoaded()) {
                    // The action is not run here; onAdClosed in the listener set below runs it.
                    mInterstitialAd.show();
                    adClickCounter = 0;
                } else {
                    performAction(context, requestType, sendString, sendInt);
                }

            } else {
                performAction(context, requestType, sendString, sendInt);
            }

        } else {
            performAction(context, requestType, sendString, sendInt);
        }

        // The listener is replaced on every call so that onAdClosed captures this call's
        // arguments. Only the call that showed the ad then runs its action when the ad is closed.
        // Before createAd there is no ad to listen to.
        if (mInterstitialAd == null) return;
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // A shown interstitial can't be shown again, so a new one is requested when it
                // closes, unless a load is already under way.
                if (!mInterstitialAd.isLoading() && !mInterstitialAd.isLoaded()) {
                    AdRequest adRequest = new AdRequest.Builder().build();
                    mInterstitialAd.loadAd(adRequest);

                }

                // The action postponed by the shown ad runs once it is closed
                performAction(context, requestType, sendString, sendInt);
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
            }
        });


    }

    /**
     * Request types not listed fall to default and do nothing. sendString goes into a different
     * extra per type: selrashi (for both BoyGirl and BoyGirl rashi requests), selalpha or selid
     * for BoyGirl, or the shared text for INTENT_SHARENAME.
     */
    private void performAction(Context context, String requestType, String sendString, int sendInt) {
        switch (requestType) {
            case "INTENT_HOME_ACTIVITY":
                Intent homeIntent = new Intent(context, Home.class);
                context.startActivity(homeIntent);
                break;
            case "INTENT_BOYGIRL":
                Intent intent = new Intent(context, BoyGirl.class);
                intent.putExtra("selrashi", sendString);
                context.startActivity(intent);
                break;
            case "INTENT_ATHLETE_CAT":
                Intent athleteIntent = new Intent(context, Athlete_Cat.class);
                context.startActivity(athleteIntent);
                break;
            case "INTENT_CELEBRITY_CAT":
                Intent celebrityCatIntent = new Intent(context, Athlete_Cat.class);
                context.startActivity(celebrityCatIntent);
                break;
            case "INTENT_ABOUTUS":
                Intent aboutIntent = new Intent(context, About_us.class);
                context.startActivity(aboutIntent);
                break;
            case "INTENT_MOREAPPS":
                Intent moreappsIntent = new Intent(context, Moreapps.class);
                context.startActivity(moreappsIntent);
                break;
            case "INTENT_CombineNameActivity":
                Intent combineIntent = new Intent(context, CombineNameActivity.class);
                context.startActivity(combineIntent);
                break;
            case "INTENT_FavouriteNamesActivity":
                Intent favouriteIntent = new Intent(context, FavouriteNamesActivity.class);
                context.startActivity(favouriteIntent);
                break;
            case "INTENT_SEARCH":
                Intent searchIntent = new Intent(context, Search.class);
                context.startActivity(searchIntent);
                break;
            case "INTENT_CONTACTUS":
                contactUsName(context);
                break;
            case "INTENT_RATEUS":
                rateUs(context);
                break;
            case "INTENT_SHAREVIA":
                shareVia(context);
                break;
            case "INTENT_BOYGIRLRASHI":
                Intent boygirlIntent = new Intent(context, BoyGirl.class);
                boygirlIntent.putExtra("selrashi", sendString);
                context.startActivity(boygirlIntent);
                break;
            case "INTENT_BOYGIRLALPHA":
                Intent boygirlalphaIntent = new Intent(context, BoyGirl.class);
                boygirlalphaIntent.putExtra("selalpha", sendString);
                context.startActivity(boygirlalphaIntent);
                break;
            case "INTENT_SHARENAME":
                shareName(context, sendString);
                break;
            case "INTENT_RELIGIONFRAGMENT":
                Intent boygirlselidIntent = new Intent(context, BoyGirl.class);
                boygirlselidIntent.putExtra("selid", sendString);
                context.startActivity(boygirlselidIntent);
                break;
            case "INTENT_ADDNAME":
                Intent addNameIntent = new Intent(context, Addname.class);
                context.startActivity(addNameIntent);
                break;
            default:
                break;
        }
    }

    /**
     * Prefixes the text with "Names:" and appends the app's link. For example, "Aarav" becomes
     * "Names:Aarav", a newline, the link and a closing newline, offered through a chooser.
     */
    void shareName(Context context, String sendString) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        String starlabel = "Names:" + sendString;
        starlabel += "\nhttps://goo.gl/AdHY56";
        sendIntent.putExtra(Intent.EXTRA_TEXT, starlabel + "\n");
        context.startActivity(Intent.createChooser(sendIntent, "Share via"));
    }

    /**
     * Shares a fixed invitation text with a subject line through a chooser.
     */
    void shareVia(Context context) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Share Modern Baby Names");
        sendIntent.putExtra(Intent.EXTRA_TEXT, "Hey, I found new app to find unique and modern names.\n " +
                "Baby Names:\nFor Android Device:\nhttps://goo.gl/AdHY56" +
                "\nFor Ios Device:\nhttps://goo.gl/mfJzGH");
        context.startActivity(Intent.createChooser(sendIntent, "Share via"));
    }

    /**
     * Opens a mail chooser addressed to the support mailbox. The app name goes in the subject; the
     * kernel version, SDK level and model go in the body, which ends with a Message: prompt for
     * the user.
     */
    void contactUsName(Context context) {
        String OS_VERSION = System.getProperty("os.version");
        String OS_API_LEVEL = Build.VERSION.SDK;
        String DEVICE = Build.DEVICE;
        String MODEL = Build.MODEL;
        String PRODUCT = Build.PRODUCT;

        Intent send = new Intent(Intent.ACTION_SEND);

        send.setData(Uri.parse("support@company.example"));
        send.setType("message/rfc822");
        send.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@company.example"});
        send.putExtra(Intent.EXTRA_SUBJECT, "Contact Enquiry From " + context.getResources().getString(R.string.app_name) + " App ");
        send.putExtra(Intent.EXTRA_TEXT, "Device Information:\nOs:" + OS_VERSION + "\nVersion:" + OS_API_LEVEL + "\nDevice Model:" + MODEL + "\nMessage:");
        context.startActivity(Intent.createChooser(send, "Send mail..."));
    }

    void rateUs(Context context) {
        // The store app's market: scheme is tried first.
        Uri uri = Uri.parse("market://details?id=com.raldera.babynames&hl=en");
        Intent gotoMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            context.startActivity(gotoMarket);
        } catch (ActivityNotFoundException e) {
            // No store app installed, fall back to the web page
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=com.raldera.babynames&hl=en")));
        }
    }
}
