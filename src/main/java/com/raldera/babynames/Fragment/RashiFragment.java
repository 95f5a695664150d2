/*
 * Shows twelve zodiac images and a lucky button, turning each tap into a rashi name passed to
 * AdClass.AdShow with the tag "INTENT_BOYGIRLRASHI", while also loading a banner ad. onCreateView
 * binds the views, loads the images with Picasso, attaches the listeners, configures the banner,
 * calls AdClass.createAd on the host activity and reports the screen through Util.sendAnalytics.
 * Each listener stores its name in the static selrashi before calling AdShow, so selrashi holds
 * the last choice made in any instance.
 */
package com.raldera.babynames.Fragment;

import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.raldera.babynames.AdClass;
import com.raldera.babynames.Extra.Util;
import com.raldera.babynames.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class RashiFragment extends Fragment {

    /**
     * Fields named for the western signs; their listeners send rashi names instead, for example
     * Aries sends "Mesha" and Scorpius sends "Vrushvik".
     */
    ImageView Aries, Taurus, Gemini, Cancer, Leo, Virgo, Libra, Scorpius, Sagittarius, Capricornus, Aquarius, Pisces;
    /**
     * Its tap sends the fixed value "random" instead of a rashi name.
     */
    Button lucky ;
    /**
     * Static and never initialised, so it is null until the first tap, then one of the twelve
     * names or "random".
     */
    public static String selrashi;
    public static ArrayList<String> idlist = new ArrayList<>();
    private AdView mAdView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fr_rashi, container, false);
        lucky = v.findViewById(R.id.lucky);
        Aries = v.findViewById(R.id.Aries);
        Taurus = v.findViewById(R.id.Taurus);
        Gemini = v.findViewById(R.id.Gemini);
        Cancer = v.findViewById(R.id.Cancer);
        Leo = v.findViewById(R.id.Leo);
        Virgo = v.findViewById(R.id.Virgo);
        Libra = v.findViewById(R.id.Libra);
        Scorpius = v.findViewById(R.id.Scorpius);
        Sagittarius = v.findViewById(R.id.Sagittarius);
        Capricornus = v.findViewById(R.id.Capricornus);
        Aquarius = v.findViewById(R.id.Aquarius);
        Pisces = v.findViewById(R.id.Pisces);

        mAdView = v.findViewById(R.id.ad_view);
        Picasso.get().load(R.mipmap.aries).into(Aries);
        Picasso.get().load(R.mipmap.taurus).into(Taurus);
        Picasso.get().load(R.mipmap.gemini).into(Gemini);
        Picasso.get().load(R.mipmap.cancer).into(Cancer);
        Picasso.get().load(R.mipmap.leo).into(Leo);
        Picasso.get().load(R.mipmap.virgo).into(Virgo);
        Picasso.get().load(R.mipmap.libra).into(Libra);
        Picasso.get().load(R.mipmap.scorpius).into(Scorpius);
        Picasso.get().load(R.mipmap.sagittarius).into(Sagittarius);
        Picasso.get().load(R.mipmap.capricornius).into(Capricornus);
        Picasso.get().load(R.mipmap.aquarius).into(Aquarius);
        Picasso.get().load(R.mipmap.pisces).into(Pisces);
        // Listeners are attached only after every view above is bound, since a null field would
        // throw here.
        clickevents();
        ad_configuration();
        // Called during onCreateView, before any listener can fire, because taps are only
        // delivered once the view is shown.
        AdClass.getInstance().createAd(getActivity());
        // Reports the host activity's class; getActivity() is non-null while onCreateView runs.
        Util.sendAnalytics(getContext(),getActivity().getClass());
        return v;
    }

    /**
     * "TEST" registers the fixed id and this device's Util.md5-derived, upper-cased ANDROID_ID as
     * test devices, "ON" builds a plain request, and any other value, compared case-sensitively,
     * loads no ad.
     */
    private void ad_configuration(){
        if (getString(R.string.adtype).equals("TEST")){
            final String deviceId = "B3EEABB8EE11C2BE770B684D95219ECB";
            final String android_id = Util.md5(Settings.Secure.getString(getActivity().getContentResolver(),
                    Settings.Secure.ANDROID_ID)).toUpperCase();

            AdRequest adRequest = new AdRequest.Builder()
                    .addTestDevice(deviceId)
                    .addTestDevice(android_id)
                    .build();
            mAdView.loadAd(adRequest);
        }
        else if (getString(R.string.adtype).equals("ON")){
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
        }
    }

    public void clickevents(){
        Aries.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name is stored first, so code reading RashiFragment.selrashi during AdShow
                // sees the current choice.
                selrashi="Mesha";
                AdClass.getInstance().AdShow(getActivity(),"INTENT_BOYGIRLRASHI",selrashi,0);

            }
        });
        Taurus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selrashi="Vrishabha";
                AdClass.getInstance().AdShow(getActivity(),"INTENT_BOYGIRLRASHI",selrashi,0);

            }
        });
        Gemini.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selrashi="Mithun";
                AdClass.getInstance().AdShow(getActivity(),"INTENT_BOYGIRLRASHI",selrashi,0);
            }
        });
        Cancer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selrashi="Karka";
                AdClass.getInstance().AdShow(getActivity(),"INTENT_BOYGIRLRASHI",selrashi,0);
            }
        });
        Leo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selrashi="Simha";
                AdClass.getInstance().AdShow(getActivity(),"INTENT_BOYGIRLRASHI",selrashi,0);
            }
        });
        Virgo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selrashi="Kanya";
                AdClass.getInstance().AdShow(getActivity(),"INTENT_BOYGIRLRASHI",selrashi,0);
            }
        });
        Libra.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selrashi="Tula";
                AdClass.getInstance().AdShow(getActivity(),"INTENT_BOYGIRLRASHI",selrashi,0);
            }
        });
        Scorpius.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selrashi="Vrushvik";
                AdClass.getInstance().AdShow(getActivity(),"INTENT_BOYGIRLRASHI",selrashi,0);
            }
        });
        Sagittarius.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selrashi="Dhanu";
                AdClass.getInstance().AdShow(getActivity(),"INTENT_BOYGIRLRASHI",selrashi,0);
            }
        });
        Capricornus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selrashi="Makar";
                AdClass.getInstance().AdShow(getActivity(),"INTENT_BOYGIRLRASHI",selrashi,0);
            }
        });
        // Pisces is wired before Aquarius; registration order has no effect because each listener
        // belongs to its own view.
        Pisces.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selrashi="Meena";
                AdClass.getInstance().AdShow(getActivity(),"INTENT_BOYGIRLRASHI",selrashi,0);
            }
        });
        Aquarius.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selrashi="Kumbha";
                AdClass.getInstance().AdShow(getActivity(),"INTENT_BOYGIRLRASHI",selrashi,0);
            }
        });
        lucky.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "random" travels through the same tag and argument slot as the twelve rashi
                // names, so whatever receives "INTENT_BOYGIRLRASHI" gets it in the same place.
                selrashi="random";
                AdClass.getInstance().AdShow(getActivity(),"INTENT_BOYGIRLRASHI",selrashi,0);
            }
        });
    }

}
