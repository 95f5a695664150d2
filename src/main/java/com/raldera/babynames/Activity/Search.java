/*
 * Searches baby names through a web service and lists the matches; tapping a row opens Meaning for
 * it. onCreate binds the views, wires the button and list listeners and loads a banner ad. The
 * button capitalizes the typed name into se_name, checks connectivity and runs callwebservicemean.
 * That task posts se_name with the device id, builds RowName objects and a parallel "Yes"/"No"
 * liked list, then hands both to a new CustomAdapter. The task also runs on every onResume, using
 * whatever se_name then holds.
 */
package com.raldera.babynames.Activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.alimuzaffar.lib.widgets.AnimatedEditText;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.raldera.babynames.Adapter.CustomAdapter;
import com.raldera.babynames.Extra.ConnectionDetector;
import com.raldera.babynames.Extra.Util;
import com.raldera.babynames.Extra.geturl;
import com.raldera.babynames.Extra.param;
import com.raldera.babynames.Model.RowName;
import com.raldera.babynames.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Search extends AppCompatActivity {
    /**
     * Static and overwritten for every row parsed, so after a load it holds the ID of the last
     * row.
     */
    public static String id;
    /**
     * Set in bindcontrol, sent as "user" with each search, and compared with each row's "user"
     * value to mark likes.
     */
    public static String deviceid;
    long searchId;
    Button search;
    EditText name;
    int i = 0;
    /**
     * Stays null until the button is pressed with text entered.
     */
    String se_name = null;
    ListView listser;
    ConnectionDetector cd;
    boolean isInternetConnection = false;
    CustomAdapter adapter;
    /**
     * Index-parallel to searchList, holding "Yes" or "No" per row.
     */
    ArrayList<String> liked = new ArrayList<>();
    private List<RowName> searchList = new ArrayList<>();


    /**
     * Closes the keyboard through the window's own token, so no view needs to have focus.
     */
    public static void hide(Activity ctx) {
        InputMethodManager inputManager = (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(ctx.getWindow().getDecorView().getWindowToken(), 0);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search);
        bindcontrol();
        clickevents();
        ad_configuration();
        Util.sendAnalytics(this, Search.class);
    }

    public void bindcontrol() {
        name = (AnimatedEditText) findViewById(R.id.name_search);
        search = (Button) findViewById(R.id.search);
        listser = (ListView) findViewById(R.id.searchlist);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setIcon(R.drawable.ic_arrow_back);
        getSupportActionBar().setTitle("Search Name");
        // String.valueOf turns a null id into the text "null", and that text is what gets sent and
        // compared.
        deviceid = String.valueOf(((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).getDeviceId());
    }

    private AdView mAdView;

    private void ad_configuration() {
        mAdView = findViewById(R.id.ad_view);


        // The adtype string resource picks the mode. "TEST" builds a request with test devices
        // registered, "ON" builds a plain request, and any other value loads no ad.
        if (getString(R.string.adtype).equals("TEST")) {
            String android_id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
            // Registers this device as a test device by the uppercased Util.md5 of its Android ID.
            String deviceId = Util.md5(android_id).toUpperCase();
            AdRequest adRequest = new AdRequest.Builder()
                    .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                    .addTestDevice(deviceId)
                    .build();

            mAdView.loadAd(adRequest);
        } else if (getString(R.string.adtype).equals("ON")) {
            AdRequest adRequest = new AdRequest.Builder()
                    .build();

            mAdView.loadAd(adRequest);
        }


    }


    public void clickevents() {
        listser.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View arg1, int pos, long id) {
                Intent i = new Intent(Search.this, Meaning.class);
                // Meaning receives the row's ID as "searchid" and its gender as "frag", read from
                // the row the list shows.
                RowName row = (RowName) parent.getItemAtPosition(pos);
                i.putExtra("searchid", row.getID());
                i.putExtra("frag", row.getGender());
                startActivity(i);
            }

        });

        search.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The typed text is read on each press, so a new search always uses the current
                // field value.
                se_name = name.getText().toString();
                // The list is cleared before the blank check, so even a rejected blank entry
                // empties it.
                searchList.clear();
                hide(Search.this);
                if (se_name.length() == 0) {
                    Toast.makeText(Search.this, "Name Cannot be Blank", Toast.LENGTH_SHORT).show();
                } else {
                    cd = new ConnectionDetector(Search.this);
                    isInternetConnection = cd.isConnectingToInternet();
                    if (isInternetConnection) {
                        // A first character that differs from its uppercase form marks a lowercase
                        // start. The name is then rewritten as capital plus lowercase rest, so
                        // "aRJun" becomes "Arjun". Names starting in uppercase or with a
                        // non-letter are sent as typed, so "ARJUN" stays.
                        if (se_name.charAt(0) != se_name.toUpperCase().charAt(0)) {
                            se_name.toLowerCase();
                            se_name = se_name.substring(0, 1).toUpperCase() + se_name.substring(1).toLowerCase();
                            new callwebservicemean().execute();
                        } else {
                            new callwebservicemean().execute();
                        }
                    } else {
                        // The dialog ignores the title, message and status passed here and shows
                        // its own fixed text. Its only button, Yes, closes the search screen.
                        showAlertDialog(Search.this, "No Internet Connection", "You Don,t have Internet connection ", false);


                    }
                }
            }
        });
    }


    // to show the alert dialog box
    private void showAlertDialog(final Search context, String title, String message, boolean status) {
        // setCancelable(false) keeps back presses and outside taps from dismissing the dialog, so
        // Yes is the only way out.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.setTitle("No Internet Connection");
        builder.setMessage("Click yes to exit!").setCancelable(false).setPositiveButton("Yes",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // if this button is clicked, close
                        // current activity
                        context.finish();
                    }
                }
        );

        // create alert dialog
        AlertDialog alertDialog = builder.create();

        // show alert dialog
        alertDialog.show();

    }


    @Override
    protected void onResume() {
        // Reruns the search each time the screen returns to the foreground. It also runs once
        // right after onCreate, before any name is entered.
        new callwebservicemean().execute();
        super.onResume();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;

            default:
                return super.onOptionsItemSelected(item);
        }

        return true;
    }

    //GetMeaningOf particular name..search name..
    class callwebservicemean extends AsyncTask<String, Void, String> {
        ProgressDialog progressDialog;

        @Override
        protected String doInBackground(String... params) {
            // The endpoint comes from the connection string resource. The "getNames" action and
            // the "mainSearch" field select a name search.
            String URL = getString(R.string.connection);
            ArrayList<param> parameters = new ArrayList<param>();
            parameters.add(new param("action", "getNames"));
            parameters.add(new param("mainSearch", se_name));
            parameters.add(new param("user", "" + deviceid));
            try {
                JSONObject result = new geturl().makeHttpRequestpost(URL, parameters);
                JSONArray jarray = result.getJSONArray("data");
                // An empty result returns "invalid", which shows "No Data Found". The adapter
                // already on screen is left as it was.
                if (jarray.length() == 0) {
                    return "invalid";
                } else {
                    RowName r;
                    // searchList and liked are kept index-parallel: liked[i] is "Yes" when row i's
                    // "user" equals this device's id. They are new lists, so the rows on screen
                    // stay as they are until the new adapter comes.
                    searchList = new ArrayList<>();
                    liked = new ArrayList<>();
                    for (int i = 0; i < jarray.length(); i++) {
                        JSONObject subdetails = jarray.getJSONObject(i);
                        // getString throws for any missing key, so a row lacking one of these
                        // fields fails the whole load through the catch below.
                        id = subdetails.getString("ID");
                        String name = subdetails.getString("Name");
                        String mean = subdetails.getString("Meaning");
                        String rashi = subdetails.getString("Rashi");
                        String cat = subdetails.getString("Category");
                        String gender = subdetails.getString("Gender");
                        String postedBy = subdetails.getString("posted_by");
                        String celebID = subdetails.getString("celeb");
                        String athleticID = subdetails.getString("athletic");
                        String categoryName = subdetails.getString("categoryName");
                        String likes = subdetails.getString("likes");
                        String userLiked = subdetails.getString("user");

                        String athleticName = subdetails.getString("athleticName");
                        String athleticImage = subdetails.getString("athleticImage");

                        String celebName = subdetails.getString("celebName");
                        String celebImage = subdetails.getString("celebImage");

                        r = new RowName(id, name, mean, rashi, cat, gender, postedBy, celebID, athleticID, categoryName, likes, userLiked, athleticName, athleticImage, celebName, celebImage);


                        Log.d("mn13 data", r.toString());
                        searchList.add(r);
                        // The device id string is compared as text, for example "null" with "null"
                        // when no id was available.
                        if (userLiked.equals(deviceid)) {
                            liked.add("Yes");
                        } else {
                            liked.add("No");
                        }
                    }
                }
            } catch (Exception e) {
                // Any failure, network or JSON, returns "error". onPostExecute then only dismisses
                // the dialog, with no message to the user.
                e.printStackTrace();
                return "error";
            }


            return "valid";
        }

        @Override
        protected void onPostExecute(String result) {
            // Dismissed before the result is checked, so the dialog closes on every outcome.
            progressDialog.dismiss();
            if (result.equals("valid")) {

                Log.d("mn13 search", searchList.toString());
                Log.d("mn13 search 123", liked.toString());
                // A new adapter over the freshly built lists replaces the old one. This is the
                // only place search results reach the screen.
                adapter = new CustomAdapter(Search.this, searchList, liked);
                listser.setAdapter(adapter);
                adapter.notifyDataSetChanged();

            } else if (result.equals("invalid"))
                Toast.makeText(Search.this, "No Data Found", Toast.LENGTH_LONG).show();
        }

        @Override
        protected void onPreExecute() {
            try {
                // Built anew per task run, so each execution owns its own dialog.
                progressDialog = new ProgressDialog(Search.this);
                progressDialog.setMessage("Loading");
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }




}
