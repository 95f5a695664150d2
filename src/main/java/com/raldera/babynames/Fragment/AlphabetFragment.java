/*
 * Shows a grid of 26 letter images and turns a tap on one into a call to AdClass, while also
 * filling a banner ad and reporting a screen view. onCreateView inflates the layout, binds every
 * ImageView and the AdView, and has Picasso fill each image from its mipmap resource. It then
 * wires the click listeners, configures the banner and calls Util.sendAnalytics, in that order.
 * Each listener first stores its letter in the static selalpha and then passes the same letter to
 * AdClass.AdShow with the tag "INTENT_BOYGIRLALPHA" and 0. Because selalpha is static, it holds
 * the last letter tapped in any instance of this fragment.
 */
package com.raldera.babynames.Fragment;

import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.raldera.babynames.AdClass;
import com.raldera.babynames.Extra.Util;
import com.raldera.babynames.R;
import com.squareup.picasso.Picasso;

public class AlphabetFragment extends Fragment {

    /**
     * One field per letter view, bound in onCreateView; they stay null until then, so clickevents
     * must not run before the lookups.
     */
    ImageView letterA, letterB, letterC, letterD, letterE, letterF, letterG, letterH, letterI;
    ImageView letterJ, letterK, letterL, letterM, letterN, letterO, letterP, letterQ;
    ImageView letterR, letterS, letterT, letterU, letterV, letterW, letterX, letterY, letterZ;
    /**
     * Static, so the value outlives the fragment and is shared by every instance. It is the empty
     * string until the first tap and afterwards one upper-case letter from "A" to "Z".
     */
    public static String selalpha="";
    /**
     * Bound from R.id.ad_view in onCreateView; ad_configuration calls loadAd on it, so it must be
     * assigned before that call.
     */
    private AdView mAdView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself; passing container still lets the root's layout params be resolved against it.
        View view = inflater.inflate(R.layout.frag_alpha, container, false);
        letterA = view.findViewById(R.id.A);
        letterB = view.findViewById(R.id.B);
        letterC = view.findViewById(R.id.C);
        letterD = view.findViewById(R.id.D);
        letterE = view.findViewById(R.id.E);
        letterF = view.findViewById(R.id.F);
        letterG = view.findViewById(R.id.G);
        letterH = view.findViewById(R.id.H);
        letterI = view.findViewById(R.id.I);
        letterJ = view.findViewById(R.id.J);
        letterK = view.findViewById(R.id.K);
        letterL = view.findViewById(R.id.L);
        letterM = view.findViewById(R.id.M);
        letterN = view.findViewById(R.id.N);
        letterO = view.findViewById(R.id.O);
        letterP = view.findViewById(R.id.P);
        letterQ = view.findViewById(R.id.Q);
        letterR = view.findViewById(R.id.R);
        letterS = view.findViewById(R.id.S);
        letterT = view.findViewById(R.id.T);
        letterU = view.findViewById(R.id.U);
        letterV = view.findViewById(R.id.V);
        letterW = view.findViewById(R.id.W);
        letterX = view.findViewById(R.id.X);
        letterY = view.findViewById(R.id.Y);
        letterZ = view.findViewById(R.id.Z);

