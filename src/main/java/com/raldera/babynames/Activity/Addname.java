/*
 * Lets a user propose a new baby name to the server. It loads the religion categories into a
 * spinner, checks the typed name, meaning, religion and gender, normalises the name's
 * capitalisation and posts it. onCreate reads an optional prefilled name from the intent, binds
 * views, starts the category download, wires the listeners and loads a banner ad. The category
 * list in listdata is shared by the download task, the spinner adapter and the selection listener,
 * so an index means the same category in all three. The submit task captures meaning, rashi and
 * category when it is created, while name and gender come from activity fields set just before it
 * starts; on failure it refills the form.
 */
package com.raldera.babynames.Activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.Toast;

import com.alimuzaffar.lib.widgets.AnimatedEditText;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.raldera.babynames.Extra.ConnectionDetector;
import com.raldera.babynames.Extra.Util;
import com.raldera.babynames.Extra.geturl;
import com.raldera.babynames.Extra.param;
import com.raldera.babynames.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Addname extends AppCompatActivity {
    EditText Name, Meaning;
    RadioButton Boy, Girl;
    Button addname;
    Spinner rashi_spin, religion_Spin;
    /**
     * name and gender are set by the submit click just before callwebservice starts and are read
     * in its background step. success holds the server's reply value and is later reduced to
     * "valid" or empty.
     */
    String gender, name, success = "";
    /**
     * Category names in server order. Index i matches spinner position i because the spinner's
     * adapter is built over this same list.
     */
    ArrayList<String> listdata = new ArrayList<String>();
    ConnectionDetector cd;
    /**
     * Refreshed on every submit click, so a connection lost after the screen opened is noticed
     * before sending.
     */
    boolean isInternetConnection = false;
    private AdView mAdView;
    LinearLayout layRashi;
    String generatedName="";
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.addname);

        // When opened from the name generator, the generated name is read here. This must happen
        // before bindcontrol, which copies generatedName into the Name field.
        if(getIntent().getBooleanExtra("IntentFromGenerateName",false))
        {
            generatedName=getIntent().getStringExtra("generateName");
        }

        bindcontrol();
        Util.sendAnalytics(this, Addname.class);

        // The download runs in the background. Until its onPostExecute sets the adapter, the
        // religion spinner has no items.
        new callspinservice().execute();
        clickevents();
        ad_configuration();

    }

    /**
     * The adtype string resource picks the mode. "TEST" registers the emulator and this device as
     * test devices, "ON" requests live ads, and any other value loads nothing, so the banner stays
     * empty.
     */
    private void ad_configuration() {

        mAdView = (AdView) findViewById(R.id.ad_view);
        if (getString(R.string.adtype).equals("TEST")) {
            final String android_id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
            // The Android ID is MD5-hashed and upper-cased, the form in which the ads library
            // identifies a test device.
            String deviceId = Util.md5(android_id).toUpperCase();
            AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).addTestDevice(deviceId).build();
            mAdView.loadAd(adRequest);
        } else if (getString(R.string.adtype).equals("ON")) {
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
        }
    }

    public void bindcontrol() {
        // The views are cast to AnimatedEditText, so the layout must use that widget for Name and
        // Meaning.
        Name = (AnimatedEditText) findViewById(R.id.Name);
        Meaning = (AnimatedEditText) findViewById(R.id.Meaning);
        Boy = (RadioButton) findViewById(R.id.Boy);
        Girl = (RadioButton) findViewById(R.id.Girl);
        addname = (Button) findViewById(R.id.addname);
        rashi_spin = (Spinner) findViewById(R.id.rashi_spinner);
        religion_Spin = (Spinner) findViewById(R.id.religion_spinner);
        layRashi = (LinearLayout) findViewById(R.id.layRashi);
        android.support.v7.app.ActionBar supportActionBar =getSupportActionBar();
        supportActionBar.setHomeButtonEnabled(true);
        supportActionBar.setDisplayHomeAsUpEnabled(true);
        supportActionBar.setIcon(R.drawable.ic_arrow_back);
        supportActionBar.setTitle("Add Name");
        Name.setText(generatedName);
    }

    public void clickevents() {
        // position indexes listdata directly, which works only because the adapter wraps that
        // list.
        religion_Spin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                // The rashi choice only applies to the Hindu category
                if(listdata.get(position).equals("Hindu"))
                {
                    layRashi.setVisibility(View.VISIBLE);
                }
                else
                {
                    layRashi.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {


            }
        });
        addname.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                cd = new ConnectionDetector(Addname.this);
                isInternetConnection = cd.isConnectingToInternet();

                if (isInternetConnection) {

                    // Checks run in order: name, meaning, religion, then gender. Only the first
                    // failure is reported. No religion is chosen while the categories failed to load.
                    if (Name.getText().toString().equals("")) {
                        Log.e("nm", Name.getText() + "-----");
                        Toast.makeText(Addname.this, "Enter Name",
                                Toast.LENGTH_SHORT).show();
                    } else if (Meaning.getText().toString().equals("")) {
                        Toast.makeText(Addname.this, "Enter Meaning",
                                Toast.LENGTH_SHORT).show();
                    } else if (religion_Spin.getSelectedItemPosition() < 0) {
                        Toast.makeText(Addname.this, "Select Religion",
                                Toast.LENGTH_SHORT).show();
                    } else if (Boy.isChecked() || Girl.isChecked()) {


                        // The first character is compared with its upper-case form. "Ravi", "RAVI"
                        // and "1abc" pass and are kept as typed, while "ravi" goes to the else
                        // branch.
                        if (Name.getText().toString().charAt(0) == Name.getText().toString().toUpperCase().charAt(0)) {
                            name = Name.getText().toString();
                            if (Boy.isChecked()) {
                                gender = Boy.getText().toString();
                            } else {
                                gender = Girl.getText().toString();
                            }
                            // The task is constructed here, so it captures meaning, rashi and
                            // category before the form is cleared below. The toast appears at
                            // once, before the server answers.
                            new callwebservice().execute();
                            Toast.makeText(Addname.this, "Name Will be added by Administator Permission", Toast.LENGTH_SHORT).show();
                            Name.setText("");
                            Meaning.setText("");
                            Boy.setChecked(false);
                            Girl.setChecked(false);

                        } else {

                            // Capitalize the first letter, lower-case the rest
                            name = Name.getText().toString();
                            name.toLowerCase();
                            // For example, "rAVI" becomes "R" + "avi" = "Ravi".
                            name = name.substring(0, 1).toUpperCase() + name.substring(1).toLowerCase();

                            if (Boy.isChecked()) {
                                gender = Boy.getText().toString();
                            } else {
                                gender = Girl.getText().toString();
                            }
                            new callwebservice().execute();
                            Toast.makeText(Addname.this, "Name Will be added by Administator Permission", Toast.LENGTH_SHORT).show();
                            Name.setText("");
                            Meaning.setText("");
                            Boy.setChecked(false);
                            Girl.setChecked(false);
                        }
                    } else {
                        Toast.makeText(Addname.this, "Select Gender",
                                Toast.LENGTH_SHORT).show();
                    }
                } else {
                    showAlertDialog(Addname.this,
                            "No Internet Connection",
                            "You Don,t have Internet connection ", false);
                }

            }
        });
    }

    /**
     * Shows a dialog that can't be cancelled and whose only button closes the activity, so without
     * a connection the user leaves this screen.
     */
    private void showAlertDialog(final Addname activity, String title,
                                 String Msg, boolean status) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
        alertDialog.setTitle("No Internet Connection");
        alertDialog.setMessage("Click yes to exit!").setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        activity.finish();
                    }
                });
        AlertDialog alert = alertDialog.create();
        alert.show();
    }

    /**
     * Posts one name with action insert_name. The field initialisers run on the UI thread when the
     * task is constructed, which fixes the form values before the click handler clears them.
     */
    class callwebservice extends AsyncTask<String, Void, String> {
         String meaning = Meaning.getText().toString();
       String rashi = rashi_spin.getSelectedItem().toString();
      /**
       * Server categories count from 1, so spinner position 0 is sent as "1" and position 2 as
       * "3".
       */
      int  religion = religion_Spin.getSelectedItemPosition() + 1;
       String cat = String.valueOf(religion);

        android.app.ProgressDialog p;

        @Override
        protected String doInBackground(String... params) {

            String URL = getString(R.string.connection);
            ArrayList<param> list = new ArrayList<param>();
            list.add(new param("action", "insert_name"));
            list.add(new param("name", name));
            list.add(new param("meaning", meaning));
            list.add(new param("rashi", rashi));
            list.add(new param("category", cat));
            list.add(new param("gender", gender));
            try {
                geturl ob = new geturl();
                JSONObject json = ob.makeHttpRequestpost(URL, list);
                // A reply without a "value" key throws here and ends as "error".
                success = json.getString("value");

                return "valid";
            } catch (Exception e) {
                e.printStackTrace();
                return "error";
            }
        }

        /**
         * A non-empty server value becomes "valid". After an "error" result, success keeps its
         * previous value. When the name was not added, the user is told and gets the form back.
         */
        protected void onPostExecute(String result) {

            // The dialog from onPreExecute is closed first, whatever the outcome.
            p.dismiss();

            if (!result.equals("error")) {
                if (success.isEmpty()) {
                    success = "";
                } else {
                    success = "valid";
                }
            }
            // Failure case, for example the server replied with an empty value. The toast is shown
            // and name, meaning and the radio whose label matches gender are restored, so the user
            // can resend without retyping.
            if (result.equals("error") || success.isEmpty()) {
                Toast.makeText(Addname.this, "Name could not be added", Toast.LENGTH_SHORT).show();
                Name.setText(name);
                Meaning.setText(meaning);
                (gender.equals(Boy.getText().toString()) ? Boy : Girl).setChecked(true);
            }
        }

        @Override
        protected void onPreExecute() {

            try {
                p = new android.app.ProgressDialog(Addname.this);
                p.setMessage("Loading");
                // Taps outside don't close the dialog; it stays until onPostExecute dismisses it.
                p.setCanceledOnTouchOutside(false);
                p.show();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Downloads the category list with action category and appends each entry's Name to listdata
     * on the background thread.
     */
    class callspinservice extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {

            String URL = getString(R.string.connection);
            ArrayList<param> list = new ArrayList<param>();
            list.add(new param("action", "category"));

            try {
                geturl ob = new geturl();
                JSONObject json = ob.makeHttpRequestpost(URL, list);
                // Expects a "data" array of objects with a "Name" key. A missing key or bad entry
                // ends the loop and returns "error"; names added before that stay in listdata but
                // no adapter is set.
                JSONArray data = json.getJSONArray("data");

                for (int i = 0; i < data.length(); i++) {
                    JSONObject c = data.getJSONObject(i);
                    String name_cat = c.getString("Name");
                    listdata.add(name_cat);
                }

                return "valid";
            } catch (Exception e) {
                e.printStackTrace();
                return "error";
            }
        }

        protected void onPostExecute(String result) {

            if (!result.equals("error")) {

                // The adapter wraps listdata itself, which keeps spinner positions aligned with
                // the indexes used by the religion listener.
                ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(Addname.this, android.R.layout.simple_spinner_dropdown_item, listdata);
                religion_Spin.setAdapter(dataAdapter);
            }
        }

        @Override
        protected void onPreExecute() {

        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            // The action bar's up arrow closes this screen and returns to the caller.
            case android.R.id.home:
                finish();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

}
