/*
 * Shows the favourite names read from the local database, lets the user clear them or share them
 * as plain text, and opens the Meaning screen for a tapped name after looking it up on a web
 * service. onCreate binds the views, configures the banner ad, sends analytics and registers the
 * listeners. onResume reloads fav from DBHelper each time the screen returns. A row tap stores the
 * name in se_name, and callwebservice reads it on a background thread together with the static
 * deviceid set in bindcontrol. The task's last row ID goes through searchId into the intent for
 * Meaning.
 */
package com.raldera.babynames.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.raldera.babynames.Adapter.Fav_adapter;
import com.raldera.babynames.Extra.DBHelper;
import com.raldera.babynames.Extra.Util;
import com.raldera.babynames.Extra.geturl;
import com.raldera.babynames.Extra.param;
import com.raldera.babynames.Model.RowName;
import com.raldera.babynames.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class FavouriteNamesActivity extends AppCompatActivity {
    /**
     * Backs the adapter and is replaced on every onResume, so clear and share act on the rows last
     * loaded from the database.
     */
    ArrayList<RowName> fav = new ArrayList<>();
    DBHelper db;
    Fav_adapter adapter;
    Button clear, whatsapp;
    RowName row_pos;
    /**
     * ID of the last row returned by the lookup; an empty value means the lookup matched nothing.
     */
    String searchId = "";
    String nameforgender = "";
    String gendernew = "";
    private String se_name;
    ArrayList<String> gender = new ArrayList<String>();
    private List<RowName> searchList = new ArrayList<RowName>();
    private AdView mAdView;
    ListView AddToList;
    TextView empty_addtolist;
    /**
     * Static, filled in bindcontrol from TelephonyManager and sent as the "user" parameter of
     * every lookup.
     */
    public static String deviceid;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.addtolist);
        db = new DBHelper(this);
        // bindcontrol must run before clickevents, because the listeners are attached to the views
        // it looks up.
        bindcontrol();
        ad_configuration();
        Util.sendAnalytics(FavouriteNamesActivity.this, FavouriteNamesActivity.class);
        clickevents();

    }

    private void ad_configuration() {
        mAdView = (AdView) findViewById(R.id.ad_view);
        // The adtype string resource picks the mode: "TEST" marks this device as a test device,
        // "ON" requests live ads, and any other value loads no ad at all.
        if (getString(R.string.adtype).equals("TEST")) {
            String android_id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
            // The Android ID is hashed with Util.md5 and upper-cased so that it can be passed to
            // addTestDevice.
            String deviceId = Util.md5(android_id).toUpperCase();
            AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").addTestDevice(deviceId).build();
            mAdView.loadAd(adRequest);
        } else if (getString(R.string.adtype).equals("ON")) {
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
        }
    }

    @Override
    protected void onResume() {
        // Reloading here picks up favourites changed on other screens; a new adapter is built
        // because fav now points to a new list.
        fav = db.getFavourite();
        adapter = new Fav_adapter(FavouriteNamesActivity.this, fav);
        AddToList.setAdapter(adapter);
        super.onResume();
    }

    public void bindcontrol() {
        AddToList = (ListView) findViewById(R.id.AddToList);
        clear = (Button) findViewById(R.id.clear);
        whatsapp = (Button) findViewById(R.id.whatsapp);
        empty_addtolist = (TextView) findViewById(R.id.empty_addtolist);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setIcon(R.drawable.ic_arrow_back);
        getSupportActionBar().setTitle("Favourite Names");
        TelephonyManager manager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // getDeviceId needs the READ_PHONE_STATE permission, and String.valueOf turns a null
        // result into the text "null".
        deviceid = String.valueOf(manager.getDeviceId());
    }

    public void clickevents() {
        AddToList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position is used directly as an index into fav, the same list the adapter shows.
                se_name = fav.get(position).getName();
                Log.d("demo search", se_name);
                // Each tap starts a fresh task, because an AsyncTask instance can only be executed
                // once.
                new callwebservice().execute();
            }
        });
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fav.size() == 0) {
                    Toast.makeText(FavouriteNamesActivity.this, "No Record for clear.", Toast.LENGTH_SHORT).show();
                } else {
                    // The list is emptied and the adapter notified before the database call, so
                    // the view empties at once.
                    fav.clear();
                    adapter.notifyDataSetChanged();
                    db.removeFavourite(null);
                }

            }
        });
        whatsapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String favouriteNames = "";
                if (fav.size() == 0) {
                    Toast.makeText(FavouriteNamesActivity.this, "No Names to share", Toast.LENGTH_SHORT).show();
                } else {
                    for (int i = 0; i < fav.size(); i++) {
                        // The names are joined with newlines and no leading newline. For example,
                        // Aarav and Diya give "Aarav\nDiya". The reference check matches only
                        // while favouriteNames is still the initial literal.
                        if (favouriteNames == "") {
                            favouriteNames = fav.get(i).getName();
                        } else {
                            favouriteNames += "\n" +fav.get(i).getName();
                        }
                    }

                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");

                    // The names follow the label with no separator, e.g. " Favourite
                    // Names:Aarav\nDiya", and the store lines come after them.
                    String message =" Favourite Names:"+favouriteNames+"\nFor Android Device:\nhttps://goo.gl/AdHY56\nFor Ios Device:\nhttps://goo.gl/mfJzGH";

                    shareIntent.putExtra(Intent.EXTRA_TEXT, message + "\n");
                    // The chooser asks the user to pick the sharing app each time.
                    startActivity(Intent.createChooser(shareIntent, "Share via"));
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // The action bar's up arrow simply finishes, which returns to the screen below in the
            // back stack.
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Posts action getNames for se_name and reads the "data" array. Every row is appended to
     * searchList, which is never cleared, while searchid and gender keep only the last row's
     * values.
     */
    class callwebservice extends AsyncTask<String, Void, String> {
        ProgressDialog progressDialog;
        String searchid = "";
        String gender;

        @Override
        protected String doInBackground(String... params) {
            String connection_url = getString(R.string.connection);
            ArrayList<param> parameter = new ArrayList<param>();
            parameter.add(new param("action", "getNames"));
            Log.d("demo search", se_name);
            parameter.add(new param("name", se_name));
            // Prefixing with "" sends "null" when deviceid was never set.
            parameter.add(new param("user", "" + deviceid));
            try {
                geturl jParser = new geturl();
                JSONObject json = jParser.makeHttpRequestpost(connection_url, parameter);
                // A response without a "data" key throws here; the exception is caught below and
                // the task returns "error".
                JSONArray datas = json.getJSONArray("data");
                Log.d("demo json", "" + datas);
                for (int i = 0; i < datas.length(); i++) {
                    JSONObject data_json = datas.getJSONObject(i);
                    String name = data_json.getString("Name");
                    // Each getString throws if its key is missing, so one incomplete row makes the
                    // whole lookup end as "error", even though earlier rows were already added to
                    // searchList.
                    searchid = data_json.getString("ID");
                    gender = data_json.getString("Gender");
                    String meaning = data_json.getString("Meaning");
                    String rashi = data_json.getString("Rashi");
                    String category = data_json.getString("Category");
                    String database_gender = data_json.getString("Gender");
                    String posted_by = data_json.getString("posted_by");
                    String celeb = data_json.getString("celeb");
                    String athletic = data_json.getString("athletic");
                    String categoryName = data_json.getString("categoryName");
                    String like = data_json.getString("likes");
                    String user = data_json.getString("user");
                    String athlete_name = data_json.getString("athleticName");
                    String athleticImage = data_json.getString("athleticImage");
                    String celebname = data_json.getString("celebName");
                    String celebimage = data_json.getString("celebImage");
                    RowName row = new RowName(searchid, name, meaning, rashi, category, database_gender, posted_by, celeb, athletic, categoryName, like, user, athlete_name, athleticImage, celebname, celebimage);
                    Log.d("mn13 data", row.toString());
                    searchList.add(row);
                }
                return "valid";
            } catch (Exception e) {
                e.printStackTrace();
                return "error";
            }
        }

        @Override
        protected void onPostExecute(String s) {
            progressDialog.dismiss();
            Log.d("demo result", s);
            // On "error" the dialog is closed and an error toast is shown.
            if (s.equals("valid")) {
                // An empty "data" array leaves searchid as "", which leads to the "No Data Found"
                // toast.
                searchId = searchid;
                if (searchId.equals("")) {
                    Toast.makeText(FavouriteNamesActivity.this, "No Data Found", Toast.LENGTH_SHORT).show();
                } else {
                    Intent i = new Intent(FavouriteNamesActivity.this, Meaning.class);
                    i.putExtra("searchid", searchId);
                    // The gender goes out under the key "frag"; the "" prefix turns a null value
                    // into "null".
                    i.putExtra("frag", "" + gender);
                    startActivity(i);
                }
            } else {
                Toast.makeText(FavouriteNamesActivity.this, "Error", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        protected void onPreExecute() {
            try {
                progressDialog = new ProgressDialog(FavouriteNamesActivity.this);
                progressDialog.setMessage("Loading");
                // The dialog does not close on outside touches, so it stays until onPostExecute
                // dismisses it.
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