        // Assigned here, ahead of ad_configuration below, which dereferences it.
        mAdView = view.findViewById(R.id.ad_view);
        // Picasso.get() returns the shared Picasso instance; each load decodes the mipmap off the
        // main thread and sets it into its view when ready, so returning the view does not wait
        // for 26 bitmaps.
        Picasso.get().load(R.mipmap.a).into(letterA);
        Picasso.get().load(R.mipmap.b).into(letterB);
        Picasso.get().load(R.mipmap.c).into(letterC);
        Picasso.get().load(R.mipmap.d).into(letterD);
        Picasso.get().load(R.mipmap.e).into(letterE);
        Picasso.get().load(R.mipmap.f).into(letterF);
        Picasso.get().load(R.mipmap.g).into(letterG);
        Picasso.get().load(R.mipmap.h).into(letterH);
        Picasso.get().load(R.mipmap.i).into(letterI);
        Picasso.get().load(R.mipmap.j).into(letterJ);
        Picasso.get().load(R.mipmap.k).into(letterK);
        Picasso.get().load(R.mipmap.l).into(letterL);
        Picasso.get().load(R.mipmap.m).into(letterM);
        Picasso.get().load(R.mipmap.n).into(letterN);
        Picasso.get().load(R.mipmap.o).into(letterO);
        Picasso.get().load(R.mipmap.p).into(letterP);
        Picasso.get().load(R.mipmap.q).into(letterQ);
        Picasso.get().load(R.mipmap.r).into(letterR);
        Picasso.get().load(R.mipmap.s).into(letterS);
        Picasso.get().load(R.mipmap.t).into(letterT);
        Picasso.get().load(R.mipmap.u).into(letterU);
        Picasso.get().load(R.mipmap.v).into(letterV);
        Picasso.get().load(R.mipmap.w).into(letterW);
        Picasso.get().load(R.mipmap.x).into(letterX);
        Picasso.get().load(R.mipmap.y).into(letterY);
        Picasso.get().load(R.mipmap.z).into(letterZ);
        // Runs only after all 26 lookups above; calling it earlier would call setOnClickListener
        // on null fields and throw.
        clickevents();
        ad_configuration();
        // Passes the host activity's class, not this fragment's, so the report names the activity
        // holding the fragment. getActivity() is non-null here because onCreateView runs while the
        // fragment is attached.
        Util.sendAnalytics(getContext(),getActivity().getClass());
        return view;
    }

    /**
     * Picks the request from the string resource adtype: "TEST" registers two test devices, "ON"
     * builds a plain request, and any other value loads nothing and leaves the banner empty.
     * equals is case-sensitive, so "on" or "Test" also load nothing.
     */
    private void ad_configuration(){
        if (getString(R.string.adtype).equals("TEST")){
            // A fixed test device id, registered alongside the one derived for the current device
            // below.
            final String deviceId = "B3EEABB8EE11C2BE770B684D95219ECB";
            // The current device's ANDROID_ID, passed through Util.md5 and upper-cased, so the
            // device running the app is registered as a test device as well.
            final String android_id = Util.md5(Settings.Secure.getString(getActivity().getContentResolver(),
                    Settings.Secure.ANDROID_ID)).toUpperCase();

            AdRequest adRequest = new AdRequest.Builder()
                    .addTestDevice(deviceId)
                    .addTestDevice(android_id)
                    .build();
            // loadAd returns at once; the banner fills in when the ad network answers.
            mAdView.loadAd(adRequest);
        }
        else if (getString(R.string.adtype).equals("ON")){
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
        }
    }

    /**
     * Attaches one listener per letter; they differ only in the letter written. A change to the
     * tag or the trailing argument has to be made in all 26 blocks.
     */
    public void clickevents(){
        letterA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Written before AdShow so any code reading AlphabetFragment.selalpha during or
                // after that call sees this letter; tapping A and then M leaves it as "M".
                selalpha="A";
                // getActivity() is read at click time, when the fragment is shown and attached;
                // the tag and the 0 are the same for every letter.
                AdClass.getInstance().AdShow(getActivity(),"INTENT_BOYGIRLALPHA",selalpha,0);
            }
        });
        letterB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selalpha="B";
                AdClass.getInstance().AdShow(getActivity(),"INTENT_BOYGIRLALPHA",selalpha,0);
            }
        });
        letterC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selalpha="C";
                AdClass.getInstance().AdShow(getActivity(),"INTENT_BOYGIRLALPHA",selalpha,0);
            }
        });
        letterD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selalpha="D";
                AdClass.getInstance().AdShow(getActivity(),"INTENT_BOYGIRLALPHA",selalpha,0);
            }
        });
        letterE.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selalpha="E";
                AdClass.getInstance().AdShow(getActivity(),"INTENT_BOYGIRLALPHA",selalpha,0);
            }
        });
        letterF.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selalpha="F";
                AdClass.getInstance().AdShow(getActivity(),"INTENT_BOYGIRLALPHA",selalpha,0);
            }
        });
        letterG.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selalpha="G";
                AdClass.getInstance().AdShow(getActivity(),"INTENT_BOYGIRLALPHA",selalpha,0);
            }
        });
        letterH.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selalpha="H";
                AdClass.getInstance().AdShow(getActivity(),"INTENT_BOYGIRLALPHA",selalpha,0);
            }
        });
        // Same shape as above with "I"; each string is the upper-case letter matching its field
        // name.
        letterI.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selalpha="I";
                AdClass.getInstance().AdShow(getActivity(),"INTENT_BOYGIRLALPHA",selalpha,0);
            }
        });
        letterJ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selalpha="J";
                AdClass.getInstance().AdShow(getActivity(),"INTENT_BOYGIRLALPHA",selalpha,0);
            }
        });
        letterK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selalpha="K";
                AdClass.getInstance().AdShow(getActivity(),"INTENT_BOYGIRLALPHA",selalpha,0);
            }
        });
        letterL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selalpha="L";
                AdClass.getInstance().AdShow(getActivity(),"INTENT_BOYGIRLALPHA",selalpha,0);
            }
        });
        letterM.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selalpha="M";
                AdClass.getInstance().AdShow(getActivity(),"INTENT_BOYGIRLALPHA",selalpha,0);
            }
        });
        letterN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selalpha="N";
                AdClass.getInstance().AdShow(getActivity(),"INTENT_BOYGIRLALPHA",selalpha,0);
            }
        });
        letterO.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selalpha="O";
                AdClass.getInstance().AdShow(getActivity(),"INTENT_BOYGIRLALPHA",selalpha,0);
            }
        });
        letterP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selalpha="P";
                AdClass.getInstance().AdShow(getActivity(),"INTENT_BOYGIRLALPHA",selalpha,0);
            }
        });
        // "Q" follows the same pattern, writing selalpha before handing it on.
        letterQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selalpha="Q";
                AdClass.getInstance().AdShow(getActivity(),"INTENT_BOYGIRLALPHA",selalpha,0);
            }
        });
        letterR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selalpha="R";
                AdClass.getInstance().AdShow(getActivity(),"INTENT_BOYGIRLALPHA",selalpha,0);
            }
        });
        letterS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selalpha="S";
                AdClass.getInstance().AdShow(getActivity(),"INTENT_BOYGIRLALPHA",selalpha,0);
            }
        });
        letterT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selalpha="T";
                AdClass.getInstance().AdShow(getActivity(),"INTENT_BOYGIRLALPHA",selalpha,0);
            }
        });
        letterU.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selalpha="U";
                AdClass.getInstance().AdShow(getActivity(),"INTENT_BOYGIRLALPHA",selalpha,0);
            }
        });
        letterV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selalpha="V";
                AdClass.getInstance().AdShow(getActivity(),"INTENT_BOYGIRLALPHA",selalpha,0);
            }
        });
        letterW.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selalpha="W";
                AdClass.getInstance().AdShow(getActivity(),"INTENT_BOYGIRLALPHA",selalpha,0);
            }
        });
        letterX.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selalpha="X";
                AdClass.getInstance().AdShow(getActivity(),"INTENT_BOYGIRLALPHA",selalpha,0);
            }
        });
        letterY.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selalpha="Y";
                AdClass.getInstance().AdShow(getActivity(),"INTENT_BOYGIRLALPHA",selalpha,0);
            }
        });
        // Last listener; once it is attached every one of the 26 views reacts to taps.
        letterZ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selalpha="Z";
                AdClass.getInstance().AdShow(getActivity(),"INTENT_BOYGIRLALPHA",selalpha,0);
            }
        });
    }
}
